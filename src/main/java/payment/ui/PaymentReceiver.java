/*
 * BroadcastReceiver whose kind decides what the target is and how a broadcast is handled. Kind 0
 * reacts to NFC adapter state changes for a PaymentFormPresenter, kind 1 refreshes a Refreshable
 * and ignores the intent, and any other kind passes the intent to a Consumer. The target is cast
 * on every receive, so a target of the wrong type fails with ClassCastException at that point
 * rather than at construction.
 */
package payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import androidx.fragment.app.Fragment;

import androidx.core.util.Consumer;

import nfc.NfcReader;

import app.refresh.Refreshable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public PaymentReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                PaymentFormPresenter appServices = (PaymentFormPresenter) this.target;
                Intrinsics.checkNotNull(intent);
                if (Intrinsics.areEqual(intent.getAction(), "android.nfc.action.ADAPTER_STATE_CHANGED")) {
                    // A missing extra defaults to 1 and is handled as the adapter being off.
                    int adapterState = intent.getIntExtra("android.nfc.extra.ADAPTER_STATE", 1);
                    // 1 = adapter off, 3 = adapter on
                    if (adapterState != 1) {
                        if (adapterState == 3) {
                            appServices.enableNfc();
                        }
                    } else {
                        NfcReader nfcReader = appServices.getNfcHelper();
                        if (nfcReader != null) {
                            Fragment fragment = nfcReader.getPaymentFragment();
                            // Any failure while turning reader mode off, such as requireActivity
                            // on a detached fragment, is swallowed so the status check below still
                            // runs.
                            try {
                                NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(fragment.requireActivity());
                                if (defaultAdapter != null) {
                                    defaultAdapter.disableReaderMode(fragment.requireActivity());
                                }
                            } catch (Throwable th) {
                            }
                        }
                    }
                    // Reached after every adapter state change, including states other than 1 and
                    // 3, but the NFC status is refreshed only while the form is visible.
                    if (appServices.getDialogFragment().isFormVisible()) {
                        appServices.showNfcStatus();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((Refreshable) this.target).refresh();
                return;
            default:
                // Both arguments must be non-null here even though only the intent is used.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((Consumer<Intent>) this.target).accept(intent);
                return;
        }
    }
}
