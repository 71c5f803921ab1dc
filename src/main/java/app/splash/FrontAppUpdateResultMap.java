/*
 * Maps CheckForFrontAppUpdatesResult ordinals to switch labels: FRONT_UPDATE_IS_NEEDED maps to 1
 * and every other constant stays 0. If that constant is missing at runtime, the NoSuchFieldError
 * is swallowed and the array stays all zeros.
 */
package app.splash;

import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult;

public abstract class FrontAppUpdateResultMap {
    public static final int[] $SwitchMap$eu$zensarel$sdkticketing$checkforupdates$domain$entities$CheckForFrontAppUpdatesResult;

    static {
        int[] iArr = new int[CheckForFrontAppUpdatesResult.values().length];
        try {
            iArr[CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$zensarel$sdkticketing$checkforupdates$domain$entities$CheckForFrontAppUpdatesResult = iArr;
    }
}
