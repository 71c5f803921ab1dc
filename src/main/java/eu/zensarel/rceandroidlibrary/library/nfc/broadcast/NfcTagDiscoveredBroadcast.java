package eu.zensarel.rceandroidlibrary.library.nfc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * [library] A [BroadcastReceiver] for discovered NFC tags; it takes no action on what it receives.
 */
public final class NfcTagDiscoveredBroadcast extends BroadcastReceiver {

    /**
     * Only checks that both arguments are non-null; the tag is not read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }
}
