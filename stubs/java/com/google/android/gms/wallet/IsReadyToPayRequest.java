package com.google.android.gms.wallet;

/** Stand-in for Google Pay's readiness request (play-services-wallet is not served): its JSON. */
public final class IsReadyToPayRequest {
    public final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        return new IsReadyToPayRequest(json);
    }
}
