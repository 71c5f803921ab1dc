/*
 * Builds an activation message whose signature is computed once, in the constructor, over the
 * concatenated values of its other fields. The constructor stores the seven model objects, asks
 * KeystoreManager to sign the output of toString, and keeps the result as hex in signature. Gson
 * then serializes every field, signature included, under its SerializedName key.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.AuthenticatorDetails;
import card.model.Certificate2;
import card.model.CertificateText;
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

public class SignedTicketActivation {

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

    @SerializedName("he00008102")
    private CertificateText certificateText;

    @SerializedName("he00008201")
    private Certificate2 certificate2;

    @SerializedName("signature")
    private String signature;

    public SignedTicketActivation(SdkVersions ticketInfo,
                                  DeviceInfo deviceInfo,
                                  CustomerId appInfo,
                                  AidWrapper walletInfo,
                                  AuthenticatorDetails userInfo,
                                  CertificateText certificateText,
                                  Certificate2 certificate2) {
        this.signature = null;
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.userInfo = userInfo;
        this.certificateText = certificateText;
        this.certificate2 = certificate2;

        KeystoreManager keystoreManager = new KeystoreManager();
        // This has to follow every assignment, because toString reads the fields; a field set
        // afterwards would reach the JSON but not the signed text.
        signature = HexUtils.bytesToHex(keystoreManager.sign(this.toString()));
    }

    // Concatenates all non-null field values except the signature, in sorted field order
    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        List fields = Arrays.asList(this.getClass().getDeclaredFields());
        // getDeclaredFields returns fields in no particular order, so sorting keeps the
        // concatenation, and therefore the signature, the same from run to run.
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));

        try {
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field) iterator.next();
                // The signature field is left out only by its name, so renaming it would pull it
                // into the signed text. Null fields add nothing, and no separator is placed
                // between values.
                if (!f.getName().equals("signature") && f.get(this) != null) {
                    buffer.append(f.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On an access failure the exception goes to toTreat, and the text built so far is
            // returned.
            ExceptionExtensionKt.toTreat(e);
        }

        return buffer.toString();
    }

}
