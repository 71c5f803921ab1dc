/*
 * Adds Bundle-based saving and restoring of state to ValidationResult.
 */
package payment.ui;

import android.os.Bundle;

public interface SavedStateListener extends ValidationResult {

    public abstract void restoreState(Bundle bundle);

    public abstract void saveState(Bundle bundle);
}
