/*
 * Builds the "more" menu screen: it inflates the layout, sets one font on its labels and wires
 * each menu entry to open another screen or an external app. The logged-in or logged-out block is
 * chosen from the HMP service's online state and the stored user's first name. When logged in,
 * asyncTaskHolderInformation fetches holder data off the main thread and writes a profile label
 * into the layout. The root, holderProfileNumber and task fields are shared by these steps, and
 * onPause cancels any running task.
 */
package eu.zensarel.nfcniceticket.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceInstallation;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity;
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity;
import eu.zensarel.nfcniceticket.ui.others.ParametersActivity;
import eu.zensarel.nfcniceticket.ui.tariff.HistoricalActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.UIUtils;

import org.apache.commons.lang3.StringUtils;

public class PlusFragment extends Fragment {

    /**
     * Holds the parent container passed to onCreateView, not the inflated view, so every later
     * findViewById searches the parent's hierarchy.
     */
    private View root;
    HMPServiceManagement hmpServiceManagement;
    AsyncTask<Void, Void, InfoElementListReturnedData> asyncTaskGetHolderInformation;

    /**
     * Kept as a field, so a value from an earlier fetch stays set if a later fetch finds no
     * holderProfileNumber entry.
     */
    private String holderProfileNumber;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        try {
            // Lookups in onViewCreated go through this parent and so find the inflated views only
            // once the parent holds them.
            root = container;

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.more_2, container, false);
        }catch (Exception e){ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        // If inflation throws, an empty LinearLayout is returned so the fragment still has a view;
        // the lookups in onViewCreated then fail and are caught there.
        return new LinearLayout(this.requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Each of the nine labels below gets the same din_medium font, loaded with a separate
            // ResourcesCompat.getFont call.
            TextView topTitleTextView = (TextView) root.findViewById(R.id.topTitleText);
            topTitleTextView.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_controle = (TextView) root.findViewById(R.id.txt_txt_controle);
            txt_controle.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_site = (TextView) root.findViewById(R.id.txt_txt_site);
            txt_site.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_faq = (TextView) root.findViewById(R.id.txt_txt_faq);
            txt_faq.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_historique = (TextView) root.findViewById(R.id.txt_txt_historique);
            txt_historique.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_preferences = (TextView) root.findViewById(R.id.txt_txt_preferences);
            txt_preferences.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_name_firstName = (TextView) root.findViewById(R.id.txt_name_firstName);
            txt_name_firstName.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            TextView txt_without_logging = (TextView) root.findViewById(R.id.txt_without_logging);
            txt_without_logging.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));


            TextView my_account = (TextView) root.findViewById(R.id.my_account);
            my_account.setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));


            // Each menu listener wraps startActivity in its own try, so a failed launch is passed
            // to toTreat and the screen stays as it is.
            root.findViewById(R.id.txt_controle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myintent = new Intent(getContext(), InspectionActivity.class);
                        startActivity(myintent);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });

            root.findViewById(R.id.txt_historique).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myintent = new Intent(getContext(), HistoricalActivity.class);
                        startActivity(myintent);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });


            root.findViewById(R.id.txt_preferences).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myintent = new Intent(getContext(), ParametersActivity.class);
                        startActivity(myintent);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });


            root.findViewById(R.id.txt_faq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myintent = new Intent(getContext(), SupportComponentActivity.class);
                        startActivity(myintent);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            });


            root.findViewById(R.id.txt_site).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Checks whether the app with this package id is installed:
                        // getLaunchIntentForPackage returns null when it is not, or when it has no
                        // launcher activity.
                        Intent launchIntent1 = root.getContext().getPackageManager().getLaunchIntentForPackage("fr.cityway.android.st2n");
                        if (launchIntent1 != null) {
                            launchIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(launchIntent1);

                        } else {
                            Intent myappLinkToMarket = new Intent(Intent.ACTION_VIEW);
                            myappLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            myappLinkToMarket.setData(Uri.parse("market://details?id=fr.cityway.android.st2n"));

                            startActivity(myappLinkToMarket);
                        }
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}

                }
            });


            hmpServiceManagement = new HMPServiceManagement(getContext());

            HMPServiceInstallation hmpServiceInstallation = new HMPServiceInstallation(getContext());
            // The stored user information decides which block is shown below.
            UserInformation userInformation = hmpServiceInstallation.getUserInformation();

            // Both tests must pass: the service must report online and a first name must be
            // stored. If firstName is null, isEmpty throws, the outer catch ends setup, and the
            // coupons listener below is never set.
            if (hmpServiceManagement.getIsOnline() && !userInformation.firstName.isEmpty()) {
                // The fetch starts before the name is set, but its result is applied later on the
                // main thread in onPostExecute, so the order of these lines does not matter.
                asyncTaskHolderInformation();
                root.findViewById(R.id.with_logging).setVisibility(View.VISIBLE);
                root.findViewById(R.id.without_logging).setVisibility(View.GONE);

                // StringUtils.capitalize changes only the first character, so "jean" and "dupont"
                // show as "Jean Dupont".
                txt_name_firstName.setText(StringUtils.capitalize(userInformation.firstName) + " " + StringUtils.capitalize(userInformation.name));
            } else {
                root.findViewById(R.id.with_logging).setVisibility(View.GONE);
                root.findViewById(R.id.without_logging).setVisibility(View.VISIBLE);
                // The my_account entry gets a listener only in the logged-out branch, so in the
                // logged-in branch tapping it does nothing.
                root.findViewById(R.id.my_account).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent eligibilityIntent = new Intent(getContext(), MyAccountActivity.class);
                            startActivity(eligibilityIntent);
                        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                    }
                });
            }

            // Registered after the login branch, so it is set only if no exception happens earlier
            // in onViewCreated.
            root.findViewById(R.id.coupons).setOnClickListener(v -> {
                try {
                    Intent myintent = new Intent(root.getContext(), CheckCouponActivity.class);
                    startActivity(myintent);
                } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
            });

        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    /**
     * Creates a new task on each call and keeps it in asyncTaskGetHolderInformation, so onPause
     * can cancel the most recent one.
     */
    void asyncTaskHolderInformation(){
        try {
            asyncTaskGetHolderInformation = new AsyncTask<Void, Void, InfoElementListReturnedData>() {
                @Override
                protected InfoElementListReturnedData doInBackground(Void... params) {
                    try {
                        // Runs on a background thread, so the service call does not block the UI.
                        return hmpServiceManagement.getHolderInformation(Const.serviceID);
                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                    // On failure, an empty result object is returned instead of null, so
                    // onPostExecute always receives an object.
                    return new InfoElementListReturnedData();
                }

                @Override
                protected void onPostExecute(InfoElementListReturnedData informationHolderReturnedData) {
                    try {
                        super.onPostExecute(informationHolderReturnedData);
                        // Entries are read only when executionCode is 0. If an entry labelled
                        // "holderProfileNumber" appears more than once, the last one wins.
                        if (informationHolderReturnedData.executionData.executionCode == 0) {
                            for (InfoElement infoElement : informationHolderReturnedData.infoElementList) {
                                switch (infoElement.label) {
                                    case "holderProfileNumber":
                                        holderProfileNumber = infoElement.value;
                                        break;
                                }
                            }
                        }

                        // Integer.parseInt throws on a non-numeric value such as "A1"; the catch
                        // below takes it and profile_type stays unchanged.
                        if (holderProfileNumber  != null)
                            ((TextView) root.findViewById(R.id.profile_type)).setText(UIUtils.getStringHolderInformationTypeByProfileNumber(root.getContext(), Integer.parseInt(holderProfileNumber)));


                    } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
                }
            };

            asyncTaskGetHolderInformation.execute();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }


    @Override
    public void onPause() {
        try {
            // cancel(true) interrupts the background call. AsyncTask then calls onCancelled
            // instead of onPostExecute, so no UI update follows the pause. Only onViewCreated
            // starts a new fetch.
            if (asyncTaskGetHolderInformation != null) {
                asyncTaskGetHolderInformation.cancel(true);
            }
            super.onPause();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }
}
