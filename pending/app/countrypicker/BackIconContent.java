/*
 * Builds the back-arrow button for the picker's top bar, as a composable lambda that takes a
 * composer and a changed-flags int. When the composer allows it, the whole group is skipped.
 * Otherwise the modifier is tagged "backIcon" and a ClickAction wrapping onBack is remembered.
 * That action goes to CursorUtil.iconButton together with a remembered PickerIconLambda tinted by
 * tint.
 */
package app.countrypicker;

import actions.ClickAction;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;

import core.Unit;

import functions.Function2;
import functions.NullaryFunction;

import ui.Modifier;
import ui.ModifierCompanion;

import widgets.CursorUtil;

public final class BackIconContent implements Function2 {
    public final NullaryFunction onBack;
    public final long tint;

    public BackIconContent(NullaryFunction nullaryFunction, long tint) {
        this.onBack = nullaryFunction;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean the caller reports nothing changed, so if the composer is
        // also skipping, the previous output is kept and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        Modifier modifier = TestTags.tag(ModifierCompanion.INSTANCE, "backIcon");
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        NullaryFunction nullaryFunction = this.onBack;
        // The ClickAction is rebuilt only when onBack differs from the last composition or nothing
        // is remembered yet (EMPTY), so in all other compositions the button receives the same
        // cached action instance.
        boolean callbackChanged = composerImpl2.changed(nullaryFunction);
        Object remembered = composerImpl2.rememberedValue();
        if (callbackChanged || remembered == ComposerConstants.EMPTY) {
            ClickAction clickAction = new ClickAction(6, nullaryFunction);
            composerImpl2.updateRememberedValue(clickAction);
            remembered = clickAction;
        }
        // PickerIconLambda with variant 1 draws the icon inside the button; CountryDialogContent
        // builds the same class with variant 0 for its search field.
        CursorUtil.iconButton((NullaryFunction) remembered, modifier, false, null, CursorUtil.rememberLambda(-1083675535, new PickerIconLambda(this.tint, 1), composerImpl2), composerImpl2, 196608, 28);
        return Unit.INSTANCE;
    }
}
