/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: checks glyphs with a paint.
 */
package emoji;

import android.graphics.Paint;

public final class PaintGlyphChecker implements GlyphCheck {
    public static final ThreadLocal builderCache = new ThreadLocal();
    public final Paint paint = new Paint();
}
