package app.sync;

import layout.Arrangements;
import layout.BoxPolicies;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import layout.ColumnPolicies;
import androidx.compose.foundation.layout.PaddingValues;
import layout.VerticalArrangement;

import androidx.compose.ui.layout.ContentScale;
import measure.ContentScales;
import measure.StatusObserver;

import material.TextComponent;

import androidx.compose.runtime.Applier;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composables;
import androidx.compose.runtime.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.EmptyMarker;
import app.lambdas.LocalMap;
import androidx.compose.runtime.RecomposeScope;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;

import androidx.navigation.ActivityNavigator;
import app.installation.screen.InstallationScreenKt;
import app.ui.theme.ComponentStyles;
import app.ui.theme.Dimens;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import helpers.CursorUtil;
import resources.DialogUtils;
import logging.Logger;
import androidx.compose.ui.Alignment;
import ui.Alignments;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import ui.Modifiers;
import androidx.compose.material3.ShapeDefaults;
import strings.StringFormatter;
import widgets.CoroutineRunner;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.text.font.FontWeight;

import intrinsics.KotlinIntrinsics;

import images.ImageComponent;

import functions.ActionInvoker;
import kotlin.jvm.functions.Function0;

import graphics.Colors;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;

import painters.PainterResources;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.unit.Dp;
import units.DpCompanion;

/**
 * Composable for the about menu: terms and data-protection entries, logo, version line, and a
 * WebView plus text column for the data-protection page.
 */
public abstract class ConsentScreenKt {
    public static final void ConsentScreen(PaddingValues innerPadding, ConsentViewModel viewModel, Integer step, ServiceContextInformation serviceContextInformation, Integer titleRes, Composer composer, int changed) {
        try {
            KotlinIntrinsics.checkNotNullParameter(innerPadding, "innerPadding");
            Composer composerImpl = (Composer) composer;
            composerImpl.startRestartGroup(-883825061);
            Applier applier = composerImpl.applier;
            // Collect which parameters changed since the last composition
            int dirty;
            // Each parameter has a two-bit slot: 2 means unchanged and 4 changed for the first,
            // then 16/32, 128/256, 1024/2048, 8192/16384.
            if ((changed & 6) == 0) {
                dirty = (composerImpl.changed(innerPadding) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 48) == 0) {
                dirty |= composerImpl.changedInstance(viewModel) ? 32 : 16;
            }
            if ((changed & 384) == 0) {
                dirty |= composerImpl.changed(step) ? 256 : 128;
            }
            if ((changed & 3072) == 0) {
                dirty |= composerImpl.changedInstance(serviceContextInformation) ? 2048 : 1024;
            }
            if ((changed & 24576) == 0) {
                dirty |= composerImpl.changed(titleRes) ? 16384 : 8192;
            }
            // 9362 is every slot reporting "unchanged", so 9363 masking with the force bit lets
            // the body be skipped only when nothing changed and no recomposition is forced.
            if (composerImpl.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
                ComposeLocalKey composeLocalKey = ComposeLocals.current;
                // The local may not be an Activity, in which case the version lookups below yield
                // null.
                Object local = composerImpl.consume(androidx.compose.ui.platform.h_2.b);
                Activity activity = local instanceof Activity ? (Activity) local : null;
                FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
                Painter background = PainterResources.load(R.drawable.ic_background_payment, composerImpl, 6);
                ContentScale.Companion.getClass();
                Modifier boxModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.draw.a_2.d(fillElement, background, null,
                        ContentScales.standard, 0.0f, null, 54), innerPadding);
                Alignment.Companion.getClass();
                StatusObserver boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false);
                int boxKey = composerImpl.getCompoundKeyHash();
                LocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxContent = Modifiers.materialize(composerImpl, boxModifier);
                ComposeUiNode.Companion.getClass();
                NodeFactory constructor = NodeSetters.constructor;
                // A node can only be emitted when the composer has an applier.
                if (applier == null) {
                    Composables.invalidApplier();
                    throw null;
                }
                composerImpl.startNode();
                // A new node is created on first insertion; on recomposition the existing one is
                // reused.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                Composables.set(composerImpl, setMeasurePolicy, boxPolicy);
                NodeSetter setLocalMap = NodeSetters.setLocalMap;
                Composables.set(composerImpl, setLocalMap, boxLocals);
                NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                // The composite key is written only when it is new or differs from the remembered
                // one.
                if (composerImpl.getInserting() || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), boxKey)) {
                    StringFormatter.updateCompositeKey(boxKey, composerImpl, boxKey, setCompositeKeyHash);
                }
                NodeSetter setModifier = NodeSetters.setModifier;
                Composables.set(composerImpl, setModifier, boxContent);
                FillElement fillElement2 = androidx.compose.foundation.layout.c_2.a;
                float screenPadding = Dimens.screenPadding;
                Modifier paddedMenu = androidx.compose.foundation.layout.b_2.k(fillElement2, screenPadding, 0.0f, screenPadding, screenPadding, 2);
                DpCompanion dpCompanion = Dp.Companion;
                Modifier decoratedMenu = Logger.decorate(paddedMenu, 2, null, 30);
                Modifier contentStyle = ComponentStyles.content;
                // The bottom inset is applied to the menu whenever the step is not 1, including
                // when it is null.
                Modifier menuModifier = InstallationScreenKt.addBottomInset(decoratedMenu.then(contentStyle), step == null || step.intValue() != 1);
                VerticalArrangement top = Arrangements.top;
                BiasAlignment.Horizontal start = Alignments.start;
                ColumnMeasurePolicy menuPolicy = ColumnPolicies.measurePolicy(top, start, composerImpl, 0);
                int menuKey = composerImpl.getCompoundKeyHash();
                LocalMap menuLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier menuContent = Modifiers.materialize(composerImpl, menuModifier);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Composables.set(composerImpl, setMeasurePolicy, menuPolicy);
                Composables.set(composerImpl, setLocalMap, menuLocals);
                if (composerImpl.getInserting() || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), menuKey)) {
                    StringFormatter.updateCompositeKey(menuKey, composerImpl, menuKey, setCompositeKeyHash);
                }
                Composables.set(composerImpl, setModifier, menuContent);
                String homeLabel = DialogUtils.stringResource(R.string.label_title_home, composerImpl);
                long transparent = Colors.fromInt(0);
                Shape rectangle = Colors.rectangle;
                Modifier homeBackground = androidx.compose.foundation.a_2.a(fillElement2, transparent, rectangle);
                boolean activityChanged = composerImpl.changedInstance(activity);
                Object homeAction = composerImpl.rememberedValue();
                EmptyMarker empty = ComposerConstants.EMPTY;
                // The handler is rebuilt only when the activity instance changes, keeping a stable
                // lambda across recompositions.
                if (activityChanged || homeAction == empty) {
                    homeAction = new ActivityNavigator(activity, 1);
                    composerImpl.updateRememberedValue(homeAction);
                }
                Modifier homeClickable = androidx.compose.foundation.c_2.c(homeBackground, null, (Function0) homeAction, 7);
                float itemPadding = 10;
                Modifier homeModifier = androidx.compose.foundation.layout.b_2.g(homeClickable, itemPadding);
                StyleConfig body = TextStyles.body;
                TextComponent.text(homeLabel, homeModifier, body.color, CursorUtil.spOf(body.fontSize), null, body.fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
                long dividerColor = Colors.fromLong(4293651435L);
                float dividerThickness = 1;
                CoroutineRunner.divider(null, dividerThickness, dividerColor, composerImpl, 432, 1);
                String tosLabel = DialogUtils.stringResource(R.string.menu_tos, composerImpl);
                long tosColor = body.color;
                long tosSize = CursorUtil.spOf(body.fontSize);
                FontWeight tosWeight = body.fontWeight;
                Modifier tosBackground = androidx.compose.foundation.a_2.a(fillElement2, Colors.fromInt(0), rectangle);
                boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                Object tosAction = composerImpl.rememberedValue();
                // Both consent entries reuse their remembered action unless the view model
                // instance changes.
                if (viewModelChanged || tosAction == empty) {
                    tosAction = new ConsentAction(viewModel, 0);
                    composerImpl.updateRememberedValue(tosAction);
                }
                TextComponent.text(tosLabel,
                        androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.c_2.c(tosBackground, null,
                        (Function0) tosAction, 7), itemPadding), tosColor, tosSize, null, tosWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
                CoroutineRunner.divider(null, dividerThickness, Colors.fromLong(4293651435L), composerImpl, 432, 1);
                String rgpdLabel = DialogUtils.stringResource(R.string.menu_rgpd, composerImpl);
                Modifier rgpdModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.a(fillElement2, Colors.fromInt(0),
                        rectangle), itemPadding);
                boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
                Object rgpdAction = composerImpl.rememberedValue();
                if (viewModelChanged2 || rgpdAction == empty) {
                    rgpdAction = new ConsentAction(viewModel, 1);
                    composerImpl.updateRememberedValue(rgpdAction);
                }
                TextComponent.text(rgpdLabel, androidx.compose.foundation.c_2.c(rgpdModifier, null, (Function0) rgpdAction, 7), body.color, CursorUtil.spOf(body.fontSize), null,
                        body.fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
                CoroutineRunner.divider(null, dividerThickness, Colors.fromLong(4293651435L), composerImpl, 432, 1);
                Painter logo = PainterResources.load(R.drawable.faq_spaceroute_logo, composerImpl, 6);
                float logoWidth = 130;
                float logoHeight = 180;
                ShapeDefaults modifierBase = ShapeDefaults.INSTANCE;
                Modifier logoModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.h(modifierBase, logoWidth,
                        logoHeight), itemPadding);
                BiasAlignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
                ImageComponent.image(logo, null, logoModifier.then(new HorizontalAlignElement(centerHorizontally)), null, null, 0.0f, composerImpl, 48, 120);
                String versionName;
                // Any missing link from activity to package info leaves the version null rather
                // than failing.
                if (activity != null) {
                    Context application = activity.getApplication();
                    if (application != null) {
                        PackageManager packageManager = application.getPackageManager();
                        if (packageManager != null) {
                            Context application2 = activity.getApplication();
                            String packageName;
                            if (application2 == null || (packageName = application2.getPackageName()) == null) {
                                packageName = "";
                            }
                            // This can throw NameNotFoundException, which is rethrown unchecked by
                            // the catch at the end.
                            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                            if (packageInfo != null) {
                                versionName = packageInfo.versionName;
                            } else {
                                versionName = null;
                            }
                        } else {
                            versionName = null;
                        }
                    } else {
                        versionName = null;
                    }
                } else {
                    versionName = null;
                }
                // With a null version the label ends in the concatenation of null.
                String versionLabel = StringFormatter.concat("By Acme Transit - Version ", versionName);
                Modifier versionModifier = androidx.compose.foundation.layout.b_2.k(fillElement2, 0.0f, itemPadding, 0.0f, itemPadding, 5);
                long versionColor = body.color;
                long versionSize = CursorUtil.spOf(body.fontSize);
                FontWeight versionWeight = body.fontWeight;
                TextAlign.Companion.getClass();
                int center = TextAlign.center;
                TextComponent.text(versionLabel, versionModifier, versionColor, versionSize, null, versionWeight, 0L, new TextAlign(center), 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130480);
                // Closes the menu column before the WebView is added as a sibling inside the box.
                composerImpl.endNode(true);
                boolean informationChanged = composerImpl.changedInstance(serviceContextInformation);
                Object factory = composerImpl.rememberedValue();
                // Factory and update are remembered separately, each keyed on the service
                // information instance.
                if (informationChanged || factory == empty) {
                    factory = new RgpdWebView(0, serviceContextInformation);
                    composerImpl.updateRememberedValue(factory);
                }
                ActionInvoker webViewFactory = (ActionInvoker) factory;
                boolean informationChanged2 = composerImpl.changedInstance(serviceContextInformation);
                Object update = composerImpl.rememberedValue();
                if (informationChanged2 || update == empty) {
                    update = new RgpdWebView(1, serviceContextInformation);
                    composerImpl.updateRememberedValue(update);
                }
                androidx.compose.ui.viewinterop.a_2.a(webViewFactory, fillElement, (ActionInvoker) update, composerImpl, 48, 0);
                Modifier rgpdColumn = InstallationScreenKt.addBottomInset(Logger.decorate(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.m(fillElement2,
                        null, 3), itemPadding), 4, null, 30),
                        titleRes != null && titleRes.intValue() == R.string.menu_rgpd && step != null
                        && step.intValue() == 1).then(contentStyle);
                ColumnMeasurePolicy rgpdPolicy = ColumnPolicies.measurePolicy(top, start, composerImpl, 0);
                int rgpdKey = composerImpl.getCompoundKeyHash();
                LocalMap rgpdLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rgpdContent = Modifiers.materialize(composerImpl, rgpdColumn);
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Composables.set(composerImpl, setMeasurePolicy, rgpdPolicy);
                Composables.set(composerImpl, setLocalMap, rgpdLocals);
                if (composerImpl.getInserting() || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), rgpdKey)) {
                    StringFormatter.updateCompositeKey(rgpdKey, composerImpl, rgpdKey, setCompositeKeyHash);
                }
                Composables.set(composerImpl, setModifier, rgpdContent);
                TextComponent.text(DialogUtils.stringResource(R.string.rgpd_content, composerImpl), androidx.compose.foundation.layout.b_2.g(fillElement2, itemPadding), body.color, CursorUtil.spOf(body.fontSize),
                        null, body.fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130992);
                long dividerColor2 = Colors.fromLong(4293651435L);
                CoroutineRunner.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor2, composerImpl, 432, 0);
                TextComponent.text(DialogUtils.stringResource(R.string.contact_rlaf, composerImpl), androidx.compose.foundation.layout.b_2.g(fillElement2, itemPadding), body.color, CursorUtil.spOf(body.fontSize),
                        null, body.fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130992);
                long dividerColor3 = Colors.fromLong(4293651435L);
                // Two separator lines are drawn in a row here.
                CoroutineRunner.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor3, composerImpl, 432, 0);
                long dividerColor4 = Colors.fromLong(4293651435L);
                CoroutineRunner.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor4, composerImpl, 432, 0);
                ImageComponent.image(PainterResources.load(R.drawable.faq_spaceroute_logo, composerImpl, 6), null,
                        androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.h(modifierBase, logoWidth, logoHeight),
                        itemPadding).then(new HorizontalAlignElement(centerHorizontally)), null, null, 0.0f, composerImpl, 48, 120);
                String versionName2;
                if (activity != null) {
                    Context application = activity.getApplication();
                    if (application != null) {
                        PackageManager packageManager = application.getPackageManager();
                        if (packageManager != null) {
                            Context application2 = activity.getApplication();
                            String packageName;
                            if (application2 == null || (packageName = application2.getPackageName()) == null) {
                                packageName = "";
                            }
                            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                            if (packageInfo != null) {
                                versionName2 = packageInfo.versionName;
                            } else {
                                versionName2 = null;
                            }
                        } else {
                            versionName2 = null;
                        }
                    } else {
                        versionName2 = null;
                    }
                } else {
                    versionName2 = null;
                }
                TextComponent.text(StringFormatter.concat("By Acme Transit - Version ", versionName2),
                        androidx.compose.foundation.layout.b_2.k(fillElement2, 0.0f, itemPadding, 0.0f, itemPadding, 5), body.color, CursorUtil.spOf(body.fontSize), null,
                        body.fontWeight, 0L, new TextAlign(center), 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130480);
                // The first call closes the data-protection column and the second closes the outer
                // box, matching the three startNode calls.
                composerImpl.endNode(true);
                composerImpl.endNode(true);
            } else {
                // Skipped compositions still need their group closed so slot positions stay
                // aligned.
                composerImpl.skipToGroupEnd();
            }
            RecomposeScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                // Registers a restart block so only this composable recomposes when it is
                // invalidated.
                scope.updateBlock = new ConsentScreenLambda(innerPadding, viewModel, step, serviceContextInformation, titleRes, changed);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable escapes unchanged and the return is
        // never reached.
        throw (T) thrown;
    }
}
