/*
 * Collects card holder, card number, expiry date and CVC for a card payment or alias registration,
 * and enables the buy button only while every field validator passes and an expiry date is set.
 * The buy click copies the fields into payData and sends it through an OPProgressTask; its reply
 * comes back through setResponse or setError. An OK reply or a final refusal returns a "RESPONSE"
 * extra to the caller. WEB_3D and WEB_AUTH replies open OPWebflowActivity, and its result, handled
 * in onActivityResult, starts a follow-up task using the pay id of the stored _response. The
 * initialPayData snapshot restores payData after errors and supplies the original card number when
 * the user did not edit it.
 */
package com.op.android.activities;

import static com.op.android.utils.OPUtils.getResId;
import static com.op.android.utils.OPUtils.resTypes.DRAWABLE;
import static com.op.android.utils.OPUtils.resTypes.ID;
import static com.op.android.utils.OPUtils.resTypes.LAYOUT;
import static com.op.android.utils.OPUtils.resTypes.STRING;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.op.android.activities.validation.StringLengthValidator;
import com.op.android.activities.validation.UserChangeWatcher;
import com.op.android.activities.validation.ValidationListener;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCardUtils;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.controls.OPDialogDateExpire;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPProgressTask;
import com.op.android.net.OPServerResponse;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OPCreditCardActivity extends AbstractOPResponseActivity implements ValidationListener {

	/**
	 * Request codes for the two web flows. The expiry picker is started with code 1, so
	 * onActivityResult treats any RESULT_OK with another code as a picker result.
	 */
	private static final int ACTIVITY_3D_SEC = 3245;
	private static final int ACTIVITY_WEB_AUTH = 3246;
	static final String TAG = OPCreditCardActivity.class.getCanonicalName();

	private ImageView mCardIcon;
	
	private CheckBox mRemember;
	private EditText mCardHolder;
	private EditText mCardNumber;
	private ImageButton rememberHelpButton;
	private ImageButton cvcHelpButton;
	private EditText mExpiry;
	private EditText mCVC;
	private Button mBuyButton;
	private OPCredentials credentials;
	private OPPayData payData;
	private Context mContext;
	private Drawable imgIncorrect;
	/**
	 * Set true by updateDisplay, fillEditFields or the POSTFINANCE branch of onCreate; it gates
	 * the buy button together with the validators.
	 */
	private Boolean isExpiryDateOk = false;
	/**
	 * Reply to the last buy or alias request. mergeResponse, returnError and both follow-up tasks
	 * read it, so it must be set before a web flow result arrives.
	 */
	private OPServerResponse _response;
	/**
	 * True only while a CHECK_PAYMENT request started after 3-D Secure is pending; it makes
	 * setResponse merge into _response instead of replacing it. Each buy click sets it back to
	 * false.
	 */
	private boolean isPaymentCheck3DSecure;
	private RelativeLayout root;
	private LinearLayout cardHolderLayout;
	private RelativeLayout layout_remember;
	private RelativeLayout orderLayout;
	private RelativeLayout logoLayout;
	/**
	 * Snapshot taken in onCreate before any edits. Error paths clone it again, so the snapshot
	 * itself is never the object being edited.
	 */
	private OPPayData initialPayData;
	private LinearLayout cardNumberLayout;
	private LinearLayout expiryLayout;
	/**
	 * onTouch fires for every motion event (down, move, up), so this flag stops a single tap from
	 * starting several picker activities. onActivityResult clears it.
	 */
	private boolean isDialogDateExpireStarted = false;
	private OPFontTextView cardNumberTitle;
	private OPFontTextView card_holder_title;
	private OPFontTextView labelCvc;
	private OPFontTextView textViewExpiry;
	private OPFontTextView textView3;
	private OPFontTextView textView2;
	private OPFontTextView tvPaymentId;
	
	/**
	 * Logs each missing part of the reply, then restores payData from a fresh clone of
	 * initialPayData so a retry starts from the incoming values, and shows the error text. A null
	 * response only logs and returns; the other null checks only log.
	 */
	@Override
	public void setError(OPServerResponse response) {
		Log.e(TAG, "response=" + response);
		if(response==null) { Log.d(TAG, "response == null"); return; }
		if(response.getErrorStatus()==null) Log.e(TAG, "response.getErrorStatus() == null");
		if(response.getErrorStatus().getErrorDescription(this)==null) Log.e(TAG, "response.getErrorStatus().getErrorDescription(this) == null");
		if(mContext==null) Log.e(TAG, "mContext == null");
		resetPayData(OPUtils.clonePayData(initialPayData));
        OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), mContext);
	}

    @Override
    public void setResponse(OPServerResponse response) {
        // Storing or merging happens before the status switch, so _response is ready when a web
        // flow result later needs its pay id.
        if (isPaymentCheck3DSecure) {
        	//Check payment call: fill missing fields from the earlier response
            mergeResponse(response);
        } else {
        	//Keep the response for the follow-up requests:
        	_response = response;
        }

        // Success: the reply goes back to the caller inside a Bundle under "RESPONSE", and the
        // activity closes.
        if (response.getStatus() == OPActionStatus.OK) {
            Bundle state = new Bundle();
            state.putParcelable("RESPONSE", response);
            Intent intent = new Intent();                        
            intent.putExtras(state);
            setResult(RESULT_OK, intent);
            finish();
        } else if (response.getStatus() == OPActionStatus.WEB_3D) {
            // The 3-D Secure HTML arrives Base64-encoded and is decoded before it is handed on.
            // The result returns under ACTIVITY_3D_SEC.
            Intent intent = new Intent(this, OPWebflowActivity.class);
            intent.putExtra("HTML", OPUtils.decodeBase64(response.getHtmlAnswer()));
            
            startActivityForResult(intent, ACTIVITY_3D_SEC);
        } else if (response.getStatus() == OPActionStatus.WEB_AUTH) {
            // Web authentication passes the raw HTML, the decoded HTML and a mode flag. The result
            // returns under ACTIVITY_WEB_AUTH.
            Intent intent = new Intent(this, OPWebflowActivity.class);
            String html = response.getHtmlAnswer();
            intent.putExtra("HTML", html);
            intent.putExtra("MODE_WEB_VIEW","MODE_WEB_AUTH");    
            String base64decode = OPUtils.decodeBase64(html);
            intent.putExtra("HTML_DECODED", base64decode);
            startActivityForResult(intent, ACTIVITY_WEB_AUTH);
        } else if (response.getStatus() == OPActionStatus.FAILD) {
        	// Refused or uncertain authorisation is a final outcome and goes back to the caller on
        	// the launching intent. Any other failure resets payData and shows a dialog, so the
        	// user can correct the fields and retry. Statuses outside these four branches cause no
        	// UI change.
        	if (response.getErrorStatus() == OPErrorAction.AUTHORIZATION_REFUSED || response.getErrorStatus() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN) {
    			Intent intent = getIntent();
            	OPUtils.addParcelableToIntent(intent, "RESPONSE", response);
           		setResult(RESULT_OK, intent);
                finish();
		    } else {
		        Log.d(TAG, response.toString());
		        resetPayData(OPUtils.clonePayData(initialPayData));
		        OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), mContext);
		    }
        }    	
    }
    
    /**
     * Set the new response fields with nulls to those in the last response.
     */
    private void mergeResponse(OPServerResponse response) {
    	// Copies nine fields one by one from _response, which must already hold an earlier reply.
    	// A value already present in the new reply is kept. For example, a check reply that
    	// carries a brand but no alias takes only the alias from the stored reply.
    	if(response.getActionType() == null)
    		response.setActionType(_response.getActionType());
    	if(response.getAddress() == null)
    		response.setAddress(_response.getAddress());
    	if(response.getAlias() == null)
    		response.setAlias(_response.getAlias());
    	if(response.getBrand() == null)
    		response.setBrand(_response.getBrand());
    	if(response.getCardHolder() == null)
    		response.setCardHolder(_response.getCardHolder());
    	if(response.getCity() == null)
    		response.setCity(_response.getCity());
    	if(response.getExpireDate() == null)
    		response.setExpireDate(_response.getExpireDate());
    	if(response.getPm() == null)
    		response.setPm(_response.getPm());
    	if(response.getZip() == null)
    		response.setZip(_response.getZip());
    }
    
    @SuppressWarnings("deprecation")  // getDrawable(int) and setBackgroundDrawable are deprecated
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: payData is read and reset before the views are looked up, because button
        // text and row visibility depend on it. Validators and the number watcher are attached
        // before fillEditFields, so the prefilled card number becomes the watcher's baseline.
        // updateBuyButton runs last, once the expiry flag is final.
        super.onCreate(savedInstanceState);
        
        setContentView(OPUtils.getResId(this, LAYOUT, "layout_credit_card"));
        
        mContext = this;
        
        Resources res = getResources();    	
        imgIncorrect = res.getDrawable(OPUtils.getResId(this, DRAWABLE, "op_incorrect"));
        // A Drawable has empty bounds until they are set. This gives the invalid-input marker
        // returned by getImageInvalidInput a fixed 24×24 size.
        imgIncorrect.setBounds(0, 0, 24, 24);
        
        Intent intent = getIntent();
       
        payData = intent.getParcelableExtra("PAY_DATA");
		// Cloned before resetPayData, so later edits to payData's card do not reach the snapshot.
		initialPayData = OPUtils.clonePayData(payData);
        
        resetPayData(payData);
        credentials = intent.getParcelableExtra("CREDENTIALS");
        Log.d(TAG, "incoming action:" + payData);
        
        mBuyButton = (Button) findViewById(getResId(this, ID, "buy_button"));
        root = (RelativeLayout) findViewById(getResId(this, ID, "root"));
        cardHolderLayout = (LinearLayout) findViewById(getResId(this, ID, "ownerLayout"));
        expiryLayout = (LinearLayout) findViewById(getResId(this, ID, "expiryLayout"));
        cardNumberLayout = (LinearLayout) findViewById(getResId(this, ID, "cardNumberLayout"));
        layout_remember = (RelativeLayout) findViewById(getResId(this, ID, "layout_remember"));
        orderLayout = (RelativeLayout) findViewById(getResId(this, ID, "orderLayout"));
        logoLayout = (RelativeLayout) findViewById(getResId(this, ID, "logoLayout"));
        
        // Registering a new alias only saves the card, so the remember row is hidden and the
        // button reads "save". Otherwise the button shows the pay label, the amount from
        // truncateValueShort and the currency, separated by spaces.
        if(payData.getPayType()==OPPayType.NewAlias){
        	layout_remember.setVisibility(View.GONE);
        	mBuyButton.setText(getString(getResId (this, STRING, "btn_save")));
        }else{
        	mBuyButton.setText(getString(getResId (this, STRING, "btn_pay")) + " "
                    + OPUtils.truncateValueShort(payData.getAmount()) + " " + payData.getCurrency());
        }

        mCardIcon = (ImageView) findViewById(getResId(this, ID, "card_icon"));
        tvPaymentId = (OPFontTextView) findViewById(getResId(this, ID, "tv_payment_id"));
        tvPaymentId.setText(payData.getOrderId());

        textView2 = (OPFontTextView) findViewById(getResId(this, ID, "textView2"));
        // MAESTRO and BCMC replace the default text of the remember label.
        if(payData.getCard().getBrand()==OPBrand.MAESTRO || payData.getCard().getBrand()==OPBrand.BCMC){
        	textView2.setText(getString(getResId (this, STRING, "save_payment_card")));
        }
        textView3 = (OPFontTextView) findViewById(getResId(this, ID, "textView3"));
        card_holder_title = (OPFontTextView) findViewById(getResId(this, ID, "card_holder_title"));
        cardNumberTitle = (OPFontTextView) findViewById(getResId(this, ID, "card_number_title"));
        textViewExpiry = (OPFontTextView) findViewById(getResId(this, ID, "textViewExpiry"));
        labelCvc = (OPFontTextView) findViewById(getResId(this, ID, "label_cvc"));
        mCardNumber = (EditText) findViewById(getResId(this, ID, "card_number"));
        
        // POSTFINANCE has no card-number row. BCMC and MAESTRO allow 20 typed characters, and
        // other brands allow 16. The validator accepts 1 to 25, so the input filter is the tighter
        // limit.
        if(payData.getCard().getBrand() != OPBrand.POSTFINANCE) {
        	InputFilter[] filterArray = new InputFilter[1];
    		if(payData.getCard().getBrand() == OPBrand.BCMC){
    			filterArray[0] = new InputFilter.LengthFilter(20);
    			mCardNumber.setFilters(filterArray);
    		}else if(payData.getCard().getBrand() == OPBrand.MAESTRO){
    			filterArray[0] = new InputFilter.LengthFilter(20);
    			mCardNumber.setFilters(filterArray);
    		}else{
    			filterArray[0] = new InputFilter.LengthFilter(16);
    			mCardNumber.setFilters(filterArray);
    		}
			addValidator(mCardNumber, new StringLengthValidator(this, 1, 25));
			
    		// The watcher lets cardNumberChanged tell a user edit apart from the prefilled value.
    		setUserChangedCardNumberWatcher(mCardNumber, new UserChangeWatcher());
        } else {
        	cardNumberLayout.setVisibility(View.GONE);
        }
        
        mExpiry = (EditText) findViewById(getResId(this, ID, "expiry_date"));
        // The expiry field is filled from a month/year picker rather than by typing. Returning
        // false lets the normal touch handling go on.
        mExpiry.setOnTouchListener(new View.OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		if(!isDialogDateExpireStarted) {
        			isDialogDateExpireStarted = true;
        			Intent inte = new Intent(getApplicationContext(), OPDialogDateExpire.class);
        			startActivityForResult(inte, 1);
        		}
        		return false;
        	}
		});
        
        mCVC = (EditText) findViewById(getResId(this, ID, "cvc"));
        
        // The CVC row is hidden for POSTFINANCE and for BCMC. For MAESTRO the row stays visible
        // but has no validator, so an empty CVC is accepted. Every other brand requires 3 or 4
        // characters.
        if(payData.getCard().getBrand() == OPBrand.POSTFINANCE || cvcIsHidden()) {
        	findViewById(getResId(this, ID, "linear_cvc")).setVisibility(View.GONE);
		} else if(cvcIsManda1tory()) {
			addValidator(mCVC, new StringLengthValidator(this, 3, 4));
		}
        
        mCardHolder = (EditText) findViewById(getResId(this, ID, "card_holder"));
        if(payData.getCard().getBrand() != OPBrand.POSTFINANCE) {
			// The card holder must have 1 to 50 characters, except for POSTFINANCE, which gets no
			// validator.
			addValidator(mCardHolder, new StringLengthValidator(this, 1, 50));
        }
        
        cvcHelpButton = (ImageButton) findViewById(getResId(this, ID, "info_cvc"));
		// Each help button builds a new cancelable dialog from a layout resource and closes it
		// with its OK button.
		cvcHelpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(OPCreditCardActivity.this); 
		        dialog.setContentView(getResId(mContext, LAYOUT, "dialog_cvc_info"));  
				dialog.setTitle(getString(getResId (mContext, STRING, "help")));
				dialog.setCancelable(true); 
				
				Button buttonOK = (Button) dialog.findViewById(getResId(mContext, ID, "btn_cvc_ok"));
				buttonOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
        
		rememberHelpButton = (ImageButton) findViewById(getResId(this, ID, "info_remember"));
		rememberHelpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(OPCreditCardActivity.this);
		        dialog.setContentView(getResId(mContext, LAYOUT, "dialog_save_alias"));
				dialog.setTitle(getString(getResId (mContext, STRING, "help")));
				dialog.setCancelable(true); 
				
				Button buttonOK = (Button) dialog.findViewById(getResId(mContext, ID, "btn_save_ok"));
				buttonOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

        mRemember = (CheckBox) findViewById(getResId(this, ID, "remember"));
		mCardIcon.setImageDrawable(OPCardUtils.getBrandLogo(payData.getCard().getBrand(), this));
        // Copies the current fields into payData's card. When the number was not edited, the
        // original number from initialPayData is sent instead of the field text, which matters
        // when a prefilled value is shown. The display separator is stripped from the expiry; with
        // "/" as separator, "05/27" becomes "0527".
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	OPCardPrototype card = payData.getCard();
            	if(cardNumberChanged()) {
            		card.setCardNumber(getTextOrEmptyString(mCardNumber));
				} else {
					card.setCardNumber(initialPayData.getCard().getCardNumber());
				}
            	card.setExpiryDate(removeSplashChar(getTextOrEmptyString(mExpiry)));
            	card.setCVC(getTextOrEmptyString(mCVC));
            	card.setCardHolder(getTextOrEmptyString(mCardHolder));
            	payData.setPayType(getPaymentTypeForRequest(payData, mRemember.isChecked()));

            	// Cleared so the reply to this fresh request replaces _response instead of being
            	// merged into it.
            	isPaymentCheck3DSecure = false;
				payData.setCard(card);
            	OPProgressTask task = new OPProgressTask(OPCreditCardActivity.this, payData, credentials, mContext);
				// The change flag is sent only for alias payments; other pay types leave the
				// task's default.
				if(isPaymentWithAlias()) {
					task.setCardNumberChanged(cardNumberChanged());
				}
            	task.execute();
            }
        });
        
        // In prefilled mode the fields come from payData and the remember row is hidden.
        if (usePayData()) {
        	layout_remember.setVisibility(View.GONE);
            fillEditFields(payData);
        }
        // POSTFINANCE hides all input rows and adds no validators, so the expiry flag is forced
        // true to let the button enable.
        if(getSelectedBrand() == OPBrand.POSTFINANCE) {
        	cardNumberLayout.setVisibility(View.GONE);
        	cardHolderLayout.setVisibility(View.GONE);
        	expiryLayout.setVisibility(View.GONE);
        	layout_remember.setVisibility(View.GONE);
        	isExpiryDateOk = true;
        }
        updateBuyButton();
        setVisualScheme(intent);
    }
	
	/**
	 * Returns the trimmed text, or "" when the view or its text is null, so card fields are never
	 * set to null.
	 */
	private String getTextOrEmptyString(EditText editText) {
		if (editText == null || editText.getText() == null) {
			return "";
		}
		return editText.getText().toString().trim();
	}

	private boolean cvcIsHidden() {
		// BCMC hides the CVC row.
		return getSelectedBrand()==OPBrand.BCMC;
	}
	private boolean cvcIsManda1tory() {
		// Every brand except MAESTRO gets the CVC validator.
		return getSelectedBrand()!=OPBrand.MAESTRO;
	}	
	/**
	 * Sets the given payData as the current one and stores its alias state.
	 */
	private void resetPayData(OPPayData payData) {
		// Keeps the passed object itself rather than a copy, so callers pass a fresh clone when
		// they must keep the snapshot untouched.
		this.payData = payData;
		savePaymentAliasState(payData);
	}
	
	/**
	 * The button is enabled and red only when the validators pass and an expiry is set; otherwise
	 * it is disabled and grey. Validator callbacks and the expiry picker call this again.
	 */
	protected void updateBuyButton() {
		if(validatorsOk() && isExpiryDateOk) {
			mBuyButton.setEnabled(true);
    		mBuyButton.setBackgroundResource(getResId(this, DRAWABLE, "button_red"));
    	} else {
    		mBuyButton.setEnabled(false);
     		mBuyButton.setBackgroundResource(getResId(this, DRAWABLE, "button_grey"));
    	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from any started activity clears the picker guard, including a cancelled web
		// flow, which leaves the form as it was.
		if(resultCode == RESULT_CANCELED) {
			this.isDialogDateExpireStarted = false;
		} else if (resultCode == RESULT_OK) {
			if (requestCode == ACTIVITY_3D_SEC) {
				process3DSecWorkflowResult(data);				
			} else if (requestCode == ACTIVITY_WEB_AUTH) {
				processWebAuthResult(data);
			} else {
				// A missing month or year extra gives 0, which is still shown and marks the expiry
				// as set.
				int mois = data.getIntExtra("INTENT_MONTH", 0);
		        int an = data.getIntExtra("INTENT_YEAR", 0);
		        
		        updateDisplay(mois, an);
		        updateBuyButton();
		        
		        this.isDialogDateExpireStarted = false;
			}
	   }
	}

	private void processWebAuthResult(Intent data) {
		// DECLINED shows a refusal dialog. Otherwise the "STATUS" entry of the result map is
		// parsed as an int and mapped for a NewAlias request. A missing map, a missing key or a
		// non-numeric value throws, becomes FAILD, and also ends in a refusal dialog.
		OPWebflowResultWrapper resultWrapper = (OPWebflowResultWrapper)data.getSerializableExtra("RESULT_3D_SEC");
        if(resultWrapper.getResult() == OPWebflowResultWrapper.OPWebflowResult.DECLINED){
        	returnError(OPErrorAction.AUTHORIZATION_REFUSED);
		} else {
			@SuppressWarnings("unchecked")
		    HashMap<String,String> result = (HashMap<String,String>) data.getSerializableExtra("RESULT_WEB_AUTH");
		    
		    OPActionStatus status;
		    
		    try {
		    	status = OPActionStatus.getActionStatus(Integer.parseInt(result.get("STATUS")), OPPayType.NewAlias);	
		    } catch (Exception e) {
		    	status = OPActionStatus.FAILD;
		    }
			
		    if(status != OPActionStatus.OK) {
				returnError(OPErrorAction.AUTHORIZATION_REFUSED);
			} else {
				// A POSTFINANCE alias registration needs no further request: the reply is built
				// from the returned alias, card number and expiry and sent straight back to the
				// caller.
				if(payData.getCard().getBrand()==OPBrand.POSTFINANCE && payData.getInitialPayType() == OPPayType.NewAlias){
					//Construct a fully populated response from the POSTFINANCE auth return:
					OPServerResponse response = new OPServerResponse(
							OPActionStatus.OK,
							OPPayType.NewAlias,
							OPUtils.urlDecode(result.get("ALIAS"), null),
							payData.getCard().getBrand(),
							OPUtils.urlDecode(result.get("CARDNO"), null),
							null,
							result.get("ED")
							);
					
		            Bundle state = new Bundle();
		            state.putParcelable("RESPONSE", response);
		            Intent intent = new Intent();                        
		            intent.putExtras(state);
		            setResult(RESULT_OK, intent);
		            finish();
				}else{
					// Otherwise the payment continues as a payment with the alias just returned,
					// using the pay id of the stored _response.
					payData.setPayType(OPPayType.PaymentWithAlias);
					payData.getCard().setAlias(OPUtils.urlDecode(result.get("ALIAS"), null));
					payData.getCard().setCardNumber(OPUtils.urlDecode(result.get("CARDNO"), null));
					payData.getCard().setExpiryDate(result.get("ED"));
					
					OPProgressTask task = new OPProgressTask(OPCreditCardActivity.this, payData, this._response.getPayId(), credentials, mContext);
					
					// Brands other than POSTFINANCE also ask the task to check the pay method and
					// send the number-changed flag.
					if(getSelectedBrand() != OPBrand.POSTFINANCE) {
						task.setPayMethodNeedsCheck(true);
						task.setCardNumberChanged(cardNumberChanged());
					}
					task.execute();
				}
			}
		}
	}
	
	private void process3DSecWorkflowResult(Intent data) {
		// Clears the stored HTML first, so the merged check reply does not carry the old page
		// through mergeResponse.
		this._response.setHtmlAnswer(null);
		OPWebflowResultWrapper resultWrapper = (OPWebflowResultWrapper)data.getSerializableExtra("RESULT_3D_SEC");
		
		switch (resultWrapper.getResult()){
			case DECLINED:{
				returnError(OPErrorAction.AUTHORIZATION_REFUSED);
				break;
			}default:{
				// Any result other than DECLINED is checked with the server. The flag makes
				// setResponse merge the check reply into _response.
				isPaymentCheck3DSecure = true;
				
				OPProgressTask task = new OPProgressTask(OPCreditCardActivity.this, payData, this._response.getPayId(), credentials, mContext);
				task.setRequestType(OPProgressTask.RequestType.CHECK_PAYMENT);
				task.setCardNumberChanged(cardNumberChanged());
				
				task.execute();
			}
		}
	}
	private void returnError(OPErrorAction errorAction) {
		// Marks the stored reply as failed and shows its description. Nothing is sent back to the
		// caller, and the activity stays open. _response must be non-null.
		this._response.setStatus(OPActionStatus.FAILD);
		this._response.setErrorStatus(errorAction);
		OPUtils.openDialog(_response.getErrorStatus().getErrorDescription(mContext), mContext);
	}
	private void updateDisplay(int month, int year) {
		// Displays the month from getFullMonth, then the separator, then the year, and marks the
		// expiry as set.
		mExpiry.setText(new StringBuilder().append(OPCardUtils.getFullMonth(month)).append(getSplashChar()).append(year));
		this.isExpiryDateOk = true;
    }
	private String getSplashChar(){
		return getString(OPUtils.getResId(this, STRING, "splash_char"));
	}
	private String removeSplashChar(String dateString) {
		// Removes every occurrence of the separator, not only the first.
		return dateString.replace(getSplashChar(), "");
	}
	
	private void setVisualScheme(Intent intent) {
		// A background image URI takes precedence over a background color. A color extra of 0 is
		// treated as "not set", so it leaves the layout background unchanged.
		if(!TextUtils.isEmpty(intent.getStringExtra("background_bitmap"))) {
			Uri selectedImage = Uri.parse(intent.getStringExtra("background_bitmap"));
			InputStream imageStream = null;
			try {
				imageStream = getContentResolver().openInputStream(selectedImage);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
			if (bitmap!=null) {
				root.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		} else if (intent.getIntExtra("background_color", 0) != 0) {
			root.setBackgroundColor(intent.getIntExtra("background_color", 0));
		}
		
		// Stripes follow the rows that are actually shown, so POSTFINANCE leaves the card-number
		// row out of the count.
		setRowsBackgroundColor(intent, payData.getCard().getBrand()==OPBrand.POSTFINANCE);
		
		if(intent.getExtras().get("card_text_style") != null) {
			// Applies size and color to all label views, then an optional black shadow with a
			// radius of 1 and the given offsets, then a typeface and a style.
			OPTextStyle cardTextStyle = (OPTextStyle) intent.getExtras().get("card_text_style");
			tvPaymentId.setTextSize(cardTextStyle.getTextSize());
			tvPaymentId.setTextColor(cardTextStyle.getColor());
			textView2.setTextSize(cardTextStyle.getTextSize());
			textView2.setTextColor(cardTextStyle.getColor());
			textView3.setTextSize(cardTextStyle.getTextSize());
			textView3.setTextColor(cardTextStyle.getColor());
			card_holder_title.setTextSize(cardTextStyle.getTextSize());
			card_holder_title.setTextColor(cardTextStyle.getColor());
			cardNumberTitle.setTextSize(cardTextStyle.getTextSize());
			cardNumberTitle.setTextColor(cardTextStyle.getColor());
			textViewExpiry.setTextSize(cardTextStyle.getTextSize());
			textViewExpiry.setTextColor(cardTextStyle.getColor());
			labelCvc.setTextSize(cardTextStyle.getTextSize());
			labelCvc.setTextColor(cardTextStyle.getColor());
			if(cardTextStyle.isShadow()) {
				tvPaymentId.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				textView2.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				textView3.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				card_holder_title.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				cardNumberTitle.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				textViewExpiry.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
				labelCvc.setShadowLayer(1,  cardTextStyle.getDx_shadow(),  cardTextStyle.getDy_shadow(), Color.BLACK);
			}
			if(!TextUtils.isEmpty(cardTextStyle.getTypeface())) {
				tvPaymentId.setTypeface(cardTextStyle.getTypeface());
				textView2.setTypeface(cardTextStyle.getTypeface());
				textView3.setTypeface(cardTextStyle.getTypeface());
				card_holder_title.setTypeface(cardTextStyle.getTypeface());
				cardNumberTitle.setTypeface(cardTextStyle.getTypeface());
				textViewExpiry.setTypeface(cardTextStyle.getTypeface());
				labelCvc.setTypeface(cardTextStyle.getTypeface());
			}
			if(cardTextStyle.isBold() && cardTextStyle.isItalic()) {
				// Each label gets tvPaymentId's typeface with the requested style, so all labels
				// end up with the same font family.
				tvPaymentId.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				textView2.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				textView3.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				card_holder_title.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				cardNumberTitle.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				textViewExpiry.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
				labelCvc.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD_ITALIC);
			} else if(cardTextStyle.isBold()) {
				tvPaymentId.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				textView2.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				textView3.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				card_holder_title.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				cardNumberTitle.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				textViewExpiry.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
				labelCvc.setTypeface(tvPaymentId.getTypeface(), Typeface.BOLD);
			} else if(cardTextStyle.isItalic()) {
				tvPaymentId.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				textView2.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				textView3.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				card_holder_title.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				cardNumberTitle.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				textViewExpiry.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
				labelCvc.setTypeface(tvPaymentId.getTypeface(), Typeface.ITALIC);
			}
		}
		if(intent.getExtras().get("edit_text_style") != null) {
			OPTextStyle editTextStyle = (OPTextStyle) intent.getExtras().get("edit_text_style");
            mCardHolder.setTextSize(editTextStyle.getTextSize());
            mCardHolder.setTextColor(editTextStyle.getColor());
            mCardNumber.setTextSize(editTextStyle.getTextSize());
            mCardNumber.setTextColor(editTextStyle.getColor());
            mExpiry.setTextSize(editTextStyle.getTextSize());
            mExpiry.setTextColor(editTextStyle.getColor());
            mCVC.setTextSize(editTextStyle.getTextSize());
            mCVC.setTextColor(editTextStyle.getColor());
            if(editTextStyle.isShadow()) {
    			mCardHolder.setShadowLayer(1,  editTextStyle.getDx_shadow(),  editTextStyle.getDy_shadow(), Color.BLACK);
    			mCardNumber.setShadowLayer(1,  editTextStyle.getDx_shadow(),  editTextStyle.getDy_shadow(), Color.BLACK);
    			mExpiry.setShadowLayer(1,  editTextStyle.getDx_shadow(),  editTextStyle.getDy_shadow(), Color.BLACK);
    			mCVC.setShadowLayer(1,  editTextStyle.getDx_shadow(),  editTextStyle.getDy_shadow(), Color.BLACK); 
    		}
            // For the input fields the typeface is read through readFont. When none is given, tf
            // stays null and setTypeface applies only the style to the default family.
            Typeface tf = null;
            if(!TextUtils.isEmpty(editTextStyle.getTypeface())) {
    			tf = OPFontTextView.readFont(this, editTextStyle.getTypeface());
    		}
            int mTypefaceStyle = Typeface.NORMAL;
            if(editTextStyle.isBold() && editTextStyle.isItalic()) {
            	mTypefaceStyle = Typeface.BOLD_ITALIC;
            } else if(editTextStyle.isBold()) {
            	mTypefaceStyle = Typeface.BOLD;
            } else if(editTextStyle.isItalic()) {
            	mTypefaceStyle = Typeface.ITALIC;
            }
			mCardHolder.setTypeface(tf, mTypefaceStyle);
        	mCardNumber.setTypeface(tf, mTypefaceStyle);
        	mExpiry.setTypeface(tf, mTypefaceStyle);
        	mCVC.setTypeface(tf, mTypefaceStyle);
        }
	}
	private void setRowsBackgroundColor(Intent intent, boolean isPostfinance) {
		// List order sets the stripe parity. Leaving out the card-number row for POSTFINANCE and
		// the remember row in prefilled mode keeps the visible rows alternating.
		List<ViewGroup> rows = new ArrayList<ViewGroup>(); 
		rows.add(logoLayout);
		rows.add(cardHolderLayout);
		if(!isPostfinance) {
			rows.add(cardNumberLayout);
		}
		rows.add(expiryLayout);
		
		if (!usePayData()) {
			rows.add(layout_remember);
		}
		rows.add(orderLayout);
		setRowsBackgroundColor(intent, rows);
	}
	private void setRowsBackgroundColor(Intent intent, List<ViewGroup> rows) {
		// Rows are counted from 1. The logo row is 1 and gets odd_color, the holder row is 2 and
		// gets even_color, and so on. A color of 0 leaves that row's background unchanged.
		int rowNumber = 0;
		int even_color = intent.getIntExtra("even_color", 0); 
		int odd_color = intent.getIntExtra("odd_color", 0);
		for (ViewGroup row : rows) {
			rowNumber++;
			int rc = rowNumber%2;
			if(rc != 0) {
				if(odd_color != 0) {
					row.setBackgroundColor(odd_color);
				} 
			}
			if(rc == 0){
				if(even_color != 0) {
					row.setBackgroundColor(even_color);
				} 
			}
		}
	}
	
	/**
	 * Called by the validators whenever a field may have changed its state, so the button follows
	 * the input.
	 */
	public void validationCouldChanged() {
		updateBuyButton();
	}
	
	protected Drawable getImageInvalidInput() {
		return imgIncorrect;
	}
	
	private void fillEditFields(OPPayData actionData) {
        // The stored expiry is shown with a slash, so "0527" is displayed as "05/27". The expiry
        // flag is set whenever the expiry view exists, even when the stored date is null.
        fillEditField(mCardHolder, actionData.getCard().getCardHolder());
		fillEditFieldCardNumber(mCardNumber, actionData.getCard().getCardNumber());

    	fillEditField(mExpiry, addSlash(actionData.getCard().getExpiryDate()));
    	if (mExpiry != null) {
        	this.isExpiryDateOk = true;
        }
    }
    
    private void fillEditField(EditText editText, String value) {
		if (editText != null) {
			editText.setText(value);
		}
	}
    
    private void fillEditFieldCardNumber(EditText editText, String value) {
    	fillEditField(editText, value);
    	// The prefilled number is recorded as the watcher's baseline, so only later typing counts
    	// as a change.
    	if(getUserChangedCardNumberWatcher() != null) {
    		getUserChangedCardNumberWatcher().setInitialText(editText.getText());
    	}
    }
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {    
    	// In prefilled mode Back returns RESULT_CANCELED with the launching intent. Otherwise the
    	// default key handling applies.
    	if (usePayData() && keyCode == KeyEvent.KEYCODE_BACK) {
    		setResult(RESULT_CANCELED, getIntent());
            finish();
	        return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private String addSlash(String dateString) {
		// A null value, or one shorter than 4 characters after trimming, is returned unchanged.
		// Otherwise a slash is inserted after the second character of the untrimmed string.
		if (dateString == null || dateString.trim().length() < 4) return dateString;
		StringBuffer sb = new StringBuffer(new String(dateString));
		sb.insert(2, "/");
		return sb.toString();
	}   
	
	private boolean cardNumberChanged() {
		// POSTFINANCE always reports no change. Any exception from the check also counts as
		// unchanged, which makes the buy click send the original card number.
		if(getSelectedBrand() == OPBrand.POSTFINANCE) {
			return false;
		}
		try {
			return userChangedCardNumber();
		} catch (Exception e) {
			// Treat a failed check as unchanged:
			return false;
		}
	}
	
}
