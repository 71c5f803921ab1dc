/*
 * Handles a dialog click for a WebView permission request. Action 0 denies the request, and any
 * other action grants only video capture.
 */
package app.listener;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PermissionRequest request;

    public PermissionDialogListener(PermissionRequest permissionRequest, int i) {
        this.action = i;
        this.request = permissionRequest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = this.action;
        PermissionRequest request = this.request;
        // Both branches dismiss before answering, so the dialog is already closed if grant or deny
        // throws.
        switch (i2) {
            case 0:
                dialog.dismiss();
                request.deny();
                break;
            default:
                dialog.dismiss();
                request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                break;
        }
    }
}
