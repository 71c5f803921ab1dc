/*
 * Shows the tariffs that can be bought and sends a tapped tariff to its alert, to its single
 * payment method, or to the payment choice screen. Loading uses two chained background tasks. The
 * first prepares the service application, and its onPostExecute starts the second, which fetches
 * the tariff list. Pull-to-refresh starts the chain again. The tariff result decides whether the
 * error panel, the "use tickets first" panel or the list is shown, and the filtered tariffs are
 * kept in a field that the adapter reads. Pausing cancels both tasks, and most callbacks pass
 * their exceptions to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.google.gson.Gson;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffListReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.payment.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.XML.XMLParser;

import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt.toTreat;

public class AchatFragment extends Fragment {

    /**
     * Holds the parent container given to onCreateView, not the inflated layout, so every
     * findViewById below searches the container. A null container leaves this null, and later
     * lookups then throw into the catch blocks.
     */
    private View root;

    private SwipeRefreshLayout swipeRefreshLayout;
    AsyncTask<Void, Void, TariffListReturnedData> asyncTaskTariffs;
    AsyncTask<Void, Void, ReturnedData> asyncTaskPrepareApp;
    /**
     * False only while the tariff-list task is between its onPreExecute and onPostExecute. The
     * preparation step does not touch it. Pull-to-refresh starts a new load only while it is true.
     */
    boolean finishExecute = true;
    private ListView listView;
    LinearLayout item_subscriptions;
    /**
     * Created in initValues and called from the background threads of both tasks, so it must exist
     * before any load starts.
     */
    HMPServiceManagement hmpServiceManagement;

    /**
     * Holds only the tariffs flagged available from the latest successful load. The adapter reads
     * it by index.
     */
    private ArrayList<Tariff> arrayListTariff = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {

            root = container;

            return inflater.inflate(R.layout.fragment_achat, container, false);

        } catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }

        // Reached only when inflation throws, so the fragment still gets a non-null view.
        return new LinearLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // Must run before the load, because ayncLoadTariffs uses listView, swipeRefreshLayout
            // and hmpServiceManagement, which are set here.
            initValues();

            ayncLoadTariffs();
        } catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    void initValues() {
        try {
            ((TextView) root.findViewById(R.id.topTitleText)).setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));
            ((TextView) root.findViewById(R.id.topTitleText)).setText(getText(R.string.buy_tariff));

            swipeRefreshLayout =  root.findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            try {
                                // The list is hidden even when a load is already running and no
                                // new one starts. The running task's result then decides whether
                                // the list is shown again.
                                listView.setVisibility(View.GONE);
                                if (finishExecute)
                                    ayncLoadTariffs();
                            }
                            catch (Exception e) {
                                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                            }
                        }
                    }
            );

            listView = root.findViewById(R.id.list_tariff);
            item_subscriptions = root.findViewById(R.id.item_subscriptions);
            ((TextView) root.findViewById(R.id.txt_subscription)).setTypeface(ResourcesCompat.getFont(root.getContext(), R.font.din_medium));

            hmpServiceManagement = new HMPServiceManagement(getContext());

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        // The swipe is enabled only when the first visible row's top is at or
                        // below the list top. For example, a first row scrolled 30 px up gives
                        // -30, so refresh is disabled and the pull scrolls the list. An empty list
                        // counts as 0 and keeps refresh enabled.
                        int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
                        swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                    } catch (Exception e) {
                        toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    public void ayncLoadTariffs() {
        try {
            // Hidden for the whole load. Only the tariff task's success branch shows it again.
            listView.setVisibility(View.GONE);
            asyncTaskPrepareApp = new AsyncTask<Void, Void, ReturnedData>() {
                @Override
                protected void onPreExecute() {
                    try {
                        swipeRefreshLayout.setRefreshing(true);
                        super.onPreExecute();
                    }
                    catch (Exception e) {
                        toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
                @Override
                protected ReturnedData doInBackground(Void... voids) {
                    try {

                        // The result is never examined. On exception an empty ReturnedData comes
                        // back and the chain still goes on to the tariff request.
                        return hmpServiceManagement.prepareApplication(Const.serviceID, Const.language, 0);


                    }
                    catch (Exception e) {
                        toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                    return new ReturnedData();
                }

                @Override
                protected void onPostExecute(ReturnedData returnedData) {
                    try {
                        super.onPostExecute(returnedData);
                        // Starting the tariff request here makes it always follow preparation,
                        // whatever preparation returned. If the preparation task is cancelled
                        // first, the tariff task never starts, because a cancelled AsyncTask gets
                        // onCancelled instead of onPostExecute.
                        asyncTaskTariffs = new ExecuteAvailableTariffList().execute();
                    }
                    catch (Exception e) {
                        toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            }.execute();
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public void onResume() {

        try {
            super.onResume();
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * cancel(true) also interrupts a doInBackground that is running. A cancelled task skips
     * onPostExecute, so neither the spinner stop nor the view updates happen.
     */
    public void cancelAllTasks(){
        try {
            if(asyncTaskPrepareApp != null)
                asyncTaskPrepareApp.cancel(true);
            if(asyncTaskTariffs != null)
                asyncTaskTariffs.cancel(true);
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
    @Override
    public void onPause() {
        try {
            // Cancelling before super.onPause keeps late results from being applied to the views
            // after the fragment is paused.
            cancelAllTasks();
            super.onPause();
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Fetches the tariff list off the main thread, then on the main thread picks which panel is
     * visible and fills arrayListTariff.
     */
    private class ExecuteAvailableTariffList extends AsyncTask<Void, Void, TariffListReturnedData> {

        @Override
        protected void onPreExecute() {
            try {
                finishExecute = false;
                super.onPreExecute();
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
        }

        @Override
        protected TariffListReturnedData doInBackground(Void... voids) {
            try {

                return hmpServiceManagement.getAvailableTariffList(Const.serviceID, Const.language);
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
            // onPostExecute then branches on whatever executionData this default object holds.
            return new TariffListReturnedData();
        }

        @Override
        protected void onPostExecute(TariffListReturnedData tariffListReturnedData) {
            try {
                // Reset first so that refresh is accepted again even if a branch below throws.
                finishExecute = true;
                swipeRefreshLayout.setRefreshing(false);
                super.onPostExecute(tariffListReturnedData);

                // Code -47 gets its own title and the raw message with no code suffix. The list
                // stays hidden from ayncLoadTariffs.
                if(tariffListReturnedData.executionData.executionCode == -47){
                    root.findViewById(R.id.achat).findViewById(R.id.item_error).setVisibility(View.VISIBLE);
                    ((TextView) root.findViewById(R.id.achat).findViewById(R.id.item_error).findViewById(R.id.txt_title)).setText(R.string.ko_invalidate_title);
                    ((TextView) root.findViewById(R.id.achat).findViewById(R.id.item_error).findViewById(R.id.txt_body)).setText(tariffListReturnedData.executionData.message);

                }
                else if (tariffListReturnedData.executionData.executionCode != 0) {
                    listView.setVisibility(View.GONE);
                    // Any other non-zero code shows the message followed by the code's low byte.
                    // For example, code -3 gives -3 & 0xFF = 253, shown as "E[253]", and code 300
                    // gives "E[44]".
                    root.findViewById(R.id.achat).findViewById(R.id.item_error).setVisibility(View.VISIBLE);
                    ((TextView) root.findViewById(R.id.achat).findViewById(R.id.item_error).findViewById(R.id.txt_title)).setText(getString(R.string.ko_finally_installation_title));
                    ((TextView) root.findViewById(R.id.achat).findViewById(R.id.item_error).findViewById(R.id.txt_body)).setText(tariffListReturnedData.executionData.message + "\nE[" + (tariffListReturnedData.executionData.executionCode & 0xFF) + "]");
                }
                else {
                    listView.setVisibility(View.VISIBLE);
                    root.findViewById(R.id.achat).findViewById(R.id.item_error).setVisibility(View.GONE);

                    // Cleared before refilling, so a refresh does not append duplicates of earlier
                    // tariffs.
                    arrayListTariff.clear();
                    for (Tariff tariff : tariffListReturnedData.tariffList) {
                        if (tariff.available)
                            arrayListTariff.add(tariff);
                    }

                    // No tariffs returned, or none available: the list stays hidden and a panel
                    // asks the user to use tickets first.
                    if(arrayListTariff.size() == 0){
                        listView.setVisibility(View.GONE);
                        root.findViewById(R.id.item_use_tickets_before_buy_another).setVisibility(View.VISIBLE);
                    }
                    else{

                        // When the service reports it is offline, a subscriptions item is shown
                        // that opens MyAccountActivity.
                        if(!hmpServiceManagement.getIsOnline()){
                            item_subscriptions.setVisibility(View.VISIBLE);
                            item_subscriptions.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(
                                            getContext(),
                                            MyAccountActivity.class
                                    ));
                                }
                            });
                        }

                        // Clears any panel left over from an earlier failed or empty load before
                        // the list appears.
                        root.findViewById(R.id.item_error).setVisibility(View.GONE);
                        root.findViewById(R.id.item_use_tickets_before_buy_another).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                        // A fresh adapter is set on each load, so the list reads the refilled
                        // arrayListTariff.
                        listView.setAdapter(new TariffListAdapter());
                    }
                }
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                // Any failure while applying the result leaves the list hidden.
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows come straight from arrayListTariff, so the adapter's count and items follow that list's
     * current contents.
     */
    private class TariffListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            try {
                return arrayListTariff.size();
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }

            return 0;
        }

        @Override
        public Tariff getItem(int i) {
            try {
                return arrayListTariff.get(i);
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
            // An index out of range returns a blank Tariff instead of throwing. getView then reads
            // its fields, and any exception goes to getView's catch.
            return new Tariff();
        }

        @Override
        public long getItemId(int i) {
            try {
                // The id is tariffElement.id parsed as an int. For example, "12" gives 12, while a
                // non-numeric id throws and 0 is returned.
                return Integer.parseInt(arrayListTariff.get(i).tariffElement.id);
            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            try{
                LayoutInflater inflater = getLayoutInflater();

                ViewHolder viewHolder;

                // A recycled view is reused only when it is tagged with a ViewHolder. Anything
                // else is inflated fresh.
                if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {

                    // With a null parent, the layout_* attributes on item_tariff's root element
                    // are ignored.
                    convertView = inflater.inflate(R.layout.item_tariff, null);
                    viewHolder = new ViewHolder();
                    viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.price = (TextView) convertView.findViewById(R.id.price);
                    viewHolder.rl_description = (RelativeLayout) convertView.findViewById(R.id.rl_description);
                    viewHolder.txt_description = (TextView) convertView.findViewById(R.id.txt_description);
                    viewHolder.info = convertView.findViewById(R.id.info_tariff);
                    // item_tariff also holds TariffListAdapter's row; its info button is not this row's.
                    convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.title.setTypeface(ResourcesCompat.getFont(viewHolder.title.getContext(), R.font.din_medium));
                viewHolder.title.setText(getItem(position).tariffElement.name);
                viewHolder.title.setSelected(true);

                // "#.00" always gives two decimals and no forced leading zero: 2.5 becomes "2.50"
                // and 0.5 becomes ".50". The separator follows the default locale, for example
                // "2,50" under French. The currency is appended with no space.
                DecimalFormat df = new DecimalFormat("#.00");
                viewHolder.price.setText(df.format(getItem(position).price) + getItem(position).currency);

                // Listeners are set on every bind, because a recycled row may now show a different
                // position, which the lambda captures.
                convertView.setOnClickListener(v -> {
                    try{
                        // Disabling both the list and the row stops a second tap from launching a
                        // second screen while this one opens.
                        listView.setClickable(false);
                        listView.setEnabled(false);
                        listView.setFocusable(false);
                        v.setClickable(false);
                        v.setEnabled(false);
                        v.setFocusable(false);

                        // Test ALERTS

                        if (XMLParser.getXMLTariffAlerts(getItem(position).tariffElement.alerts).purchaseAlert.title != null) {
                            Intent intent = new Intent(
                                    root.getContext(),
                                    TariffInformationActivity.class
                            );

                            // Here and for the info button the tariff goes as a Gson JSON string,
                            // but ConsultationPaiementActivity below receives the object itself,
                            // so each receiver must read its own form.
                            intent.putExtra("tariff", new Gson().toJson(getItem(position)));
                            // This flag separates the purchase-alert launch from the info-button
                            // launch, which leaves it out.
                            intent.putExtra("showAlertOnly", true);
                            startActivity(intent);

                        }
                        else {
                            // Exactly one payment method skips the choice screen and uses that
                            // method's id. Zero or several methods open
                            // ConsultationPaiementActivity.
                            if (getItem(position).paymentMethodList.length == 1) {
                                ConsultationPaiementActivity.redirectFirstPaymentMethod(
                                        getActivity(),
                                        getItem(position),
                                        getItem(position).paymentMethodList[0].id
                                );
                            } else {
                                Intent intent = new Intent(
                                        root.getContext(),
                                        ConsultationPaiementActivity.class
                                );

                                intent.putExtra("tariff", getItem(position));
                                startActivity(intent);
                            }
                        }
                    }
                    catch (Exception e) {
                        toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                });

                viewHolder.txt_description.setText(getItem(position).tariffElement.description);

                viewHolder.info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Intent intent = new Intent(
                                    root.getContext(),
                                    TariffInformationActivity.class
                            );

                            intent.putExtra("tariff", new Gson().toJson(getItem(position)));
                            startActivity(intent);
                        }
                        catch (Exception e) {
                            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }
                });

                return convertView;

            }
            catch (Exception e) {
                toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }

            // Returned only when binding throws, so the list gets an empty row instead of a crash.
            return new LinearLayout(parent.getContext());
        }

        /**
         * Caches the row's child views once per inflation, so rebinding a recycled row skips the
         * findViewById calls.
         */
        class ViewHolder {
            TextView title;
            TextView price;
            RelativeLayout rl_description;
            TextView txt_description;
            ImageView info;
        }
    }
}
