/*
 * Prebuilds three shared Modifier chains for surfaces. Each chain clips to rounded corners first
 * and then paints a background, so the rectangular background shape is cut to the rounded outline.
 */
package app.ui.theme;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

public abstract class ComponentStyles {

    /**
     * Uses a corner radius of 5 on all corners.
     */
    public static final Modifier primaryStyle = ThemeBuilders.background(
            ClipKt.clip(Modifier.Companion, ThemeBuilders.roundedCorners(5f)),
            ColorKt.Color(4294967295L),
            RectangleShapeKt.getRectangleShape()
    );

    /**
     * Uses a larger corner radius of 8 and a different fill colour value from primaryStyle.
     */
    public static final Modifier secondaryStyle = ThemeBuilders.background(
            ClipKt.clip(Modifier.Companion, ThemeBuilders.roundedCorners(8f)),
            ColorKt.Color(4294957917L),
            RectangleShapeKt.getRectangleShape()
    );

    /**
     * Only the first two corner radii are non-zero here, and a padding of 2 is applied around the
     * clipped background chain.
     */
    public static final Modifier paddedStyle = ThemeBuilders.padding(
            ThemeBuilders.background(
                    ClipKt.clip(Modifier.Companion,
                            ThemeBuilders.roundedCorners(5f, 5f, 0f, 0f)
                    ),
                    ColorKt.Color(4280631137L),
                    RectangleShapeKt.getRectangleShape()
            ),
            2f
    );
}
