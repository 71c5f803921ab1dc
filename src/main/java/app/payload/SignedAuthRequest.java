/*
 * Builds the signed body of the registration call: the constructor stores the five values under
 * their JSON keys and then calls sign, so the signature is computed over them before the object
 * can be serialized. The public key is typed Object, so the signed text is whatever its toString
 * gives.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the application registration call, carrying the Calypso public key. */
public class SignedAuthRequest extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00008208")
    private Object calypsoPublicKey;

    public SignedAuthRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, Object calypsoPublicKey) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.calypsoPublicKey = calypsoPublicKey;
        sign();
    }
}
