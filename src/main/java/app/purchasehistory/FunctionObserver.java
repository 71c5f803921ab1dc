/*
 * Adapts a one-argument function to a LiveData Observer by forwarding each changed value to that
 * function. kind is stored and switched on in every method, but every branch does the same thing,
 * so behaviour never depends on it. Equality and hash code follow the wrapped function, as
 * FunctionAdapter expects. As a result, LiveData, which looks observers up with equals, treats two
 * wrappers of the same function as one observer when adding or removing them.
 */
package app.purchasehistory;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Any int is accepted; values 0 to 8 and all other values take identical branches.
     */
    public final int kind;
    /**
     * Called for every change, and also the sole basis of this observer's identity in equals and
     * hashCode.
     */
    public final Function1 function;

    public FunctionObserver(int i, Function1 actionInvoker) {
        this.kind = i;
        this.function = actionInvoker;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p0) {
        switch (this.kind) {
            case 0:
                this.function.invoke(p0);
                return;
            case 1:
                this.function.invoke(p0);
                return;
            case 2:
                this.function.invoke(p0);
                return;
            case 3:
                this.function.invoke(p0);
                return;
            case 4:
                this.function.invoke(p0);
                return;
            case 5:
                this.function.invoke(p0);
                return;
            case 6:
                this.function.invoke(p0);
                return;
            case 7:
                this.function.invoke(p0);
                return;
            case 8:
                this.function.invoke(p0);
                return;
            default:
                this.function.invoke(p0);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                // The other object must be both an Observer and a FunctionAdapter, so a plain
                // Observer lambda never equals this wrapper, even if it calls the same function.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    // Delegates to the wrapped function's equals, so the kinds play no part: new
                    // FunctionObserver(0, f) equals new FunctionObserver(5, f).
                    z = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z;
            case 1:
                boolean z2 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z2 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z2;
            case 2:
                boolean z3 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z3 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z3;
            case 3:
                boolean z4 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z4 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z4;
            case 4:
                boolean z5 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z5 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z5;
            case 5:
                boolean z6 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z6 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z6;
            case 6:
                boolean z7 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z7 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z7;
            case 7:
                boolean z8 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z8 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z8;
            case 8:
                boolean z9 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z9 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z9;
            default:
                boolean z10 = false;
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    z10 = this.function.equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return z10;
        }
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            case 5:
                return this.function;
            case 6:
                return this.function;
            case 7:
                return this.function;
            case 8:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            case 5:
                return this.function.hashCode();
            case 6:
                return this.function.hashCode();
            case 7:
                return this.function.hashCode();
            case 8:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
