/*
 * Emits a Compose card as a single layout node whose measure policy comes from
 * rememberBoxMeasurePolicy with top arrangement and column alignment. The node holds a 40-unit
 * icon, a 10-unit spacer, the title text limited to 240 units wide, a trailing spacer and an empty
 * replace group. The card's modifier applies the enabled flag, fills the available size and adds
 * padding. Change flags for the parameters are packed into the dirty bitmask, and when the mask
 * shows nothing changed the whole group is skipped. The method must keep a balanced start/end
 * sequence of restart group, node and replace group for the composer to stay consistent.
 */
package app.ui4;

import app.lambdas.Applier;
import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;
import app.lambdas.CompositionLocalMap;
import app.lambdas.MutableStateFactory;
import app.lambdas.RecomposeScope;

import androidx.compose.foundation.layout.LayoutPadding;
import androidx.compose.foundation.layout.LayoutSize;

import app.tariff.ui.ActionContent;

import app.ui.theme.ComponentStyles;
import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import com.bumptech.glide.Helpers;

import graphics.IconSet;

import helpers.StringFormatter;

import input.ClickListener;
import input.KeyboardHost;

import layout.ArrangementDefaults;
import layout.BoxMeasurePolicies;
import layout.BoxScope;
import layout.MeasurePolicy;
import layout.Spacer;
import layout.VerticalArrangement;

import material.TextComponent;

import painter.Painter;

import resources.PainterResources;

import kotlin.jvm.internal.Intrinsics;

import style.ContentColors;

import text.FontFamily;
import text.FontWeight;

import ui.AlignmentConstants;
import ui.BiasAlignment;
import ui.Modifier;
import ui.ModifierFactory;
import ui.ShapeDefaults;

import uinode.LayoutNodeSetters;
import uinode.NodeConstructor;
import uinode.NodeSetter;

import util.CursorUtil;

import widgets.CommonComposables;

public abstract class LabeledIconCard {
    public static final void Content(int changed, Composer composer, String title, String subtitle, boolean enabled) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group opened here is closed by endRestartGroup on both the executed and the
        // skipped path.
        composerImpl.startRestartGroup(-350236418);
        Applier applier = composerImpl.applier;
        // Each parameter takes a two-bit slot, and the higher bit means changed. enabled uses 4 or
        // 2, title 32 or 16, subtitle 256 or 128, and a constant false 2048 or 1024. For example,
        // when only title changed, dirty is changed | 2 | 32 | 128 | 1024.
        int dirty = changed | (composerImpl.changed(enabled) ? 4 : 2) | (composerImpl.changed(title) ? 32 : 16)
                | (composerImpl.changed(subtitle) ? 256 : 128) | (composerImpl.changed(false) ? 2048 : 1024);
        // The mask 0x493 keeps bit 0 plus the low bit of each slot. It equals 1170 only when every
        // slot says unchanged and bit 0 is clear, and that is the one case where the condition is
        // false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposeLocalKey providerKey = ComposeLocals.providerKey;
            ShapeDefaults modifierBase = ShapeDefaults.base;
            // The enabled flag is applied to the base modifier before filling and styling, so the
            // whole card, padding included, follows it.
            Modifier containerModifier = LayoutSize.fillAllSize(Helpers.applyEnabled(modifierBase, enabled).then(LayoutSize.fill), null, 3)
                    .then(ComponentStyles.paddedStyle);
            ClickListener clickListener = KeyboardHost.listener;
            Modifier paddedModifier = LayoutPadding.paddingAxis(containerModifier, 7, 2);
            VerticalArrangement arrangement = ArrangementDefaults.top;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(arrangement, AlignmentConstants.columnAlignment, composerImpl, 0);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap localMap = composerImpl.currentLocalMap();
            Modifier materialized = ModifierFactory.materialize(composerImpl, paddedModifier);
            NodeConstructor constructor = LayoutNodeSetters.constructor;
            // throwIllegalState is followed by throw null, so control never reaches node creation
            // with a null applier.
            if (applier == null) {
                MutableStateFactory.throwIllegalState();
                throw null;
            }
            composerImpl.startNode();
            // A new node is created only while the composer is inserting; during recomposition the
            // existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.setNodeValue(composerImpl, LayoutNodeSetters.setMeasurePolicy, measurePolicy);
            MutableStateFactory.setNodeValue(composerImpl, LayoutNodeSetters.setCompositionLocalMap, localMap);
            NodeSetter setCompoundKeyHash = LayoutNodeSetters.setCompoundKeyHash;
            // The compound key is rewritten only on insertion or when the remembered value
            // differs, which avoids a write on every recomposition.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                StringFormatter.setCompoundKey(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash);
            }
            MutableStateFactory.setNodeValue(composerImpl, LayoutNodeSetters.setModifier, materialized);
            // Icon drawable resource id.
            Painter icon = PainterResources.painterResource(2131231428, composerImpl, 6);
            float iconSize = 40;
            Modifier iconModifier = LayoutSize.size(modifierBase, iconSize, iconSize);
            // The icon and the title both use this alignment through BoxScope.align, so they line
            // up on the same horizontal position.
            BiasAlignment.Horizontal itemAlignment = AlignmentConstants.itemAlignment;
            BoxScope scope = BoxScope.instance;
            Modifier alignedIcon = scope.align(iconModifier, itemAlignment);
            // Passing null as the content description leaves the icon without an accessibility
            // label.
            CommonComposables.image(icon, null, alignedIcon, null, IconSet.fit, 0.0F, composerImpl, 24624, 104);
            Spacer.show(composerImpl, LayoutSize.height(modifierBase, 10));
            FontWeight titleWeight = FontWeight.titleWeight;
            StyleConfig textStyle = TextStyles.button;
            long fontSize = CursorUtil.toTextUnit(textStyle.size);
            long color = textStyle.color;
            FontFamily fontFamily = textStyle.fontFamily;
            int overflow = ContentColors.defaultColor;
            // dirty >> 3 & 0xe moves title's slot at bits 4 and 5 down to bits 1 and 2, the
            // first-parameter slot of render. For example, title changed gives 32 >> 3 = 4, which
            // tells render its text changed.
            TextComponent.render(title, LayoutSize.width(scope.align(LayoutPadding.paddingEdges(modifierBase, 8, 0.0F, 0.0F, 0.0F, 14), itemAlignment), 240), color,
                    fontSize, titleWeight, fontFamily, 0L, null, 0L, overflow, false, 1, 0, null, composerImpl, dirty >> 3 & 0xe | 0x30000, 3120, 120720);
            // The trailing Spacer is sized by BoxScope.fillRemaining, after the title and inside
            // the same node.
            Spacer.show(composerImpl, BoxScope.fillRemaining(scope));
            // Empty optional group: its content is disabled.
            composerImpl.startReplaceGroup(1973238016);
            // end(false) closes the replace group, and end(true) then closes the node opened by
            // startNode, in that order.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            // When nothing changed, skipToGroupEnd leaves the existing node and its children as
            // they are.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The block stores the same four arguments, including the raw changed flags rather
            // than dirty, so a later restart starts from the caller's original flags.
            recomposeScope.block = new ActionContent(enabled, title, subtitle, changed);
        }
    }
}
