/*
 * Maps a JSON response with a status, four element objects and a signature, all null until Gson or
 * the setters fill them. isValidObject checks that the status is all zeros. verifySignature
 * concatenates the string forms of the non-null fields except signature, in the order
 * StringFieldAppender.sort gives them. It verifies that text against the signature with the public
 * key of the "HE00008100" certificate.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.ErrorLogger;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003007;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008100;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certificates.CertificateStore;

import java.lang.reflect.Field;
import java.util.Arrays;

import util.StringFieldAppender;

/**
 * With no constructor declared, the class has only the implicit no-argument one, so instances
 * start with every field null.
 */
@Keep
public class ChallengeResponseBody {
    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00003007")
    private HE00003007 he00003007 = null;

    @SerializedName("he00008100")
    private HE00008100 he00008100 = null;

    @SerializedName("signature")
    private String signature = null;
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public HE00003007 getHe00003007() {
        return he00003007;
    }

    public HE00008100 getHe00008100() {
        return he00008100;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Example: "000" becomes "" and returns true, "100" leaves "1" and returns false, and a null
     * status returns false without calling replaceAll.
     */
    public boolean isValidObject() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public void setHe00003007(HE00003007 he00003007) {
        this.he00003007 = he00003007;
    }

    public void setHe00008100(HE00008100 he00008100) {
        this.he00008100 = he00008100;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean verifySignature(Context context) {
        var data = new StringBuilder();
        // The list is a fixed-size view of the reflected array: sorting it in place is allowed,
        // but adding or removing is not.
        var fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Fields are put in a fixed order before being concatenated
        StringFieldAppender.sort(29, fields);
        try {
            // Each non-null field adds its toString() with no separator, so the signed text
            // depends on how each element type renders itself.
            for (Field field : fields) {
                // The signature can't be included in the data signed
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    data.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            ErrorLogger.log(e);
        }

        KeystoreManager keystoreManager = new KeystoreManager();
        // Initialisation comes first so that getCert can find the "HE00008100" certificate, and it
        // runs again on each verification.
        CertificateStore.init(context);
        KCert HE00008100Cert = CertificateStore.getCert("HE00008100");
        return keystoreManager.verifySignature(
                data.toString().getBytes(),
                d_2.K(this.signature),
                HE00008100Cert.getPublicKey());
    }
    /**
     * Compares fields by name alone, lexicographically by String.compareTo.
     */
    private static int compareFieldNames(Field a, Field b) {
        return a.getName().compareTo(b.getName());
    }

}
