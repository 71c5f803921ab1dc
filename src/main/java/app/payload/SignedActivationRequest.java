/*
 * Gson request body for device identification. Five model objects go out under fixed coded keys.
 * SignedBody's sign is called once all of them are assigned.
 */
package app.payload;

import android.content.Context;

import card.model.AidWrapper;
import card.model.AuthenticatorDetails;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the identification call; the caller's context takes no part in it. */
public class SignedActivationRequest extends SignedBody {

    /**
     * Gson writes each field under the code in its SerializedName, so the Java field names never
     * appear in the JSON.
     */
    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00005001")
    private AuthenticatorDetails userInfo;

    public SignedActivationRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, AuthenticatorDetails userInfo, Context context) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.userInfo = userInfo;
        // Called last in the constructor, after all five fields are set.
        sign();
    }
}
