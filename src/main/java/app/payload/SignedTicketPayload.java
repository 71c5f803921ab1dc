/*
 * Builds a signed payload from SDK versions, device info, a customer id, an AID wrapper and a
 * certificate summary. Signing happens once, in the constructor, over toString, which joins the
 * non-null field values in sorted field order and leaves signature out. The class offers no way to
 * change the fields afterwards, so the stored hex signature stays matched to the values Gson
 * writes.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.CertificateSummary;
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

public class SignedTicketPayload {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;


    @SerializedName("he00008104")
    private CertificateSummary certificateSummary;

    @SerializedName("signature")
    private String signature;

    public SignedTicketPayload(SdkVersions ticketInfo,
                               DeviceInfo deviceInfo,
                               CustomerId appInfo,
                               AidWrapper walletInfo,
                               CertificateSummary ticketSummary) {
        this.signature = null;
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        // Gson writes this value under he00008104, the field's key, whatever the constructor
        // parameter is called.
        this.certificateSummary = ticketSummary;

        KeystoreManager keystoreManager = new KeystoreManager();
        // The signature is taken only after all five fields are set, since toString reads them;
        // the hex string is what Gson emits under the signature key.
        signature = HexUtils.bytesToHex(keystoreManager.sign(this.toString()));
    }

    // Concatenates all non-null field values except the signature, in sorted field order
    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        List fields = Arrays.asList(this.getClass().getDeclaredFields());
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));

        try {
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field) iterator.next();
                // f.get(this) is called twice per field, once for the null test and once for the
                // append; a field that holds null contributes nothing.
                if (!f.getName().equals("signature") && f.get(this) != null) {
                    buffer.append(f.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return buffer.toString();
    }
}
