/*
 * Runs a payment request without setting a layout of its own, and returns the outcome to the
 * activity that started it. onCreate reads the PAY_DATA and CREDENTIALS extras and starts an
 * OPProgressTask, passing itself as the callback, so the task's result arrives in setResponse or
 * setError. OK and failed responses go back to the caller as RESULT_OK with a "RESPONSE"
 * parcelable. WEB_3D and WEB_AUTH responses open OPWebflowActivity, and its result comes back
 * through onActivityResult, which either returns an error or starts a follow-up task. The last
 * server response is kept in _response, so later steps can reuse its pay id and return it as an
 * error.
 */
package com.op.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPProgressTask;
import com.op.android.net.OPServerResponse;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.utils.OPUtils;

import java.util.HashMap;

public class OPHiddenActivity extends AbstractOPResponseActivity{

    /**
     * Request codes that let onActivityResult tell which webflow launch is returning.
     */
    private static final int ACTIVITY_3D_SEC = 3245;
    private static final int ACTIVITY_WEB_AUTH=3246;

    private static final String TAG = OPHiddenActivity.class.getName();

    private OPPayData payData;
    private OPCredentials credentials;
    /**
     * Last response passed to setResponse. The webflow handlers and returnError read it, and those
     * handlers only run after setResponse has started a webflow.
     */
    private OPServerResponse _response;

    public OPHiddenActivity() {
    }

    @Override
    public void setResponse(OPServerResponse response){
        // Stored before branching, so a later webflow result can reuse the pay id and return this
        // object as the error result.
        _response=response;
        // response status is ok
        if(response.getStatus()==OPActionStatus.OK){
            Bundle b=new Bundle();
            b.putParcelable("RESPONSE", response);
            Intent intent= new Intent();
            intent.putExtras(b);
            setResult( RESULT_OK,intent);
            finish();
        }
        else if(response.getStatus()==OPActionStatus.WEB_3D){
            // 3D Secure: the base64 HTML is decoded before it goes to the web view, and the result
            // returns under ACTIVITY_3D_SEC.
            Intent intent=new Intent(this,OPWebflowActivity.class);
            intent.putExtra("HTML", OPUtils.decodeBase64(response.getHtmlAnswer()));
            startActivityForResult(intent, ACTIVITY_3D_SEC);
        }
        else if(response.getStatus()==OPActionStatus.WEB_AUTH){
            // Web authorization passes the raw encoded HTML, a decoded copy and a mode marker, so
            // the web view knows it is in alias-creation mode.
            Intent intent=new Intent(this,OPWebflowActivity.class);
            intent.putExtra("HTML", response.getHtmlAnswer());
            intent.putExtra("MODE_WEB_VIEW", "MODE_WEB_AUTH");
            intent.putExtra("HTML_DECODED", OPUtils.decodeBase64(response.getHtmlAnswer()));
            startActivityForResult(intent, ACTIVITY_WEB_AUTH);
        }
        else if (response.getStatus()==OPActionStatus.FAILD){
			// A refused or uncertain authorization is returned unchanged. Any other error is
			// logged and then returned the same way. Statuses other than the four handled here set
			// no result and leave the activity open.
			if(response.getErrorStatus()==OPErrorAction.AUTHORIZATION_REFUSED
				||
			   response.getErrorStatus()==OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN
                ){
				Bundle b=new Bundle();
				b.putParcelable("RESPONSE", response);
				Intent intent= new Intent();
				intent.putExtras(b);
				setResult( RESULT_OK,intent);
				finish();
			}
            else{
                Log.d(TAG, "setResponse "+ response.toString());
				Intent intent= new Intent();
				Bundle b=new Bundle();
				b.putParcelable("RESPONSE", response);
				intent.putExtras(b);
				setResult( RESULT_OK,intent);
				finish();
            }
        }
    }

    @Override
    public void setError(OPServerResponse response){
        // Task errors are also reported as RESULT_OK, so the caller must inspect the response
        // status rather than the result code.
        Log.d(TAG,"setError " + response.toString());
        Intent intent= new Intent();
		Bundle b=new Bundle();
		b.putParcelable("RESPONSE", response);
		intent.putExtras(b);
		setResult( RESULT_OK,intent);
		finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        payData = intent.getParcelableExtra("PAY_DATA");
        credentials = intent.getParcelableExtra("CREDENTIALS");

        // The activity serves both as the context and as the callback that receives setResponse or
        // setError.
        OPProgressTask oPProgressTask = new OPProgressTask(this, payData, credentials,this);
        oPProgressTask.execute();
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled webflow cancels this activity too, with no data. An OK result is dispatched
        // by request code, and an unknown request code returns without finishing. Any other result
        // code is ignored.
        switch (resultCode) {
            case RESULT_CANCELED: {
                setResult(RESULT_CANCELED);
                finish();
                break;
            }
            case RESULT_OK: {
                switch (requestCode) {
                    case ACTIVITY_3D_SEC: {
                        process3DSecWorkflowResult(data);
                        break;
                    }
                    case ACTIVITY_WEB_AUTH:{
                        processWebAuthResult(data);
                        break;
                    }
                    default:
                        return;
                }
            }
            default:
                break;
        }
    }

    /**
     * Reads the status, alias and card data returned by the web authorization
     * and either returns the new alias or continues with a payment using it.
     */
    private void processWebAuthResult(final Intent data) {
        // The web authorization flow reports a decline through the same "RESULT_3D_SEC" wrapper
        // extra; the alias fields arrive separately under "RESULT_WEB_AUTH".
        OPWebflowResultWrapper resultWrapper = (OPWebflowResultWrapper) data.getSerializableExtra("RESULT_3D_SEC");
        if ( resultWrapper.getResult() == OPWebflowResultWrapper.OPWebflowResult.DECLINED ) {
            returnError(OPErrorAction.AUTHORIZATION_REFUSED);
            return;
        }
        HashMap<String, String> responseData = (HashMap<String, String>) data.getSerializableExtra("RESULT_WEB_AUTH");

        OPActionStatus status;
        // Any failure to read or parse STATUS (for example a missing key, since parseInt(null)
        // throws) counts as FAILD and ends as a refused authorization.
        try {
            status = OPActionStatus.getActionStatus(Integer.parseInt(responseData.get("STATUS")), OPPayType.NewAlias);
        } catch (Exception e) {
            status = OPActionStatus.FAILD;
        }
        if ( status != OPActionStatus.OK ) {
            returnError(OPErrorAction.AUTHORIZATION_REFUSED);
            return;
        }
        // PostFinance in a pure alias-creation flow: the alias is the final result. It is built
        // locally from the URL-decoded ALIAS and CARDNO and the raw ED, with no further server
        // call.
        if( payData.getCard().getBrand() == OPBrand.POSTFINANCE && payData.getInitialPayType() == OPPayType.NewAlias ) {
            OPServerResponse response = new OPServerResponse(OPActionStatus.OK, OPPayType.NewAlias,
                    OPUtils.urlDecode(responseData.get("ALIAS"), null),
                    payData.getCard().getBrand(),
                    OPUtils.urlDecode(responseData.get("CARDNO"), null), null, responseData.get("ED"));

            Bundle b = new Bundle();
            b.putParcelable("RESPONSE", response);

            Intent intent = new Intent();
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Otherwise the returned alias replaces the card data, and a second task pays with
            // that alias under the pay id of the first response.
            payData.setPayType(OPPayType.PaymentWithAlias);
            payData.getCard().setAlias(OPUtils.urlDecode(responseData.get("ALIAS"), null));
            payData.getCard().setCardNumber(OPUtils.urlDecode(responseData.get("CARDNO"), null));
            payData.getCard().setExpiryDate(responseData.get("ED"));
            OPProgressTask oPProgressTask = new OPProgressTask(this, payData, _response.getPayId(), credentials,this);
            // Only non-PostFinance brands ask the task to check the payment method as well.
            if ( payData.getCard().getBrand() != OPBrand.POSTFINANCE ) {
                oPProgressTask.setPayMethodNeedsCheck(true);
            }
            oPProgressTask.execute();
        }
    }

    private void process3DSecWorkflowResult(final Intent data) {
        // The HTML is cleared before _response can be parceled again, so an error result does not
        // carry the 3D page back.
        _response.setHtmlAnswer(null);

        OPWebflowResultWrapper resultWrapper = (OPWebflowResultWrapper) data.getSerializableExtra("RESULT_3D_SEC");

        // A decline becomes a refused-authorization error. Any other webflow result starts a
        // CHECK_PAYMENT request for the same pay id, whose outcome returns through setResponse.
        switch (resultWrapper.getResult()) {
            case DECLINED: {
                returnError(OPErrorAction.AUTHORIZATION_REFUSED);
                break;
            }
            default: {
                OPProgressTask oPProgressTask = new OPProgressTask(this, payData, _response.getPayId(), credentials,this);
                oPProgressTask.setRequestType(OPProgressTask.RequestType.CHECK_PAYMENT);
                oPProgressTask.execute();
                break;
            }
        }
    }

    /**
     * Turns the stored response into a FAILD response with the given error and returns it as
     * RESULT_OK, so the caller handles it like a server-side failure.
     */
    private void returnError(final OPErrorAction errorStatus) {
        _response.setStatus(OPActionStatus.FAILD);
        _response.setErrorStatus(errorStatus);
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("RESPONSE", _response);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }


}
