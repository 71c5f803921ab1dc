/*
 * Stand-in for Compose's text field selection manager: the handle it shows and the selection a drag gives.
 */
package selection;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.ui.text.AnnotatedString;

import textselect.SelectionAdjustment;

public class SelectionManager {
    public HandleState handleState = HandleState.None;

    public void setHandleState(HandleState state) {
        this.handleState = state;
    }

    /** The selection (start in the upper, end in the lower 32 bits) that a handle moved to position gives. */
    public static long computeSelection(SelectionManager manager, AnnotatedString text, long position, boolean isStartHandle,
                                        boolean previousHandleStart, SelectionAdjustment adjustment, boolean isTouch) {
        // Collapses at position, ignoring handle and adjustment; Compose keeps the other end.
        int offset = (int) Math.max(0, Math.min(text.length(), position));
        return ((long) offset << 32) | (offset & 0xffffffffL);
    }
}
