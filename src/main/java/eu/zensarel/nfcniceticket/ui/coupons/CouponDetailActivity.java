/*
 * Shows one discounted tariff (a coupon) passed in through the launching intent, fills the layout
 * with its colours, texts, prices and logo, and starts payment when the user confirms. onCreate
 * reads the "tariffWithDiscount" and "couponCode" extras before calling initValues, which depends
 * on them. initValues also looks up the toolbar that onCreate then installs as the action bar, so
 * that order matters. The confirm button is disabled when tapped and enabled again in onRestart.
 * Exceptions in each callback go to toTreat instead of propagating, so the screen stays open.
 */
package eu.zensarel.nfcniceticket.ui.coupons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.MainActivity;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.payment.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.utils.XML.XMLParser;
import eu.zensarel.nfcniceticket.utils.XML.XMLTariffDescription;

import java.net.URL;
import java.text.DecimalFormat;

public class CouponDetailActivity extends AppCompatActivity {
    TextView title;
    TextView txt_description;
    TextView    txt_description_tariff;
    TextView    txt_asPolicy;

    /**
     * Null when the intent has no such extra; initValues then only looks up views and sets no
     * listeners, and onCreateOptionsMenu leaves the title alone.
     */
    TariffWithDiscount tariffWithDiscount;
    /**
     * Forwarded unchanged to the payment flow; null if the extra is absent.
     */
    String couponCode;
    HMPServiceManagement hmpServiceManagement;
    LinearLayout background;
    Toolbar toolbar;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_coupon_detail);
            if (getIntent() != null) {
                // The object arrives serialized in the intent; a missing extra gives null, which
                // the later null checks handle.
                tariffWithDiscount = (TariffWithDiscount) getIntent().getSerializableExtra("tariffWithDiscount");
                couponCode = getIntent().getStringExtra("couponCode");
                // Must run before setSupportActionBar, because toolbar is only assigned inside
                // initValues; reversing them would pass null.
                initValues();
                setSupportActionBar(toolbar);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }


    void initValues(){
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            progressBar = toolbar.findViewById(R.id.progressBar);

            background =  findViewById(R.id.background);

            txt_description =  findViewById(R.id.txt_description);
            title =  findViewById(R.id.title);
            txt_description_tariff =  findViewById(R.id.txt_description_tariff);
            txt_asPolicy =  findViewById(R.id.txt_asPolicy);
            background =  findViewById(R.id.background);
            hmpServiceManagement = new HMPServiceManagement(this);
            if(tariffWithDiscount != null){
                // Color.parseColor throws on a null or unparseable string. That jumps to the outer
                // catch, leaving the remaining views unfilled and the button listeners unset.
                background.setBackgroundColor(Color.parseColor(tariffWithDiscount.discount.backgroundColor));
                txt_description.setTextColor(Color.parseColor(tariffWithDiscount.discount.textColor));
                txt_description.setText(tariffWithDiscount.discount.description);
                // The logo is fetched off the main thread, where network access throws; a failed
                // fetch shows the default image.
                if(tariffWithDiscount.discount.logoURL != null)
                    new Thread(() -> {
                    try {
                        Bitmap logo = BitmapFactory.decodeStream(new URL(tariffWithDiscount.discount.logoURL).openConnection().getInputStream());
                        // Views may only be changed on the UI thread, so the decoded bitmap is
                        // posted back.
                        runOnUiThread(() -> ((ImageView) findViewById(R.id.img_logo)).setImageBitmap(logo));
                     } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        runOnUiThread(() -> ((ImageView) findViewById(R.id.img_logo)).setImageDrawable(getDrawable(R.drawable.coupon_default)));
                      }
                    }).start();
                else
                    ((ImageView) findViewById(R.id.img_logo)).setImageDrawable(getDrawable(R.drawable.coupon_default));
                // The tariff description is XML; the parsed long description and policy text are
                // shown further down.
                XMLTariffDescription xmlTariffDescription = XMLParser.getXMLTariffDescription(tariffWithDiscount.tariff.tariffElement.description);

                title.setText(tariffWithDiscount.tariff.tariffElement.name);
                txt_description_tariff.setText(xmlTariffDescription.longDesc.text);
                ((TextView) findViewById(R.id.old_price)).setPaintFlags(((TextView) findViewById(R.id.old_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((TextView) findViewById(R.id.old_price)).setText(new DecimalFormat("0.00").format(tariffWithDiscount.tariff.price) +" "+ tariffWithDiscount.tariff.currency);
                ((TextView) findViewById(R.id.txt_remainingTickets)).setText(String.valueOf(tariffWithDiscount.tariff.tariffElement.numberOfTickets));
                // An exact zero price marks a free coupon: the free_coupon label replaces the new
                // price, and the button uses confirm_and_charge. Otherwise, e.g. 1.2 shows "1.20
                // EUR" and the button reads confirm_and_pay followed by "1.20 EUR".
                if(tariffWithDiscount.discount.discountedPrice != 0.0){
                    ((TextView) findViewById(R.id.new_price)).setText(new DecimalFormat("0.00").format(tariffWithDiscount.discount.discountedPrice) +" "+  tariffWithDiscount.tariff.currency);
                    ((Button) findViewById(R.id.confirm)).setText(getString(R.string.confirm_and_pay)+" " + new DecimalFormat("0.00").format(tariffWithDiscount.discount.discountedPrice) +" "+  tariffWithDiscount.tariff.currency);
                } else {
                    ((TextView) findViewById(R.id.new_price)).setText(getString(R.string.free_coupon));
                    ((Button) findViewById(R.id.confirm)).setText(getString(R.string.confirm_and_charge));
                }

                txt_asPolicy.setText(xmlTariffDescription.asPolicy.text);

                // Leaves without paying by opening MainActivity with itemId 1.
                findViewById(R.id.later).setOnClickListener(v -> {
                    startActivity(new Intent(CouponDetailActivity.this, MainActivity.class).putExtra("itemId", 1));
                });

                // Disabling the button first keeps a second tap from starting payment twice;
                // onRestart enables it again when the user returns.
                findViewById(R.id.confirm).setOnClickListener(v -> {
                    try {
                        ((Button) findViewById(R.id.confirm)).setEnabled(false);
                        ((Button) findViewById(R.id.confirm)).setClickable(false);
                        // With exactly one payment method, the selection screen is skipped and
                        // that method's id is used directly. Zero or several methods open
                        // ConsultationPaiementActivity instead. A null list throws here, is caught
                        // below, and leaves the button disabled.
                        if (tariffWithDiscount.tariff.paymentMethodList.length == 1)
                            ConsultationPaiementActivity.redirectFirstPaymentMethodWithCoupon(CouponDetailActivity.this, tariffWithDiscount, tariffWithDiscount.tariff.paymentMethodList[0].id, couponCode);
                        else {
                            // Uses the same extra keys that onCreate reads, so the next screen
                            // gets the same tariff and coupon.
                            Intent intent = new Intent(CouponDetailActivity.this, ConsultationPaiementActivity.class);
                            intent.putExtra("tariffWithDiscount", tariffWithDiscount);
                            intent.putExtra("couponCode", couponCode);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                });
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }




    /**
     * On every touch-down outside the focused EditText, clears its focus and hides the soft
     * keyboard. The event is still passed on afterwards.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    // Raw coordinates are screen coordinates, the same space as the global visible
                    // rect, so the containment test compares like with like.
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        // Reached even after an exception, so normal touch handling always continues.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The up arrow and the tariff name as title are set only when a tariff was received.
            getMenuInflater().inflate(R.menu.menu, menu);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && tariffWithDiscount != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(tariffWithDiscount.tariff.tariffElement.name);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestart() {
        // Runs when the activity comes back from being stopped, e.g. after the user backs out of
        // payment, so the disabled confirm button becomes usable again.
        try {
            super.onRestart();
            ((Button) findViewById(R.id.confirm)).setEnabled(true);
            ((Button) findViewById(R.id.confirm)).setClickable(true);

        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow behaves like the back button, returning to whichever activity
            // is underneath rather than a fixed parent.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return super.onOptionsItemSelected(item);
    }
}
