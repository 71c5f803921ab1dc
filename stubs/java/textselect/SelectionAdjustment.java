/*
 * Stand-in for Compose's selection adjustment (how a raw selection snaps to characters, words or paragraphs).
 */
package textselect;

public interface SelectionAdjustment {
}
