/*
 * Builds a signed ticket request that, unlike the other signed classes here, also carries a plain
 * String token and an Integer type and exposes every field through getters. The constructor stores
 * all eight values and signs the reflected concatenation from toString, so token and type are part
 * of the signed text as well. The hex signature can be read through getSignature once construction
 * ends.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.AuthenticatorDetails;
import card.model.CertificateData;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;
import card.model.SortKeyFunction;

import app.maptoken.HexUtils;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SignedTicketRequest {

    /**
     * Because this is a plain String, its value enters the signed text as it is, rather than
     * through a model object's toString.
     */
    @SerializedName("token")
    private String token;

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

    @SerializedName("he00008103")
    private CertificateData extraInfo;

    @SerializedName("signature")
    private String signature;

    /**
     * A non-null type contributes its decimal digits to the signed text; for example, 3 adds the
     * character 3. A null type adds nothing.
     */
    @SerializedName("type")
    private Integer type;

    public SignedTicketRequest(SdkVersions ticketInfo,
                               DeviceInfo deviceInfo,
                               CustomerId appInfo,
                               AidWrapper walletInfo,
                               AuthenticatorDetails userInfo,
                               CertificateData extraInfo,
                               String token,
                               Integer ticketType) {
        this.signature = null;
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.userInfo = userInfo;
        this.extraInfo = extraInfo;
        this.token = token;
        this.type = ticketType;

        KeystoreManager keystoreManager = new KeystoreManager();
        // This must come after all eight assignments. getSignature returns this hex value, which
        // cannot change afterwards because the class has no setters.
        signature = HexUtils.bytesToHex(keystoreManager.sign(this.toString()));
    }

    public final SdkVersions getTicketInfo() {
        return this.ticketInfo;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final CustomerId getAppInfo() {
        return this.appInfo;
    }

    public final AidWrapper getWalletInfo() {
        return this.walletInfo;
    }

    public final AuthenticatorDetails getUserInfo() {
        return this.userInfo;
    }

    public final CertificateData getExtraInfo() {
        return this.extraInfo;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final String getToken() {
        return this.token;
    }

    public final Integer getType() {
        return this.type;
    }

    // Concatenates all non-null field values except the signature, in sorted field order
    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        List fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Sorting fixes the order of all eight signed fields, since getDeclaredFields guarantees
        // none.
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));

        try {
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field) iterator.next();
                // Only this name check keeps signature out of the signed text, so the field must
                // keep its Java name.
                if (!f.getName().equals("signature") && f.get(this) != null) {
                    buffer.append(f.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException goes to toTreat, and the partial text is returned.
            ExceptionExtensionKt.toTreat(e);
        }

        return buffer.toString();
    }
}
