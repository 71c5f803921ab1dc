/*
 * Shows the payment methods a user can pick from and opens the matching card-entry screen for the
 * chosen one. The list is skipped when exactly one method is visible. Pay data, credentials and an
 * optional card list come in as intent extras. Styling extras (background, cell colors, text
 * style, logo) are applied to the layout and copied into visualIntent, so the next screen gets the
 * same scheme. The child screen's result comes back in onActivityResult. Success, an uncertain
 * payment and a 3D cancel are passed on to the caller and close this screen, while a refused
 * authorization shows a dialog and keeps the list open.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.op.android.card.OPBrand;
import com.op.android.card.OPCardListItem;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.OPConstants;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OPNewOrderActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String TAG = OPNewOrderActivity.class.getName();
    private OPPayData payData;
    private OPCredentials credentials;
    private List<OPCardListItem> cards;
    /**
     * Holds every incoming extra plus the applied bitmap URIs and background color. It is appended
     * to the card-screen intent.
     */
    private Intent visualIntent;

    private ListView listView;
    private RelativeLayout root;
    private ImageView logo;

    /**
     * A value of 0 means unset, and OPPaymentItem then falls back to its color resources.
     */
    private int selectedCellColor;
    private int oddCellColor;
    private int evenCellColor;
    private OPTextStyle tableViewTextStyle;
    private Context mContext;
    /**
     * Request code for the card-entry screen launched by showCreditCardScreen.
     */
    private final int RESULT = 65143735;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OPUtils.getResId(this, OPUtils.resTypes.LAYOUT, "layout_payment_list"));
        root = (RelativeLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "root"));
        logo = (ImageView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "logo"));
        mContext = this;

        Intent intent = getIntent();

        payData = intent.getParcelableExtra("PAY_DATA");
        credentials = intent.getParcelableExtra("CREDENTIALS");

        cards = intent.getParcelableArrayListExtra("CARDS");

        // Empty credential fields are only logged; setup continues.
        if (credentials.getPassphrase().equals("") || credentials.getPassword().equals("")
                || credentials.getPSPID().equals("") || credentials.getUSERID().equals("")) {
            Log.e(TAG, "one of credentials field are empty");
        }
        // This must run after root and logo are looked up, because it writes into them. It must
        // also run before the adapter is built, because it fills in the cell colors and text style
        // the adapter receives.
        setVisualScheme(intent);

        // Without a "CARDS" extra, the full set from OPActivity.getAllCards is used.
        if (cards == null) {
            cards = OPActivity.getAllCards();
        }

        // Exactly one visible card opens its screen directly and the list is never bound. With
        // zero or several visible cards, the list is shown. The full list is passed to the
        // adapter, which filters out invisible cards itself.
        if (getVisibleCards(cards).size() == 1) {
            OPCardListItem e = getVisibleCards(cards).get(0);
            showCreditCardScreen(e.getPaymentType(), e.getBrand());
        } else {
            listView = (ListView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "list_view"));

            OPPaymentAdapter adapter = new OPPaymentAdapter(this,
                    android.R.layout.simple_list_item_1, cards, oddCellColor, evenCellColor, selectedCellColor, tableViewTextStyle);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }
    /**
     * generates OPCardListItem list for adapter
     * returns only visible cards
     */
    private List<OPCardListItem> getVisibleCards(List<OPCardListItem> c) {
        ArrayList<OPCardListItem> visibleCards = new ArrayList<OPCardListItem>();

        for (OPCardListItem l : c) {
            if (l.isVisible()) {
                visibleCards.add(l);
            }
        }
        return visibleCards;
    }

    protected void showCreditCardScreen(OPCardType paymentType, OPBrand brand) {

        // A new blank card with the chosen brand replaces the current one only when no alias
        // exists. A card that already has an alias is kept, brand included.
        if (payData.getCard() == null || isEmptyOrNil(payData.getCard().getAlias())) {
            OPCardPrototype card = new OPCardPrototype();
            card.setBrand(brand);
            payData.setCard(card);
        }

        Bundle b = new Bundle();
        b.putParcelable("PAY_DATA", payData);
        b.putParcelable("CREDENTIALS", credentials);
        Intent intent;
        try {
            intent = getCardIntent(paymentType, brand);
            intent.putExtras(b);
            intent.putExtras(visualIntent);

            startActivityForResult(intent, RESULT);
        } catch (Exception e) {
            // getCardIntent throws for unsupported payment types; the error is logged and no
            // screen is started.
            Log.e(TAG, "showCreditCardScreen unknown card type. paymentType=" + paymentType
                    + ", brand=" + brand);
        }
    }
    
    private boolean isEmptyOrNil(String data) {
        // Null and whitespace-only strings both count as empty.
        return data == null || data.trim().length() == 0;
    }

    private Intent getCardIntent(OPCardType paymentType, OPBrand brand) throws UnsupportedPaymentMethod {
        Intent intent;
        // CreditCard opens OPCreditCardActivity, and the three debit types open
        // OPDirectDebitActivity. Anything else throws UnsupportedPaymentMethod, which
        // showCreditCardScreen catches.
        switch (paymentType) {
            case CreditCard:
                intent = new Intent(this, OPCreditCardActivity.class);
                break;
            case DebitCardNL:
            case DebitCardDE:
            case DebitCardAT:
                intent = new Intent(this, OPDirectDebitActivity.class);
                break;
            default:
                throw new UnsupportedPaymentMethod();
        }
        OPUtils.addParcelableToIntent(intent, OPConstants.PAYMENT_SELECTION_TYPE, paymentType);
        OPUtils.addParcelableToIntent(intent, OPConstants.PAYMENT_SELECTION_BRAND, brand);
        // The charset is copied from this activity's own "key_charset" extra and is null if that
        // extra is absent.
        setCharset(intent, getCharset());

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With one visible card the list was never shown, so finishing returns to the caller,
        // which gets RESULT_CANCELED because no result was set. Otherwise the list stays so the
        // user can pick another method.
        if (resultCode == RESULT_CANCELED) {
            Log.d(TAG, "requestCode is RESULT_CANCELED");
            if (getVisibleCards(cards).size() == 1) {
                finish();
            }
        } else if(resultCode == RESULT_OK){
            OPServerResponse response = (OPServerResponse)intent.getExtras().getParcelable("RESPONSE");
            if(response != null) {
                if (response.getStatus() == OPActionStatus.OK) {
                    // The child's intent is passed on unchanged as this activity's result.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    switch (response.getErrorStatus()) {
                        case AUTHORIZATION_REFUSED: {
                            // A refused authorization only shows its description in a dialog; the
                            // list stays open for another try.
                            OPUtils.openDialog(response.getErrorStatus().getErrorDescription(mContext), mContext);
                            break;
                        }
                        case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN: {
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                        case WEB3D_CANCEL:{
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                        default:
                            // Other error statuses are only logged, and the activity stays open.
                            Log.e(TAG, "unknown ErrorAction=" + response.getErrorStatus());
                            break;
                    }

                }
            }else{
                Log.e(TAG, "onActivityResult response is nulled");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row is cast to OPPaymentItem, because OPPaymentAdapter creates only that
        // view type; position is not used.
        OPCardListItem s = ((OPPaymentItem) view).getCard();
        showCreditCardScreen(s.getPaymentType(), s.getBrand());
    }

    private void setVisualScheme(Intent intent) {
        // visualIntent is created and filled before the null-extras check, so showCreditCardScreen
        // always has an intent to merge.
        visualIntent = new Intent();
        visualIntent.putExtras(intent);
        if (intent.getExtras() == null) {
            return;
        }
        InputStream inputStream = null;
        Bitmap b;
    	// A background bitmap takes precedence over a background color. Only a bitmap that decodes
    	// successfully is applied and recorded. A color of 0 is treated as unset.
    	if(!TextUtils.isEmpty(intent.getStringExtra("background_bitmap"))) {
    		Uri uri = Uri.parse(intent.getStringExtra("background_bitmap"));
    		try {
				inputStream = this.getContentResolver().openInputStream(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
    		b = BitmapFactory.decodeStream(inputStream);
    		if (b != null) {
                root.setBackgroundDrawable(new BitmapDrawable(b));
                visualIntent.putExtra("background_bitmap", uri.toString());
            }
    	} else {
	        if (intent.getIntExtra("background_color", 0) != 0) {
	        	root.setBackgroundColor(intent.getIntExtra("background_color", 0));
	        	visualIntent.putExtra("background_color", intent.getIntExtra("background_color", 0));
	        }
    	}
        selectedCellColor = intent.getIntExtra("selector_color", 0);
        oddCellColor = intent.getIntExtra("paysel_odd_color", 0);
        evenCellColor = intent.getIntExtra("paysel_even_color", 0);

        // Stays null if the extra is absent; OPPaymentItem then keeps the layout's text defaults.
        tableViewTextStyle = (OPTextStyle) intent.getExtras().get("table_cell_text_style");

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        int gravity = intent.getIntExtra("label_gravity", 0);
        // LEFT, CENTER and RIGHT map to layout rules. Any other value, including the default 0,
        // aligns the logo to the right.
        switch (gravity) {
            case Gravity.LEFT :
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case Gravity.CENTER :
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case Gravity.RIGHT :
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
        logo.setLayoutParams(lp);

        if(!TextUtils.isEmpty(intent.getStringExtra("label_bitmap"))){
        	Uri uri = Uri.parse(intent.getStringExtra("label_bitmap"));
        	inputStream = null;
    		try {
				inputStream = this.getContentResolver().openInputStream(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
    		b = BitmapFactory.decodeStream(inputStream);
    		if (b != null) {
                logo.setImageBitmap(b);
                visualIntent.putExtra("label_bitmap", uri.toString());
            }
        }

        // The logo is shown unless "is_show_label" is explicitly false.
        boolean isShowLabel = intent.getBooleanExtra("is_show_label", true);
        if(isShowLabel){
    		logo.setVisibility(View.VISIBLE);
    	} else {
    		logo.setVisibility(View.GONE);
    	}
    }

    private String getCharset() {
        return getIntent().getStringExtra("key_charset");
    }

    private void setCharset(Intent intent, String charset) {
        if (intent != null) {
            intent.putExtra("key_charset", charset);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onStart() {
		super.onStart();

		// The message is removed after its dialog is opened, so a later onStart, such as returning
		// from the card screen, does not show it again.
		String errorMsg = OPUtils.getStringFromIntent(getIntent(), "STARTUP_MSG");
		if (errorMsg != null){
			OPUtils.openDialog(errorMsg ,this);
			getIntent().removeExtra("STARTUP_MSG");
		}
	}

}
