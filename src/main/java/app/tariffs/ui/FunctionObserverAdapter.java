/*
 * Wraps a function-like target so it can be registered as a LiveData Observer while still exposing
 * that target through FunctionAdapter. The kind number picks which class the target is cast to.
 * onChanged, getFunctionDelegate, equals and hashCode each switch on kind with the same mapping,
 * so adding a kind means adding a case to all four. Equality and hashing depend only on the
 * target, so two adapters wrapping the same target act as one observer in any equals-based lookup,
 * whatever their kinds.
 */
package app.tariffs.ui;

import androidx.lifecycle.Observer;

import app.timing.ScreenCallbackDispatcher;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import app.ui.buy.BuyStepHandler;
import tariff.dao.TariffQueryAction;

public final class FunctionObserverAdapter implements Observer, FunctionAdapter {
    /**
     * Fixed at construction; values outside 0 to 13, negatives included, fall to the default case
     * and treat the target as a plain Function1.
     */
    public final int kind;
    /**
     * Stored as Function1 and cast on each call. A target that does not match the class its kind
     * expects therefore fails with ClassCastException only when the observer first fires or is
     * compared, not when the adapter is built.
     */
    public final Function1 target;

    /**
     * Nothing here ties kind to the target's class, so callers must pair them correctly.
     */
    public FunctionObserverAdapter(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kinds 0 to 9, 11 and 13 expect a ScreenCallbackDispatcher, 10 a BuyStepHandler, 12 a
        // TariffQueryAction. Any other kind expects a Function1.
        switch (this.kind) {
            // Each case returns right after invoking, so there is no fall-through; the emitted
            // value, null included, reaches the target unchanged and the target's result is
            // discarded.
            case 0:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 1:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 2:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 3:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 4:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 5:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 6:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 7:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 8:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 9:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            // Kinds 10 and 12 are the only cases whose cast differs from the surrounding
            // dispatcher cases, so renumbering kinds must move these casts with them.
            case 10:
                ((BuyStepHandler) this.target).invoke(obj);
                return;
            case 11:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            case 12:
                ((TariffQueryAction) this.target).invoke(obj);
                return;
            case 13:
                ((ScreenCallbackDispatcher) this.target).invoke(obj);
                return;
            // Reached for any kind not listed above; this cast matches the field's declared type,
            // so it cannot fail.
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }

    /**
     * Returns the same object that was passed to the constructor; only the static type of the cast
     * varies by kind.
     */
    @Override
    public final Function getFunctionDelegate() {
        // This switch must stay in step with the one in onChanged, or getFunctionDelegate could
        // throw for a target that onChanged accepts.
        switch (this.kind) {
            case 0:
                return (ScreenCallbackDispatcher) this.target;
            case 1:
                return (ScreenCallbackDispatcher) this.target;
            case 2:
                return (ScreenCallbackDispatcher) this.target;
            case 3:
                return (ScreenCallbackDispatcher) this.target;
            case 4:
                return (ScreenCallbackDispatcher) this.target;
            case 5:
                return (ScreenCallbackDispatcher) this.target;
            case 6:
                return (ScreenCallbackDispatcher) this.target;
            case 7:
                return (ScreenCallbackDispatcher) this.target;
            case 8:
                return (ScreenCallbackDispatcher) this.target;
            case 9:
                return (ScreenCallbackDispatcher) this.target;
            case 10:
                return (BuyStepHandler) this.target;
            case 11:
                return (ScreenCallbackDispatcher) this.target;
            case 12:
                return (TariffQueryAction) this.target;
            case 13:
                return (ScreenCallbackDispatcher) this.target;
            default:
                return (Function1) this.target;
        }
    }

    /**
     * Two adapters are equal when they wrap equal targets, whatever their kind. An object that is
     * not both Observer and FunctionAdapter is never equal.
     */
    public final boolean equals(Object obj) {
        // The kind of obj is never consulted, because its delegate comes from its own
        // getFunctionDelegate; an adapter of kind 3 and one of kind 13 over the same dispatcher
        // therefore compare equal.
        switch (this.kind) {
            case 0:
                // The instanceof checks run before any cast of obj, so null or an unrelated object
                // returns false without throwing; the comparison then uses the target's own equals
                // with obj's delegate.
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((BuyStepHandler) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((TariffQueryAction) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 13:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : ((Function1) target)
                        .equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Hashes only the target, as equals also ignores kind, so two adapters that compare equal
     * always share a hash code.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 1:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 2:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 3:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 4:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 5:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 6:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 7:
                return ((ScreenCallbackDispatcher) this.target).hashCode();

            case 8:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 9:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            case 10:
                return ((BuyStepHandler) this.target).hashCode();
            case 11:
                return ((ScreenCallbackDispatcher) this.target).hashCode();

            case 12:
                return ((TariffQueryAction) this.target).hashCode();
            case 13:
                return ((ScreenCallbackDispatcher) this.target).hashCode();
            default:
                return ((Function1) this.target).hashCode();
        }
    }
}
