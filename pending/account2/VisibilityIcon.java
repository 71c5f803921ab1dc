/*
 * Draws an eye icon for a composition, open or crossed out depending on the flag given at
 * construction. Each call reads the composer and change mask from its two arguments. When the
 * composer says nothing needs redrawing, it skips the group. Otherwise it takes a vector image
 * from one of two static caches, builds and stores the image on first use, and hands it to the
 * icon composable with a fixed tint. The two caches are static fields, so every instance shares
 * them.
 */
package account2;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerImpl;

import functions.Function2;

import graphics.ColorConversions;
import graphics.ColorScheme;
import graphics.SolidBrush;
import graphics.StrokeCaps;
import graphics.StrokeJoins;

import icons.VisibilityCache;
import icons.VisibilityOffCache;

import kotlincore.Unit;

import material.IconComposables;

import units.Dimension;
import units.Dimensions;

import vector.VectorDefaults;
import vector.VectorImage;
import vector.VectorPathBuilder;

public final class VisibilityIcon implements Function2 {
    /**
     * True selects the open-eye image from VisibilityCache, false the crossed-out image from
     * VisibilityOffCache.
     */
    public final boolean visible;

    public VisibilityIcon(boolean z) {
        this.visible=z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Only a low-two-bit value of 2 clears shouldRender. For example, changed = 6 gives 6 & 3
        // = 2, so the call may be skipped, while changed = 1 gives 1 and renders.
        boolean shouldRender = (changed & 3) != 2;
        // Bit 0 of the mask is passed on separately, so the composer can force execution even when
        // shouldRender is false.
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When this returns false, the else branch calls skipToGroupEnd so the composer keeps the
        // output from the previous composition.
        if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
            ComposeLocalKey localKey = ComposeLocals.compositionKey;
            VectorImage image;
            // The icon vectors are built once and cached for later compositions
            if (this.visible) {
                image = VisibilityCache.cached;
                // A null cache means this image has not been built yet; any later call with the
                // same flag reuses the stored instance.
                if (image == null) {
                    Dimension dimension = Dimensions.DEFAULT;
                    // Every path coordinate below lies between 0 and 24, which matches the four
                    // 24.0f dimensions given to the builder.
                    VectorImage.Builder builder = new VectorImage.Builder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null);
                    int fillType=VectorDefaults.defaultFillType;
                    ColorScheme.companion.getClass();
                    long black = ColorScheme.black;
                    // The paths are filled with a solid black brush and use bevel joins.
                    SolidBrush brush = new SolidBrush(black, null);
                    StrokeCaps.companion.getClass();
                    StrokeJoins.companion.getClass();
                    int join = StrokeJoins.bevel;
                    VectorPathBuilder path = new VectorPathBuilder();
                    // The outer eye outline runs from (12,4.5) to (1,12), down to (12,19.5),
                    // mirrored across to (23,12), and back to (12,4.5). Each reflective curve
                    // mirrors the previous control point, which keeps the outline symmetric.
                    path.moveTo(12.0f, 4.5f);
                    path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                    path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                    path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f);
                    path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                    path.close();
                    // This is a circle of radius 5 centred on (12,12). It starts at (12,17) and
                    // passes through (7,12), (12,7) and (17,12) in four relative quarter arcs.
                    path.moveTo(12.0f, 17.0f);
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                    path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f);
                    path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f);
                    path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f);
                    path.close();
                    // This is a circle of radius 3 with the same centre, passing through (9,12),
                    // (12,15), (15,12) and back to (12,9).
                    path.moveTo(12.0f, 9.0f);
                    path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                    path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                    path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f);
                    path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                    path.close();
                    // All three subpaths are added as one path, so they share the brush and join.
                    VectorImage.Builder.addPath(builder, path.nodes, brush, join);
                    image = builder.build();
                    // Storing the image here means the path building above runs only on the first
                    // call for each flag.
                    VisibilityCache.cached = image;
                }
            }
            else {
                image = VisibilityOffCache.cached;
                if (image == null) {
                    Dimension dimension2 = Dimensions.DEFAULT;
                    VectorImage.Builder builder2 = new VectorImage.Builder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null);
                    int fillType2= VectorDefaults.defaultFillType;
                    ColorScheme.companion.getClass();
                    long black2 = ColorScheme.black;
                    SolidBrush brush2 = new SolidBrush(black2, null);
                    StrokeCaps.companion.getClass();
                    StrokeJoins.companion.getClass();
                    int join2 = StrokeJoins.bevel;
                    VectorPathBuilder path2 = new VectorPathBuilder();
                    // The first subpath is the upper-right part of the eye outline, broken where
                    // the slash crosses it. The relative line of 2.92 by 2.92 cuts in along the
                    // diagonal.
                    path2.moveTo(12.0f, 7.0f);
                    path2.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                    path2.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
                    path2.lineToRelative(2.92f, 2.92f);
                    path2.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
                    path2.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                    path2.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
                    path2.lineToRelative(2.16f, 2.16f);
                    path2.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
                    path2.close();
                    // The slash runs from (2,4.27) to (19.73,22), then to (21,20.73) and (3.27,3),
                    // making a band about 1.27 units wide from top left to bottom right. The rest
                    // of the lower-left eye outline is attached to it.
                    path2.moveTo(2.0f, 4.27f);
                    path2.lineToRelative(2.28f, 2.28f);
                    path2.lineToRelative(0.46f, 0.46f);
                    path2.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
                    path2.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                    path2.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
                    path2.lineToRelative(0.42f, 0.42f);
                    path2.lineTo(19.73f, 22.0f);
                    path2.lineTo(21.0f, 20.73f);
                    path2.lineTo(3.27f, 3.0f);
                    path2.lineTo(2.0f, 4.27f);
                    path2.close();
                    // The last two subpaths are the pieces of the inner circles on either side of
                    // the slash.
                    path2.moveTo(7.53f, 9.8f);
                    path2.lineToRelative(1.55f, 1.55f);
                    path2.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                    path2.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                    path2.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
                    path2.lineToRelative(1.55f, 1.55f);
                    path2.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
                    path2.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                    path2.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
                    path2.close();
                    path2.moveTo(11.84f, 9.02f);
                    path2.lineToRelative(3.15f, 3.15f);
                    path2.lineToRelative(0.02f, -0.16f);
                    path2.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                    path2.lineToRelative(-0.17f, 0.01f);
                    path2.close();
                    VectorImage.Builder.addPath(builder2, path2.nodes, brush2, join2);
                    image = builder2.build();
                    VisibilityOffCache.cached = image;
                }
            }
            // The chosen image, a fixed tint colour and the composer go to the shared icon
            // composable along with its two flag arguments.
            IconComposables.icon(image, null, null, ColorConversions.fromLong(4283862205L), composerImpl, 0xC30, 4);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // The function is only used for its composition effects, so it returns Unit.
        return Unit.INSTANCE;
    }
}
