/*
 * Supplies three small composable pieces for the picker's search field, chosen by the kind it was
 * built with. Kind 0 draws placeholder text from a string resource in the stored colour at half
 * alpha, 1 draws the library search icon, and any other value draws a locally built search vector.
 * The vector is built the first time a default-kind call finds the shared cache empty, and it is
 * stored there for later calls.
 */
package app.countrypicker;

import kt.Unit;

import material.IconKt;
import material.TextComponent;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;

import java.util.ArrayList;

import graphics.ColorScheme;
import graphics.PathFillType;
import graphics.SolidColor;

import functions.Function2;

import vector.ImageVector;
import vector.PathBuilder;
import vector.PathNode;
import vector.VectorDefaults;

import icons.SearchIcons;

import unit.Spacing;
import unit.SpacingDefaults;

import filled.SearchIconCache;

import resources.StringResources;

public final class PickerIconLambda implements Function2 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own branches, and every other value
     * takes the default.
     */
    public final int kind;
    public final long color;

    public PickerIconLambda(long color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // A mask whose low two bits are 2, such as 6, lets a skipping composer bypass the
                // branch.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key = ComposeLocals.rootKey;
                // The placeholder uses the stored colour with its alpha set to 0.5, while both
                // icon branches use the colour unchanged.
                TextComponent.Text(StringResources.stringResource(2132018553, composer), null, ColorScheme.withAlpha(this.color, 0.5F), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key2 = ComposeLocals.rootKey;
                // Both icon branches pass no content description and the same mask values, so they
                // differ only in the image they draw.
                IconKt.Icon(SearchIcons.getSearch(), null, null, this.color, composer2, 48, 4);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposeLocalKey key3 = ComposeLocals.rootKey;
                // The search icon is built once and cached afterwards
                ImageVector icon = SearchIconCache.icon;
                // The cache is a static field shared by every instance, so once it is set, no
                // later default-kind call rebuilds the path.
                if (icon == null) {
                    Spacing spacing = SpacingDefaults.standard;
                    // All four dimensions given to the builder are 24, so the path coordinates
                    // below are read in the same 24-unit square.
                    ImageVector.Builder builder = new ImageVector.Builder("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96, null);
                    int defaultFillType = VectorDefaults.defaultFillType;
                    long unspecified = ColorScheme.Unspecified;
                    SolidColor solidColor = new SolidColor(unspecified, null);
                    int nonZero = PathFillType.NonZero;
                    PathBuilder pathBuilder = new PathBuilder();
                    pathBuilder.moveTo(15.5F, 14.0F);
                    // Horizontal and vertical relative steps are appended straight to the
                    // builder's node list instead of through a builder method. They join the same
                    // list that addPath later receives.
                    PathNode.RelativeHorizontalTo horizontalNode = new PathNode.RelativeHorizontalTo(-0.79F);
                    ArrayList nodes = pathBuilder.nodes;
                    nodes.add(horizontalNode);
                    pathBuilder.relativeMoveTo(-0.28F, -0.27F);
                    pathBuilder.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                    pathBuilder.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                    pathBuilder.quadTo(3.0F, 5.91F, 3.0F, 9.5F);
                    pathBuilder.quadTo(5.91F, 16.0F, 9.5F, 16.0F);
                    pathBuilder.relativeCurveTo(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                    pathBuilder.relativeMoveTo(0.27F, 0.28F);
                    nodes.add(new PathNode.RelativeVerticalTo(0.79F));
                    pathBuilder.relativeMoveTo(5.0F, 4.99F);
                    pathBuilder.lineTo(20.49F, 19.0F);
                    pathBuilder.relativeMoveTo(-4.99F, -5.0F);
                    pathBuilder.close();
                    // A second subpath starts after the first one is closed, tracing a closed loop
                    // that spans 5 to 14 on both axes around the point 9.5, 9.5.
                    pathBuilder.moveTo(9.5F, 14.0F);
                    pathBuilder.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                    pathBuilder.quadTo(7.01F, 5.0F, 9.5F, 5.0F);
                    pathBuilder.quadTo(14.0F, 7.01F, 14.0F, 9.5F);
                    pathBuilder.quadTo(11.99F, 14.0F, 9.5F, 14.0F);
                    pathBuilder.close();
                    // The path gets a solid brush of the unspecified colour and the nonzero fill
                    // rule; the stored colour is supplied separately when the icon is drawn.
                    ImageVector.Builder.addPath(builder, nodes, solidColor, nonZero);
                    icon = builder.build();
                    SearchIconCache.icon = icon;
                }
                IconKt.Icon(icon, null, null, this.color, composer3, 48, 4);
                return Unit.INSTANCE;
        }
    }
}
