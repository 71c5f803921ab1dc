package account.flow;

import widgets.Divider;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;

import com.google.android.gms.internal.measurement.T1_2;

import functions.Function2;

import icons.ComposableModifier;

import core.Unit;

/**
 * Both kinds draw the same divider with the same colour resource; kind only separates the two call
 * sites.
 */
public final class ThemedDividerContent implements Function2 {
    public final int kind;
    public final ComposableModifier modifier;

    public ThemedDividerContent(ComposableModifier modifier, int i) {
        this.kind = i;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ComposerImpl composer = (ComposerImpl) ((Composer) p0);
                int flags = ((Number) p1).intValue();
                // The divider is drawn unless the lower flag bits equal 2, meaning nothing changed
                // and the body can be skipped.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ComposeLocalKey composeLocalKey = ComposeLocals.TRACE;
                    long h = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
                    Divider.render(this.modifier, null, null, h, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                ComposerImpl composer2 = (ComposerImpl) ((Composer) p0);
                int flags2 = ((Number) p1).intValue();
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    ComposeLocalKey composeLocalKey2 = ComposeLocals.TRACE;
                    long h2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer2, 0);
                    Divider.render(this.modifier, null, null, h2, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
