/*
 * A callback whose single method runs after a server-pushed update of the service has been
 * applied.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

/**
 * Told by HMPSSEManagement.registerBroadcast when an update of the service, pushed by the server,
 * has been applied.
 */
public interface INotify {
    void onFinishNotify();
}
