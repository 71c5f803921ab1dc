/*
 * Passes each need-update change from the remote stub to a WalletApplicationNeedUpdateInterface
 * through onRequestSuccess.
 */
package app.remote;

import eu.zensarel.sdkticketing.shared.update.WalletApplicationNeedUpdateInterface;

public final class WalletUpdateListenerV2 extends NeedUpdateInterfaceStub {
    public final WalletApplicationNeedUpdateInterface updateInterface;

    public WalletUpdateListenerV2(WalletApplicationNeedUpdateInterface updateInterface) {
        this.updateInterface = updateInterface;
    }

    @Override
    public void onNeedUpdateChanged(boolean needUpdate) {
        // The flag is passed through unchanged: true when an update is needed, false when not.
        if (needUpdate) {
            this.updateInterface.onRequestSuccess(true);
        } else {
            this.updateInterface.onRequestSuccess(false);
        }
    }
}
