/*
 * Closes the dialog whichever button was pressed, because which is ignored.
 */
package dialog;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
