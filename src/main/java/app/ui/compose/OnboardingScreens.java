/*
 * Builds an onboarding screen in Jetpack Compose. OnboardingScreen lays out a background image, a
 * horizontal pager, a navigation row and, on the final page, a get-started button. PageIndicator
 * draws one dot per page and marks the pager's current page. AnimatedInfoPage and PainterInfoPage
 * each lay out a centred column with a Lottie animation or a static painter above a title and body
 * text. Every function drives the Compose runtime directly: it opens a restart group, skips when
 * the change bits show nothing new, emits layout nodes through the composer, then registers a
 * restart object holding the same arguments. OnboardingScreen shares one PagerState among the
 * pager, the indicator and the back/next actions, so a page change recomposes all of them.
 */
package app.ui.compose;

import app.callbacks.ComposableDispatcher;
import app.callbacks.ActivityNavigator;
import eu.zensarel.nfcniceticket.R;
import kotlin.jvm.functions.Function4;

import androidx.activity.compose.LocalActivityKt;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import calteto.PurchaseActions;


import androidx.compose.ui.res.StringResources_androidKt;


import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.ImageKt;


import kotlin.jvm.internal.Intrinsics;

import account.flow.ComposeContentWrapper;
import account.flow.DependencyProviderLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationKt;

import com.airbnb.lottie.compose.LottieAnimationState;
import androidx.compose.runtime.State;



import androidx.compose.material3.TypographyKt;
import material.StyledText;
import androidx.compose.material3.Typography;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.ScopeUpdateScope;
import app.payment.ui.ProceedPaymentScreenUpdate;



import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.text.TextStyle;


import app.ui.theme.StyleConfig;
import app.ui.theme.ThemeBuilders;
import app.ui.theme.TextStyles;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import j5.ByteOps;
import androidx.compose.ui.draw.ClipKt;

/**
 * Declared abstract, so it cannot be instantiated; callers use its static composable functions.
 */
public abstract class OnboardingScreens {
    /**
     * The changed argument carries the caller's per-parameter bits: bit 0 forces execution, slot 1
     * (bits 1–3) belongs to modifier and slot 2 (bits 4–6) to pagerState. Reading page count and
     * current page inside the body subscribes this scope to the pager, so a page change reruns it.
     */
    public static final void PageIndicator(final Modifier modifier, final PagerState pagerState, Composer composer, final int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1120936288);
        // Fills in the slots: modifier gets 4 (different) or 2 (same), pagerState 32 or 16, ORed
        // over what the caller already passed. Example: both unchanged gives 2|16 = 18, and 18 &
        // 19 = 18, so the body is skipped unless bit 0 asks to force it.
        int dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed | (composerImpl.changed(pagerState) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            Composer.Companion composeLocalKey = Composer.Companion;
            Arrangement.Horizontal horizontal = Arrangement.INSTANCE.getCenter();
            Alignment.Companion.getClass();
            // Centre arrangement with top alignment; the trailing 6 marks only the first argument
            // as static in the callee's change bits.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontal, Alignment.Companion.getTop(), composerImpl, 6);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node is started and written into it once it exists.
            int keyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Nodes can only be emitted through an applier; without one the function does not go
            // on.
            if (composerImpl.getApplier() == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            // When inserting (first composition) a new layout node is built from the constructor
            // factory; on recomposition the node already at this position is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash lives in the slot table and is pushed to the node only when inserting
            // or when it differs from the remembered value, so unchanged hashes are not rewritten
            // each pass.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The dots sit in their own replace group so their number can change between
            // compositions without shifting the groups around them.
            composerImpl.startReplaceGroup(105196092);
            int pageCount = pagerState.getPageCount();
            // Example: with four pages and current page 2, dots 0, 1 and 3 are faded and dot 2
            // keeps the full colour.
            for (int index = 0; index < pageCount; index++) {
                int currentPage = pagerState.getCurrentPage();
                long color = ColorKt.Color(4283862205L);
                // pages other than the current one get a half-transparent dot
                if (currentPage != index) {
                    color = ComposeBridges.withAlpha(color, 0.5f);
                }
                float padding = 4;
                Dp.Companion dimensionCompanion = Dp.Companion;
                // Each dot's modifier chain runs padding, circle clip, background, size; the clip
                // comes before the background, so the rectangle-shaped fill shows as a circle.
                BoxKt.Box(ThemeBuilders.size(ThemeBuilders.background(ClipKt.clip(ThemeBuilders.padding(Modifier.Companion, padding), RoundedCornerShapeKt.getCircleShape()), color, RectangleShapeKt.getRectangleShape()), 13), composerImpl, 0);
            }
            // endReplaceGroup must close the group opened before the loop and endNode the row node
            // started above; dropping either leaves the composer's group stack unbalanced.
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            Composer.Companion composeLocalKeyAfter = Composer.Companion;
        } else {
            // Nothing relevant changed, so the previously emitted row and dots are kept as they
            // are.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when the body read observable state; the dispatcher
        // holds the same modifier, pagerState and changed value so the runtime can rerun just this
        // function later.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposableDispatcher(changed, 7, modifier, pagerState));
        }
    }

    /**
     * Slot layout: rawResId in bits 1–3 (taken only from the caller's changed value, not compared
     * here), title in bits 4–6, body in bits 7–9.
     */
    public static final void AnimatedInfoPage(final int rawResId, final String title, final String body, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1609906193);
        int dirty = changed | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(body) ? 256 : 128);
        // 147 masks bit 0 plus the low bit of all three slots; 146 is the value when all three
        // report "same". Example: title and body unchanged and the caller marking rawResId same
        // gives dirty & 147 = 146, so the page is skipped.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Composer.Companion composeLocalKey = Composer.Companion;
            // The returned State holds the loaded composition, which can still be null; it is read
            // several times below.
            State rememberLottieComposition = ComposeBridges.rememberRawComposition(rawResId, composerImpl, 0);
            // Default mask 958 (binary 1110111110) leaves bits 0 and 6 clear, so only the
            // composition and the iteration count come from this call and every other argument
            // uses its default; Integer.MAX_VALUE iterations make Lottie repeat without end.
            LottieAnimationState animateLottieCompositionAsState = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState((LottieComposition) rememberLottieComposition.getValue(), false, false, false, null, 0.0f, Integer.MAX_VALUE, null, false, false, composerImpl, 0, 958);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // The column fills the full width and height, then wraps its content height centred
            // vertically, so short content sits in the middle of the free space.
            Modifier columnModifier = SizeKt.wrapContentHeight(fillMaxWidth.then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)), Alignment.Companion.getCenterVertically(), false);
            float verticalPadding = 30;
            Dp.Companion dimensionCompanion = Dp.Companion;
            Modifier paddedModifier = ThemeBuilders.padding(columnModifier, 0.0f, verticalPadding, 0.0f, verticalPadding);
            Alignment.Companion.getClass();
            Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
            // 54 marks both the arrangement and the alignment as static for the measure-policy
            // call.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontal, composerImpl, 54);
            int keyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (composerImpl.getApplier() == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Logs whether the composition is still null on this pass; LottieAnimation below
            // receives the same possibly-null value.
            ByteOps.log("LOTTIE ANIMATION IS NULL " + (((LottieComposition) rememberLottieComposition.getValue()) == null));
            LottieComposition composition = (LottieComposition) rememberLottieComposition.getValue();
            // Reading the progress State during composition subscribes this scope, so each
            // progress change from the running animation recomposes the page.
            float floatValue = ((Number) animateLottieCompositionAsState.getValue()).floatValue();
            Modifier animationSize = ThemeBuilders.size(Modifier.Companion, 220);
            float bottomPadding = 15;
            // 384 marks the third argument, the modifier, as static; default mask 32760 sets bits
            // 3 to 14, so composition, progress and modifier are the only arguments given and the
            // rest default.
            LottieAnimationKt.LottieAnimation(composition, floatValue, ThemeBuilders.padding(animationSize, 0.0f, 0.0f, 0.0f, bottomPadding), false, false, false, false, null, false, null, null, null, false, false, null, composerImpl, 384, 0, 32760);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            // Typography is read from the Material composition local, so a theme typography change
            // recomposes this page.
            TextStyle titleTextStyle = ((Typography) composerImpl.consume(typographyLocal)).getTitleMedium();
            // The title reuses the full-width modifier with a bottom gap of 15, the same value
            // used under the animation.
            Modifier titleModifier = ThemeBuilders.padding(SizeKt.wrapContentHeight(fillMaxWidth, Alignment.Companion.getCenterVertically(), false), 0.0f, 0.0f, 0.0f, bottomPadding);
            TextAlign.Companion.getClass();
            int centerAlign = StyledText.center;
            StyleConfig headingStyle = TextStyles.headline;
            long headingColor = headingStyle.color;
            FontFamily headingFont = headingStyle.fontFamily;
            // (dirty >> 3) & 14 moves title's slot (bits 4–6) down to slot 1, where render takes
            // its first argument, and 48 marks the modifier in slot 2 as static. Example: title
            // changed sets bit 5 (32); shifted right by 3 it becomes 4, slot 1 "different".
            StyledText.render(title, titleModifier, headingColor, headingStyle.fontSize, null, headingFont, 0L, centerAlign, 0L, 0, false, 0, 0, titleTextStyle, 64944, composerImpl, ((dirty >> 3) & 14) | 48, 0);
            TextStyle bodyTextStyle = ((Typography) composerImpl.consume(typographyLocal)).getBodyMedium();
            float horizontalPadding = 20;
            Modifier bodyModifier = ThemeBuilders.padding(fillMaxWidth, horizontalPadding, bottomPadding, horizontalPadding, 70);
            StyleConfig bodyStyle = TextStyles.body;
            long bodyColor = bodyStyle.color;
            FontFamily bodyFont = bodyStyle.fontFamily;
            // (dirty >> 6) & 14 shifts body's slot (bits 7–9) into slot 1; unlike the title call,
            // no 48 is added, so the modifier's state is left uncertain and render compares it
            // itself.
            StyledText.render(body, bodyModifier, bodyColor, bodyStyle.fontSize, null, bodyFont, 0L, centerAlign, 0L, 0, false, 0, 0, bodyTextStyle, 64944, composerImpl, (dirty >> 6) & 14, 0);
            // Closes the column node; the animation and both texts were emitted as its children.
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Holds title, rawResId, changed and body so a later recomposition can call this page
            // again with the same inputs.
            recomposeScope.updateScope(new ComposableDispatcher(title, rawResId, changed, 4, body));
        }
    }

    /**
     * Same layout as AnimatedInfoPage with a Painter in place of the animation; here all three
     * parameters get change bits computed locally. The painter uses changedInstance, an identity
     * check, so a new Painter object counts as changed even if it draws the same image.
     */
    public static final void PainterInfoPage(final Painter painterResource, final String title, final String body, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(painterResource, "painterResource");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(441979126);
        int dirty = changed | (composerImpl.changedInstance(painterResource) ? 4 : 2) | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(body) ? 256 : 128);
        // Same skip rule as the animated page: 146 means painter, title and body all report
        // unchanged and bit 0 is clear.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            Composer.Companion composeLocalKey = Composer.Companion;
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier columnModifier = SizeKt.wrapContentHeight(fillMaxWidth.then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)), Alignment.Companion.getCenterVertically(), false);
            float verticalPadding = 30;
            Dp.Companion dimensionCompanion = Dp.Companion;
            Modifier paddedModifier = ThemeBuilders.padding(columnModifier, 0.0f, verticalPadding, 0.0f, verticalPadding);
            Alignment.Companion.getClass();
            Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontal, composerImpl, 54);
            int keyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (composerImpl.getApplier() == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier imageSize = ThemeBuilders.size(Modifier.Companion, 220);
            float bottomPadding = 15;
            Modifier imageModifier = ThemeBuilders.padding(imageSize, 0.0f, 0.0f, 0.0f, bottomPadding);
            ContentScale.Companion.getClass();
            // dirty & 14 passes the painter's slot straight through, since the painter is also
            // Image's first argument; 25008 marks content description, modifier and content scale
            // as static, and mask 104 lets alignment, alpha and colour filter default. Fit keeps
            // the aspect ratio inside the 220 box: a 440×220 image is drawn at 220×110.
            ImageKt.Image(painterResource, null, imageModifier, null, ContentScale.Companion.getFit(), 0.0f, null, composerImpl, (dirty & 14) | 25008, 104);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle titleTextStyle = ((Typography) composerImpl.consume(typographyLocal)).getTitleMedium();
            Modifier titleModifier = ThemeBuilders.padding(SizeKt.wrapContentHeight(fillMaxWidth, Alignment.Companion.getCenterVertically(), false), 0.0f, 0.0f, 0.0f, bottomPadding);
            TextAlign.Companion.getClass();
            int centerAlign = StyledText.center;
            StyleConfig headingStyle = TextStyles.headline;
            long headingColor = headingStyle.color;
            FontFamily headingFont = headingStyle.fontFamily;
            StyledText.render(title, titleModifier, headingColor, headingStyle.fontSize, null, headingFont, 0L, centerAlign, 0L, 0, false, 0, 0, titleTextStyle, 64944, composerImpl, ((dirty >> 3) & 14) | 48, 0);
            TextStyle bodyTextStyle = ((Typography) composerImpl.consume(typographyLocal)).getBodyMedium();
            float horizontalPadding = 20;
            Modifier bodyModifier = ThemeBuilders.padding(fillMaxWidth, horizontalPadding, bottomPadding, horizontalPadding, 70);
            StyleConfig bodyStyle = TextStyles.body;
            long bodyColor = bodyStyle.color;
            FontFamily bodyFont = bodyStyle.fontFamily;
            StyledText.render(body, bodyModifier, bodyColor, bodyStyle.fontSize, null, bodyFont, 0L, centerAlign, 0L, 0, false, 0, 0, bodyTextStyle, 64944, composerImpl, (dirty >> 6) & 14, 0);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Holds painter, title, body and changed so the runtime can rerun this page alone.
            recomposeScope.updateScope(new ComposeContentWrapper(painterResource, title, body, changed));
        }
    }

    /**
     * Emits three nested nodes: a box painted with the background, a column inside it holding the
     * weighted pager and the navigation row, and the row itself; the get-started button joins the
     * column on the last page.
     */
    public static final void OnboardingScreen(final PaddingValues paddingValues, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1505724486);
        // The applier is fetched once and checked before the first node; the column and row nodes
        // later reuse the same factory without checking again.
        Applier applier = composerImpl.getApplier();
        int dirty;
        // (changed & 6) == 0 means the caller gave no information about paddingValues, so it is
        // compared here; otherwise the caller's bits are kept as given.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(paddingValues) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // 3 masks bit 0 and the low bit of slot 1; the body is skipped only when paddingValues
        // reports same (2) and the force bit is clear.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Composer.Companion composeLocalKey = Composer.Companion;
            // Remembered slots are read by position, so the order of rememberedValue calls in this
            // function must stay fixed across compositions. The empty marker shows the first
            // composition, when the page-count provider is created and stored.
            Object pageCountProvider = composerImpl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (pageCountProvider == emptyMarker) {
                pageCountProvider = new DependencyProviderLambda(1);
                composerImpl.updateRememberedValue(pageCountProvider);
            }
            // Default mask 3 lets the initial page and offset fraction take their defaults; the
            // remembered provider supplies the page count.
            final PagerState pagerState = PagerStateKt.rememberPagerState(0, 0.0f, (Function0) pageCountProvider, composerImpl, 0, 3);
            // The activity read here is the one captured by the get-started action below.
            Activity activity = (Activity) composerImpl.consume(LocalActivityKt.getLocalActivity());
            Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceGroup(402758224);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier paddedModifier = PaddingKt.padding(fillMaxSize, paddingValues);
            Painter backgroundPainter = PainterResources_androidKt.painterResource(R.drawable.sticker_1_v2, composerImpl, 6);
            ContentScale.Companion.getClass();
            // The drawable is painted behind all content, centred with Crop scaling, so it covers
            // the padded area and any overflow is cut off; true sizes the modifier to the
            // painter's intrinsic size where constraints allow.
            Modifier backgroundModifier = PainterModifierKt.paint(paddedModifier, backgroundPainter, true, Alignment.Companion.getCenter(), ContentScale.Companion.getCrop(), 1.0f, null);
            composerImpl.endReplaceGroup();
            Alignment.Companion.getClass();
            // A top-start box that does not pass its minimum constraints on to children holds the
            // whole screen.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, backgroundModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (applier == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            // First of three nested nodes (box, then column, then row); each later endNode closes
            // the innermost one still open.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            MutableStateFactory.set(composerImpl, setLocalMap, boxLocalMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
                composerImpl.updateRememberedValue(boxKeyHash); composerImpl.apply(boxKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            MutableStateFactory.set(composerImpl, setModifier, boxModifier);
            // SpaceBetween spreads the pager, the navigation row and the optional button across
            // the column's height.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterHorizontally(), composerImpl, 54);
            int columnKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            // The column is materialized from the plain fillMaxSize modifier, not the painted one,
            // so the background is drawn only by the box.
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, columnLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, columnModifier);
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true gives the pager all column height left after the row and the
            // button are measured.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            PagerSingletons.INSTANCE.getClass();
            // Page content comes from a shared singleton lambda; which page shows is set by the
            // pager state that the row below also reads.
            ComposeBridges.horizontalPager(pagerState, element, (Function4) PagerSingletons.pagerPageContent, composerImpl, 0);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Dp.Companion dimensionCompanion = Dp.Companion;
            // The navigation row spans the full width, gets 16 padding in the last padding
            // position, then a height of 35.
            Modifier rowModifier = ThemeBuilders.height(ThemeBuilders.padding(fillMaxWidth, 0.0f, 0.0f, 0.0f, 16), 35);
            Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), vertical, composerImpl, 54);
            int rowKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, rowPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, rowLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, rowMaterialized);
            Painter backIcon = PainterResources_androidKt.painterResource(R.drawable.ic_back, composerImpl, 6);
            Painter nextIcon = PainterResources_androidKt.painterResource(R.drawable.ic_next, composerImpl, 6);
            // The composition coroutine scope is remembered once and reused by both arrow actions;
            // it is bound to this composition, so its work is cancelled when the screen leaves the
            // composition.
            Object rememberedScope = composerImpl.rememberedValue();
            if (rememberedScope == emptyMarker) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            final CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            // Example with three pages: page 0 shows a spacer, the dots and next; page 1 shows
            // both arrows; page 2 shows back, the dots, a spacer and the get-started button.
            int currentPage = pagerState.getCurrentPage();
            Modifier.Companion companion = Modifier.Companion;
            if (currentPage != 0) {
                composerImpl.startReplaceGroup(-170616796);
                Modifier backModifier = ThemeBuilders.padding(ThemeBuilders.width(companion, 100), 15, 0.0f, 15, 0.0f);
                // The back action is rebuilt only on first use or when the scope instance or pager
                // state changes; otherwise the remembered action is reused. Each branch has its
                // own replace-group key, so this slot never mixes with the spacer branch.
                boolean invalid = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(pagerState);
                Object onBack = composerImpl.rememberedValue();
                if (invalid || onBack == emptyMarker) {
                    onBack = new PagerScrollAction(coroutineScope, pagerState, 0);
                    composerImpl.updateRememberedValue(onBack);
                }
                // 48 marks the content description in slot 2 as static; mask 120 lets alignment,
                // content scale, alpha and colour filter default.
                ImageKt.Image(backIcon, "Back Button", ComposeBridges.clickable(backModifier, (Function0) onBack), null, null, 0.0f, null, composerImpl, 48, 120);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-170157004);
                // The spacer takes the same 100 width and 15 padding as the arrow, so the weighted
                // indicator between the side slots keeps one width and stays centred on every
                // page.
                SpacerKt.Spacer(ThemeBuilders.padding(ThemeBuilders.width(companion, 100), 15, 0.0f, 15, 0.0f), composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            if (!(weight > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 gives the indicator all row width left after the two side slots; it gets
            // the same pager state, so its dots follow the pager.
            PageIndicator(new LayoutWeightElement(1.0F, true), pagerState, composerImpl, 0);
            // The last page index is pageCount - 1, so next shows on every page but the last; with
            // a single page neither arrow shows.
            if (pagerState.getCurrentPage() < pagerState.getPageCount() - 1) {
                composerImpl.startReplaceGroup(-169787484);
                Modifier nextModifier = ThemeBuilders.padding(ThemeBuilders.width(companion, 100), 15, 0.0f, 15, 0.0f);
                boolean invalid = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(pagerState);
                Object onNext = composerImpl.rememberedValue();
                if (invalid || onNext == emptyMarker) {
                    // Same caching rule as the back action, built with 1 where the back action
                    // uses 0.
                    onNext = new PagerScrollAction(coroutineScope, pagerState, 1);
                    composerImpl.updateRememberedValue(onNext);
                }
                ImageKt.Image(nextIcon, "Next Button", ComposeBridges.clickable(nextModifier, (Function0) onNext), null, null, 0.0f, null, composerImpl, 48, 120);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-169327692);
                SpacerKt.Spacer(ThemeBuilders.padding(ThemeBuilders.width(companion, 100), 15, 0.0f, 15, 0.0f), composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            // Closes the row; the button that follows becomes a child of the column, below the
            // row.
            composerImpl.endNode();
            // the start button only shows on the last page
            if (pagerState.getCurrentPage() == pagerState.getPageCount() - 1) {
                composerImpl.startReplaceGroup(1055369465);
                String getStartedText = StringResources_androidKt.stringResource(R.string.get_started, composerImpl, 0);
                // The action is rebuilt when a different activity instance arrives, keeping it
                // tied to the current activity.
                boolean activityChanged = composerImpl.changedInstance(activity);
                Object onGetStarted = composerImpl.rememberedValue();
                if (activityChanged || onGetStarted == emptyMarker) {
                    onGetStarted = new ActivityNavigator(activity, 4);
                    composerImpl.updateRememberedValue(onGetStarted);
                }
                // The button gets the localized text and the cached action; its other arguments
                // fall back to the defaults selected by mask 59.
                PurchaseActions.ActionButton(null, null, getStartedText, null, 0, (Function0) onGetStarted, composerImpl, 0, 59);
            } else {
                // On other pages an empty group with its own key is opened, so the single
                // endReplaceGroup after the if-else closes whichever group was started.
                composerImpl.startReplaceGroup(1046097892);
            }
            composerImpl.endReplaceGroup();
            // These close the column and then the box, the reverse of the order they were started.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Holds paddingValues and changed so the runtime can rerun the screen when state it read,
        // such as the pager's current page, changes.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ProceedPaymentScreenUpdate(paddingValues, changed, 2));
        }
    }
}
