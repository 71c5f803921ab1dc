package app.ui.compose;

import pager.ComponentBase;

import measure.StatusObserver;

import node.ValidityCountdown;
import node.ValidationResult;
import node.NodeFactory;
import node.UiNode;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import androidx.compose.runtime.CompositionContext;
import app.lambdas.MutableStateFactory;

import androidx.compose.foundation.layout.FillElement;

import boxlayout.BoxPolicies;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.R;

import functions.ResultCallback2;

import intrinsics.KotlinIntrinsics;

import androidx.compose.ui.Alignment;
import ui.Alignments;
import androidx.compose.ui.Modifier;
import ui.ModifierMaterializer;

import helpers.StringFormatter;

import dialogs.DialogUtils;

import resources.Painters;

public final class PagerPageContent implements ResultCallback2 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The pager passes its scope, the page index, the composer and a changed-flags argument
        // that this body never reads.
        ComponentBase HorizontalPager = (ComponentBase) obj;
        int intValue = (Integer) obj2;
        Composer $this$composed = (Composer) obj3;
        PagerSingletons pagerSingletons = PagerSingletons.INSTANCE;
        KotlinIntrinsics.checkNotNullParameter(HorizontalPager, "$this$HorizontalPager");
        ComposeLocalKey localKey = CompositionContext.localKey;
        FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
        Alignment.Companion.getClass();
        StatusObserver measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, false);
        int compositeKeyHash = MutableStateFactory.currentCompositeKeyHash($this$composed);
        // The cast assumes every composer handed to this lambda is a Composer; any other
        // implementation fails here with ClassCastException.
        Composer composerImpl = (Composer) $this$composed;
        ComposeLocals locals = composerImpl.currentLocals();
        Modifier modifier = ModifierMaterializer.materialize($this$composed, fillElement);
        UiNode.Companion.getClass();
        NodeFactory nodeFactory = ValidationResult.constructor;
        // a node can only be emitted while the composer has an applier
        if (composerImpl.applier == null) {
            MutableStateFactory.invalidApplier();
            throw null;
        }
        composerImpl.startNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        MutableStateFactory.setNodeProperty($this$composed, ValidationResult.setMeasurePolicy, measurePolicy);
        MutableStateFactory.setNodeProperty($this$composed, ValidationResult.setLocals, locals);
        ValidityCountdown validityCountdown = ValidationResult.setCompositeKeyHash;
        // The hash is written only on first insertion or when it differs from the remembered
        // value, so recomposition with an unchanged hash skips the update.
        if (composerImpl.getInserting() || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
            StringFormatter.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, validityCountdown);
        }
        MutableStateFactory.setNodeProperty($this$composed, ValidationResult.setModifier, modifier);
        NfcNiceTicketApplication.Companion.getClass();
        // in this mode the pager has no leading save-card page
        if (NfcNiceTicketApplication.walletUpdateNeeded) {
            composerImpl.startReplaceGroup(-1634408254);
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue != 2) {
                        // An out-of-range index still opens and closes an empty group, so start
                        // and end calls stay balanced and no page is drawn.
                        composerImpl.startReplaceGroup(-1639025301);
                    } else {
                        composerImpl.startReplaceGroup(-1161077806);
                        // The final argument differs from the painter pages, which pass 0, so it
                        // must follow the callee's own convention and not be copied between page
                        // kinds.
                        OnboardingScreens.AnimatedInfoPage(R.raw.wallet_share_animation, DialogUtils.stringResource(R.string.onboarding_page_3_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_3_description, $this$composed), $this$composed, 6);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1161086928);
                    OnboardingScreens.AnimatedInfoPage(R.raw.key_export_animation, DialogUtils.stringResource(R.string.onboarding_page_2_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_2_description, $this$composed), $this$composed, 6);
                    composerImpl.endReplaceGroup();
                }
            } else {
                // Group keys differ between the two modes even for the same page, so a change of
                // flag is treated as new content rather than an update in place.
                composerImpl.startReplaceGroup(-1161099921);
                OnboardingScreens.PainterInfoPage(Painters.painterResource(R.drawable.img_seedcard, $this$composed, 6), DialogUtils.stringResource(R.string.onboarding_page_1_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_1_description, $this$composed), $this$composed, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(-1633253783);
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            // Any index above 3 in this mode also yields an empty group, matching
                            // the three-page branch.
                            composerImpl.startReplaceGroup(-1639025301);
                        } else {
                            composerImpl.startReplaceGroup(-1161030862);
                            OnboardingScreens.AnimatedInfoPage(R.raw.wallet_share_animation, DialogUtils.stringResource(R.string.onboarding_page_3_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_3_description, $this$composed), $this$composed, 6);
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(-1161040851);
                        OnboardingScreens.AnimatedInfoPage(R.raw.key_export_animation, DialogUtils.stringResource(R.string.onboarding_page_2_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_2_description, $this$composed), $this$composed, 6);
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.startReplaceGroup(-1161049814);
                    OnboardingScreens.PainterInfoPage(Painters.painterResource(R.drawable.img_seedcard, $this$composed, 6), DialogUtils.stringResource(R.string.onboarding_page_1_title, $this$composed), DialogUtils.stringResource(R.string.onboarding_page_1_description, $this$composed), $this$composed, 0);
                    composerImpl.endReplaceGroup();
                }
            } else {
                composerImpl.startReplaceGroup(-1161062987);
                // Only this mode shows the save-card image and strings, at index 0.
                OnboardingScreens.PainterInfoPage(Painters.painterResource(R.drawable.img_save_card, $this$composed, 6), DialogUtils.stringResource(R.string.save_card_page_title, $this$composed), DialogUtils.stringResource(R.string.save_card_page_description, $this$composed), $this$composed, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        }
        // Closes the node group opened by startNode; the branch groups above must all be closed
        // before it.
        composerImpl.endGroup(true);
        return Unit.INSTANCE;
    }
}
