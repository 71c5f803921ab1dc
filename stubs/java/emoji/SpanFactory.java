/*
 * Stand-in for the emoji library's processor internals (package-private in androidx.emoji2), written from the merged callback classes' use: makes the spans of found emoji.
 */
package emoji;

public interface SpanFactory {
}
