/*
 * Lists the payment methods of a tariff or of a discounted tariff, taken from the launching
 * intent, and lets the user pick one. Tapping a row sends a background selection request to the
 * HMP service, either plain or with the coupon code, then routes to a payment screen through
 * manageIntentByPaymentMethodSelected. The static redirect methods run the same selection and
 * routing without showing the list. onCreate fills arrayListPaymentMethod and sets the adapter,
 * and the adapter and click handlers then read it together with the tariff fields. onPause clears
 * the shared CustomAlert dialog.
 */
package eu.zensarel.nfcniceticket.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.CouponSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.PaymentMethod;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The intent extras decide the mode. A non-null tariffWithDiscount supplies the listed methods and
 * the title. A non-null tariff sends a click down the plain selection path.
 */
public class ConsultationPaiementActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate before the adapter is attached, and read by position in every
     * adapter method. It is not changed after that, so a position stays valid when a background
     * request returns.
     */
    public ArrayList<PaymentMethod> arrayListPaymentMethod = new ArrayList<>();
    public ListView listView;
    Toolbar toolbar;
    PaymentAdapter paymentAdapter;
    ProgressBar progressBar;
    /**
     * Taken from the "tariff" extra. When it is non-null, a click always uses the plain
     * selectTariff path, even if a discounted tariff was passed as well.
     */
    Tariff tariff;
    TariffWithDiscount tariffWithDiscount;
    /**
     * Sent with selectTariffWithCoupon only when the click handler takes the discounted path.
     */
    String couponCode;

    /**
     * Selects tariff t with method payId on a background thread and then routes the result. No
     * list is involved. onPostExecute runs on the main thread, so it can show alerts and start
     * activities on context.
     */
    public static void redirectFirstPaymentMethod(final Activity context, final Tariff t, final String payId) {
        try {
            new AsyncTask<Void, Void, TariffSelectionReturnedData>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected TariffSelectionReturnedData doInBackground(Void... params) {
                    try {
                        //The serviceId is taken from the constant class;
                        //The selectTarif function returns object of type TariffSelectionReturnedData which contains the attribute paymentInfo.
                        //paymentInfo is used as redirect url for payment method 3 (QuaviVia) and 5 (credit card, Ogone);
                        return new HMPServiceManagement(context).selectTariff(Const.serviceID, null, t.tariffElement.id, payId);
                    } catch (Exception e) {
                        // The failure is reported and null is returned. onPostExecute then turns
                        // that null into a retry alert.
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(TariffSelectionReturnedData tariffSelection) {
                    try {
                        super.onPostExecute(tariffSelection);
                        try {
                            // A null result throws a NullPointerException here. The inner catch
                            // handles it and shows the retry alert with null execution data. Any
                            // non-zero executionCode shows the service's own error and stops the
                            // routing.
                            if (tariffSelection.executionData.executionCode != 0) {
                                CustomAlert.showErrorMessage(context, tariffSelection.executionData, "A_RETRY");
                                return;
                            }
                            // The plain path has no discount, so null goes to the router and the
                            // "tariffWithDiscount" extra is left out.
                            manageIntentByPaymentMethodSelected(context, t, payId, tariffSelection.paymentInfo, null);
                        } catch (Exception e) {
                            // Covers a null result and any exception thrown while routing. The
                            // guard avoids a second NullPointerException inside the handler.
                            CustomAlert.showErrorMessage(context, tariffSelection != null ? tariffSelection.executionData : null, "A_RETRY");
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            }.execute();
        } catch (Exception e) {
            // Reports a failure to create or start the task. In that case nothing is shown to the
            // user.
            ExceptionExtensionKt.toTreat(e, ConsultationPaiementActivity.class.getSimpleName(), ExceptionType.ASYNCTASK);
        }
    }

    /**
     * Builds one Bundle and picks the target screen by payId. Ids "2" and "6" go to
     * PostPaymentActivity with a fixed marker, while "3" and "5" go to a web payment screen that
     * receives paymentInfo as its URL. Any other id matches no case, so nothing is started. A null
     * payId throws in the switch, and that is reported at the catch.
     */
    public static void manageIntentByPaymentMethodSelected(Activity context, Tariff t, String payId, String paymentInfo, TariffWithDiscount tariffWithDiscount) {
        try {
            Bundle bundle = new Bundle();
            // The payment screens read both tariffs as JSON text, and a discounted one only when there is one.
            bundle.putSerializable("tariff", new Gson().toJson(t));
            // Kept as a string so each target screen can tell which method was chosen.
            bundle.putString("paymentMethodId", payId);
            if (tariffWithDiscount != null) bundle.putSerializable("tariffWithDiscount", new Gson().toJson(tariffWithDiscount));
            Intent intent = new Intent(context, PostPaymentActivity.class);
            // The intent created above, which targets PostPaymentActivity, is used only by cases
            // "2" and "6". Cases "3" and "5" replace it.
            switch (payId) {
                // Method "2" needs no external page. "OK" is the marker, and the two flags start
                // PostPaymentActivity in a fresh task, so Back cannot return to this list.
                case "2": {
                    bundle.putString("redirect_url", "OK");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                // Method "3" opens QuaviViaActivity with the service's paymentInfo as
                // redirect_url. No flags are set, so this list stays on the back stack.
                case "3": {
                    intent = new Intent(context, QuaviViaActivity.class);
                    bundle.putString("redirect_url", paymentInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                // Method "6" works like "2" but sends the "COUPON" marker, again clearing the
                // task.
                case "6": {
                    bundle.putString("redirect_url", "COUPON");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
                // Method "5" is card payment, opened in OgoneActivity with paymentInfo as its URL.
                case "5": {
                    bundle.putString("redirect_url", paymentInfo);
                    intent = new Intent(context, OgoneActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }

            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, ConsultationPaiementActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * The coupon version of redirectFirstPaymentMethod. It sends the whole discounted tariff, the
     * language and the coupon code, and expects a CouponSelectionReturnedData that has the same
     * executionData and paymentInfo fields.
     */
    public static void redirectFirstPaymentMethodWithCoupon(final Activity context, final TariffWithDiscount t, final String payId, final String couponCode) {
        try {
            new AsyncTask<Void, Void, CouponSelectionReturnedData>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected CouponSelectionReturnedData doInBackground(Void... params) {
                    try {
                        //The serviceId is taken from the constant class;
                        //The selectTariffWithCoupon function returns object of type CouponSelectionReturnedData which contains the attribute paymentInfo.
                        //paymentInfo is used as redirect url for payment method 3 (QuaviVia) and 5 (credit card, Ogone);
                        return new HMPServiceManagement(context).selectTariffWithCoupon(Const.serviceID, Const.language, t, payId, couponCode);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(CouponSelectionReturnedData tariffSelection) {
                    try {
                        super.onPostExecute(tariffSelection);
                        try {
                            if (tariffSelection.executionData.executionCode != 0) {
                                CustomAlert.showErrorMessage(context, tariffSelection.executionData, "A_RETRY");
                                return;
                            }
                            // Passes the inner plain tariff and the discounted wrapper t, so the
                            // router adds both extras.
                            manageIntentByPaymentMethodSelected(context, t.tariff, payId, tariffSelection.paymentInfo, t);
                        } catch (Exception e) {
                            CustomAlert.showErrorMessage(context, tariffSelection != null ? tariffSelection.executionData : null, "A_RETRY");
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, ConsultationPaiementActivity.class.getSimpleName(), ExceptionType.ASYNCTASK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_consultpaiement);
            // Must run before setSupportActionBar and the progressBar lookup, because both use the
            // toolbar that initValues finds.
            initValues(); //Initialize the header layout, the list, the toolbar and the adapter
            setSupportActionBar(toolbar);
            // The spinner sits inside the toolbar. Click tasks show it while a request is in
            // flight and hide it again when the request completes.
            progressBar = toolbar.findViewById(R.id.progressBar);
            //Check if intent is not null, collect the objects passed through the intent;
            if (getIntent() != null) {
                tariff = (Tariff) getIntent().getSerializableExtra("tariff");
                tariffWithDiscount = (TariffWithDiscount) getIntent().getSerializableExtra("tariffWithDiscount");
                couponCode = getIntent().getStringExtra("couponCode");
                // The discounted tariff takes precedence, so its inner tariff's payment methods
                // are the ones listed. For example, a list of three methods adds three rows.
                if (tariffWithDiscount != null) {
                    //Correspond to a discount;
                    Collections.addAll(arrayListPaymentMethod, Arrays.copyOf(tariffWithDiscount.tariff.paymentMethodList, tariffWithDiscount.tariff.paymentMethodList.length, PaymentMethod[].class));
                } else if (tariff != null) {
                    // Arrays.copyOf with PaymentMethod[].class copies the array into a
                    // PaymentMethod array before adding its items to the list.
                    Collections.addAll(arrayListPaymentMethod, Arrays.copyOf(tariff.paymentMethodList, tariff.paymentMethodList.length, PaymentMethod[].class));
                }
                // The adapter is attached only after the list is filled. Nothing calls
                // notifyDataSetChanged, so this order is what makes the first getCount see every
                // method.
                listView.setAdapter(paymentAdapter);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ACTIVITY_LAUNCH);
        }
    }

    /**
     * Finds the views that onCreate and the adapter rely on and creates the adapter. A failure
     * here is reported, and the later null fields are then caught by onCreate's own try block.
     */
    void initValues() {
        try {
            // The header is an included layout, so its title TextView is looked up inside it and
            // not in the whole activity.
            LinearLayout v = (LinearLayout) findViewById(R.id.header_paymentmethod);
            listView = findViewById(R.id.list_paymentMethod);
            ((TextView) v.findViewById(R.id.header_title)).setText(R.string.paymentmethod);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            paymentAdapter = new PaymentAdapter();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the action bar title as name, the "at" string, the price and the currency.
     * DecimalFormat("0.00") always shows two decimals, so a price of 2.5 appears as "2.50". The
     * discounted price wins over the plain price. With neither tariff present, the title is left
     * as it was.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                if (tariffWithDiscount != null)
                    actionBar.setTitle(tariffWithDiscount.tariff.tariffElement.name + getString(R.string.at)
                            + new DecimalFormat("0.00").format(tariffWithDiscount.discount.discountedPrice) + tariffWithDiscount.tariff.currency);
                else if (tariff != null)
                    actionBar.setTitle(tariff.tariffElement.name + getString(R.string.at)
                            + new DecimalFormat("0.00").format(tariff.price) + tariff.currency);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            return super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            // Returning true keeps the menu shown even when the title could not be built.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int i = item.getItemId();
            // The home arrow enabled in onCreateOptionsMenu acts like the Back button.
            if (i == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return true;
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // CustomAlert.dialog is a shared static. A dialog still open when this activity pauses
            // is closed here.
            if (CustomAlert.dialog != null && CustomAlert.dialog.isShowing()) {
                CustomAlert.dialog.dismiss();
            }
            // Clearing the static reference means no later screen sees a dialog that belonged to
            // this activity.
            CustomAlert.dialog = null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * An inner class, so it reads the activity's list, tariff fields, progressBar and listView
     * directly. Each row binds a name, an optional logo and its own click handler.
     */
    private class PaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            try {
                return arrayListPaymentMethod.size();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                // Reporting the error and returning 0 makes the list show as empty and avoids a
                // crash.
                return 0;
            }
        }

        @Override
        public PaymentMethod getItem(int position) {
            try {
                return arrayListPaymentMethod.get(position);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                return null;
            }
        }

        /**
         * Uses the payment method id as the row id, so "5" gives 5. An id that is not numeric
         * fails parsing and falls back to the row position.
         */
        @Override
        public long getItemId(int position) {
            try {
                return Integer.parseInt(arrayListPaymentMethod.get(position).id);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                return position;
            }
        }

        /**
         * Reuses a recycled row only when it carries a ViewHolder tag. Otherwise it inflates
         * item_paymentmethod and tags the new row with a fresh holder.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                LayoutInflater inflater = getLayoutInflater();
                ViewHolder holder;
                // The instanceof check stops a row without a holder from being reused as one. The
                // plain LinearLayout returned on error is such a row.
                if ((convertView != null) && (convertView.getTag() instanceof ViewHolder)) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    // Inflating with a null parent keeps the new row out of the ListView. The
                    // ListView adds it itself after getView returns.
                    convertView = inflater.inflate(R.layout.item_paymentmethod, null);
                    holder = new ViewHolder();
                    holder.text = convertView.findViewById(R.id.text);
                    holder.imageView = convertView.findViewById(R.id.img_mp);
                    convertView.setTag(holder);
                }

                holder.text.setText(getItem(position).name);
                // Method "5" shows the card logo and "3" the QuaviVia logo. Others get null so a
                // recycled row does not keep a previous logo.
                if (getItem(position).id.equals("5"))
                    holder.imageView.setImageDrawable(getDrawable(R.drawable.logo_visa_ms));
                else if (getItem(position).id.equals("3"))
                    holder.imageView.setImageDrawable(getDrawable(R.drawable.logo_quavivia));
                else
                    holder.imageView.setImageDrawable(null);

                // A new listener is attached on every bind, so the position it captures always
                // matches the row's current item, even on a recycled view.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            //Verify if the tariff is not null
                            //Launch asynchronous task for select the target tariff
                            if (tariff != null) {
                                // Plain selection for the tapped method. The row index and the
                                // tariff are read on the main thread, and only the service call
                                // runs on a worker thread.
                                new AsyncTask<Void, Void, TariffSelectionReturnedData>() {
                                    @Override
                                    protected void onPreExecute() {
                                        try {
                                            super.onPreExecute();
                                            // Converts the adapter position to a child index of
                                            // the visible rows. For example, position 7 with first
                                            // visible 5 gives child 2. Disabling the row blocks a
                                            // second tap while the request is pending. If the row
                                            // is not visible, getChildAt returns null, and the
                                            // exception is caught before the spinner appears.
                                            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                                            row.setEnabled(false);
                                            row.setClickable(false);
                                            progressBar.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                    }

                                    @Override
                                    protected TariffSelectionReturnedData doInBackground(Void... params) {
                                        try {
                                            //The serviceId is taken from the constant class;
                                            //The selectTarif function returns object of type TariffSelectionReturnedData which contains the attribute paymentInfo.
                                            //paymentInfo is used as redirect url for payment method 3 (QuaviVia) and 5 (credit card, Ogone);
                                            return new HMPServiceManagement(ConsultationPaiementActivity.this).selectTariff(Const.serviceID, null, tariff.tariffElement.id, "" + getItem(position).id);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(TariffSelectionReturnedData tariffSelection) {
                                        try {
                                            super.onPostExecute(tariffSelection);
                                            // The spinner is hidden and the row re-enabled before
                                            // the result is checked, so both the error path and
                                            // the routing path leave the list usable again.
                                            progressBar.setVisibility(View.GONE);
                                            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                                            // The row may have scrolled out of view or been
                                            // recycled during the request, so getChildAt can
                                            // return null here.
                                            if (row != null) {
                                                row.setEnabled(true);
                                                row.setClickable(true);
                                            }
                                            try {
                                                // As in the static methods, a null result throws
                                                // here and falls through to the retry alert. A
                                                // non-zero executionCode shows the service's error.
                                                if (tariffSelection.executionData.executionCode != 0) {
                                                    CustomAlert.showErrorMessage(ConsultationPaiementActivity.this, tariffSelection.executionData, "A_RETRY");
                                                    return;
                                                }
                                                // The plain path passes null as the discount, so
                                                // PostPaymentActivity, QuaviViaActivity or
                                                // OgoneActivity receives only the tariff JSON.
                                                manageIntentByPaymentMethodSelected(ConsultationPaiementActivity.this, tariff, getItem(position).id, tariffSelection.paymentInfo, null);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                progressBar.setVisibility(View.GONE);
                                                CustomAlert.showErrorMessage(ConsultationPaiementActivity.this, tariffSelection != null ? tariffSelection.executionData : null, "A_RETRY");
                                            }
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                    }
                                }.execute();
                            } else if (tariffWithDiscount != null) {
                                // Coupon selection for the tapped method. It has the same row
                                // locking, spinner handling and result checks as the plain task
                                // above.
                                new AsyncTask<Void, Void, CouponSelectionReturnedData>() {
                                    @Override
                                    protected void onPreExecute() {
                                        try {
                                            super.onPreExecute();
                                            // Uses the same position minus first-visible
                                            // conversion as the plain task. A null row is caught
                                            // before the spinner is shown.
                                            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                                            row.setEnabled(false);
                                            row.setClickable(false);
                                            progressBar.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                    }

                                    @Override
                                    protected CouponSelectionReturnedData doInBackground(Void... params) {
                                        try {
                                            //The serviceId is taken from the constant class;
                                            //The selectTariffWithCoupon function returns object of type CouponSelectionReturnedData which contains the attribute paymentInfo.
                                            //paymentInfo is used as redirect url for payment method 3 (QuaviVia) and 5 (credit card, Ogone);
                                            return new HMPServiceManagement(ConsultationPaiementActivity.this).selectTariffWithCoupon(Const.serviceID, Const.language, tariffWithDiscount, "" + getItem(position).id, couponCode);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(CouponSelectionReturnedData tariffSelection) {
                                        try {
                                            super.onPostExecute(tariffSelection);
                                            // Hidden before the result check, so it is cleared on
                                            // both success and error.
                                            progressBar.setVisibility(View.GONE);
                                            View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
                                            if (row != null) {
                                                row.setEnabled(true);
                                                row.setClickable(true);
                                            }
                                            try {
                                                // A null CouponSelectionReturnedData throws here and
                                                // leads to the retry alert in the inner catch.
                                                if (tariffSelection.executionData.executionCode != 0) {
                                                    CustomAlert.showErrorMessage(ConsultationPaiementActivity.this, tariffSelection.executionData, "A_RETRY");
                                                    return;
                                                }
                                                // Passes the tariffWithDiscount field as the last
                                                // argument, so the router adds the discounted
                                                // tariff's JSON as an extra.
                                                manageIntentByPaymentMethodSelected(ConsultationPaiementActivity.this, tariff, getItem(position).id, tariffSelection.paymentInfo, tariffWithDiscount);
                                            } catch (Exception e) {
                                                progressBar.setVisibility(View.GONE);
                                                CustomAlert.showErrorMessage(ConsultationPaiementActivity.this, tariffSelection != null ? tariffSelection.executionData : null, "A_RETRY");
                                            }
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                                        }
                                    }
                                }.execute();
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }
                });
                // The same row view is returned, and it now carries fresh text, logo and listener
                // for this position.
                return convertView;
            } catch (Exception e) {
                // Reports the binding failure and returns an empty row, so the ListView still gets
                // a view and keeps laying out the other rows.
                ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
                /**
                 When an exception is detected, it is reported and an empty LinearLayout is returned;
                 */
                return new LinearLayout(getApplicationContext());
            }
        }

        /**
         * Caches the row's TextView and ImageView in the tag, so rebinding a recycled row needs no
         * findViewById calls.
         */
        class ViewHolder {
            TextView text;
            ImageView imageView;
        }
    }
}
