/*
 * Restart callback for `InstallationScreen`. It stores the three arguments and the caller's
 * changed flags. When Compose invalidates that scope, `invoke` reruns `InstallationScreen` with
 * them.
 */
package app.installation.screen;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class InstallationScreenLambda implements Function2 {
    public final boolean isInstalling;

    public final boolean isInstalled;
    public final PaddingValues paddingValues;

    public final int changed;

    public InstallationScreenLambda(boolean z, boolean z2, PaddingValues paddingValues, int i) {
        this.isInstalling = z;
        this.isInstalled = z2;
        this.paddingValues = paddingValues;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the force bit, so the rerun executes instead of skipping.
        // `updateChangedFlags` adjusts the remaining bits for a restart call.
        InstallationScreenKt.InstallationScreen(this.isInstalling, this.isInstalled, this.paddingValues, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
