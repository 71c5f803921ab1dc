/*
 * Fixed values both sides of the binder must agree on. The proxy writes DESCRIPTOR as the first
 * item of every request parcel and passes one of these codes to transact.
 */
package aidl;

import android.os.IBinder;

/**
 * Descriptor and transaction codes of RemoteServiceInterface (version 4), shared by the proxy and
 * the service's stub: codes follow the declaration order from IBinder.FIRST_CALL_TRANSACTION.
 */
public final class RemoteServiceConstants {
    /**
     * Matches the version named inside DESCRIPTOR.
     */
    public static final int VERSION = 4;
    /**
     * Written first in every request; AIDL stubs check it against their own descriptor, so both
     * sides must carry the same text.
     */
    public static final String DESCRIPTOR = "eu.zensarel.sdkticketing.v4.RemoteServiceInterfaceAidlV4";
    /**
     * FIRST_CALL_TRANSACTION is 1, so this code is 1 and getUserData's is 16. Inserting a method
     * anywhere shifts every later code, and a proxy and stub with different lists would run the
     * wrong method.
     */
    public static final int TRANSACTION_checkCoupon = IBinder.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_checkEligibility = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_checkForFrontApplicationUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_checkForWalletApplicationUpdate = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_checkIfWalletNeedUpdate = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_connectRemoteUser = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_createRemoteUser = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_deleteService = IBinder.FIRST_CALL_TRANSACTION + 7;
    public static final int TRANSACTION_getApplicationInformation = IBinder.FIRST_CALL_TRANSACTION + 8;
    public static final int TRANSACTION_getInUseTariffInfo = IBinder.FIRST_CALL_TRANSACTION + 9;
    public static final int TRANSACTION_getLoadedTariffList = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getPurchaseHistory = IBinder.FIRST_CALL_TRANSACTION + 11;
    public static final int TRANSACTION_getServicesList = IBinder.FIRST_CALL_TRANSACTION + 12;
    public static final int TRANSACTION_getTariffList = IBinder.FIRST_CALL_TRANSACTION + 13;
    public static final int TRANSACTION_getUserConnectionStatusOnEmulatedCard = IBinder.FIRST_CALL_TRANSACTION + 14;
    public static final int TRANSACTION_getUserData = IBinder.FIRST_CALL_TRANSACTION + 15;
    public static final int TRANSACTION_installService = IBinder.FIRST_CALL_TRANSACTION + 16;
    public static final int TRANSACTION_invalidateService = IBinder.FIRST_CALL_TRANSACTION + 17;
    public static final int TRANSACTION_loadTariff = IBinder.FIRST_CALL_TRANSACTION + 18;
    public static final int TRANSACTION_onApplicationStarted = IBinder.FIRST_CALL_TRANSACTION + 19;
    /**
     * Codes follow the listed order, not how calls pair up, so this registration sits at 21 and
     * its unregister counterpart at 25.
     */
    public static final int TRANSACTION_registerBroadcastReceiverCheckApplicationInstalled = IBinder.FIRST_CALL_TRANSACTION + 20;
    public static final int TRANSACTION_selectTariff = IBinder.FIRST_CALL_TRANSACTION + 21;
    public static final int TRANSACTION_serviceContextInformation = IBinder.FIRST_CALL_TRANSACTION + 22;
    public static final int TRANSACTION_storeUserData = IBinder.FIRST_CALL_TRANSACTION + 23;
    public static final int TRANSACTION_unRegisterBroadcastReceiverCheckApplicationInstalled = IBinder.FIRST_CALL_TRANSACTION + 24;
    public static final int TRANSACTION_updateRemoteUser = IBinder.FIRST_CALL_TRANSACTION + 25;
    /**
     * The last code, 27; a method appended after it takes FIRST_CALL_TRANSACTION + 27 without
     * moving the others.
     */
    public static final int TRANSACTION_updateStatusOrder = IBinder.FIRST_CALL_TRANSACTION + 26;

    /**
     * Private, so the class is never instantiated; only its constants are read.
     */
    private RemoteServiceConstants() {
    }
}
