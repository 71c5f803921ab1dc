/*
 * Composes the consent screen as a full-size Box, painted with a cropped background image and
 * padded by innerPadding. The Box holds a menu Column, an AndroidView web view and a second Column
 * of text. The menu rows either navigate through ActivityNavigator or run a ConsentAction of kind
 * 0 or 1, which change the view model's step and title. Those values come back as step and
 * titleRes and decide the flag passed to addBottomInset for each Column. RgpdWebView builds and
 * updates the web view from serviceContextInformation. Each pass ends by registering a
 * ConsentScreenLambda so Compose can rerun this function with the same arguments.
 */
package app.sync;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.draw.PainterModifierKt;

import material.StyledText;

import androidx.compose.runtime.Applier;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import app.callbacks.ActivityNavigator;
import app.ui.compose.ComposeBridges;
import app.ui.theme.ThemeBuilders;
import app.installation.screen.InstallationScreenKt;
import app.ui.theme.ComponentStyles;
import app.ui.theme.Dimens;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.unit.Dp;

public abstract class ConsentScreenKt {
    /**
     * innerPadding must be non-null; step, titleRes, viewModel and serviceContextInformation may
     * be null. changed carries the caller's per-parameter change bits. Layout nodes are emitted by
     * hand through startReusableNode, createNode or useNode, and endNode, so the same sequence of
     * starts and ends must occur on every pass.
     */
    public static final void ConsentScreen(PaddingValues innerPadding, ConsentViewModel viewModel, Integer step, ServiceContextInformation serviceContextInformation, Integer titleRes, Composer composer, int changed) {
        try {
            Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
            Composer composerImpl = (Composer) composer;
            composerImpl.startRestartGroup(-883825061);
            Applier applier = composerImpl.getApplier();
            // Collect which parameters changed since the last composition
            int dirty;
            // Each parameter owns a 3-bit field in dirty. When the caller's bits for a field are
            // 0, the composer compares the value and sets 4 for changed or 2 for unchanged in the
            // first field. The next four fields use 32/16, 256/128, 2048/1024 and 16384/8192 in
            // the same way.
            if ((changed & 6) == 0) {
                dirty = (composerImpl.changed(innerPadding) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 48) == 0) {
                // changedInstance compares by identity, while changed, used for innerPadding, step
                // and titleRes, compares by equals.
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
            // 9363 masks the force bit plus the unchanged bit of every field, and 9362 is all five
            // unchanged bits. With every parameter unchanged, dirty & 9363 is 9362 and the body is
            // skipped. A changed step sets 256 instead of 128, giving 9234, so the body runs.
            if (composerImpl.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
                Composer.Companion composeLocalKey = Composer.Companion;
                // If the local context is not an Activity, activity is null. The home navigator
                // then captures null and both version lookups below take their null branches.
                Object local = composerImpl.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
                Activity activity = local instanceof Activity ? (Activity) local : null;
                // fillElement fills both directions and is reused for the web view; fillElement2
                // further down fills only the width.
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                Painter background = PainterResources_androidKt.painterResource(R.drawable.ic_background_payment, composerImpl, 6);
                ContentScale.Companion.getClass();
                // paint comes before padding in the chain, so the background image is drawn
                // cropped and centered over the whole unpadded area, while children are inset by
                // innerPadding.
                Modifier boxModifier = PaddingKt.padding(PainterModifierKt.paint(fillElement, background, true,
                        Alignment.Companion.getCenter(), ContentScale.Companion.getCrop(), 1.0f, null), innerPadding);
                Alignment.Companion.getClass();
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int boxKey = composerImpl.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxContent = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
                ComposeUiNode.Companion.getClass();
                // This constructor is fetched once and reused for all three layout nodes this
                // function emits.
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // If invalidApplier returns, throw null raises a NullPointerException, so no node
                // is ever emitted without an applier.
                if (applier == null) {
                    MutableStateFactory.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                // On first composition a new layout node is created. On later passes the existing
                // node at this position is reused.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                // The four ComposeUiNode setters fetched here are reused unchanged for the two
                // Columns below.
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                MutableStateFactory.set(composerImpl, setMeasurePolicy, boxPolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                MutableStateFactory.set(composerImpl, setLocalMap, boxLocals);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only when inserting or when the stored hash differs, so
                // a node whose position is unchanged gets no update.
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKey)) {
                    composerImpl.updateRememberedValue(boxKey); composerImpl.apply(boxKey, setCompositeKeyHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                MutableStateFactory.set(composerImpl, setModifier, boxContent);
                Modifier fillElement2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                float screenPadding = Dimens.defaultPadding;
                // Dimens.defaultPadding is passed for every padding argument except the second,
                // which is 0.
                Modifier paddedMenu = ThemeBuilders.padding(fillElement2, screenPadding, 0.0f, screenPadding, screenPadding);
                Dp.Companion dpCompanion = Dp.Companion;
                Modifier decoratedMenu = ComposeBridges.shadow(paddedMenu, 2);
                Modifier contentStyle = ComponentStyles.primaryStyle;
                // The inset flag is true when step is null or anything but 1. With the view
                // model's initial step of 0 it is true; once a consent row sets step 1 it becomes
                // false.
                Modifier menuModifier = InstallationScreenKt.addBottomInset(decoratedMenu.then(contentStyle), step == null || step.intValue() != 1);
                Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal start = Alignment.Companion.getStart();
                // Both Columns stack children from the top, aligned to the start. The same top and
                // start values are reused for the second Column.
                MeasurePolicy menuPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                int menuKey = composerImpl.getCompoundKeyHash();
                CompositionLocalMap menuLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier menuContent = ComposedModifierKt.materializeModifier(composerImpl, menuModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                MutableStateFactory.set(composerImpl, setMeasurePolicy, menuPolicy);
                MutableStateFactory.set(composerImpl, setLocalMap, menuLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), menuKey)) {
                    composerImpl.updateRememberedValue(menuKey); composerImpl.apply(menuKey, setCompositeKeyHash);
                }
                MutableStateFactory.set(composerImpl, setModifier, menuContent);
                String homeLabel = StringResources_androidKt.stringResource(R.string.label_title_home, composerImpl, 0);
                // Color(0) is fully transparent, so each row's background adds no visible fill.
                long transparent = ColorKt.Color(0);
                Shape rectangle = RectangleShapeKt.getRectangleShape();
                Modifier homeBackground = ThemeBuilders.background(fillElement2, transparent, rectangle);
                // Each rememberedValue call reads the next slot in order, so these remember blocks
                // must run in the same sequence on every pass. The home action is rebuilt only
                // when activity changes identity or the slot is still empty.
                boolean activityChanged = composerImpl.changedInstance(activity);
                Object homeAction = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (activityChanged || homeAction == empty) {
                    homeAction = new ActivityNavigator(activity, 1);
                    composerImpl.updateRememberedValue(homeAction);
                }
                Modifier homeClickable = ComposeBridges.clickable(homeBackground, (Function0) homeAction);
                // This one value pads every row, both logos and the text blocks, so changing it
                // changes all of them.
                float itemPadding = 10;
                Modifier homeModifier = ThemeBuilders.padding(homeClickable, itemPadding);
                StyleConfig body = TextStyles.body;
                StyledText.render(homeLabel, homeModifier, body.color, body.fontSize, null, body.fontFamily, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
                // Each menu row is followed by a divider of thickness 1, using the same ARGB
                // literal that is repeated at every divider.
                long dividerColor = ColorKt.Color(4293651435L);
                float dividerThickness = 1;
                ComposeBridges.divider(null, dividerThickness, dividerColor, composerImpl, 432);
                String tosLabel = StringResources_androidKt.stringResource(R.string.menu_tos, composerImpl, 0);
                long tosColor = body.color;
                float tosSize = body.fontSize;
                FontFamily tosWeight = body.fontFamily;
                Modifier tosBackground = ThemeBuilders.background(fillElement2, ColorKt.Color(0), rectangle);
                // The two consent rows each remember a ConsentAction keyed on the view model's
                // identity, in separate slots: kind 0 for the menu_tos row and kind 1 for the
                // menu_rgpd row.
                boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                Object tosAction = composerImpl.rememberedValue();
                if (viewModelChanged || tosAction == empty) {
                    tosAction = new ConsentAction(viewModel, 0);
                    composerImpl.updateRememberedValue(tosAction);
                }
                StyledText.render(tosLabel,
                        ThemeBuilders.padding(ComposeBridges.clickable(tosBackground, (Function0) tosAction), itemPadding), tosColor, tosSize, null, tosWeight, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
                ComposeBridges.divider(null, dividerThickness, ColorKt.Color(4293651435L), composerImpl, 432);
                String rgpdLabel = StringResources_androidKt.stringResource(R.string.menu_rgpd, composerImpl, 0);
                Modifier rgpdModifier = ThemeBuilders.padding(ThemeBuilders.background(fillElement2, ColorKt.Color(0),
                        rectangle), itemPadding);
                boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
                Object rgpdAction = composerImpl.rememberedValue();
                if (viewModelChanged2 || rgpdAction == empty) {
                    rgpdAction = new ConsentAction(viewModel, 1);
                    composerImpl.updateRememberedValue(rgpdAction);
                }
                StyledText.render(rgpdLabel, ComposeBridges.clickable(rgpdModifier, (Function0) rgpdAction), body.color, body.fontSize, null,
                        body.fontFamily, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 0, 0);
                ComposeBridges.divider(null, dividerThickness, ColorKt.Color(4293651435L), composerImpl, 432);
                // The logo is sized 130 by 180, then padded, then centered horizontally within the
                // Column through HorizontalAlignElement.
                Painter logo = PainterResources_androidKt.painterResource(R.drawable.faq_spaceroute_logo, composerImpl, 6);
                float logoWidth = 130;
                float logoHeight = 180;
                Modifier.Companion modifierBase = Modifier.Companion;
                Modifier logoModifier = ThemeBuilders.padding(ComposeBridges.size(modifierBase, logoWidth,
                        logoHeight), itemPadding);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                ImageKt.Image(logo, null, logoModifier.then(new HorizontalAlignElement(centerHorizontally)), null, null, 0.0f, null, composerImpl, 48, 120);
                String versionName;
                // The version is read through the application's PackageManager, and any null along
                // that chain leaves versionName null. A missing package name falls back to an
                // empty name before the lookup.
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
                            // getPackageInfo can throw a checked NameNotFoundException. It is not
                            // caught here and leaves ConsentScreen through the outer catch and
                            // sneakyThrow.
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
                // stringPlus appends versionName through string conversion, so a null version
                // produces the prefix followed by the text null.
                String versionLabel = kotlin.jvm.internal.Intrinsics.stringPlus("By Acme Transit - Version ", versionName);
                Modifier versionModifier = ThemeBuilders.padding(fillElement2, 0.0f, itemPadding, 0.0f, itemPadding);
                long versionColor = body.color;
                float versionSize = body.fontSize;
                FontFamily versionWeight = body.fontFamily;
                TextAlign.Companion.getClass();
                int center = StyledText.center;
                // The version line is the only text here centered through StyledText.center.
                StyledText.render(versionLabel, versionModifier, versionColor, versionSize, null, versionWeight, 0L, center, 0L, 0, false, 0, 0, null, 130480, composerImpl, 48, 0);
                // This closes the menu Column. The AndroidView and the second Column that follow
                // are its siblings inside the Box.
                composerImpl.endNode();
                // The factory and update callbacks are remembered per serviceContextInformation
                // instance. A new information object replaces both callbacks, while the same
                // object keeps the stored ones.
                boolean informationChanged = composerImpl.changedInstance(serviceContextInformation);
                Object factory = composerImpl.rememberedValue();
                if (informationChanged || factory == empty) {
                    factory = new RgpdWebView(0, serviceContextInformation);
                    composerImpl.updateRememberedValue(factory);
                }
                Function1 webViewFactory = (Function1) factory;
                boolean informationChanged2 = composerImpl.changedInstance(serviceContextInformation);
                Object update = composerImpl.rememberedValue();
                if (informationChanged2 || update == empty) {
                    update = new RgpdWebView(1, serviceContextInformation);
                    composerImpl.updateRememberedValue(update);
                }
                // The web view uses fillElement, so it fills the Box. The kind 0 factory hides it
                // when information is null, and the kind 1 update loads rgpdUrl and recomputes its
                // visibility.
                AndroidView_androidKt.AndroidView(webViewFactory, fillElement, (Function1) update, composerImpl, 48, 0);
                // The second Column wraps its content height, centered vertically, with shadow 4
                // and padding. Its inset flag is true only when titleRes is menu_rgpd and step is
                // 1, the pair a kind 1 ConsentAction requests.
                Modifier rgpdColumn = InstallationScreenKt.addBottomInset(ComposeBridges.shadow(ThemeBuilders.padding(SizeKt.wrapContentHeight(fillElement2,
                        Alignment.Companion.getCenterVertically(), false), itemPadding), 4),
                        titleRes != null && titleRes.intValue() == R.string.menu_rgpd && step != null
                        && step.intValue() == 1).then(contentStyle);
                MeasurePolicy rgpdPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                int rgpdKey = composerImpl.getCompoundKeyHash();
                CompositionLocalMap rgpdLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rgpdContent = ComposedModifierKt.materializeModifier(composerImpl, rgpdColumn);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                MutableStateFactory.set(composerImpl, setMeasurePolicy, rgpdPolicy);
                MutableStateFactory.set(composerImpl, setLocalMap, rgpdLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rgpdKey)) {
                    composerImpl.updateRememberedValue(rgpdKey); composerImpl.apply(rgpdKey, setCompositeKeyHash);
                }
                MutableStateFactory.set(composerImpl, setModifier, rgpdContent);
                StyledText.render(StringResources_androidKt.stringResource(R.string.rgpd_content, composerImpl, 0), ThemeBuilders.padding(fillElement2, itemPadding), body.color, body.fontSize,
                        null, body.fontFamily, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 48, 0);
                long dividerColor2 = ColorKt.Color(4293651435L);
                // The dividers in this Column call addBottomInset with false on the bare modifier.
                ComposeBridges.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor2, composerImpl, 432);
                StyledText.render(StringResources_androidKt.stringResource(R.string.contact_rlaf, composerImpl, 0), ThemeBuilders.padding(fillElement2, itemPadding), body.color, body.fontSize,
                        null, body.fontFamily, 0L, 0, 0L, 0, false, 0, 0, null, 130992, composerImpl, 48, 0);
                long dividerColor3 = ColorKt.Color(4293651435L);
                ComposeBridges.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor3, composerImpl, 432);
                long dividerColor4 = ColorKt.Color(4293651435L);
                ComposeBridges.divider(InstallationScreenKt.addBottomInset(modifierBase, false), dividerThickness, dividerColor4, composerImpl, 432);
                // This logo and version block repeats the one in the menu Column with the same
                // sizes, padding and version lookup, so the two render alike.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.faq_spaceroute_logo, composerImpl, 6), null,
                        ThemeBuilders.padding(ComposeBridges.size(modifierBase, logoWidth, logoHeight),
                        itemPadding).then(new HorizontalAlignElement(centerHorizontally)), null, null, 0.0f, null, composerImpl, 48, 120);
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
                StyledText.render(kotlin.jvm.internal.Intrinsics.stringPlus("By Acme Transit - Version ", versionName2),
                        ThemeBuilders.padding(fillElement2, 0.0f, itemPadding, 0.0f, itemPadding), body.color, body.fontSize, null,
                        body.fontFamily, 0L, center, 0L, 0, false, 0, 0, null, 130480, composerImpl, 48, 0);
                // These two endNode calls close the second Column and then the Box, the two nodes
                // still open at this point.
                composerImpl.endNode();
                composerImpl.endNode();
            } else {
                composerImpl.skipToGroupEnd();
            }
            // endRestartGroup returns a scope only when this group can be recomposed on its own.
            // The stored ConsentScreenLambda reruns ConsentScreen with the same arguments and the
            // original changed bits.
            ScopeUpdateScope scope = composerImpl.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new ConsentScreenLambda(innerPadding, viewModel, step, serviceContextInformation, titleRes, changed));
            }
        } catch (Throwable throwable) {
            // Every Throwable is rethrown unchanged, including checked ones from getPackageInfo.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
