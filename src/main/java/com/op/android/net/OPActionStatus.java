/*
 * Turns a numeric status code and a pay type into one of four outcomes (OK, FAILD, WEB_3D,
 * WEB_AUTH), logging any unlisted code and treating it as FAILD.
 */
package com.op.android.net;

import android.util.Log;

import com.op.android.card.OPPayType;

public enum OPActionStatus {
    OK, WEB_3D, FAILD, WEB_AUTH;

    public static OPActionStatus getActionStatus(int errorCode, OPPayType payType) {

        switch (errorCode) {
            // Code 0 counts as success only for the NewAlias pay type; every other pay type, null
            // included, gets FAILD.
            case 0:
                if (payType == OPPayType.NewAlias) {
                    return OK;
                } else {
                    return FAILD;
                }

            case 9:
            case 5:
            case 51:
                return OK;
            case 52:
            case 1:
            case 2:
            case 92:
                return FAILD;
            case 46:
                return WEB_3D;
            case 989:
                return WEB_AUTH;
            default:
                Log.e(OPErrorAction.class.getName(), "getErrorAction Unknown errorCode:" + errorCode);
                return FAILD;

        }

    }

}
