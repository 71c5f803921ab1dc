/*
 * Base for Binder-side implementations of RemoteInterface, with a zero flags constant.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class Stub extends Binder implements RemoteInterface, IInterface {

    public static final int NO_FLAGS = 0;

}
