/*
 * Shows the rider's loaded tickets and any trip in progress, and keeps both in step with the HMP
 * service. Loading runs as a chain: asyncTasks fetches the loaded tariff list and draws one card
 * per tariff. It then calls asyncCheckValidation to ask for the tariff in use. If there is one,
 * asyncTaskHolderInformation reads the holder profile number and then setLayoutValidation draws
 * the trip card with a countdown donut; if not, setLayoutNoValidation draws a prompt. The list,
 * the countdown timer, the latest subscription end date and the three task handles are fields
 * shared by these steps. onResume, onFinishNotify and the timer's end each restart the chain from
 * asyncTasks, and onPause cancels it.
 */
package eu.zensarel.nfcniceticket.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import at.grabner.circleprogress.CircleProgressView;

import com.android.minevel.hcemobeepass.HMPAPI.HMPSSEManagement;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPAPI.INotify;
import com.android.minevel.hcemobeepass.HMPTypes.InUseTariffInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.MainActivity;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.home.welcomeSlides.PrefManager;
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity;
import eu.zensarel.nfcniceticket.ui.others.TutoValidationActivity;
import eu.zensarel.nfcniceticket.ui.tariff.ListLoadedTariffActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;
import eu.zensarel.nfcniceticket.utils.UIUtils;
import eu.zensarel.nfcniceticket.utils.XML.XMLParser;
import eu.zensarel.nfcniceticket.utils.XML.XMLTariffDescription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CarteFragment extends Fragment implements INotify {

    /**
     * Set to the container passed to onCreateView, not the inflated view, so every lookup searches
     * the parent container, which holds this fragment's layout once it is attached.
     */
    private View root;
    private HMPServiceManagement hmpServiceManagement;
    private HMPSSEManagement hmpsseManagement;
    /**
     * Tariffs from the last successful list load; each reload clears it before anything is added,
     * and setLayoutNoValidation uses its size to choose between its two prompts.
     */
    private ArrayList<LoadedTariff> tariffDescriptionArrayList = new ArrayList<>();
    /**
     * Set true when a trip card is drawn and false when the no-trip prompt is drawn.
     */
    private boolean stateValidated = false;
    /**
     * Latest contractValidityEndDate found among type 3 tariffs; it is only moved to a later date
     * and nothing in this class clears it, so it spans reloads.
     */
    Date dateEcheace = null;
    /**
     * Only one countdown may run; setLayoutValidation cancels the previous timer before it draws a
     * new card.
     */
    private CountDownTimer countDownDonut;
    private AsyncTask<Void, Void, InUseTariffInfoReturnedData> asyncTaskCheckValidation;
    private AsyncTask<Void, Void, TariffDescriptionReturnedData> asyncTaskLoadedTariffList;
    /**
     * Static, so this handle is shared by every instance of the fragment, and cancelAllTasks
     * cancels the holder task started last by any instance.
     */
    public static AsyncTask<Void, Void, InfoElementListReturnedData> asyncTaskGetHolderInformation;
    private PrefManager prefManagerInstance;
    /**
     * Filled from the holder information before setLayoutValidation runs; nothing else in this
     * class reads it.
     */
    private String holderProfileNumber;
    /**
     * Compared with the eventCode_TYPE value in setLayoutValidation; ONE_HEX and TWO_HEX clear the
     * correspondence flag, SIX_HEX sets it.
     */
    private static final String ONE_HEX = "0001";
    private static final String TWO_HEX = "0010";
    private static final String SIX_HEX = "0110";
    /**
     * Tariff id checked against the in-use tariff to decide whether to store the passenger count
     * of a first validation.
     */
    private static final String MULTI10_TARIFF_ID = "208";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        try {
            // The layout is inflated with attachToRoot false, so the fragment manager adds it to
            // the container later; lookups through root only see it after that.
            root = container;
            return inflater.inflate(R.layout.fragment_carte, container, false);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            // On failure an empty LinearLayout is returned so the fragment still has a view; later
            // lookups through root then find nothing and end in the catch blocks.
            return new LinearLayout(requireContext());
        }
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Must run first: it creates the two managers that asyncTasks and the broadcast
            // registration use.
            initValues();
            //Check that NFC is enabled
            if (this.getActivity() != null) {
                UIUtils.checkNFC(this.getActivity());
            }
            // Starts the load chain; onResume also starts it each time the fragment comes back to
            // the foreground.
            asyncTasks();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    void initValues() {
        try {
            TextView title = root.findViewById(R.id.topTitleText);
            title.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));
            TextView textLoadedTariffList = root.findViewById(R.id.loaded_tariff_list_text);
            textLoadedTariffList.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));
            // The SSE manager needs the activity and the service manager only a context;
            // requireActivity throws if the fragment is detached, which the catch below absorbs.
            hmpsseManagement = new HMPSSEManagement(requireActivity());
            hmpServiceManagement = new HMPServiceManagement(requireContext());
            // Registers this fragment as the INotify listener, so the service can call
            // onFinishNotify; onPause removes it and onResume adds it again.
            hmpsseManagement.registerBroadcast(this, Const.serviceID, Locale.getDefault().getLanguage());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Rebuilds the card list from tariffDescriptionArrayList; removing all children first makes a
     * second call replace the cards, not add to them.
     */
    void setLayoutStoredTariff() {
        try {
            LinearLayout layoutLoadedTariffList = root.findViewById(R.id.loaded_tariff_list);
            layoutLoadedTariffList.setVisibility(View.VISIBLE);
            root.findViewById(R.id.loaded_tariff_list_text).setVisibility(View.VISIBLE);
            layoutLoadedTariffList.removeAllViews();

            for (int i = 0; i < tariffDescriptionArrayList.size(); i++) {
                // Inflated with a null parent, so layout params from the item XML are dropped; the
                // code sets its own params further down.
                View itemLoadedTariff = getLayoutInflater().inflate(R.layout.item_loaded_tariff_2, null);

                //grey for tariffs with status 1
                if (tariffDescriptionArrayList.get(i).tariffStatus == 1) {
                    itemLoadedTariff.findViewById(R.id.item_loaded_tariff).setBackground(getResources().getDrawable(R.drawable.box_shadow_grey));
                    itemLoadedTariff.findViewById(R.id.headerView).setBackground(getResources().getDrawable(R.drawable.header_list_loaded_gray));
                    itemLoadedTariff.findViewById(R.id.headerView).findViewById(R.id.remainingTicketsView).setBackground(getResources().getDrawable(R.drawable.box_shadow_grey));
                }

                LinearLayout remainingTickets = itemLoadedTariff.findViewById(R.id.remainingTicketsView);
                TextView title = itemLoadedTariff.findViewById(R.id.header_title);
                title.setTypeface(ResourcesCompat.getFont(title.getContext(), R.font.din_bold));

                TextView description = itemLoadedTariff.findViewById(R.id.txt_description);
                TextView value1Value = itemLoadedTariff.findViewById(R.id.remainingTickets);

                // Types 3 and 5 are handled like subscriptions throughout this class: no
                // remaining-tickets box here and no countdown donut in setLayoutValidation.
                if (tariffDescriptionArrayList.get(i).tariff.type == 3 || tariffDescriptionArrayList.get(i).tariff.type == 5) {
                    remainingTickets.setVisibility(View.GONE);
                } else {
                    remainingTickets.setVisibility(View.VISIBLE);
                }
                itemLoadedTariff.findViewById(R.id.mainLinearLayout).setVisibility(View.VISIBLE);

                // With no description the card keeps the text from its layout; otherwise the short
                // text from the parsed description XML is shown.
                if (tariffDescriptionArrayList.get(i).description != null) {
                    XMLTariffDescription x = XMLParser.getXMLTariffDescription(tariffDescriptionArrayList.get(i).description);
                    description.setText(x.shortDesc.text);
                }

                title.setText(tariffDescriptionArrayList.get(i).name);

                // Collects remaining_tickets for the card; type 3 skips it, while type 5 still
                // gets the text even though its box is hidden above.
                String value1 = "";
                for (InfoElement ie : tariffDescriptionArrayList.get(i).tariffInformationList) {
                    switch (ie.label) {
                        case "remaining_tickets":
                            if (tariffDescriptionArrayList.get(i).tariff.type != 3) {
                                value1 += ie.value;
                            }
                            break;
                        case "contractValidityEndDate":
                            try {
                                if (ie.value != null) {
                                    // End dates come as dd/MM/yy, so a value with any other shape
                                    // throws ParseException, which only skips this element and
                                    // keeps the rest of the card.
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                                    Date date = new Date(sdf.parse(ie.value).getTime());
                                    if (tariffDescriptionArrayList.get(i).tariff.type == 3) {
                                        // The first type 3 date seeds the field and later ones
                                        // replace it only if later; for two subscriptions ending
                                        // three days apart, the later end date stays.
                                        if (dateEcheace == null) {
                                            dateEcheace = date;
                                        }
                                        if (date.getTime() > dateEcheace.getTime()) dateEcheace = date;
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                value1Value.setText(value1);

                // The lambda needs an effectively final copy of the loop index to know which
                // tariff the card stands for.
                int indexView = i;
                itemLoadedTariff.setOnClickListener(view -> {
                    try {
                        // Sends the tapped tariff and its index to ListLoadedTariffActivity;
                        // LoadedTariff must be Parcelable or Serializable for putExtra to accept
                        // it.
                        if (tariffDescriptionArrayList.size() >= 1) {
                            Intent intent = new Intent(getContext(), ListLoadedTariffActivity.class);
                            intent.putExtra("loadedTariff", tariffDescriptionArrayList.get(indexView));
                            intent.putExtra("item_index", indexView);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 25-pixel margins look smaller on dense screens.
                params.setMargins(25, 0, 25, 25);
                itemLoadedTariff.setLayoutParams(params);

                itemLoadedTariff.findViewById(R.id.infos_more).setVisibility(View.VISIBLE);

                layoutLoadedTariffList.addView(itemLoadedTariff);

            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Hides both the list heading and the list when the service returns no tariffs.
     */
    void setLayoutNoStoredTariff() {
        try {
            root.findViewById(R.id.loaded_tariff_list_text).setVisibility(View.GONE);
            root.findViewById(R.id.loaded_tariff_list).setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * First step of the load chain: runs getLoadedTariffList off the main thread, then on the main
     * thread redraws the list and always moves on to asyncCheckValidation when the call succeeded.
     */
    void asyncTasks() {
        try {
            asyncTaskLoadedTariffList = new AsyncTask<Void, Void, TariffDescriptionReturnedData>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected TariffDescriptionReturnedData doInBackground(Void... Voids) {
                    try {
                        // Any exception is turned into an empty result, so onPostExecute always
                        // gets an object; if that object's executionData is null, the check there
                        // throws and is caught.
                        return hmpServiceManagement.getLoadedTariffList(Const.serviceID, Locale.getDefault().getLanguage());
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        return new TariffDescriptionReturnedData();
                    }
                }

                @Override
                protected void onPostExecute(final TariffDescriptionReturnedData res) {
                    super.onPostExecute(res);
                    //clear Loaded Tariff List.
                    tariffDescriptionArrayList.clear();
                    // The list is cleared before the result code is checked, so a failed reload
                    // leaves it empty and a later no-trip prompt offers purchase.
                    try {
                        // Code -47 shows the service message in the inline error panel and stops
                        // the chain; any other nonzero code raises an alert with retry instead.
                        if (res.executionData.executionCode == -47) {
                            root.findViewById(R.id.item_error).setVisibility(View.VISIBLE);
                            TextView title = root.findViewById(R.id.item_error).findViewById(R.id.txt_title);
                            title.setText(R.string.ko_invalidate_title);
                            ((TextView) root.findViewById(R.id.item_error).findViewById(R.id.txt_body)).setText(res.executionData.message);
                        } else if (res.executionData.executionCode != 0) {
                            CustomAlert.showErrorMessage(getActivity(), res.executionData, "A_RETRY");
                        } else {
                            root.findViewById(R.id.item_error).setVisibility(View.GONE);
                            // A null or empty tariff array counts as no tariffs; both branches
                            // still go on to check for a trip in progress.
                            if (res.tariffDescriptionList != null && res.tariffDescriptionList.length > 0) {
                                tariffDescriptionArrayList.addAll(Arrays.asList(res.tariffDescriptionList));
                                setLayoutStoredTariff();
                                asyncCheckValidation();
                            } else {
                                setLayoutNoStoredTariff();
                                asyncCheckValidation();
                            }
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }

                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Third step, reached only when a tariff is in use: reads the holder profile number, then
     * passes the in-use data on to setLayoutValidation.
     */
    void asyncTaskHolderInformation(final InUseTariffInfoReturnedData iutird) {
        try {
            asyncTaskGetHolderInformation = new AsyncTask<Void, Void, InfoElementListReturnedData>() {

                @Override
                protected InfoElementListReturnedData doInBackground(Void... voids) {
                    try {
                        // Failures become an empty result, so the card below is still drawn
                        // without a holder profile number.
                        return hmpServiceManagement.getHolderInformation(Const.serviceID);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        return new InfoElementListReturnedData();
                    }
                }

                @Override
                protected void onPostExecute(InfoElementListReturnedData ieldr) {
                    try {
                        super.onPostExecute(ieldr);
                        // Only a zero code reads the element list; the trip card is drawn whatever
                        // the code is.
                        if (ieldr.executionData.executionCode == 0) {
                            for (InfoElement e : ieldr.infoElementList) {
                                switch (e.label) {
                                    case "holderProfileNumber":
                                        holderProfileNumber = e.value;
                                        break;
                                }
                            }
                        }
                        // The task can finish after the fragment is detached; drawing then would
                        // fail on getText and requireContext.
                        if (isAdded()) {
                            setLayoutValidation(iutird);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Second step: asks the service which tariff is in use and picks the trip card, the no-trip
     * prompt or an error display.
     */
    void asyncCheckValidation() {
        try {
            asyncTaskCheckValidation = new AsyncTask<Void, Void, InUseTariffInfoReturnedData>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected InUseTariffInfoReturnedData doInBackground(Void... Voids) {
                    try {
                        return hmpServiceManagement.getInUseTariffInfo(Const.serviceID, Locale.getDefault().getLanguage());
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        return new InUseTariffInfoReturnedData();
                    }
                }

                @Override
                protected void onPostExecute(final InUseTariffInfoReturnedData inuse) {
                    super.onPostExecute(inuse);
                    try {
                        // Same handling of code -47 as the list load: inline error panel with the
                        // service message, no alert.
                        if (inuse.executionData.executionCode == -47) {
                            root.findViewById(R.id.item_error).setVisibility(View.VISIBLE);
                            TextView title = root.findViewById(R.id.item_error).findViewById(R.id.txt_title);
                            title.setText(R.string.ko_invalidate_title);
                            ((TextView) root.findViewById(R.id.item_error).findViewById(R.id.txt_body)).setText(inuse.executionData.message);
                        } else if (inuse.executionData.executionCode == 0) {
                            // A zero code with no tariff means no trip is in progress, so the
                            // prompt is drawn and the holder lookup is skipped.
                            if (inuse.tariff == null) {
                                setLayoutNoValidation();
                            } else {
                                //fetch holder information, then show the validation
                                asyncTaskHolderInformation(inuse);
                            }
                        } else {
                            CustomAlert.showErrorMessage(getActivity(), inuse.executionData, "A_RETRY");
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    // progress for journey
    int getPercentageLeft(Date start, Date end) {
        // Share of the validity window still left, as 0 to 100; for a window from 10:00 to 11:00
        // read at 10:15 it gives (45 min × 100) / 60 min = 75.
        try {
            long now = System.currentTimeMillis();
            long startDate = start.getTime();
            long endDate = end.getTime();

            // An empty or reversed window or an already passed end returns 0, which also avoids
            // dividing by zero below.
            if (startDate >= endDate || now >= endDate) {
                return 0;
            }

            if (now <= startDate) {
                return 100;
            }
            // Multiplying the milliseconds by 100 before dividing keeps the integer result
            // precise; the long product only overflows for windows far longer than any ticket.
            return (int) (((endDate - now) * 100) / (endDate - startDate));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return 0;
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid", "StringFormatMatches"})
    void setLayoutValidation(final InUseTariffInfoReturnedData inUseTariffInfoReturnedData) {
        try {
            // Marks the trip state before any early return, so an expired tariff is flipped back
            // to false by setLayoutNoValidation.
            stateValidated = true;
            // Stops the previous countdown so its onFinish cannot clear this new card and reload.
            if (countDownDonut != null) {
                countDownDonut.cancel();
            }

            ((TextView) root.findViewById(R.id.topTitleText)).setText(getText(R.string.info_current_trip));
            LinearLayout layoutValidation = root.findViewById(R.id.validation);

            // The validation container holds the current card or prompt at index 0; it is removed
            // before the new one is added.
            if (layoutValidation.getChildCount() > 0) {
                layoutValidation.removeViewAt(0);
            }

            // A tariff that is already past its validity end is drawn as no trip; the validity end
            // date must not be null here or this throws and is caught.
            if (new Date().after(inUseTariffInfoReturnedData.validityEndDate)) {
                setLayoutNoValidation();
                return;
            }

            // Builds the subscription or ticket card and fills dates and the profile label; the
            // loop below can overwrite that label with the passenger count.
            View itemChecking = getGoodTypeViewFromInUseTariff(inUseTariffInfoReturnedData);

            TextView title = itemChecking.findViewById(R.id.header_title);
            title.setText(inUseTariffInfoReturnedData.tariff.name);

            String nbPassengersOnboard = "";
            prefManagerInstance = new PrefManager(getActivity());
            // eventTotalJourneys replaces the profile text set in getGoodTypeViewFromInUseTariff
            // and makes it visible; eventCode_TYPE sets the correspondence flag, and other codes
            // leave it as stored.
            for (InfoElement ie : inUseTariffInfoReturnedData.additionalInfo) {
                switch (ie.label) {
                    case "eventTotalJourneys":
                        nbPassengersOnboard = ie.value;
                        itemChecking.findViewById(R.id.profile_type).setVisibility(View.VISIBLE);
                        ((TextView) itemChecking.findViewById(R.id.txt_profile_type)).setText(nbPassengersOnboard);
                        break;
                    case "eventCode_TYPE":
                        if (ie.value.equals(ONE_HEX) || ie.value.equals(TWO_HEX)) {
                            prefManagerInstance.setCorrespondence(false);
                        } else if (ie.value.equals(SIX_HEX)) {
                            prefManagerInstance.setCorrespondence(true);
                        }
                }
            }

            // Remember the passenger count of a first MULTI10 validation
            if (inUseTariffInfoReturnedData.tariff.id.equals(MULTI10_TARIFF_ID) && !prefManagerInstance.isCorrespondence()) {
                // Runs after the loop so the correspondence flag for this validation is already
                // stored; the count is saved only when the tariff id matches and the flag is
                // false.
                prefManagerInstance.setNbPassengersForFirstValidation(nbPassengersOnboard);
            }

            // Added before the donut lookup below, which searches the container and so needs the
            // card inside it.
            layoutValidation.addView(itemChecking);

            CircleProgressView donutProgress = layoutValidation.findViewById(R.id.donut_progress);
            View goCntrl = itemChecking.findViewById(R.id.go_cntrl);

            // Replaces the go_cntrl listener set for ticket cards in
            // getGoodTypeViewFromInUseTariff, so both card types open the inspection screen.
            goCntrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(getContext(), InspectionActivity.class));
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });

            //Status Subscription alert about expiration date
            if (dateEcheace != null && stateValidated && root.findViewById(R.id.rebuild) != null) {
                // Days from now to the latest subscription end, as counted by
                // UIUtils.getCountOfDays; three or fewer show the renewal banner, whose button
                // switches the bottom bar to tab 1.
                int diff = UIUtils.getCountOfDays(new Date(), dateEcheace);
                if (diff <= 3) {
                    root.findViewById(R.id.frm_rebuild).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.rebuild).setOnClickListener(view -> {
                        MainActivity.handleAppBottomBar(1);
                    });
                } else {
                    // INVISIBLE keeps the banner's space in the layout, and clearing the listener
                    // stops a hidden button from reacting.
                    root.findViewById(R.id.frm_rebuild).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.rebuild).setOnClickListener(null);
                }
            }

            // Only non-subscription tariffs get a timed donut; the timer runs until the validity
            // end and ticks every 30 seconds.
            if (inUseTariffInfoReturnedData.tariff.type != 3 && inUseTariffInfoReturnedData.tariff.type != 5) {
                final Date endDate = inUseTariffInfoReturnedData.validityEndDate;
                final Date now = new Date();
                long diff = endDate.getTime() - now.getTime();
                // If the end passes between the check above and this line, the duration is zero or
                // negative and the timer goes straight to onFinish.
                countDownDonut = new CountDownTimer(diff, 30000) {
                    @Override
                    public void onTick(long diff) {
                        try {
                            // Shows the remaining time in one unit: over 1440 minutes as whole
                            // days, over 120 as whole hours, 60 to 120 as minutes. For 3000
                            // minutes left this gives 3000 / 24 / 60 = 2 with unit JRS, and for
                            // 150 minutes it gives 2 with unit H.
                            if (TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) > TimeUnit.HOURS.toMinutes(24)) {
                                long days = TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) / 24 / 60;
                                donutProgress.setText(Long.toString(days));
                                donutProgress.setUnit("JRS");
                            } else if (TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) > TimeUnit.HOURS.toMinutes(2)) {
                                long hours = TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) / 60;
                                donutProgress.setText(Long.toString(hours));
                                donutProgress.setUnit("H");
                            } else if (TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) <= TimeUnit.HOURS.toMinutes(2) &&
                                    TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) >= TimeUnit.HOURS.toMinutes(1)) {
                                long minutes = TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff));
                                donutProgress.setText(Long.toString(minutes));
                                donutProgress.setUnit("MIN");
                            } else if (TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff)) < 1) {
                                // Under a full minute left, the donut shows "< 1" because whole
                                // minutes would read 0.
                                donutProgress.setText("< 1");
                                donutProgress.setUnit("MIN");
                            } else {
                                // Left for 1 to 59 minutes, shown as whole minutes; for 42.5
                                // minutes left it shows 42.
                                long secondes = TimeUnit.SECONDS.toMinutes(TimeUnit.MILLISECONDS.toSeconds(diff));
                                donutProgress.setText(Long.toString(secondes));
                                donutProgress.setUnit("MIN");
                            }
                            // The ring fill comes from the whole window, first validation to
                            // validity end, not from the tick's remaining time.
                            long p = getPercentageLeft(inUseTariffInfoReturnedData.firstValidationDate, inUseTariffInfoReturnedData.validityEndDate);
                            donutProgress.setValue(p);

                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // When the trip ends the card is replaced by the prompt and the whole
                            // chain reloads, but only while the fragment is attached.
                            if (isAdded()) {
                                layoutValidation.removeView(itemChecking);
                                setLayoutNoValidation();
                                asyncTasks();
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }
                };
                countDownDonut.start();
            } else {
                // Subscription
                donutProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @SuppressLint("SetTextI18n")
    void setLayoutNoValidation() {
        try {
            // Draws the prompt for when no trip is in progress, replacing whatever sits at index 0
            // of the validation container.
            LinearLayout validation = root.findViewById(R.id.validation);
            stateValidated = false;
            if (root.findViewById(R.id.validation) != null && ((LinearLayout) root.findViewById(R.id.validation)).getChildCount() > 0) {
                ((LinearLayout) root.findViewById(R.id.validation)).removeViewAt(0);
            }
            // Inflated with a null parent and then added directly, so it takes default layout
            // params from the container.
            LinearLayout layoutNoValidation = (LinearLayout) LayoutInflater.from(root.getContext())
                    .inflate(R.layout.item_global_info, null);
            TextView title = layoutNoValidation.findViewById(R.id.title_info);
            title.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            // Any loaded tariff means the rider can travel, so the prompt links to the validation
            // tutorial; with none it offers purchase.
            if (tariffDescriptionArrayList.size() > 0) {
                ((TextView) root.findViewById(R.id.topTitleText)).setText(getText(R.string.info_no_current_trip));
                TextView txtInfo = layoutNoValidation.findViewById(R.id.text_info);
                txtInfo.setVisibility(View.GONE);
                ((ImageView) layoutNoValidation.findViewById(R.id.img_info)).setImageDrawable(root.getResources().getDrawable(R.drawable.validez));
                ((TextView) layoutNoValidation.findViewById(R.id.title_info)).setText(getString(R.string.nfc_nice_ticket_info_enjoy_your_trip));
                ((TextView) layoutNoValidation.findViewById(R.id.btn_name_info)).setText(getString(R.string.info_see_how_validate));
                validation.addView(layoutNoValidation);
                // The button is looked up through the container after adding the prompt, so it
                // finds the first btn_name_info among the container's children.
                validation.findViewById(R.id.btn_name_info).setOnClickListener(view -> {
                    startActivity(new Intent(getContext(), TutoValidationActivity.class));
                });
            } else {
                ((TextView) root.findViewById(R.id.topTitleText)).setText(getText(R.string.tariffs_subscriptions));
                ((ImageView) layoutNoValidation.findViewById(R.id.img_info)).setImageDrawable(root.getResources().getDrawable(R.drawable.aucun_titre));
                ((TextView) layoutNoValidation.findViewById(R.id.title_info)).setText(getString(R.string.all_your_tickets));
                ((TextView) layoutNoValidation.findViewById(R.id.text_info)).setText(getString(R.string.message_info_buy_tickets));
                ((TextView) layoutNoValidation.findViewById(R.id.btn_name_info)).setText(getString(R.string.buy_tariff));
                validation.addView(layoutNoValidation);
                // Tab 1 of the bottom bar is the same target as the renewal banner in
                // setLayoutValidation.
                validation.findViewById(R.id.btn_name_info).setOnClickListener(view -> {
                    try {
                        MainActivity.handleAppBottomBar(1);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                });
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Picks and fills the card for the tariff in use: types 3 and 5 get the subscription layout,
     * every other type the ticket layout. On failure it returns an empty LinearLayout, which makes
     * the later lookups in setLayoutValidation throw and stop there.
     */
    View getGoodTypeViewFromInUseTariff(InUseTariffInfoReturnedData inUseTariffInfoReturnedData) {
        try {
            View itemChecking;
            // The subscription card shows the end date in the app's simple pattern inside the
            // include string, and the first validation in the app's full pattern.
            if (inUseTariffInfoReturnedData.tariff.type == 3 || inUseTariffInfoReturnedData.tariff.type == 5) { //Subscriptions
                itemChecking = getLayoutInflater().inflate(R.layout.item_checking_subscription_validation, null);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfSubEnd = new SimpleDateFormat(getString(R.string.simplePatternDateFormat), Locale.FRANCE);
                SimpleDateFormat sdfSubStart = new SimpleDateFormat(getString(R.string.patternDateFormatApp), Locale.FRANCE);
                String dateEndValue = sdfSubEnd.format(inUseTariffInfoReturnedData.validityEndDate);

                ((TextView) itemChecking.findViewById(R.id.info_tariff)).setText(getString(R.string.include, dateEndValue));
                ((TextView) itemChecking.findViewById(R.id.info_tariff_validate)).setText(sdfSubStart.format(inUseTariffInfoReturnedData.firstValidationDate));
            } else { //Unite
                // Ticket cards start with the profile line hidden; the profile label or passenger
                // count can show it again later.
                itemChecking = getLayoutInflater().inflate(R.layout.item_checking_validation, null);
                itemChecking.findViewById(R.id.profile_type).setVisibility(View.GONE);
                itemChecking.findViewById(R.id.go_cntrl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(getContext(), InspectionActivity.class));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }
                });

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfH = new SimpleDateFormat("HH'h'mm", Locale.FRANCE);
                SimpleDateFormat sdfD = new SimpleDateFormat(getString(R.string.patternDateFormatApp), Locale.FRANCE);
                // The HH'h'mm pattern gives the end time only, for example 14h05 for five past two
                // in the afternoon.
                String dateEndValue = sdfH.format(inUseTariffInfoReturnedData.validityEndDate);
                ((TextView) itemChecking.findViewById(R.id.info_tariff)).setText(getString(R.string.corresp_until, dateEndValue));
                ((TextView) itemChecking.findViewById(R.id.info_tariff_validate)).setText(sdfD.format(inUseTariffInfoReturnedData.firstValidationDate));
            }

            TextView profileType = itemChecking.findViewById(R.id.txt_profile_type);
            profileType.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_bold));

            TextView infoTicket = itemChecking.findViewById(R.id.info_tariff);
            infoTicket.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView infoTicketValidate = itemChecking.findViewById(R.id.info_tariff_validate);
            infoTicketValidate.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));


            // Parses the in-use tariff's description XML; a label title, when present, shows the
            // profile line on either card type.
            XMLTariffDescription tariff = XMLParser.getXMLTariffDescription(inUseTariffInfoReturnedData.tariff.description);
            if (tariff.profilLabel != null && tariff.profilLabel.title != null) {
                itemChecking.findViewById(R.id.profile_type).setVisibility(View.VISIBLE);
                ((TextView) itemChecking.findViewById(R.id.txt_profile_type)).setText(tariff.profilLabel.title);
            }

            return itemChecking;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new LinearLayout(requireContext());
        }
    }

    /**
     * Called by the HMP SSE manager through INotify: clears the current card or prompt and reloads
     * the whole chain.
     */
    @Override
    public void onFinishNotify() {
        try {
            if (root.findViewById(R.id.validation) != null && ((LinearLayout) root.findViewById(R.id.validation)).getChildCount() > 0) {
                ((LinearLayout) root.findViewById(R.id.validation)).removeViewAt(0);
            }
            asyncTasks();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Unregisters the broadcast receivers; onPause has usually done this already.
     */
    @Override
    public void onDestroy() {
        try {
            hmpsseManagement.unregisterBroadcastReceivers();
            super.onDestroy();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Unregistering and cancelling here stops the tasks' callbacks from drawing into a screen that
     * is no longer in the foreground.
     */
    @Override
    public void onPause() {
        try {
            hmpsseManagement.unregisterBroadcastReceivers();
            cancelAllTasks();
            super.onPause();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * cancel(true) can interrupt a background call in progress; a cancelled task skips
     * onPostExecute, so the next step of the chain never starts.
     */
    public void cancelAllTasks() {
        try {
            if (asyncTaskCheckValidation != null) {
                asyncTaskCheckValidation.cancel(true);
            }
            if (asyncTaskLoadedTariffList != null) {
                asyncTaskLoadedTariffList.cancel(true);
            }
            if (asyncTaskGetHolderInformation != null) {
                asyncTaskGetHolderInformation.cancel(true);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Re-registers the listener removed in onPause and reloads, so tickets and the trip card
     * reflect changes made while the fragment was paused.
     */
    @Override
    public void onResume() {
        try {
            hmpsseManagement.registerBroadcast(this, Const.serviceID, Locale.getDefault().getLanguage());
            asyncTasks();
            super.onResume();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
