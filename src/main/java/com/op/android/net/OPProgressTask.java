/*
 * Call the setters before execute, since doInBackground reads the request type and the check flag,
 * and the card-number flag goes straight into this task's own sender. onPreExecute shows a
 * blocking dialog, doInBackground makes one or two sender calls, and onPostExecute dismisses the
 * dialog and reports. Any exception is kept in error and becomes a null result, so the screen gets
 * exactly one callback. Like any AsyncTask, an instance runs once.
 */
package com.op.android.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.op.android.activities.AbstractOPResponseActivity;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;

/**
 * Sends one gateway call off the main thread behind a progress dialog and hands the answer to the
 * screen: setResponse with the server's answer, or setError with a failed response when the call
 * itself failed. PAYMENT sends the pay data as its pay type says; CHECK_PAYMENT asks for the state
 * of the payment under payId. With payMethodNeedsCheck, an accepted payment is confirmed by such a
 * check.
 */
public class OPProgressTask extends AsyncTask<Void, Void, OPServerResponse> {

    public enum RequestType {
        PAYMENT, CHECK_PAYMENT
    }

    private static final String TAG = OPProgressTask.class.getName();

    private final AbstractOPResponseActivity activity;
    private final OPPayData payData;
    private final String payId;
    private final OPCredentials credentials;
    private final Context context;
    /**
     * One sender per task, so setCardNumberChanged affects only this task's calls.
     */
    private final OPSender sender = new OPSender();
    /**
     * PAYMENT unless setRequestType changes it.
     */
    private RequestType requestType = RequestType.PAYMENT;
    private boolean payMethodNeedsCheck;
    private ProgressDialog progress;
    /**
     * Written on the worker thread and read only for the log in onPostExecute.
     */
    private Exception error;

    public OPProgressTask(AbstractOPResponseActivity activity, OPPayData payData, OPCredentials credentials, Context context) {
        this(activity, payData, null, credentials, context);
    }

    public OPProgressTask(AbstractOPResponseActivity activity, OPPayData payData, String payId, OPCredentials credentials, Context context) {
        this.activity = activity;
        this.payData = payData;
        this.payId = payId;
        this.credentials = credentials;
        this.context = context;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setCardNumberChanged(boolean cardNumberChanged) {
        sender.setCardNumberChanged(cardNumberChanged);
    }

    public void setPayMethodNeedsCheck(boolean payMethodNeedsCheck) {
        this.payMethodNeedsCheck = payMethodNeedsCheck;
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate and not cancelable, so the user can't dismiss it while the call runs.
        progress = ProgressDialog.show(context, null, null, true, false);
    }

    @Override
    protected OPServerResponse doInBackground(Void... params) {
        String charset = activity.getCharset();
        try {
            if (requestType == RequestType.CHECK_PAYMENT) {
                // Uses the constructor's payId, which the four-argument constructor leaves null.
                return sender.sendPaymentCheck(payData, payId, credentials, context, charset);
            }
            OPServerResponse response = sender.sendRequest(payData, credentials, context, charset);
            // Only an OK answer is confirmed. The check asks for the payId the gateway just
            // returned, not the field. Any other status is returned as it is.
            if (payMethodNeedsCheck && response.getStatus() == OPActionStatus.OK) {
                return sender.sendPaymentCheck(payData, response.getPayId(), credentials, context, charset);
            }
            return response;
        } catch (Exception e) {
            Log.e(TAG, "gateway call failed", e);
            error = e;
            // A null result sends onPostExecute down the failure path.
            return null;
        }
    }

    @Override
    protected void onPostExecute(OPServerResponse response) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (response == null) {
            // Every failure reaches the screen with the same error action, whatever the exception
            // was. A null from the sender with no exception also comes here, with error still
            // null.
            OPServerResponse failed = new OPServerResponse(OPActionStatus.FAILD, payData.getPayType());
            failed.setErrorStatus(OPErrorAction.INVALID_OR_INCOMPLETE_PAYMENT_DATA);
            Log.d(TAG, "error: " + error);
            activity.setError(failed);
        } else {
            activity.setResponse(response);
        }
    }
}
