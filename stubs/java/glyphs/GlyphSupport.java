/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: the platform level of glyph support.
 */
package glyphs;

import android.os.Build;

public final class GlyphSupport {
    public static final int level = Build.VERSION.SDK_INT;

    private GlyphSupport() {
    }
}
