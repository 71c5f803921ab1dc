/*
 * Collects direct-debit bank details for the payment passed in the launching intent's "PAY_DATA"
 * extra, validates them, and submits them through OPProgressTask. onCreate reads the pay data and
 * credentials, binds the views and attaches length validators; validator changes reach
 * updateBuyButton through validationCouldChanged. The buy click copies the field values into the
 * card, sets the pay type and runs the task. The server answer returns through setResponse or
 * setError, which finish with a result, open a web flow, or restore the initial pay data and show
 * an error dialog.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.op.android.activities.validation.StringLengthValidator;
import com.op.android.activities.validation.ValidationListener;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCardUtils;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPProgressTask;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.OPConstants;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class OPDirectDebitActivity extends AbstractOPResponseActivity implements ValidationListener {
    private static final String TAG = OPDirectDebitActivity.class.getCanonicalName();

    private OPCredentials credentials;
    private OPPayData payData;
    /**
     * Snapshot cloned in onCreate before any edits; after an error, payData is replaced with a
     * fresh clone of it, so the values from the first launch come back.
     */
    private OPPayData initialPayData;

    private EditText etAccountOwner;
    private EditText etBankAccount;
    private EditText etAddress;
    private EditText etCity;
    private EditText etZip;
    private EditText etBlz;

    private Button mBuyButton;

    private ImageView mCardIcon;
    private CheckBox mRemember;

    private Context mContext;
    private LinearLayout layoutBlz;
    private LinearLayout layoutAdr;
    private LinearLayout layoutZip;
    private LinearLayout ownerLayout;
    private LinearLayout accountLayout;
    private RelativeLayout rememberLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout logoLayout;
    private LinearLayout cityLayout;
    private RelativeLayout root;
    private ImageButton rememberHelpButton;
    private OPFontTextView tvPaymentId;
    private OPFontTextView cardHolderTitle;
    private OPFontTextView accountTitle;
    private OPFontTextView blzTitle;
    private OPFontTextView labelAddress;
    private OPFontTextView labelCity;
    private OPFontTextView labelZip;
    private OPFontTextView textView2;
    private OPFontTextView textView3;
    /**
     * Icon returned by getImageInvalidInput for invalid input; onCreate gives it fixed 24x24
     * bounds.
     */
    Drawable imgIncorrect;

    @Override
    public void setError(OPServerResponse response) {
        // A new clone is used rather than initialPayData itself, because the buy click mutates
        // payData's card in place and would otherwise alter the saved snapshot.
        resetPayData(OPUtils.clonePayData(initialPayData));
        OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), mContext);
    }

    @Override
    public void setResponse(OPServerResponse response) {
        // Success hands the whole response back to the caller under "RESPONSE" and closes this
        // screen.
        if (response.getStatus() == OPActionStatus.OK) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("RESPONSE", response);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        } else if (response.getStatus() == OPActionStatus.WEB_3D){
            // The HTML answer arrives Base64-encoded; it is decoded and shown in
            // OPWebflowActivity, started with request code 1.
            String html = OPUtils.decodeBase64(response.getHtmlAnswer());
            Intent intent = new Intent(this, OPWebflowActivity.class);
            intent.putExtra("HTML", html);
            startActivityForResult(intent, 1);
        }else if (response.getErrorStatus() == OPErrorAction.AUTHORIZATION_REFUSED ||
                response.getErrorStatus() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN) {
            // A refused or uncertain authorization still ends with RESULT_OK. The response is
            // attached to the launching intent so the caller can read its error status.
            Intent intent = getIntent();
            OPUtils.addParcelableToIntent(intent, "RESPONSE", response);
            this.setResult(RESULT_OK, intent);
            finish();
        } else {
            // Any other status keeps the screen open: pay data is restored from the snapshot and
            // the error text is shown so the user can retry.
            Log.d(TAG, response.toString());
            resetPayData(OPUtils.clonePayData(initialPayData));
            OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), mContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OPUtils.getResId(this, OPUtils.resTypes.LAYOUT, "layout_direct_debit"));

        mContext = this;

        Intent intent;
        intent = getIntent();
        this.payData = (intent.getParcelableExtra("PAY_DATA"));
        // The clone must be taken before resetPayData and before any field edits, so it reflects
        // the data exactly as received.
        this.initialPayData = OPUtils.clonePayData(payData);
        // resetPayData also hands the pay data to savePaymentAliasState, so this runs on every
        // reset, not only here.
        resetPayData(this.payData);
        this.credentials = intent.getParcelableExtra("CREDENTIALS");
        imgIncorrect = getResources().getDrawable(OPUtils.getResId(this, OPUtils.resTypes.DRAWABLE, "op_incorrect"));
        imgIncorrect.setBounds(0, 0, 24, 24);

        layoutBlz = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "layout_blz"));
        layoutAdr = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "layout_adrress"));
        layoutZip = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "layout_zip"));
        ownerLayout = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "ownerLayout"));
        accountLayout = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "accountLayout"));
        cityLayout = (LinearLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "cityLayout"));
        logoLayout = (RelativeLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "logoLayout"));
        rememberLayout = (RelativeLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "layout_remember"));
        orderLayout = (RelativeLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "orderLayout"));
        root = (RelativeLayout) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "root"));
        cardHolderTitle = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "card_holder_title"));
        accountTitle = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "account_title"));
        blzTitle = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "blz_title"));
        labelAddress = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "label_address"));
        labelCity = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "label_city"));
        labelZip = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "label_zip"));
        textView2 = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "textView2"));
        textView3 = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "textView3"));

        etAccountOwner = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "card_holder"));
        // Owner name is validated with bounds 1 and 50. This activity is the ValidationListener,
        // so each change ends in validationCouldChanged and a button refresh.
        addValidator(etAccountOwner, new StringLengthValidator(this, 1, 50));

        etBankAccount = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "bank_accaunt"));
        // The upper bound depends on the country type: 10 for NL and DE, 11 for AT, and 0 for any
        // other type.
        addValidator(etBankAccount, new StringLengthValidator(this, 1, getMaxLengthAccount(payData)));

        etCity = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "city"));
        addValidator(etCity, new StringLengthValidator(this, 1, 50));

        // Only non-NL types bind the bank code, address and zip fields. For DebitCardNL their rows
        // are hidden and the fields stay null, which is why later code checks them for null.
        if (payData.getCard().getPaymentType() != OPCardType.DebitCardNL) {
            etBlz = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "blz"));
            addValidator(etBlz, new StringLengthValidator(this, 1, getMaxLengthBlz(payData)));

            etAddress = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "adress"));
            addValidator(etAddress, new StringLengthValidator(this, 1, 50));

            etZip = (EditText) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "zip"));
            addValidator(etZip, new StringLengthValidator(this, 1, 50));

        } else {
            layoutBlz.setVisibility(View.GONE);
            layoutAdr.setVisibility(View.GONE);
            layoutZip.setVisibility(View.GONE);
        }

        mBuyButton = (Button) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "buy_button"));

        // NewAlias only stores the account, so the remember option is hidden and the button reads
        // "save". Otherwise the button shows the pay label followed by the shortened amount and
        // the currency.
        if (payData.getPayType() == OPPayType.NewAlias) {
            rememberLayout.setVisibility(View.GONE);
            mBuyButton.setText(getString(OPUtils.getResId(this, OPUtils.resTypes.STRING, "btn_save")));
        } else {
            mBuyButton.setText(getString(OPUtils.getResId(this, OPUtils.resTypes.STRING, "btn_pay")) + " " + OPUtils.truncateValueShort(payData.getAmount()) + " " + payData.getCurrency());
        }

        mCardIcon = (ImageView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "card_icon"));


        mCardIcon.setImageDrawable(OPCardUtils.getBrandLogo(payData.getCard().getBrand(), this));


        mRemember = (CheckBox) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "remember"));

        mBuyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Compares the current inputs with the initial snapshot, not with the card, so it
                // gives the same result whether it runs before or after the card setters below.
                boolean isChangeCardNumber = cardNumberChanged();
                OPCardPrototype card = payData.getCard();
                card.setCardHolder(etAccountOwner.getText().toString().trim());
                card.setCardNumber(etBankAccount.getText().toString().trim());
                card.setCity(etCity.getText().toString().trim());

                // The same NL check as in onCreate; it avoids reading fields that were never
                // bound.
                if (payData.getCard().getPaymentType() != OPCardType.DebitCardNL) {
                    card.setBlz(etBlz.getText().toString().trim());
                    card.setAddress(etAddress.getText().toString());
                    card.setZip(etZip.getText().toString().trim());
                }

                // The inherited getPaymentTypeForRequest derives the request type from the current
                // pay data and the remember checkbox.
                payData.setPayType(getPaymentTypeForRequest(payData, mRemember.isChecked()));

                payData.setCard(card);

                OPProgressTask task = new OPProgressTask(OPDirectDebitActivity.this, payData, credentials, mContext);
                // The changed-number flag is only passed on for alias payments.
                if (isPaymentWithAlias()) {
                    task.setCardNumberChanged(isChangeCardNumber);
                }
                task.execute();
            }
        });

        rememberHelpButton = (ImageButton) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "info_remember"));
        rememberHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(OPDirectDebitActivity.this);
                dialog.setContentView(OPUtils.getResId(mContext, OPUtils.resTypes.LAYOUT, "dialog_save_alias"));

                dialog.setTitle(getString(OPUtils.getResId(mContext, OPUtils.resTypes.STRING, "help")));
                dialog.setCancelable(true);

                Button btn = (Button) dialog.findViewById(OPUtils.getResId(mContext, OPUtils.resTypes.ID, "btn_save_ok"));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // When usePayData holds, the remember row is hidden and the fields are prefilled from the
        // pay data. Also in that case, back cancels the screen in onKeyDown and the order row
        // takes the odd color.
        if (usePayData()) {
            rememberLayout.setVisibility(View.GONE);
            fillEditFields(payData);
        }

        tvPaymentId = (OPFontTextView) findViewById(OPUtils.getResId(this, OPUtils.resTypes.ID, "tv_payment_id"));
        tvPaymentId.setText(payData.getOrderId());

        // Sets the initial enabled state before any edit, after validators and any prefill are in
        // place.
        updateBuyButton();
        setVisualScheme(intent);
    }

    private void resetPayData(OPPayData payData) {
        this.payData = payData;
        savePaymentAliasState(payData);
    }

    /**
     * Bank code limit: 8 for DebitCardDE, 5 for DebitCardAT, 0 otherwise. NL never calls this
     * because its bank code field is not bound.
     */
    private int getMaxLengthBlz(OPPayData payData){
        if(payData.getCard().getPaymentType() == OPCardType.DebitCardDE){
            return 8;
        }
        else if(payData.getCard().getPaymentType() == OPCardType.DebitCardAT) {
            return 5;
        }
        else {
            return 0;
        }
    }

    private int getMaxLengthAccount(OPPayData payData) {
        if (payData.getCard().getPaymentType() == OPCardType.DebitCardNL) {
            return 10;
        } else if (payData.getCard().getPaymentType() == OPCardType.DebitCardDE) {
            return 10;
        } else if (payData.getCard().getPaymentType() == OPCardType.DebitCardAT) {
            return 11;
        } else {
            return 0;
        }
    }

    /**
     * A valid form gets an enabled red button; an invalid one gets a disabled grey button. It is
     * re-run on every validation change.
     */
    protected void updateBuyButton() {
        if (validatorsOk()) {
            mBuyButton.setEnabled(true);
            mBuyButton.setBackgroundResource(OPUtils.getResId(this, OPUtils.resTypes.DRAWABLE, "button_red"));
        } else {
            mBuyButton.setEnabled(false);
            mBuyButton.setBackgroundResource(OPUtils.getResId(this, OPUtils.resTypes.DRAWABLE, "button_grey"));
        }
    }

    /**
     * Applies the colors and styles passed as intent extras. A "background_bitmap" URI takes
     * priority over "background_color". Color extras equal to 0 are treated as absent, so fully
     * transparent black cannot be requested.
     */
    private void setVisualScheme(Intent intent) {

        if (!TextUtils.isEmpty(intent.getStringExtra("background_bitmap"))) {

            Uri mUri = Uri.parse(intent.getStringExtra("background_bitmap"));
            InputStream inputStream = null;
            try {
                // If the URI cannot be opened, the stream stays null; the bitmap null check below
                // then leaves the background unchanged.
                inputStream = this.getContentResolver().openInputStream(mUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);

            if (mBitmap != null) {
                root.setBackgroundDrawable(new BitmapDrawable(mBitmap));
            }

        } else if (intent.getIntExtra("background_color", 0) != 0) {
            root.setBackgroundColor(intent.getIntExtra("background_color", 0));
        }

        // The even color goes to the owner, bank code, city and order rows, and the odd color to
        // the others, giving alternating stripes.
        if (intent.getIntExtra("even_color", 0) != 0) {
            ownerLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
            layoutBlz.setBackgroundColor(intent.getIntExtra("even_color", 0));
            cityLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
            orderLayout.setBackgroundColor(intent.getIntExtra("even_color", 0));
        }

        if (intent.getIntExtra("odd_color", 0) != 0) {
            logoLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
            accountLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
            layoutAdr.setBackgroundColor(intent.getIntExtra("odd_color", 0));
            layoutAdr.setBackgroundColor(intent.getIntExtra("odd_color", 0));
            rememberLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
        }

        if (usePayData()) {
            // This overrides the even color set above. Without an "odd_color" extra it sets color
            // 0, which makes the row transparent.
            orderLayout.setBackgroundColor(intent.getIntExtra("odd_color", 0));
        }

        if (intent.getExtras().get("card_text_style") != null) {
            OPTextStyle textStyle = (OPTextStyle) intent.getExtras().get("card_text_style");

            setTextStyle(tvPaymentId, textStyle);
            setTextStyle(cardHolderTitle, textStyle);
            setTextStyle(accountTitle, textStyle);
            setTextStyle(blzTitle, textStyle);
            setTextStyle(labelAddress, textStyle);
            setTextStyle(labelCity, textStyle);
            setTextStyle(labelZip, textStyle);
            setTextStyle(textView2, textStyle);
            setTextStyle(textView3, textStyle);
        }

        if (intent.getExtras().get("edit_text_style") != null) {
            OPTextStyle textStyle = (OPTextStyle) intent.getExtras().get("edit_text_style");

            setTextStyle(etAccountOwner, textStyle);
            setTextStyle(etBankAccount, textStyle);

            // These fields are null for DebitCardNL, so each is styled only when bound.
            if (etBlz != null) setTextStyle(etBlz, textStyle);
            if (etAddress != null) setTextStyle(etAddress, textStyle);
            if (etCity != null) setTextStyle(etCity, textStyle);
            if (etZip != null) setTextStyle(etZip, textStyle);
        }
    }

    /**
     * Callback from the validators whenever a field's validity may have changed.
     */
    public void validationCouldChanged() {
        updateBuyButton();
    }

    @Override
    protected Drawable getImageInvalidInput() {
        return imgIncorrect;
    }

    /**
     * Makes every bound input neither focusable nor clickable; unbound NL fields are skipped by
     * disableInput.
     */
    private void disableEditFields() {
        disableInput(etAccountOwner);
        disableInput(etBankAccount);
        disableInput(etBlz);
        disableInput(etAddress);
        disableInput(etZip);
        disableInput(etCity);
    }

    private void disableInput(EditText editText) {
        if (editText != null) {
            editText.setFocusable(false);
            editText.setClickable(false);
        }
    }

    /**
     * Account number and bank code are both taken from the single stored card number; missing
     * fields are skipped by fillEditField.
     */
    private void fillEditFields(OPPayData payData) {
        fillEditField(etAccountOwner, payData.getCard().getCardHolder());
        fillEditField(etBankAccount, getBankAccount(payData));
        fillEditField(etBlz, getBlz(payData));
        fillEditField(etAddress, payData.getCard().getAddress());
        fillEditField(etZip, payData.getCard().getZip());
        fillEditField(etCity, payData.getCard().getCity());
    }

    private void fillEditField(EditText editText, String value) {
        if (editText != null) {
            editText.setText(value);
        }
    }

    /**
     * The card number holds the account and the bank code joined by OPConstants.BLZ_SEPARATOR; the
     * part before the first separator is the account. Returns null when there is no pay data, card
     * or number. split treats the separator as a regular expression.
     */
    private String getBankAccount(OPPayData payData) {
        if (payData != null &&
                payData.getCard() != null &&
                payData.getCard().getCardNumber() != null) {
            return payData.getCard().getCardNumber().split(OPConstants.BLZ_SEPARATOR)[0];
        } else {
            return null;
        }
    }

    private String getBlz(OPPayData payData) {
        if (payData != null &&
                payData.getCard() != null &&
                payData.getCard().getCardNumber() != null) {

            // Returns the part after the separator, or "" when the number has no separator, so a
            // number made only of an account yields an empty bank code.
            String result[] = payData.getCard().getCardNumber().split(OPConstants.BLZ_SEPARATOR);
            return (result.length > 1) ? result[1] : "";
        } else {
            return null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only in the prefilled mode does back return RESULT_CANCELED with the original intent;
        // otherwise default key handling applies.
        if (usePayData() && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED, getIntent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean cardNumberChanged() {
        boolean res = false;
        try {
            // Changed means the account or the bank code text differs, ignoring case, from the
            // snapshot. A null snapshot value counts as changed, since equalsIgnoreCase(null) is
            // false. For DebitCardNL etBlz is null: if the account matches, the dereference throws
            // and the catch leaves the result false.
            if (!etBankAccount.getText().toString().trim().equalsIgnoreCase(getBankAccount(initialPayData)) ||
                    !etBlz.getText().toString().trim().equalsIgnoreCase(getBlz(initialPayData))) {
                res = true;
            }
        } catch (Exception e1) {

        }
        return res;
    }
}
