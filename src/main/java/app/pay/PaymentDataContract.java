/*
 * Decodes Google Pay result intents. The payment data arrives as a marshalled Parcel byte array
 * under a wallet extra, and result code 1 carries an error Status under the AutoResolveHelper
 * extra.
 */
package app.pay;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.wallet.AutoResolveHelper;
import wallet.WalletPaymentData;

public final class PaymentDataContract extends IntentResultContract {
    @Override
    public final WalletPaymentData extractPaymentData(Intent intent) {
        Parcelable.Creator<WalletPaymentData> creator = WalletPaymentData.CREATOR;
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.android.gms.wallet.PaymentData");
        WalletPaymentData paymentData;
        if (byteArrayExtra == null) {
            paymentData = null;
        } else {
            Preconditions.checkNotNull(creator);
            // The bytes are loaded into a pooled Parcel and the read position is reset to 0 before
            // the creator reads it; recycle then returns the Parcel to the pool.
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
            parcel.setDataPosition(0);
            paymentData = creator.createFromParcel(parcel);
            parcel.recycle();
        }
        return paymentData;
    }

    @Override
    public final ResolveResult parseResult(int i, Intent intent) {
        // Only result code 1 is handled here; OK, CANCELED and every other code use the base class
        // mapping.
        if (i != 1) {
            return super.parseResult(i, intent);
        }
        int resultError = AutoResolveHelper.RESULT_ERROR;
        Status status = intent == null ? null : (Status) intent.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
        // A missing intent or a missing status extra becomes an internal error.
        if (status == null) {
            status = Status.RESULT_INTERNAL_ERROR;
        }
        return new ResolveResult(status);
    }
}
