/*
 * Stand-in for the arguments of a navigation back stack entry, as DispatchLambda reads them.
 */
package navstate;

import android.os.Bundle;

public final class ArgsHolder {
    private final Bundle args;

    public ArgsHolder(Bundle args) {
        this.args = args;
    }

    public Bundle getArgs() {
        return args;
    }
}
