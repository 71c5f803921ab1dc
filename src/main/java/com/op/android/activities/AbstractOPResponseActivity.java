/*
 * Shared base for payment response screens, holding input validation, text styling and
 * alias-payment decisions. Field validators and a card-number change watcher are registered
 * against text views and later checked. savePaymentAliasState compares the stored card with the
 * brand and payment type passed in the launching Intent. It sets the flags that
 * getPaymentTypeForRequest and usePayData read, so it must run before them. Subclasses supply the
 * server result through setError and setResponse.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.op.android.activities.validation.InputValidator;
import com.op.android.activities.validation.StringLengthValidator;
import com.op.android.activities.validation.UserChangeWatcher;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardType;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.OPConstants;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOPResponseActivity extends Activity {

	static final String TAG = AbstractOPResponseActivity.class.getName();

	private List<InputValidator> _validatorList;
	private UserChangeWatcher _userChangedCardNumberWatcher;
	private boolean _isPaymentWithAlias;
	private boolean _usePayData;

	public AbstractOPResponseActivity(){
		// The list starts empty, so validatorsOk reports true until some validator is added.
		_validatorList	= new ArrayList<InputValidator>();
	}

	protected void addValidator(TextView cardholder, StringLengthValidator stringLengthValidator) {
		// The field is checked once right away, so a prefilled invalid value is marked before the
		// user types anything.
		stringLengthValidator.markIfNotValid(cardholder,getImageInvalidInput());
		cardholder.addTextChangedListener(stringLengthValidator);
		_validatorList.add(stringLengthValidator);
	}

	protected boolean validatorsOk(){
		// Stops at the first invalid validator; an empty list passes.
		for(InputValidator element:_validatorList){
			if(!element.isValid() ){
				Log.d(TAG, "validator: valid is false.");
				return false;
			}
		}

		Log.d(TAG, "validator: all are true.");
		return true;
	}

	protected UserChangeWatcher getUserChangedCardNumberWatcher() {
		return _userChangedCardNumberWatcher;
	}

	protected void setUserChangedCardNumberWatcher(TextView editText, UserChangeWatcher userChangeWatcher) {
		editText.addTextChangedListener(userChangeWatcher);
		_userChangedCardNumberWatcher = userChangeWatcher;
	}

	protected boolean userChangedCardNumber(){
		// Reports false when no watcher was ever set.
		return _userChangedCardNumberWatcher != null ? _userChangedCardNumberWatcher.isValueChangedFromInitialValue() : false;
	}
	
	protected void setCharset(Intent intent,String charset){
		if (intent != null) {
			intent.putExtra("key_charset", charset);
		}
	}
	
	public String getCharset(){
		Intent intent = getIntent();
		// Reads the charset from the Intent that started this activity; it is null when setCharset
		// was not applied to that Intent.
		String charset  = intent.getStringExtra("key_charset");
		return charset;
	}
	
	protected void setTextStyle(OPFontTextView oprefTextView, OPTextStyle oprefTextStyle) {
		oprefTextView.setTextSize(oprefTextStyle.getTextSize());

		oprefTextView.setTextColor(oprefTextStyle.getColor());

		if (oprefTextStyle.isShadow()) {
			oprefTextView.setShadowLayer(1, oprefTextStyle.getDx_shadow(), oprefTextStyle.getDy_shadow(), Color.BLACK);
		}

		if (!TextUtils.isEmpty(oprefTextStyle.getTypeface())) {
			oprefTextView.setTypeface(oprefTextStyle.getTypeface());
		}

		// Bold and italic are applied on top of the typeface already set, and a style with neither
		// leaves the current style unchanged.
		if (oprefTextStyle.isBold() && oprefTextStyle.isItalic()) {
			oprefTextView.setTypeface(oprefTextView.getTypeface(), Typeface.BOLD_ITALIC);
		}else if (oprefTextStyle.isBold()) {
			oprefTextView.setTypeface(oprefTextView.getTypeface(), Typeface.BOLD);
		}
		else if (oprefTextStyle.isItalic()) {
			oprefTextView.setTypeface(oprefTextView.getTypeface(), Typeface.ITALIC);
		}
	}

	protected void setTextStyle(EditText editText, OPTextStyle oprefTextStyle) {
		editText.setTextSize(oprefTextStyle.getTextSize());

		editText.setTextColor(oprefTextStyle.getColor());

		if (oprefTextStyle.isShadow()) {
			editText.setShadowLayer(1, oprefTextStyle.getDx_shadow(), oprefTextStyle.getDy_shadow(), Color.BLACK);
		}

		// A null typeface combined with a style makes the view use the default family in that
		// style.
		Typeface typeFace = TextUtils.isEmpty(oprefTextStyle.getTypeface()) ? null : OPFontTextView.readFont(this,
				oprefTextStyle.getTypeface());
		int style = Typeface.NORMAL;
		if (oprefTextStyle.isBold() && oprefTextStyle.isItalic()) {
			style = Typeface.BOLD_ITALIC;
		}else if (oprefTextStyle.isBold()) {
			style = Typeface.BOLD;
		}
		else if (oprefTextStyle.isItalic()) {
			style = Typeface.ITALIC;
		}

		// Unlike the OPFontTextView overload, the style is always set, so a plain style resets
		// bold or italic to NORMAL.
		editText.setTypeface(typeFace, style);
	}


	protected void savePaymentAliasState(OPPayData payData){
		// Both flags are reset on every call, so a missing card or a blank alias leaves them
		// false.
		_isPaymentWithAlias = false;
		_usePayData=false;
		if (payData != null && payData.getCard() != null && payData.getCard().getAlias() != null &&
				payData.getCard().getAlias().trim().length() > 0) {
			_isPaymentWithAlias = true;
			OPBrand opBrand=getSelectedBrand();
			OPCardType opBrandType = getSelectedPaymentType();

			if (opBrand!=null&&opBrandType!=null)
			{
				// For example, a stored alias card with the same brand and payment type as the
				// Intent selection is reused as is, and usePayData becomes true.
				if (payData.getCard().getBrand()==opBrand&&payData.getCard().getPaymentType()==opBrandType)
				{
					_usePayData=true;
				}
			}

			if (!_usePayData)
			{
				// On a mismatch, or when either selection is missing, the card's brand is replaced
				// by the selected brand, which may be null.
				payData.getCard().setBrand(opBrand);
			}
		}
	}
	protected OPCardType getSelectedPaymentType()
	{
		return (OPCardType)OPUtils.getParcelableFromIntent(getIntent(), OPConstants.PAYMENT_SELECTION_TYPE);
	}
	protected OPBrand getSelectedBrand()
	{
		return (OPBrand)OPUtils.getParcelableFromIntent(getIntent(), OPConstants.PAYMENT_SELECTION_BRAND);
	}
	
	protected boolean usePayData()
	{
		return _usePayData;
	}
	protected boolean isPaymentWithAlias() {
		return _isPaymentWithAlias;
	}

	protected OPPayType getPaymentTypeForRequest(OPPayData payData,boolean saveAlias) {
		OPPayType paymentType = payData.getPayType();
		// NewAlias is kept as is. Otherwise an alias payment becomes PaymentWithAlias, a new
		// payment with saveAlias or a POSTFINANCE card becomes NewPaymentWithSaveAlias, and the
		// rest become NewPayment.
		if (payData.getPayType() != OPPayType.NewAlias) {
			if (!isPaymentWithAlias()) {
				if (saveAlias) {
					paymentType = OPPayType.NewPaymentWithSaveAlias;
				} else if(paymethodRequiresAliasGateway(payData)){
					paymentType = OPPayType.NewPaymentWithSaveAlias;
				} else {
					paymentType = OPPayType.NewPayment;
				}
			} else {
				paymentType = OPPayType.PaymentWithAlias;
			}
		}
		return paymentType;
	}

	private boolean paymethodRequiresAliasGateway(OPPayData payData) {
		return payData.getCard().getBrand() == OPBrand.POSTFINANCE;
	}
	/**
	 * offers the possibility to change the input validators visual invalid
	 */
	protected Drawable getImageInvalidInput() {
		// Subclasses override this to supply the drawable that addValidator uses to mark invalid
		// input; the default null is passed through.
		return null;
	}

	/**
	 * sets an OPServerResponse which results by an Exception()
	 */
	public abstract void setError(OPServerResponse response);
	/**
	 * Sets the Response from Server
	 */
	public abstract void setResponse(OPServerResponse response);

}
