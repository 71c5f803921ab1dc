/*
 * Draws one ImageVector as a tinted icon; ComposeContentWrapper places it inside its icon buttons,
 * and kinds 0 and 1 follow identical paths. Compose calls invoke with a composer and changed
 * flags. When the body may run, it resolves a color resource and passes it with the vector to
 * TextFieldComponent.icon; otherwise it skips the group.
 */
package account.flow;

import material.TextFieldComponent;

import androidx.compose.runtime.Composer;


import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

public final class ThemedDividerContent implements Function2 {
    public final int kind;
    public final ImageVector modifier;

    public ThemedDividerContent(ImageVector modifier, int i) {
        this.kind = i;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                int flags = ((Number) p1).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    boolean composeLocalKey = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    // The tint comes from a resource ID resolved through the composer. The icon's
                    // second and third arguments are passed as null.
                    long h = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                    TextFieldComponent.icon(this.modifier, null, null, h, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) p0;
                int flags2 = ((Number) p1).intValue();
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    boolean composeLocalKey2 = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                    long h2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer2, 0);
                    TextFieldComponent.icon(this.modifier, null, null, h2, composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
