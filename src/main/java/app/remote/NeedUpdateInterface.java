/*
 * Callback contract for delivering a boolean need-update flag across a Binder.
 */
package app.remote;

import android.os.IInterface;

public interface NeedUpdateInterface extends IInterface {

    void onNeedUpdateChanged(boolean needUpdate);
}
