/*
 * Runnable whose kind field picks one of four jobs on an untyped target and payload, while offset
 * holds a pixel amount or a request code depending on kind. Kind 0 widens a help popup's touch
 * target through a TouchDelegate on the layout. Kind 1 routes a synchronous result into a
 * HostResultRegistry, and kind 2 turns an IntentSender send failure into a dispatched result. Any
 * other kind hands the payload to a DeliveryTask's receiver. Target and payload are cast per kind,
 * so a mismatch throws ClassCastException when run.
 */
package payment.ui2;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import activityhost.HostResultRegistry;
import delivery.DeliveryTask;
import resultapi.ResultCallback;
import resultapi.ResultRegistry;
import resultcontracts.ResultContract;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public  final Object target;
    public  final Object payload;
    /**
     * Pixel amount for kind 0, request code for kinds 1 and 2, and an opaque int passed through
     * for any other kind.
     */
    public  final int offset;

    public ActionRunnable(int offset, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.offset = offset;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind){

        case 0 : {
            HelpPopup helpPopup = (HelpPopup)this.target;
            View layout = (View)this.payload;
            // Both checks throw before anything is touched if the popup or the layout is null.
            Intrinsics.checkNotNullParameter(helpPopup, "this$0");
            Intrinsics.checkNotNullParameter(layout, "$layout");
            // Enlarge the touch area of the popup's target view by the offset on every side.
            Rect popupViewRect = new Rect();
            View touchTarget = helpPopup.touchTarget;
            touchTarget.getHitRect(popupViewRect);
            popupViewRect.top -= this.offset;
            popupViewRect.left -= this.offset;
            popupViewRect.bottom += this.offset;
            popupViewRect.right += this.offset;
            // Example: a hit rect of left 10, top 20, right 110, bottom 70 with offset 8 becomes
            // 2, 12, 118, 78, and touches inside it go to touchTarget.
            layout.setTouchDelegate(new TouchDelegate(popupViewRect, touchTarget));
            break;
        }

        case 1: {
            ResultRegistry registry = (HostResultRegistry)this.target;
            Object value = ((ResultContract.SyncResult)this.payload).value;
            // An unknown request code maps to no key, and the result is dropped.
            String key = (String)registry.requestCodeToKey.get(this.offset);
            if (key != null) {
                ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry)registry.keyToCallback.get(key);
                // With no callback registered, the raw pending entry is removed and the parsed
                // value is parked in parsedPendingResults for later pickup.
                if ((entry != null ? entry.callback : null) == null) {
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, value);
                } else {
                    ResultCallback callback = entry.callback;
                    // remove returns true only for a key still marked as launched, so each launch
                    // gets at most one callback.
                    if (registry.launchedKeys.remove(key)) {
                        callback.onResult(value);
                    }
                }
            }
            break;
        }

        case 2: {
            ResultRegistry registry = (HostResultRegistry)this.target;
            IntentSender.SendIntentException exception = (IntentSender.SendIntentException)this.payload;
            // The exception travels as an extra on an Intent carrying the intent-sender request
            // action, so the receiver can tell a send failure from a normal result.
            Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
            // Result code 0 is dispatched for the request code held in offset.
            registry.dispatchResult(this.offset, 0, intent);
            break;
        }

        default: {
            DeliveryTask task = (DeliveryTask)this.target;
            Object event = this.payload;
            // offset and the payload are passed on unchanged.
            task.receiver.deliver(this.offset, event);
        }
    }
	}
    
}
