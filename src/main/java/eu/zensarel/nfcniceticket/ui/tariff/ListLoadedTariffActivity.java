/*
 * Shows the tariffs already loaded on the device as a swipeable carousel, with one detail page per
 * tariff. onCreate reads the starting page from the intent and wires the views and arrow buttons.
 * A background task then fetches the loaded-tariff list from HMPServiceManagement, and on a zero
 * execution code it stores the list and calls setLoadedListView to build the carousel. Each page
 * is inflated on demand from loadedTariffArrayList. The arrow buttons, the page listener and the
 * action-bar title all index into that same list, and a page button starts a second background
 * task that fetches a proof-of-purchase document for display.
 */
package eu.zensarel.nfcniceticket.ui.tariff;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariffReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.android.material.tabs.TabLayout;
import com.synnapps.carouselview.CarouselView;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;
import eu.zensarel.nfcniceticket.utils.UIUtils;
import eu.zensarel.nfcniceticket.utils.XML.XMLParser;
import eu.zensarel.nfcniceticket.utils.XML.XMLTariffDescription;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ListLoadedTariffActivity extends AppCompatActivity {

    HMPServiceManagement hmpServiceManagement;
    /**
     * Replaced by a fresh list each time the load task finishes. Page building, arrow visibility
     * and the title all read positions from it, so its size is the page count.
     */
    ArrayList<LoadedTariff> loadedTariffArrayList = new ArrayList<>();
    LoadedTariff loadedTariff;
    CarouselView customCarouselView;
    ProgressBar progressBar;
    Toolbar toolbar;
    ImageView left;
    ImageView right;
    /**
     * Page to open first, taken from the "item_index" intent extra; it is 0 when the extra is
     * absent.
     */
    int item_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            //check si le mobile peut utilise l'hce
            UIUtils.checkNFC(this);

            setContentView(R.layout.activity_list_loaded_tariff);

            //Toolbar Init
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Installs a VM policy built with no detections, replacing whatever VM policy the
            // process had before.
            StrictMode.VmPolicy.Builder systemPolicy = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(systemPolicy.build());

            //init values
            if (getIntent() != null) {
                // getIntExtra falls back to 0, so a missing extra opens the first tariff.
                item_index = getIntent().getIntExtra("item_index", 0);
                loadedTariff = (LoadedTariff) getIntent().getSerializableExtra("loadedTariff");
            }
            // Must run before asyncLoadTariffs, because the background task calls
            // hmpServiceManagement, which is created in initValues.
            initValues();
            // The progress bar sits inside the toolbar layout. It must be assigned before
            // asyncLoadTariffs, whose onPreExecute shows it straight away.
            progressBar = toolbar.findViewById(R.id.progressBar);
            //on load les tariffs
            asyncLoadTariffs();
        } catch (Exception e) {
            // Any failure during setup is handed to toTreat with the ACTIVITY_LAUNCH category
            // instead of propagating.
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ACTIVITY_LAUNCH);
        }
    }

    void initValues() {
        try {
            hmpServiceManagement = new HMPServiceManagement(this);
            toolbar = findViewById(R.id.toolbar);
            left = findViewById(R.id.left);
            right = findViewById(R.id.right);
            customCarouselView = findViewById(R.id.carouselView);
            // Starts hidden; manageArrowButtons sets the real visibility of both arrows once the
            // list has arrived and again on every page change.
            left.setVisibility(View.GONE);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Moves one page back. manageArrowButtons hides this arrow on the first
                        // page, so in normal use the index does not go below 0 from here.
                        customCarouselView.setCurrentItem(customCarouselView.getCurrentItem() - 1);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        customCarouselView.setCurrentItem(customCarouselView.getCurrentItem() + 1);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    //manage arrow button position
    void manageArrowButtons() {
        try {
            // Worked case with 3 tariffs: on page 0 left is hidden and right is shown; on page 1
            // both are shown; on page 2 (size - 1) right is hidden. With exactly one tariff, both
            // are hidden.
            if (customCarouselView.getCurrentItem() == 0) {
                left.setVisibility(View.GONE);
                if (loadedTariffArrayList.size() == 1)
                    right.setVisibility(View.GONE);
                else
                    right.setVisibility(View.VISIBLE);

            } else {
                left.setVisibility(View.VISIBLE);
                // The last valid page is size - 1, so the forward arrow disappears there.
                if (customCarouselView.getCurrentItem() == loadedTariffArrayList.size() - 1)
                    right.setVisibility(View.GONE);
                else
                    right.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    //asyncTask to regroup all loaded Tariffs
    void asyncLoadTariffs() {
        try {
            // Takes no input and no progress values; the result is the raw service reply, which
            // onPostExecute reads on the main thread.
            new AsyncTask<Void, Void, TariffDescriptionReturnedData>() {
                @Override
                protected void onPreExecute() {
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        super.onPreExecute();
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }

                @Override
                protected TariffDescriptionReturnedData doInBackground(Void... params) {
                    try {
                        // Uses the fixed service id and language from Const; any exception yields
                        // a null result instead of failing the task.
                        return hmpServiceManagement.getLoadedTariffList(Const.serviceID, Const.language);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(TariffDescriptionReturnedData tariffDescriptionReturnedData) {
                    try {
                        // The list is reset before the result is checked, so a failed load leaves
                        // it empty and no carousel is built.
                        loadedTariffArrayList = new ArrayList<>();
                        progressBar.setVisibility(View.GONE);
                        super.onPostExecute(tariffDescriptionReturnedData);
                        try {
                            // A non-zero execution code means the call did not succeed; the method
                            // returns with the progress bar already hidden. A null result throws
                            // here and is caught by the inner catch, which only prints the stack
                            // trace.
                            if (tariffDescriptionReturnedData.executionData.executionCode != 0) {
                                return;
                            }
                            // Copies the returned array into the list that the pages and arrows
                            // index into.
                            loadedTariffArrayList.addAll(Arrays.asList(tariffDescriptionReturnedData.tariffDescriptionList));
                            //tout se passe bien alors on affiche la liste des tarifs chargé
                            setLoadedListView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }

                }
            }.execute(new Void[0]);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
        }
    }

    void setLoadedListView() {
        try {
            // Runs now that the list is filled, so the arrows match the list size before any page
            // change occurs.
            manageArrowButtons();
            // Sets the title for the requested starting tariff; updateTitleActionBar skips the
            // title if item_index is past the end of the list.
            updateTitleActionBar(item_index);
            //viewListener
            customCarouselView.setViewListener(position -> {
                try {
                    LoadedTariff loadedTariff = loadedTariffArrayList.get(position);
                    View view;
                    // Tariff types 3 and 5 use the subscription layout. The same test at the
                    // field-filling step picks the matching branch, so each branch only uses ids
                    // from its own layout.
                    if (loadedTariffArrayList.get(position).tariff.type == 3 || loadedTariffArrayList.get(position).tariff.type == 5) {
                        view = getLayoutInflater().inflate(R.layout.item_list_loaded_subscription_tariff, null);
                    } else {
                        view = getLayoutInflater().inflate(R.layout.item_list_loaded_tariff, null);
                    }
                    // header_title is looked up inside the header_item view rather than directly
                    // in the page.
                    TextView headerTitle = view.findViewById(R.id.header_item).findViewById(R.id.header_title);
                    TextView txtAlert = view.findViewById(R.id.txt_alert);
                    TextView txtAlertTitle = view.findViewById(R.id.txt_alert_title);
                    TextView txtDescription = view.findViewById(R.id.txt_description);
                    TextView txtPurchaseDate = view.findViewById(R.id.txt_purchaseDate);
                    TextView txtPrice = view.findViewById(R.id.txt_price);
                    TextView txtAsPolicy = view.findViewById(R.id.txt_asPolicy);
                    View alertSeparator = view.findViewById(R.id.alert_separator);

                    XMLTariffDescription xmlTariffDescription = XMLParser.getXMLTariffDescription(loadedTariff.tariff.description);
                    // The profile row is shown only when the parsed description has a type and a
                    // profile label with a title; if any of these is null, the row is hidden.
                    if (xmlTariffDescription.type == null || xmlTariffDescription.profilLabel == null || xmlTariffDescription.profilLabel.title == null) {
                        view.findViewById(R.id.profile_type).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.profile_type).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.txt_profile_type)).setText(xmlTariffDescription.profilLabel.title);
                    }
                    // Subscription branch: the type label comes from the purchase alert, and price
                    // and dates come from the tariff's info elements, matched by label.
                    if (loadedTariffArrayList.get(position).tariff.type == 3 || loadedTariffArrayList.get(position).tariff.type == 5) {
                        ((TextView) view.findViewById(R.id.type_tariff)).setText(XMLParser.getXMLTariffAlerts(loadedTariffArrayList.get(position).tariff.alerts).purchaseAlert.profilLabelTitle);
                        for (InfoElement infoElement : loadedTariff.tariffInformationList) {
                            switch (infoElement.label) {
                                // The amount is divided by 100 and printed with two decimals:
                                // "1250" gives 12.5 and shows "12.50", while "50" gives 0.5 and
                                // shows ".50", because the "#" pattern prints no leading zero.
                                case "contractDataPriceAmount":
                                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                    String priceString = decimalFormat.format(Double.valueOf(infoElement.value) / 100);
                                    txtPrice.setText(priceString);
                                    break;
                                case "contractValidityStartDate":
                                    try {
                                        if (infoElement.value != null) {
                                            // Parses a day/month/two-digit-year string such as
                                            // "05/03/24" and rewrites it with the app's
                                            // simplePatternDateFormat pattern, both in the French
                                            // locale. A null value leaves the field untouched.
                                            SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                                            Date date = originalFormat.parse(infoElement.value);
                                            SimpleDateFormat newFormat = new SimpleDateFormat(getString(R.string.simplePatternDateFormat), Locale.FRANCE);
                                            String finalDateStr = newFormat.format(date);
                                            txtPurchaseDate.setText(finalDateStr);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "contractValidityEndDate":
                                    try {
                                        txtAlert.setVisibility(View.VISIBLE);
                                        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yy", Locale.FRANCE);
                                        Date date = originalFormat.parse(infoElement.value);
                                        // End dates at or before the fixed epoch-millisecond
                                        // cutoff show the valid_to_start text instead of a date;
                                        // later dates are formatted like the start date. If
                                        // parsing fails, the alert stays visible with its layout
                                        // text.
                                        if (date.getTime() <= new Date(852073200000L).getTime())
                                            txtAlert.setText(getString(R.string.valid_to_start));
                                        else {
                                            SimpleDateFormat pformat = new SimpleDateFormat(getString(R.string.simplePatternDateFormat), Locale.FRANCE);
                                            String s = pformat.format(date);
                                            txtAlert.setText(s);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    } else {
                        // Non-subscription branch: the alert XML is parsed again on each access.
                        // The title and the text are each shown only when non-null and non-empty,
                        // and the separator appears if either one is shown.
                        if (XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.title != null && !XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.title.isEmpty()) {
                            txtAlertTitle.setVisibility(View.VISIBLE);
                            alertSeparator.setVisibility(View.VISIBLE);
                            txtAlertTitle.setText(XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.title);
                        }
                        if (XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.text != null && !XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.text.isEmpty()) {
                            txtAlert.setVisibility(View.VISIBLE);
                            alertSeparator.setVisibility(View.VISIBLE);
                            txtAlert.setText(XMLParser.getXMLTariffAlerts(loadedTariff.tariff.alerts).purchaseAlert.text);
                        }
                        // This field is only looked up in this branch; only the
                        // "remaining_tickets" info element fills it.
                        TextView txtRemainingTickets = view.findViewById(R.id.txt_remainingTickets);
                        for (InfoElement infoElement : loadedTariff.tariffInformationList) {
                            switch (infoElement.label) {
                                case "remaining_tickets":
                                    txtRemainingTickets.setText(infoElement.value);
                                    break;
                            }
                        }
                    }
                    // Looks up the purchase history for this tariff each time the page is built,
                    // on the thread that calls the view listener.
                    PurchasedTariffReturnedData purchasedTariffReturnedData = hmpServiceManagement.getPurchaseHistoryByTariffID(Const.serviceID, loadedTariff.tariff.id, Const.language);
                    if (purchasedTariffReturnedData.executionData.executionCode == 0) {
                        // The click handler keeps this page's purchased tariff, so each page's
                        // button generates the proof for its own purchase.
                        view.findViewById(R.id.generateProofPurchase).setOnClickListener(v -> asyncGeneratePurchase(purchasedTariffReturnedData.purchasedTariff));
                        // Replaces any date set from the info elements with a "bought at" text in
                        // the app's date pattern.
                        txtPurchaseDate.setText(getResources().getString(R.string.buy_at, (new SimpleDateFormat(getString(R.string.patternDateFormatApp), Locale.FRANCE)).format(purchasedTariffReturnedData.purchasedTariff.purchaseDate)));
                        // Unlike the info-element amount, this price is formatted as is, without
                        // division by 100, and the currency is appended: 12.5 with "€" shows
                        // "12.50€". A zero price keeps the earlier text.
                        if (purchasedTariffReturnedData.purchasedTariff.price != 0) {
                            DecimalFormat decimalFormat = new DecimalFormat("#.00");
                            String priceString = decimalFormat.format(purchasedTariffReturnedData.purchasedTariff.price);
                            txtPrice.setText(priceString + purchasedTariffReturnedData.purchasedTariff.currency);
                        }
                    }
                    //headerTitle
                    headerTitle.setText(loadedTariff.name);
                    //headerDescription
                    if (loadedTariff.description != null) {
                        XMLTariffDescription xmlTarriffInformation = null;
                        xmlTarriffInformation = XMLParser.getXMLTariffDescription(loadedTariff.description);
                        // The long description comes from the tariff's own description XML, while
                        // the profile row and the policy text below use the nested tariff
                        // description.
                        txtDescription.setText(xmlTarriffInformation.longDesc.text);
                    }
                    //AsPolicy
                    if (loadedTariff.tariff.description != null) {
                        // Shows the policy text from the nested tariff description whenever that
                        // description is present.
                        txtAsPolicy.setText(XMLParser.getXMLTariffDescription(loadedTariff.tariff.description).asPolicy.text);
                    }
                    return view;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    // On any failure, the carousel still receives a page, which is an empty
                    // layout.
                    return new LinearLayout(getApplicationContext());
                }
            });
            // The page count equals the list size, so each position passed to the view listener
            // above is a valid list index.
            customCarouselView.setPageCount(loadedTariffArrayList.size());
            TabLayout tl = (TabLayout) findViewById(R.id.tab_layout);
            // The TabLayout is bound to the carousel's inner ViewPager and acts as the page
            // indicator, which is why the carousel's own indicator is hidden on the next line.
            tl.setupWithViewPager(customCarouselView.getContainerViewPager(), true);
            customCarouselView.setIndicatorVisibility(View.GONE);
            customCarouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Each newly selected page refreshes both the arrows and the title for
                        // that position.
                        manageArrowButtons();
                        updateTitleActionBar(position);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Jumps to the page requested by the intent after the page count, indicator and
            // listener are in place.
            customCarouselView.setCurrentItem(item_index);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }

    }

    void updateTitleActionBar(int pos) {
        try {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // The title is set only for an index inside the list; the Up button is enabled
                // either way.
                if (loadedTariffArrayList.size() > pos) {
                    ab.setTitle(getResources().getString(R.string.details_bis, loadedTariffArrayList.get(pos).name));
                }
                ab.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }

    }

    /**
     * Asks the service for a proof-of-purchase document for one purchase, off the main thread, and
     * hands the returned string to UIUtils for display.
     */
    void asyncGeneratePurchase(PurchasedTariff purchasedTariff) {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    try {
                        super.onPreExecute();
                        progressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // Identifies the purchase by the app's service id and the purchase's own
                        // service id, id and transaction number; any exception yields null.
                        return hmpServiceManagement.generateProofOfPurchase(Const.serviceID, purchasedTariff.serviceid, purchasedTariff.id, purchasedTariff.transactionNumber);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String base64Document) {
                    try {
                        super.onPostExecute(base64Document);
                        progressBar.setVisibility(View.GONE);
                        // A null result, whether from failure or an empty reply, only hides the
                        // progress bar and shows nothing.
                        if (base64Document == null)
                            return;
                        UIUtils.showPdfContentByUri(ListLoadedTariffActivity.this, base64Document);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            }.execute(new Void[0]);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Sets the generic details title. Whichever of this and updateTitleActionBar runs last
            // decides the title that is shown.
            getMenuInflater().inflate(R.menu.menu, menu);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(getResources().getString(R.string.details));
                ab.setDisplayHomeAsUpEnabled(true);
            }
            return super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            // On failure, the method still reports the menu as handled.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The toolbar's Up arrow acts like the back button.
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return true;
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // CustomAlert.dialog is a static field shared across screens, so it is dismissed if
            // showing and then cleared whenever this screen pauses.
            if (CustomAlert.dialog != null && CustomAlert.dialog.isShowing())
                CustomAlert.dialog.dismiss();
            CustomAlert.dialog = null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            // Repeats the NFC capability check from onCreate when the user comes back to this
            // screen.
            UIUtils.checkNFC(this);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
