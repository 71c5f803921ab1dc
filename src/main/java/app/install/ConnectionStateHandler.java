/*
 * Kotlin Function1 callback that takes an AppUpdateInfo and tells a NeedUpdateInterface listener
 * whether an update is needed. The kind given to the constructor picks one of three switch
 * branches. All three report the same way: true when updateAvailability() is 2, and false
 * otherwise. A null listener means nothing is reported. Exceptions raised inside a branch go to
 * ExceptionExtensionKt.toTreat instead of propagating from its try block.
 */
package app.install;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.remote.NeedUpdateInterface;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import eu.zensarel.sdkticketing.RemoteServiceStub;
import eu.zensarel.sdkticketing.RemoteServiceStub2;
import eu.zensarel.sdkticketing.RemoteServiceStub3;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

// Success handlers: sets the need-update flag from the result code
public final class ConnectionStateHandler implements Function1 {
    /**
     * 0 and 1 select their own branches; any other value, negatives included, uses the default
     * branch.
     */
    public final int kind;
    /**
     * May be null, so each branch checks it before calling onNeedUpdateChanged.
     */
    public final NeedUpdateInterface listener;

    public ConnectionStateHandler(NeedUpdateInterface callback, int kind) {
        this.kind = kind;
        this.listener = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast is outside every try block, so an argument of another type throws
        // ClassCastException to the caller. A null argument passes the cast but fails inside the
        // try; toTreat then receives the NullPointerException and the listener is not called.
        AppUpdateInfo result = (AppUpdateInfo) p1;
        switch (this.kind) {
            case 0: {
                int stubValue = RemoteServiceStub.DEFAULT_VALUE;
                Unit unit = Unit.INSTANCE;

                try {
                    // Only the value 2 reports true; for example, 1 or 3 reports false.
                    if (result.updateAvailability() == 2) {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(true);
                        }
                    } else {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(false);
                        }
                    }
                } catch (Exception e) {
                    // Catches failures both in updateAvailability() and in the listener. After
                    // toTreat, the branch still returns Unit.
                    ExceptionExtensionKt.toTreat(e);
                }

                return unit;
            }
            case 1: {
                int stubValue = RemoteServiceStub2.ZERO;
                Unit unit = Unit.INSTANCE;

                try {
                    if (result.updateAvailability() == 2) {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(true);
                        }
                    } else {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(false);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                return unit;
            }
            default: {
                int stubValue = RemoteServiceStub3.DEFAULT_CODE;
                Unit unit = Unit.INSTANCE;

                try {
                    if (result.updateAvailability() == 2) {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(true);
                        }
                    } else {
                        NeedUpdateInterface current = this.listener;
                        if (current != null) {
                            current.onNeedUpdateChanged(false);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                return unit;
            }
        }
    }
}
