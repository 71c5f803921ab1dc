package app.ui.compose;

import androidx.navigation.ActivityNavigator;
import app.callbacks.ComposableDispatcher;
import actions.ComposableTextDispatcher;

import activity.LocalActivity;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.draw.PainterModifierKt;

import calteto.PurchaseActions;

import androidx.core.util.Preconditions;

import composeext.DialogUtils;

import composeutil.StringFormatter;

import kotlinx.coroutines.CoroutineScope;

import dimensions.DimensionCompanion;
import dimensions.Dimensions;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.Color;
import androidx.compose.material3.ColorScheme;

import app.binding2.BindingAdapters;

import kotlin.jvm.internal.Intrinsics;

import account.flow.ComposeContentWrapper;
import account.flow.DependencyProviderLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import layouts.HorizontalOrVertical;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SpacerKt;

import lottie.LottieComposition;

import app.payment4.PaymentUtils;

import lottiecompose.LottieProgress;
import lottiecompose.RawRes;
import lottiecompose.State;

import lottieload.CharClass;

import lottieview.ServiceInstallLauncher;

import material.LocalTypography;
import material.TextComponent;
import material.Typography;

import androidx.compose.ui.layout.ContentScale;
import measure.ContentScaleCompanion;
import measure.StatusObserver;

import node.NodeUpdater;
import node.UiNode;
import node.UiNodeConstants;
import node.UiNodeFactory;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.foundation.pager.PagerState;
import pager.WalletUpdateCallbackAdapter2;

import res.PainterResources;

import androidx.compose.runtime.Applier;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import androidx.compose.runtime.Composer;
import app.lambdas.ComposerConstants;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import app.lambdas.CoroutineScopeFactory;
import app.lambdas.EmptyMarker;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.RecomposeScope;

import app.payment.ui.ProceedPaymentScreenUpdate;

import androidx.compose.material3.Shapes;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.text.TextStyle;

import textunit.TextUnits;

import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import androidx.compose.ui.Alignment;
import ui.AlignmentCompanion;
import ui.AlignmentConstants;
import androidx.compose.ui.ComposedModifier;
import androidx.compose.ui.Modifier;
import ui.ModifierCompanion;

import util.ByteOps;
import util.ClipModifiers;

/**
 * Onboarding UI written against the composer directly. Each composable opens a group with a fixed
 * key, emits layout nodes, and registers itself for recomposition at the end. Group keys and
 * open/close calls must stay paired, or the composer's slot table falls out of step on the next
 * pass.
 */
public abstract class OnboardingScreens {
    /**
     * Row of dots, one per page of the pager, with the current page drawn opaque and the others at
     * half alpha. Recomposition is skipped only when neither modifier nor pagerState has changed.
     */
    public static final void PageIndicator(final Modifier modifier, final PagerState pagerState, Composer composer, final int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.X(1120936288);
        // Two bits per parameter: 4 or 2 for modifier, 32 or 16 for pagerState, meaning "changed"
        // or "unchanged". The bits passed in from the caller are OR-ed over these.
        int dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed | (composerImpl.changed(pagerState) ? 32 : 16);
        // Masking with 19 and comparing to 18 means: both parameters unchanged and bit 0 clear.
        // Only then may the body be skipped, and the else branch calls Q to skip it.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            ComposeLocalKey composeLocalKey = ComposeLocals.key;
            HorizontalOrVertical horizontal = Arrangement.e;
            AlignmentCompanion.instance.getClass();
            RowMeasurePolicy measurePolicy = RowKt.a(horizontal, AlignmentConstants.top, composerImpl, 6);
            int keyHash = composerImpl.P;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifier.c(composerImpl, modifier);
            UiNode.Companion.getClass();
            UiNodeFactory factory = UiNodeConstants.constructor;
            // Emitting a layout node needs an applier. Without one, invalidApplier is called, and
            // the throw after it is never reached.
            if (composerImpl.a == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // O is true while new content is being inserted. A fresh node is created only then;
            // otherwise the existing node is reused through j0.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setMeasurePolicy, measurePolicy);
            MutableStateFactory.set(composerImpl, UiNodeConstants.setLocalMap, localMap);
            NodeUpdater setKeyHash = UiNodeConstants.setKeyHash;
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, so unchanged nodes are not updated again.
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), keyHash)) {
                StringFormatter.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setModifier, materialized);
            // Group around the dot loop, closed by q(false) below. Because the loop length follows
            // the page count, it has to sit in its own group.
            composerImpl.startReplaceGroup(105196092);
            int pageCount = pagerState.l();
            // With a page count of zero, no dots are emitted and the row stays empty.
            for (int index = 0; index < pageCount; index++) {
                int currentPage = pagerState.j();
                long color = Color.d(4283862205L);
                // pages other than the current one get a half-transparent dot
                if (currentPage != index) {
                    color = ColorScheme.b(color, 0.5f);
                }
                float padding = 4;
                DimensionCompanion dimensionCompanion = Dimensions.companion;
                // Each dot is clipped to a shape, padded by 4 on every side, and sized to 13, with
                // its colour as the background.
                BoxKt.a(SizeKt.g(BackgroundKt.a(ClipModifiers.clip(PaddingKt.g(ModifierCompanion.instance, padding), Shapes.a), color, Color.a), 13), composerImpl, 0);
            }
            composerImpl.endReplaceGroup();
            // Closes the row node opened above; q(true) marks the end of a node group.
            composerImpl.endNode();
            ComposeLocalKey composeLocalKeyAfter = ComposeLocals.key;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Recomposition lambda that calls PageIndicator again with the same arguments and the
            // original changed bits.
            recomposeScope.d = new ComposableDispatcher(changed, 7, modifier, pagerState);
        }
    }

    /**
     * Centred page with a looping Lottie animation above a title and a body. rawResId is the raw
     * resource the composition is loaded from.
     */
    public static final void AnimatedInfoPage(final int rawResId, final String title, final String body, Composer composer, final int changed) {
        Intrinsics.f(title, "title");
        Intrinsics.f(body, "body");
        Composer composerImpl = (Composer) composer;
        composerImpl.X(1609906193);
        // rawResId gets no changed bits of its own here, so only title (32/16) and body (256/128)
        // take part in the skip test. The mask 147 with value 146 requires both to be unchanged
        // and bit 0 to be clear.
        int dirty = changed | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(body) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            ComposeLocalKey composeLocalKey = ComposeLocals.key;
            State rememberLottieComposition = CharClass.rememberComposition(new RawRes(rawResId), composerImpl, 0);
            // Integer.MAX_VALUE as the iteration count makes the animation repeat for as long as
            // the page is shown.
            LottieProgress animateLottieCompositionAsState = PaymentUtils.animateComposition((LottieComposition) rememberLottieComposition.getValue(), Integer.MAX_VALUE, composerImpl);
            Modifier fillMaxWidth = SizeKt.a;
            Modifier columnModifier = SizeKt.m(fillMaxWidth.f(SizeKt.b), null, 3);
            float verticalPadding = 30;
            DimensionCompanion dimensionCompanion = Dimensions.companion;
            // 30 of padding above and below. The trailing 5 leaves the start and end padding at
            // their defaults.
            Modifier paddedModifier = PaddingKt.k(columnModifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5);
            AlignmentCompanion.instance.getClass();
            Alignment.Horizontal horizontal = AlignmentConstants.centerHorizontally;
            ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.e, horizontal, composerImpl, 54);
            int keyHash = composerImpl.P;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifier.c(composerImpl, paddedModifier);
            UiNode.Companion.getClass();
            UiNodeFactory factory = UiNodeConstants.constructor;
            if (composerImpl.a == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setMeasurePolicy, measurePolicy);
            MutableStateFactory.set(composerImpl, UiNodeConstants.setLocalMap, localMap);
            NodeUpdater setKeyHash = UiNodeConstants.setKeyHash;
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), keyHash)) {
                StringFormatter.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setModifier, materialized);
            // The composition loads asynchronously, so it can be null on the first passes. The
            // value is logged and still handed to the animation call as is.
            ByteOps.log("LOTTIE ANIMATION IS NULL " + (((LottieComposition) rememberLottieComposition.getValue()) == null));
            LottieComposition composition = (LottieComposition) rememberLottieComposition.getValue();
            float floatValue = ((Number) animateLottieCompositionAsState.getValue()).floatValue();
            // The animation box is 220 square with 15 below it, the same size used for the image
            // on PainterInfoPage.
            Modifier animationSize = SizeKt.b(ModifierCompanion.instance, 220);
            float bottomPadding = 15;
            ServiceInstallLauncher.animation(composition, floatValue, PaddingKt.k(animationSize, 0.0f, 0.0f, 0.0f, bottomPadding, 7), composerImpl, 384);
            CompositionLocal typographyLocal = LocalTypography.a;
            TextStyle titleTextStyle = ((Typography) composerImpl.consume(typographyLocal)).h;
            Modifier titleModifier = PaddingKt.k(SizeKt.m(fillMaxWidth, null, 3), 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            TextAlign.b.getClass();
            int centerAlign = TextAlign.e;
            StyleConfig headingStyle = TextStyles.heading;
            long headingColor = headingStyle.color;
            FontFamily headingFont = headingStyle.fontFamily;
            // Title bits are moved down from position 3 into the low bits that the text call
            // expects for its first argument. The 48 marks the modifier as static.
            TextComponent.text(title, titleModifier, headingColor, TextUnits.sp(headingStyle.size), null, headingFont, 0L, new TextAlign(centerAlign), 0L, 0, false, 0, 0, titleTextStyle, composerImpl, ((dirty >> 3) & 14) | 48, 0, 64944);
            TextStyle bodyTextStyle = ((Typography) composerImpl.consume(typographyLocal)).k;
            float horizontalPadding = 20;
            // Body padding is 20 at the sides, 15 on top and 70 at the bottom, which leaves room
            // under the text on each page.
            Modifier bodyModifier = PaddingKt.j(fillMaxWidth, horizontalPadding, bottomPadding, horizontalPadding, 70);
            StyleConfig bodyStyle = TextStyles.body;
            long bodyColor = bodyStyle.color;
            FontFamily bodyFont = bodyStyle.fontFamily;
            // Body bits are moved down from position 6 into the first-argument slot of the text
            // call.
            TextComponent.text(body, bodyModifier, bodyColor, TextUnits.sp(bodyStyle.size), null, bodyFont, 0L, new TextAlign(centerAlign), 0L, 0, false, 0, 0, bodyTextStyle, composerImpl, (dirty >> 6) & 14, 0, 64944);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Recomposition lambda that rebuilds AnimatedInfoPage with the same resource, texts
            // and changed bits.
            recomposeScope.d = new ComposableTextDispatcher(title, rawResId, changed, 4, body);
        }
    }

    /**
     * Same layout as AnimatedInfoPage, but with a static painter instead of the animation. The
     * painter is compared by identity (i) rather than equality (g).
     */
    public static final void PainterInfoPage(final Painter painterResource, final String title, final String body, Composer composer, final int changed) {
        Intrinsics.f(painterResource, "painterResource");
        Intrinsics.f(title, "title");
        Intrinsics.f(body, "body");
        Composer composerImpl = (Composer) composer;
        composerImpl.X(441979126);
        // Changed bits are 4/2 for the painter, 32/16 for title and 256/128 for body. Masking with
        // 147 tests all three together.
        int dirty = changed | (composerImpl.changedInstance(painterResource) ? 4 : 2) | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(body) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            ComposeLocalKey composeLocalKey = ComposeLocals.key;
            Modifier fillMaxWidth = SizeKt.a;
            Modifier columnModifier = SizeKt.m(fillMaxWidth.f(SizeKt.b), null, 3);
            float verticalPadding = 30;
            DimensionCompanion dimensionCompanion = Dimensions.companion;
            Modifier paddedModifier = PaddingKt.k(columnModifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5);
            AlignmentCompanion.instance.getClass();
            Alignment.Horizontal horizontal = AlignmentConstants.centerHorizontally;
            ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.e, horizontal, composerImpl, 54);
            int keyHash = composerImpl.P;
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifier.c(composerImpl, paddedModifier);
            UiNode.Companion.getClass();
            UiNodeFactory factory = UiNodeConstants.constructor;
            if (composerImpl.a == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setMeasurePolicy, measurePolicy);
            MutableStateFactory.set(composerImpl, UiNodeConstants.setLocalMap, localMap);
            NodeUpdater setKeyHash = UiNodeConstants.setKeyHash;
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), keyHash)) {
                StringFormatter.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, UiNodeConstants.setModifier, materialized);
            Modifier imageSize = SizeKt.b(ModifierCompanion.instance, 220);
            float bottomPadding = 15;
            Modifier imageModifier = PaddingKt.k(imageSize, 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            ContentScaleCompanion.instance.getClass();
            // The painter's own bits (dirty & 14) pass through as the first-argument bits, with
            // fixed bits added for the constant arguments.
            BindingAdapters.image(painterResource, null, imageModifier, null, ContentScale.c, 0.0f, composerImpl, (dirty & 14) | 25008, 104);
            CompositionLocal typographyLocal = LocalTypography.a;
            TextStyle titleTextStyle = ((Typography) composerImpl.consume(typographyLocal)).h;
            Modifier titleModifier = PaddingKt.k(SizeKt.m(fillMaxWidth, null, 3), 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            TextAlign.b.getClass();
            int centerAlign = TextAlign.e;
            StyleConfig headingStyle = TextStyles.heading;
            long headingColor = headingStyle.color;
            FontFamily headingFont = headingStyle.fontFamily;
            TextComponent.text(title, titleModifier, headingColor, TextUnits.sp(headingStyle.size), null, headingFont, 0L, new TextAlign(centerAlign), 0L, 0, false, 0, 0, titleTextStyle, composerImpl, ((dirty >> 3) & 14) | 48, 0, 64944);
            TextStyle bodyTextStyle = ((Typography) composerImpl.consume(typographyLocal)).k;
            float horizontalPadding = 20;
            Modifier bodyModifier = PaddingKt.j(fillMaxWidth, horizontalPadding, bottomPadding, horizontalPadding, 70);
            StyleConfig bodyStyle = TextStyles.body;
            long bodyColor = bodyStyle.color;
            FontFamily bodyFont = bodyStyle.fontFamily;
            TextComponent.text(body, bodyModifier, bodyColor, TextUnits.sp(bodyStyle.size), null, bodyFont, 0L, new TextAlign(centerAlign), 0L, 0, false, 0, 0, bodyTextStyle, composerImpl, (dirty >> 6) & 14, 0, 64944);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeContentWrapper(painterResource, title, body, changed);
        }
    }

    /**
     * Full onboarding flow: a pager over a background image, a row with back/next buttons and page
     * dots, and a start button on the last page only.
     */
    public static final void OnboardingScreen(final PaddingValues paddingValues, Composer composer, final int changed) {
        Intrinsics.f(paddingValues, "paddingValues");
        Composer composerImpl = (Composer) composer;
        composerImpl.X(-1505724486);
        Applier applier = composerImpl.a;
        int dirty;
        // The bits for paddingValues are computed only when the caller has left them undetermined
        // (both bits zero). Otherwise the caller's bits are used unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(paddingValues) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ComposeLocalKey composeLocalKey = ComposeLocals.key;
            // The page count provider is remembered once. The empty marker means nothing is stored
            // in this slot yet.
            Object pageCountProvider = composerImpl.getCompoundKeyHash();
            EmptyMarker emptyMarker = ComposerConstants.empty;
            if (pageCountProvider == emptyMarker) {
                pageCountProvider = new DependencyProviderLambda(1);
                composerImpl.g0(pageCountProvider);
            }
            final PagerState pagerState = WalletUpdateCallbackAdapter2.rememberPagerState((Function0) pageCountProvider, composerImpl);
            Activity activity = (Activity) composerImpl.consume(LocalActivity.a);
            // The context is read here but not used later in this method.
            Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.h_2.b);
            composerImpl.startReplaceGroup(402758224);
            FillElement fillMaxSize = SizeKt.c;
            Modifier paddedModifier = PaddingKt.f(fillMaxSize, paddingValues);
            Painter backgroundPainter = PainterResources.painterResource(R.drawable.sticker_1_v2, composerImpl, 6);
            ContentScaleCompanion.instance.getClass();
            // The background image is painted over the padded full-size area.
            Modifier backgroundModifier = PainterModifierKt.d(paddedModifier, backgroundPainter, null, ContentScale.b, 0.0f, null, 54);
            composerImpl.endReplaceGroup();
            AlignmentCompanion.instance.getClass();
            StatusObserver boxPolicy = BoxKt.d(AlignmentConstants.topStart, false);
            int boxKeyHash = composerImpl.P;
            CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifier.c(composerImpl, backgroundModifier);
            UiNode.Companion.getClass();
            UiNodeFactory factory = UiNodeConstants.constructor;
            if (applier == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            NodeUpdater setMeasurePolicy = UiNodeConstants.setMeasurePolicy;
            MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeUpdater setLocalMap = UiNodeConstants.setLocalMap;
            MutableStateFactory.set(composerImpl, setLocalMap, boxLocalMap);
            NodeUpdater setKeyHash = UiNodeConstants.setKeyHash;
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), boxKeyHash)) {
                StringFormatter.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            NodeUpdater setModifier = UiNodeConstants.setModifier;
            MutableStateFactory.set(composerImpl, setModifier, boxModifier);
            // spaceBetween puts the pager at the top and the controls at the bottom of the column.
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.spaceBetween, AlignmentConstants.centerHorizontally, composerImpl, 54);
            int columnKeyHash = composerImpl.P;
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifier.c(composerImpl, fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, columnLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), columnKeyHash)) {
                StringFormatter.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, columnModifier);
            // A weight of 1 lets the pager take the column height left after the control row and
            // the button. Weights must be above zero, and the check enforces that.
            double weight = 1.0F;
            if (!(weight > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            LayoutWeightElement element = new LayoutWeightElement(1.0F, true);
            PagerSingletons.instance.getClass();
            DialogUtils.horizontalPager(pagerState, element, null, null, 0.0f, null, null, false, null, null, null, PagerSingletons.pageContent, composerImpl, 0, 16380);
            FillElement fillMaxWidth = SizeKt.a;
            DimensionCompanion dimensionCompanion = Dimensions.companion;
            // The control row is 35 high with 16 of bottom padding.
            Modifier rowModifier = SizeKt.b(PaddingKt.k(fillMaxWidth, 0.0f, 0.0f, 0.0f, 16, 7), 35);
            Alignment.Vertical vertical = AlignmentConstants.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.a(Arrangement.e, vertical, composerImpl, 54);
            int rowKeyHash = composerImpl.P;
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.c(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.j0();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, rowPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, rowLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.b(composerImpl.getCompoundKeyHash(), rowKeyHash)) {
                StringFormatter.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, rowMaterialized);
            Painter backIcon = PainterResources.painterResource(R.drawable.ic_back, composerImpl, 6);
            Painter nextIcon = PainterResources.painterResource(R.drawable.ic_next, composerImpl, 6);
            // The coroutine scope is remembered so that clicks can scroll the pager from outside
            // composition.
            Object rememberedScope = composerImpl.getCompoundKeyHash();
            if (rememberedScope == emptyMarker) {
                rememberedScope = CoroutineScopeFactory.createScope(composerImpl);
                composerImpl.g0(rememberedScope);
            }
            final CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            // Group keys differ between the branches so the composer can tell a button apart from
            // a spacer. Both use the same 100-wide padded size, so the dots stay centred when a
            // button disappears.
            int currentPage = pagerState.j();
            ModifierCompanion companion = ModifierCompanion.instance;
            if (currentPage != 0) {
                composerImpl.startReplaceGroup(-170616796);
                Modifier backModifier = PaddingKt.k(SizeKt.g(companion, 100), 15, 0.0f, 15, 0.0f, 10);
                // The click action is rebuilt only when the scope or pager state changes. The
                // third argument picks the direction: 0 for back, 1 for next.
                boolean invalid = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(pagerState);
                Object onBack = composerImpl.getCompoundKeyHash();
                if (invalid || onBack == emptyMarker) {
                    onBack = new PagerScrollAction(coroutineScope, pagerState, 0);
                    composerImpl.g0(onBack);
                }
                BindingAdapters.image(backIcon, "Back Button", ClickableKt.c(backModifier, null, (Function0) onBack, 7), null, null, 0.0f, composerImpl, 48, 120);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-170157004);
                SpacerKt.a(composerImpl, PaddingKt.k(SizeKt.g(companion, 100), 15, 0.0f, 15, 0.0f, 10));
                composerImpl.endReplaceGroup();
            }
            // The same weight rule applies again, this time to the indicator, which fills the
            // space between the two 100-wide ends.
            if (!(weight > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            PageIndicator(new LayoutWeightElement(1.0F, true), pagerState, composerImpl, 0);
            // Next is offered on every page except the last. With a page count of 4, pages 0 to 2
            // show it.
            if (pagerState.j() < pagerState.l() - 1) {
                composerImpl.startReplaceGroup(-169787484);
                Modifier nextModifier = PaddingKt.k(SizeKt.g(companion, 100), 15, 0.0f, 15, 0.0f, 10);
                boolean invalid = composerImpl.changedInstance(coroutineScope) | composerImpl.changed(pagerState);
                Object onNext = composerImpl.getCompoundKeyHash();
                if (invalid || onNext == emptyMarker) {
                    onNext = new PagerScrollAction(coroutineScope, pagerState, 1);
                    composerImpl.g0(onNext);
                }
                BindingAdapters.image(nextIcon, "Next Button", ClickableKt.c(nextModifier, null, (Function0) onNext, 7), null, null, 0.0f, composerImpl, 48, 120);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-169327692);
                SpacerKt.a(composerImpl, PaddingKt.k(SizeKt.g(companion, 100), 15, 0.0f, 15, 0.0f, 10));
                composerImpl.endReplaceGroup();
            }
            // Closes the control row, so the start button becomes a sibling placed under it in the
            // column.
            composerImpl.endNode();
            // the start button only shows on the last page
            if (pagerState.j() == pagerState.l() - 1) {
                composerImpl.startReplaceGroup(1055369465);
                String getStartedText = DialogUtils.stringResource(R.string.get_started, composerImpl);
                boolean activityChanged = composerImpl.changedInstance(activity);
                Object onGetStarted = composerImpl.getCompoundKeyHash();
                // The navigation action is remembered per activity instance and rebuilt if the
                // activity changes.
                if (activityChanged || onGetStarted == emptyMarker) {
                    onGetStarted = new ActivityNavigator(activity, 4);
                    composerImpl.g0(onGetStarted);
                }
                PurchaseActions.ActionButton(null, null, getStartedText, null, 0, (Function0) onGetStarted, composerImpl, 0, 59);
            } else {
                composerImpl.startReplaceGroup(1046097892);
            }
            composerImpl.endReplaceGroup();
            // Closes the column node and then the background box node, in the reverse of the order
            // they were opened.
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            // Recomposition lambda that calls OnboardingScreen again with the same padding and
            // changed bits.
            recomposeScope.d = new ProceedPaymentScreenUpdate(paddingValues, changed, 2);
        }
    }
}
