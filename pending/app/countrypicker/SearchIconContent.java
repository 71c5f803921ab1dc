/*
 * Draws the top bar's search action as an icon button. Its click handler is a toggle built over
 * the showSearch state and remembered in the composer's slot, and its icon content is built from
 * the tint. When the caller reports no change and the composer is skipping, nothing is emitted.
 */
package app.countrypicker;

import account.flow.ToggleLambda;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;
import app.lambdas.MutableState;

import core.Unit;

import functions.Function3;
import functions.NullaryFunction;

import kotlin.jvm.internal.Intrinsics;

import layout.ActionRowScope;

import ui.Modifier;
import ui.ModifierCompanion;

import widgets.CursorUtil;

/**
 * Search toggle shown in the top bar's action row.
 */
public final class SearchIconContent implements Function3 {
    /**
     * State that is handed to the remembered click handler; only the instance seen on first
     * composition is used.
     */
    public final MutableState showSearch;
    /**
     * Icon color, passed into the PickerIconLambda each time this runs.
     */
    public final long tint;

    public SearchIconContent(MutableState mutableState, long tint) {
        this.showSearch = mutableState;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ActionRowScope $this$CenterAlignedTopAppBar = (ActionRowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter($this$CenterAlignedTopAppBar, "$this$CenterAlignedTopAppBar");
        // The skip check masks the receiver scope's bits together with the force bit.
        if ((intValue & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        // The test tag lets UI tests find the button by the name searchIcon.
        Modifier modifier = TestTags.tag(ModifierCompanion.INSTANCE, "searchIcon");
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        Object remembered = composerImpl2.rememberedValue();
        // The toggle is remembered once, with no keys. A different showSearch passed in a later
        // composition keeps driving the first one.
        if (remembered == ComposerConstants.EMPTY) {
            ToggleLambda lambda = new ToggleLambda(this.showSearch, 1);
            composerImpl2.updateRememberedValue(lambda);
            remembered = lambda;
        }
        // The click handler is the remembered toggle, and the icon content is a PickerIconLambda
        // wrapped by rememberLambda under a fixed key.
        CursorUtil.iconButton((NullaryFunction) remembered, modifier, false, null, CursorUtil.rememberLambda(756431234, new PickerIconLambda(this.tint, 2), composerImpl2), composerImpl2, 196614, 28);
        return Unit.INSTANCE;
    }
}
