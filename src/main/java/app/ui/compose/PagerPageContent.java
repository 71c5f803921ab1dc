/*
 * Renders one page of a horizontal onboarding pager. It receives the pager scope, the page index
 * and the composer, and emits a full-size layout node aligned top-start. Inside that node it
 * composes an info page chosen by the index. The set of pages depends on
 * NfcNiceTicketApplication.walletUpdateNeeded: when set, indices 0 to 2 show seed card, key export
 * and wallet share; otherwise index 0 shows the save-card page and the other three shift up by
 * one. Every branch sits in its own replace group, so the composer can tell differing page
 * structures apart.
 */
package app.ui.compose;

import androidx.compose.foundation.pager.PagerScope;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.lambdas.MutableStateFactory;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.foundation.layout.BoxKt;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Implemented as a four-argument function so it can be wrapped by PagerSingletons as a composable
 * lambda taking the scope, page, composer and change flags.
 */
public final class PagerPageContent implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope HorizontalPager = (PagerScope) obj;
        // The page index arrives boxed; a null here would throw on unboxing.
        int intValue = (Integer) obj2;
        Composer $this$composed = (Composer) obj3;
        PagerSingletons pagerSingletons = PagerSingletons.INSTANCE;
        Composer.Companion localKey = Composer.Companion;
        // Throws at once if the pager scope is null, before any node is started.
        Intrinsics.checkNotNullParameter(HorizontalPager, "$this$HorizontalPager");
        // A fraction of 1.0 makes the node take the full available width and height.
        Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        Alignment.Companion.getClass();
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // Read before the node starts, so the hash identifies this call site's position in the
        // composition.
        int compositeKeyHash = MutableStateFactory.currentCompositeKeyHash($this$composed);
        // The cast assumes every composer handed to this lambda is a Composer; any other
        // implementation fails here with ClassCastException.
        Composer composerImpl = (Composer) $this$composed;
        CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
        Modifier modifier = ComposedModifierKt.materializeModifier($this$composed, fillElement);
        ComposeUiNode.Companion.getClass();
        // Only called when the composer is inserting; on recomposition the existing node is reused
        // instead.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // a node can only be emitted while the composer has an applier
        if (composerImpl.getApplier() == null) {
            MutableStateFactory.invalidApplier();
            throw null;
        }
        // Every path below ends with endNode, so the start and end stay balanced whichever page is
        // chosen.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            // First composition of this page creates a fresh UI node; later passes take the
            // existing one via useNode.
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        MutableStateFactory.setNodeProperty($this$composed, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
        MutableStateFactory.setNodeProperty($this$composed, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
        Function2 validityCountdown = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The hash is written on first insertion or when it differs from the remembered one. For
        // example, a recomposition at the same position with the same hash skips the update.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, validityCountdown);
        }
        // The modifier is set after the hash, so the node carries its identity before its modifier
        // is applied.
        MutableStateFactory.setNodeProperty($this$composed, ComposeUiNode.Companion.getSetModifier(), modifier);
        NfcNiceTicketApplication.Companion.getClass();
        // in this mode the pager has no leading save-card page
        if (NfcNiceTicketApplication.walletUpdateNeeded) {
            // Each mode has a distinct group key, so flipping the flag replaces the slot contents
            // instead of reusing them.
            composerImpl.startReplaceGroup(-1634408254);
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue != 2) {
                        // An index outside 0 to 2 opens a group with no content; the shared
                        // endReplaceGroup below closes it.
                        composerImpl.startReplaceGroup(-1639025301);
                    } else {
                        composerImpl.startReplaceGroup(-1161077806);
                        OnboardingScreens.AnimatedInfoPage(R.raw.wallet_share_animation, StringResources_androidKt.stringResource(R.string.onboarding_page_3_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_3_description, $this$composed, 0), $this$composed, 6);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1161086928);
                    OnboardingScreens.AnimatedInfoPage(R.raw.key_export_animation, StringResources_androidKt.stringResource(R.string.onboarding_page_2_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_2_description, $this$composed, 0), $this$composed, 6);
                    composerImpl.endReplaceGroup();
                }
            } else {
                composerImpl.startReplaceGroup(-1161099921);
                // Index 0 in this mode shows the seed card image as a static painter rather than
                // an animation.
                OnboardingScreens.PainterInfoPage(PainterResources_androidKt.painterResource(R.drawable.img_seedcard, $this$composed, 6), StringResources_androidKt.stringResource(R.string.onboarding_page_1_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_1_description, $this$composed, 0), $this$composed, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        } else {
            // Default mode with four pages; index 0 is the save-card page and indices 1 to 3
            // repeat the other mode's pages one slot later.
            composerImpl.startReplaceGroup(-1633253783);
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            // Indices outside 0 to 3 open an empty group under the same key the
                            // other mode uses for its fallback.
                            composerImpl.startReplaceGroup(-1639025301);
                        } else {
                            composerImpl.startReplaceGroup(-1161030862);
                            // Index 3 here shows the same wallet-share content as index 2 in the
                            // other mode, under a different group key.
                            OnboardingScreens.AnimatedInfoPage(R.raw.wallet_share_animation, StringResources_androidKt.stringResource(R.string.onboarding_page_3_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_3_description, $this$composed, 0), $this$composed, 6);
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1161040851);
                        OnboardingScreens.AnimatedInfoPage(R.raw.key_export_animation, StringResources_androidKt.stringResource(R.string.onboarding_page_2_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_2_description, $this$composed, 0), $this$composed, 6);
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.startReplaceGroup(-1161049814);
                    OnboardingScreens.PainterInfoPage(PainterResources_androidKt.painterResource(R.drawable.img_seedcard, $this$composed, 6), StringResources_androidKt.stringResource(R.string.onboarding_page_1_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.onboarding_page_1_description, $this$composed, 0), $this$composed, 0);
                    composerImpl.endReplaceGroup();
                }
            } else {
                composerImpl.startReplaceGroup(-1161062987);
                // Only this mode shows the save-card image and its own title and description
                // strings.
                OnboardingScreens.PainterInfoPage(PainterResources_androidKt.painterResource(R.drawable.img_save_card, $this$composed, 6), StringResources_androidKt.stringResource(R.string.save_card_page_title, $this$composed, 0), StringResources_androidKt.stringResource(R.string.save_card_page_description, $this$composed, 0), $this$composed, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        }
        // Closes the node opened by startReusableNode, so the chosen page becomes that node's
        // child content.
        composerImpl.endNode();
        return Unit.INSTANCE;
    }
}
