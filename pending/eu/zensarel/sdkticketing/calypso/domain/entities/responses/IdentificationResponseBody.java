/*
 * Maps a JSON response carrying a status, four element objects and a signature, with a getter, a
 * setter and a chaining setter that returns this for each field. isValidObject accepts a status
 * made only of '0' characters. verifySignature sorts the reflected fields by the key
 * FieldNameKeyExtractor(0) gives each and appends the toString() of every non-null field except
 * signature. It then checks that text against the signature with the public key of the certificate
 * stored under "HE00008100".
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.ErrorLogger;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003004;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008200;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certificates.CertificateStore;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import extractors.FieldNameKeyExtractor;

/**
 * IdentificationResponseBody
 */
@Keep
public class IdentificationResponseBody   {
    /**
     * Status code that isValidObject tests; it is null until set, and a null status makes the
     * object invalid.
     */
    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00003004")
    private HE00003004 he00003004 = null;

    @SerializedName("he00008200")
    private HE00008200 he00008200 = null;

    @SerializedName("signature")
    private String signature = null;

    /**
     * Chaining setter: it assigns and returns this, so calls like body.he00002202(a).signature(s)
     * can be strung together.
     */
    public IdentificationResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    /**
     * Get he00002202
     * @return he00002202
     **/
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public IdentificationResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    /**
     * Get he00003003
     * @return he00003003
     **/
    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public IdentificationResponseBody he00003004(HE00003004 he00003004) {
        this.he00003004 = he00003004;
        return this;
    }

    /**
     * Get he00003004
     * @return he00003004
     **/
    public HE00003004 getHe00003004() {
        return he00003004;
    }

    public void setHe00003004(HE00003004 he00003004) {
        this.he00003004 = he00003004;
    }

    public IdentificationResponseBody he00008200(HE00008200 he00008200) {
        this.he00008200 = he00008200;
        return this;
    }

    /**
     * Get he00008200
     * @return he00008200
     **/
    public HE00008200 getHe00008200() {
        return he00008200;
    }

    public void setHe00008200(HE00008200 he00008200) {
        this.he00008200 = he00008200;
    }

    public IdentificationResponseBody signature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Get signature
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public IdentificationResponseBody status(String status) {
        this.status = status;
        return this;
    }

    /**
     * Get status
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    /**
     * Example: "0000" is valid, "0200" is not, and the empty string is valid because removing
     * zeros leaves it empty.
     */
    public boolean isValidObject(){
        return status != null && status.replaceAll("0","").isEmpty();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns true only when KeystoreManager confirms the signature over the rebuilt text; the
     * Context is used solely to initialise the certificate store.
     */
    public boolean verifySignature(Context context) {
        var data = new StringBuilder();
        var fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Collections.sort is stable, so fields with equal keys keep their relative order from
        // getDeclaredFields, which Java does not specify.
        Collections.sort(fields, Comparator.comparing(new FieldNameKeyExtractor(0)));
        try {
            for (Field field : fields) {
                // The signature can't be included in the data signed
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    data.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // The error is only logged: a failed read ends the loop, and the signature is still
            // checked against what was appended.
            ErrorLogger.log(e);
        }

        KeystoreManager keystoreManager = new KeystoreManager();
        CertificateStore.init(context);
        KCert HE00008100Cert = CertificateStore.getCert("HE00008100");
        // getBytes uses the platform default charset, and the stored signature string is passed
        // through d_2.K before verification.
        return keystoreManager.verifySignature(
                data.toString().getBytes(),
                d_2.K(this.signature),
                HE00008100Cert.getPublicKey());
    }
    /**
     * Orders fields by plain String.compareTo on their names.
     */
    private static int compareFieldNames(Field a, Field b) {
        return a.getName().compareTo(b.getName());
    }
}
