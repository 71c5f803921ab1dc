package app.splash;

import account2.PasswordResetPalette;
import account2.PasswordResetTextStyles;

import androidx.compose.foundation.layout.FillElement;

import app.callbacks.ConfigHolderOne;
import app.callbacks.ConfigHolderTwo;
import app.common.CommonComposables;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import androidx.compose.runtime.Composer;
import app.lambdas.MutableStateFactory;
import app.sync.ComposableSingletons;
import app.tariff.ui.CompositionHolder;
import app.ui.theme.AppTheme;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import collections.CollectionUtils;

import com.google.android.gms.internal.measurement.T1_2;

import coroutines.CombinedContext;
import coroutines.ContextElement;
import coroutines.ContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import coroutines.InterceptorElement;

import dialogs.DialogUtils;

import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;

import forms.FormButtonComposables;
import forms.FormComposables;
import account.flow.TextFieldComponents;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ColorScheme;

import icons.VectorIcons;

import intrinsics.KotlinIntrinsics;

import kotlin.Unit;

import layout.AlignmentHolder;
import layout.Alignments;

import material.IconComponent;
import material.SurfaceComponent;
import material.TextComponent;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import placeholder.PlaceholderComposables;
import placeholder.SaverState;

import resources.PainterResources;

import androidx.compose.runtime.saveable.SaverScope;

import app.update2.CoroutineScopeFactory;

import androidx.compose.ui.text.TextStyle;

import threadcontext.ContextAccumulator;
import kotlinx.coroutines.ThreadContextElement;

/** Two-argument lambda bodies, selected by {@link #lambdaId}. */
public final class ComposeContentLambda implements Function2 {
    /**
     * Selects which lambda body invoke runs; ids 0 to 28 have their own case and any other value
     * falls to the default list saver.
     */
    public final int lambdaId;

    /**
     * Each id fixes for good which branch invoke takes, since lambdaId is final and set only here.
     */
    public ComposeContentLambda(int n) {
        this.lambdaId = n;
    }

    /**
     * The two arguments mean different things per id: a composer and a changed-flags int for the
     * composable bodies, an accumulator and an element for the context folds, a scope and a state
     * for the saver.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (lambdaId) {
            case 0: {
                Composer composer = (Composer) o;
                CoroutineScopeFactory.provideScope(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ConfigHolderOne holder = ConfigHolderOne.INSTANCE;
                Composer composerImpl = (Composer) composer;
                // The low bit and the (changed & 3) != 2 test together decide whether this body
                // must run; when it need not, skipToGroupEnd keeps the composer's group structure
                // consistent.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ConfigHolderTwo holder = ConfigHolderTwo.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                CompositionHolder holder = CompositionHolder.instance;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Boolean value = (Boolean) o;
                return value;
            }
            case 5:
                // Ids 5 and 6 are the same fold step, adding one element to an accumulated
                // coroutine context.
                return ((CoroutineContext) o).plus((ContextElement) o1);
            case 6:
                return ((CoroutineContext) o).plus((ContextElement) o1);
            case 7: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                ComposableSingletons holder = ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) o;
                DialogUtils.provideDialogs(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 9: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    // An empty replaceable group still has to be started and ended as a pair, or
                    // the composer's group nesting would fall out of step.
                    composerImpl.startReplaceableGroup(275589125);
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                FormComposables holder = FormComposables.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    TextFieldComponents.title(DialogUtils.stringResource(2132018652, composerImpl), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                FormComposables holder = FormComposables.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderPainterIcon(PainterResources.painterResource(2131231335, composerImpl, 6),
                            DialogUtils.stringResource(2132018021, composerImpl), null, 0L, composerImpl, 0, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                FormButtonComposables holder = FormButtonComposables.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderPainterIcon(PainterResources.painterResource(2131231335, composerImpl, 6),
                            DialogUtils.stringResource(2132018021, composerImpl), null, 0L, composerImpl, 0, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 13:
                // Null-aware equality; two nulls compare equal, as KotlinIntrinsics.areEqual
                // returns true when both arguments are null.
                return KotlinIntrinsics.areEqual(o, o1);
            case 14: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                app.ui.compose.ComposableSingletons holder = app.ui.compose.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    ColorScheme.Companion.getClass();
                    long background = ColorScheme.background;
                    // The resource colour is read first so that it can be passed to the surface
                    // together with the theme background.
                    long color = T1_2.h(2131099846, composerImpl);
                    // Building the modifier is wrapped in its own replaceable group, which is
                    // closed before the surface is drawn.
                    composerImpl.startReplaceableGroup(368069663);
                    FillElement fill = androidx.compose.foundation.layout.c_2.c;
                    Painter painter = PainterResources.painterResource(2131230879, composerImpl, 6);
                    AlignmentHolder.companion.getClass();
                    Modifier modifier = androidx.compose.ui.draw.a_2.d(fill, painter, null, Alignments.center, 0.0F,
                            null, 54);
                    composerImpl.endReplaceableGroup();
                    SurfaceComponent.render(modifier, null, null, null, null, 0, background, color, null,
                            app.ui.compose.ComposableSingletons.lambda$297760058, composerImpl, 806879232, 318);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                app.ui.compose.ComposableSingletons holder = app.ui.compose.ComposableSingletons.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    AppTheme.ThemedContent(false, false, app.ui.compose.ComposableSingletons.lambda$2056246635, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                // Counter step that returns count plus one, for example 2 becomes 3; it does not
                // guard against int overflow.
                int count = (Integer) o;
                return count + 1;
            }
            // Fold step that counts thread context elements: elements of any other kind leave the
            // accumulator unchanged.
            case 17: {
                ContextElement element = (ContextElement) o1;
                Object result = o;
                if (element instanceof ThreadContextElement) {
                    // If the accumulator is not yet an Integer it is treated as 1, so the first
                    // thread element met makes it 2.
                    int count = o instanceof Integer ? (Integer) o : 1;
                    // A count of 0 returns the element itself rather than a number, so callers
                    // must expect either type back.
                    result = count == 0 ? element : Integer.valueOf(count + 1);
                }
                return result;
            }
            // Fold step that keeps the first thread context element found; later elements never
            // replace one already held.
            case 18: {
                ThreadContextElement found = (ThreadContextElement) o;
                ContextElement element = (ContextElement) o1;
                Object result = null;
                if (found != null) {
                    result = found;
                } else if (element instanceof ThreadContextElement) {
                    result = (ThreadContextElement) element;
                }
                return result;
            }
            // Fold step that installs each thread context element and records its previous state
            // at the same index in the values array.
            case 19: {
                ContextAccumulator accumulator = (ContextAccumulator) o;
                ContextElement element = (ContextElement) o1;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    Object oldState = threadElement.updateThreadContext(accumulator.context);
                    Object[] values = accumulator.values;
                    int index = accumulator.index;
                    // Old state and element share one index, so restoring them later pairs each
                    // one with its element; both arrays must have room for every thread element.
                    values[index] = oldState;
                    ThreadContextElement[] elements = accumulator.elements;
                    accumulator.index = index + 1;
                    elements[index] = threadElement;
                }
                return accumulator;
            }
            // Builds a comma separated list of elements. An empty accumulator gives the bare
            // element, so there is no leading comma: "" then A gives "A", and "A" then B gives "A,
            // B".
            case 20: {
                String acc = (String) o;
                ContextElement element = (ContextElement) o1;
                KotlinIntrinsics.checkNotNullParameter(acc, "acc");
                KotlinIntrinsics.checkNotNullParameter(element, "element");
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 21: {
                CoroutineContext acc = (CoroutineContext) o;
                ContextElement element = (ContextElement) o1;
                CoroutineContext result = element;
                KotlinIntrinsics.checkNotNullParameter(acc, "acc");
                KotlinIntrinsics.checkNotNullParameter(result, "element");
                // Any existing element with the same key is removed first, so the new element
                // replaces it instead of being added twice.
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // If nothing is left after the removal, the element alone is the result.
                if (removed != empty) {
                    ContextKey interceptorKey = ContextKey.INSTANCE;
                    InterceptorElement interceptor = (InterceptorElement) removed.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(removed, element);
                    } else {
                        // Keep the interceptor last so it is found quickly.
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        // When only the interceptor remained, the result is just the element
                        // followed by the interceptor.
                        if (left == empty) {
                            result = new CombinedContext(result, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(left, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 22: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetPalette holder = PasswordResetPalette.instance;
                Composer composerImpl = (Composer) composer;
                // Renders a fixed string resource as text with default styling.
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetTextStyles holder = PasswordResetTextStyles.instance;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    TextComponent.renderText(DialogUtils.stringResource(2132017566, composerImpl), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PasswordResetTextStyles holder = PasswordResetTextStyles.instance;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    TextComponent.renderText(DialogUtils.stringResource(2132018018, composerImpl), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                int initial = PasswordResetComponentActivity.initialValue;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    StyleConfig style = TextStyles.caption;
                    TextStyle textStyle = style.textStyleCaption;
                    long color = style.colorCaption;
                    // Renders an empty caption in the shared caption style and colour.
                    TextComponent.renderText("", androidx.compose.foundation.layout.c_2.a, color, 0L, null, textStyle,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131000);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                CommonComposables holder = CommonComposables.INSTANCE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    IconComponent.renderVectorIcon(VectorIcons.loadVector(), "", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                int initial = ProceedHCEPaymentComponentActivity.INITIAL_STATE;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ComposeLocalKey key = ComposeLocals.key;
                    StyleConfig style = TextStyles.caption;
                    TextStyle textStyle = style.textStyleCaption;
                    long color = style.colorCaption;
                    TextComponent.renderText("", androidx.compose.foundation.layout.c_2.a, color, 0L, null, textStyle,
                            0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131000);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                PlaceholderComposables holder = PlaceholderComposables.instance;
                // Only a changed value of exactly 2 in the low two bits allows skipping; otherwise
                // the body falls through and draws nothing.
                if ((changed & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.skipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ComposeLocalKey key = ComposeLocals.key;
                return unit;
            }
            // List saver for SaverState, which also catches every id outside 0 to 28. The list
            // order is snapshot, label, mode, alignment, and the matching restorer must read the
            // entries back in that same order.
            default: {
                SaverScope saverScope = (SaverScope) o;
                Object[] values = new Object[4];
                SaverState saverState = (SaverState) o1;
                SaverState.Companion companion = SaverState.companion;
                KotlinIntrinsics.checkNotNullParameter(saverScope, "$this$listSaver");
                KotlinIntrinsics.checkNotNullParameter(saverState, "it");
                values[0] = saverState.snapshot();
                values[1] = saverState.label;
                values[2] = saverState.mode;
                values[3] = saverState.alignment;
                return CollectionUtils.toList(values);
            }
        }
    }

    public ComposeContentLambda(int unused, int n) {
        this.lambdaId = n;
    }
}
