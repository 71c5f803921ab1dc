package app.tariffs.ui;

import androidx.lifecycle.N_2;

import app.timing.ScreenCallbackDispatcher;
import ge.k_2;
import app.ui.buy.BuyStepHandler;
import tariff.dao.TariffQueryAction;
import actions.ActionFunction;

/**
 * One adapter class serves several target types, chosen by kind. kind must match the real type of
 * target, or the cast in each method throws ClassCastException.
 */
public final class FunctionObserverAdapter implements N_2, he.h_2 {
    public final int kind;
    public final k_2 target;

    public FunctionObserverAdapter(int kind, k_2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        // Kinds 0 to 9, 11 and 13 expect a ScreenCallbackDispatcher, 10 a BuyStepHandler, 12 a
        // TariffQueryAction. Any other kind expects an ActionFunction.
        switch (this.kind) {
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
            default:
                ((ActionFunction) this.target).invoke(obj);
                return;
        }
    }

    @Override
    public final Rd.d_2 b() {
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
                return (ActionFunction) this.target;
        }
    }

    /**
     * Two adapters are equal when they wrap equal targets, whatever their kind. An object that is
     * not both N_2 and he.h_2 is never equal.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 1:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 2:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 3:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 4:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 5:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 6:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 7:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 8:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 9:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 10:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((BuyStepHandler) target)
                        .equals(((he.h_2) obj).b());
            case 11:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            case 12:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((TariffQueryAction) target)
                        .equals(((he.h_2) obj).b());
            case 13:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ScreenCallbackDispatcher) target)
                        .equals(((he.h_2) obj).b());
            default:
                return !(obj instanceof N_2) || !(obj instanceof he.h_2) ? false : ((ActionFunction) target)
                        .equals(((he.h_2) obj).b());
        }
    }

    /**
     * The hash comes from the target alone, which keeps it consistent with equals.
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
                return ((ActionFunction) this.target).hashCode();
        }
    }
}
