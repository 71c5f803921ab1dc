/*
 * Binder callback that forwards needUpdate to walletListener.onRequestSuccess unchanged, so false
 * gives onRequestSuccess(false) and true gives onRequestSuccess(true).
 */
package app.remote;

import eu.zensarel.sdkticketing.shared.update.WalletApplicationNeedUpdateInterface;

public final class WalletUpdateListener2 extends NeedUpdateInterfaceStub {
    public final WalletApplicationNeedUpdateInterface walletListener;

    public WalletUpdateListener2(WalletApplicationNeedUpdateInterface walletListener) {
        this.walletListener = walletListener;
    }

    @Override
    public final void onNeedUpdateChanged(boolean needUpdate) {
        if (needUpdate) {
            walletListener.onRequestSuccess(true);
        } else {
            walletListener.onRequestSuccess(false);
        }
    }
}
