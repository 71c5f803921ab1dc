/*
 * Restart lambda for PurchaseActions.InfoLabel: it keeps the seven arguments of one call and, when
 * invoked with a Composer, calls InfoLabel again with the same values.
 */
package calteto;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class InfoLabelScope implements Function2 {
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;
    public final int $contentPadding;
    public final Modifier $modifier;
    public final Modifier $outerModifier;
    public final String $text;

    public InfoLabelScope(Modifier modifier, Modifier modifier2, String str, int i, Function0 nullaryFunction, int i2, int i3) {
        this.$modifier = modifier;
        this.$outerModifier = modifier2;
        this.$text = str;
        this.$contentPadding = i;
        this.$onClick = nullaryFunction;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The saved flags get the value 1 ORed in before updateChangedFlags; InfoLabel passes that
        // low bit to shouldExecute, so the rerun runs the body instead of skipping it.
        PurchaseActions.InfoLabel(this.$modifier, this.$outerModifier, this.$text, this.$contentPadding, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
