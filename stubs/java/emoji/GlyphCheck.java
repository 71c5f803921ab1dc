/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: whether the font draws a sequence.
 */
package emoji;

public interface GlyphCheck {
}
