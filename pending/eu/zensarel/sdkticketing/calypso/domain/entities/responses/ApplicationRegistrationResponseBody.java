/*
 * Maps a JSON response with a status string, four element objects and a signature string, and
 * checks it in two ways. isValidObject tests that the status holds only '0' characters.
 * verifySignature reads the declared fields by reflection and orders them with
 * StringFieldAppender.sort. It then joins the toString() of each non-null field except signature
 * and verifies those bytes with the public key of the certificate stored under "HE00008100".
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.ErrorLogger;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008104;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certificates.CertificateStore;

import java.lang.reflect.Field;
import java.util.Arrays;

import util.StringFieldAppender;

/**
 * Keep stops code shrinking from stripping or renaming this class, which matters because
 * verifySignature finds the signature field by its declared name through reflection.
 */
@Keep
public class ApplicationRegistrationResponseBody {


    @SerializedName("status")
    private String status;
    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("he00003003")
    private HE00003003 he00003003;

    @SerializedName("he00008100")
    private HE00008100 he00008100;

    @SerializedName("he00008104")
    private HE00008104 he00008104;

    @SerializedName("signature")
    private String signature;

    /**
     * Stores each argument as given with no checks, so any of them may be null; null element
     * fields are simply left out of the signed text.
     */
    public ApplicationRegistrationResponseBody(String status, HE00002202 he00002202, HE00003003 he00003003, HE00008100 he00008100, HE00008104 he00008104, String signature) {
        this.status = status;
        this.he00002202 = he00002202;
        this.he00003003 = he00003003;
        this.he00008100 = he00008100;
        this.he00008104 = he00008104;
        this.signature = signature;
    }

    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public HE00008100 getHe00008100() {
        return he00008100;
    }

    public HE00008104 getHe00008104() {
        return he00008104;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True only for a non-null status whose characters are all '0': "0000" passes, "0010" leaves
     * "1" and fails, and an empty string also passes since nothing is left.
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

    public void setHe00008100(HE00008100 he00008100) {
        this.he00008100 = he00008100;
    }

    public void setHe00008104(HE00008104 he00008104) {
        this.he00008104 = he00008104;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean verifySignature(Context context) {
        var data = new StringBuilder();
        // Arrays.asList gives a fixed-size list backed by the array, which the sort below may
        // reorder in place.
        var fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Fields are put in a fixed order before being concatenated
        StringFieldAppender.sort(27, fields);
        try {
            for (Field field : fields) {
                // The signature can't be included in the data signed
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    data.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // A failed read is logged and ends the loop, so verification goes on with only the
            // text appended so far.
            ErrorLogger.log(e);
        }

        KeystoreManager keystoreManager = new KeystoreManager();
        // The store is initialised with the Context on every call, before the certificate is
        // looked up.
        CertificateStore.init(context);
        KCert HE00008100Cert = CertificateStore.getCert("HE00008100");
        // The text bytes use the platform default charset, the signature string goes through d_2.K
        // first, and the boolean from KeystoreManager is returned as is.
        return keystoreManager.verifySignature(
                data.toString().getBytes(),
                d_2.K(this.signature),
                HE00008100Cert.getPublicKey());
    }

    /**
     * Orders two fields by String.compareTo on their names, e.g. "he00002202" before "signature"
     * before "status".
     */
    private static int compareFieldNames(Field a, Field b) {
        return a.getName().compareTo(b.getName());
    }
}
