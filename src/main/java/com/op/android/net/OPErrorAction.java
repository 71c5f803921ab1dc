/*
 * Maps a numeric error code to an error action, and maps an action to a localized message looked
 * up by resource name through OPUtils.getResId. getErrorAction knows only codes 0, 1, 2, 52 and
 * 92, while getErrorDescription gives distinct messages to four groups of actions and a fallback
 * message to the rest.
 */
package com.op.android.net;

import android.content.Context;
import android.util.Log;

import com.op.android.utils.OPUtils;

public enum OPErrorAction {
    INVALID_OR_INCOMPLETE_PAYMENT_DATA, AUTHORIZATION_REFUSED, AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN,
    WEB3D_CANCEL, ALIAS_ERROR, EMPTY_PAYMENT_ID, EMPTY_AMOUNT, INCORRECT_CURRENCY,
    UNKNOWN_ACTION_TYPE, CREDENTIALS_ERROR;

    public static OPErrorAction getErrorAction(int errorCode) {

        switch (errorCode) {
            // Unlisted codes also fall back to INVALID_OR_INCOMPLETE_PAYMENT_DATA, so a caller
            // cannot tell code 0 from an unknown code by the result alone.
            case 0:
                return OPErrorAction.INVALID_OR_INCOMPLETE_PAYMENT_DATA;
            case 1:
                return OPErrorAction.ALIAS_ERROR;
            case 2:
                return OPErrorAction.AUTHORIZATION_REFUSED;
            case 52:
            case 92:
                return OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN;
            default:
                Log.e(OPErrorAction.class.getName(), "getErrorAction Unknown errorCode:" + errorCode);
                return OPErrorAction.INVALID_OR_INCOMPLETE_PAYMENT_DATA;
        }

    }

    /**
     * A null action throws NullPointerException because switching on a null enum does so. Actions
     * such as WEB3D_CANCEL, EMPTY_AMOUNT or UNKNOWN_ACTION_TYPE reach the default branch and get
     * the generic msg_error4_body text.
     */
    public static String getErrorDescription(OPErrorAction   action, Context context) {

        switch (action){
            case INVALID_OR_INCOMPLETE_PAYMENT_DATA:
            case ALIAS_ERROR:
                return context.getString(
                        OPUtils.getResId(context, OPUtils.resTypes.STRING, "msg_error2_body"));
            case AUTHORIZATION_REFUSED:
                return context.getString(
                        OPUtils.getResId(context, OPUtils.resTypes.STRING, "msg_error3_body"));
            case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN:
                return context.getString(
                        OPUtils.getResId(context, OPUtils.resTypes.STRING, "msg_error1_body"));
            case CREDENTIALS_ERROR:
                return context.getString(
                        OPUtils.getResId(context, OPUtils.resTypes.STRING, "msg_error_credentials_body"));

            default:
                Log.e(OPErrorAction.class.getName(), "getErrorDescription Unknown errorCode:" + action);
                return context.getString(
                        OPUtils.getResId(context, OPUtils.resTypes.STRING, "msg_error4_body"));
        }

    }

    /**
     * Delegates with this as the action, so it never takes the null path.
     */
    public String getErrorDescription(Context context) {
        return getErrorDescription(this, context);
    }

}
