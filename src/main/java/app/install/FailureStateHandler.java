/*
 * Play Services OnFailureListener that reports false to a NeedUpdateInterface listener when the
 * task it is attached to fails. The exception passed in is ignored. kind picks one of three
 * branches that behave alike, and any exception thrown by the listener goes to
 * ExceptionExtensionKt.toTreat.
 */
package app.install;

import app.remote.NeedUpdateInterface;
import com.google.android.gms.tasks.OnFailureListener;

import eu.zensarel.sdkticketing.RemoteServiceStub;
import eu.zensarel.sdkticketing.RemoteServiceStub2;
import eu.zensarel.sdkticketing.RemoteServiceStub3;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

// Failure handlers: sets the need-update flag to false
public final class FailureStateHandler implements OnFailureListener {
    /**
     * 0 and 1 have their own branches; every other value takes the default branch.
     */
    public final int kind;
    public final NeedUpdateInterface listener;

    public FailureStateHandler(NeedUpdateInterface callback, int kind) {
        this.kind = kind;
        this.listener = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0: {
                int stubValue = RemoteServiceStub.DEFAULT_VALUE;
                NeedUpdateInterface current = this.listener;
                // With no listener the failure is dropped without calling toTreat.
                if (current == null) {
                    return;
                }

                try {
                    // The value is always false here, so a failed task can only clear the
                    // need-update state and never set it.
                    current.onNeedUpdateChanged(false);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            }
            case 1: {
                int stubValue = RemoteServiceStub2.ZERO;
                NeedUpdateInterface current = this.listener;
                if (current == null) {
                    return;
                }

                try {
                    current.onNeedUpdateChanged(false);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            }
            default: {
                int stubValue = RemoteServiceStub3.DEFAULT_CODE;
                NeedUpdateInterface current = this.listener;
                if (current == null) {
                    return;
                }

                try {
                    current.onNeedUpdateChanged(false);
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
            }
        }
    }
}
