/*
 * Holds the shared divider colour as a packed Compose colour value.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorConstants {

    public static final long dividerColor = ColorKt.Color(4293651435L);
}
