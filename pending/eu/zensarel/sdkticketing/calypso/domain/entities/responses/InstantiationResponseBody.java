/*
 * Maps a JSON response holding a status, seven element objects and a signature, built either
 * through the all-arguments constructor or through getters, setters and chaining setters.
 * isValidObject checks that the status contains only '0' characters. verifySignature orders the
 * reflected fields by the key FieldNameKeyExtractor(1) derives from each and joins the toString()
 * of every non-null field other than signature. It verifies the text's bytes against the signature
 * with the public key of the certificate stored under "HE00008100". That method initialises the
 * certificate store with the caller's Context itself, before the lookup.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.ErrorLogger;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002201;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003002;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003005;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003006;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certificates.CertificateStore;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import extractors.FieldNameKeyExtractor;

/**
 * InstantiationResponseBody
 */
@Keep
public class InstantiationResponseBody {
    /**
     * Checked by isValidObject, and part of the signed text whenever it is non-null.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("he00002201")
    private HE00002201 he00002201;

    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("he00003001")
    private HE00003001 he00003001;

    @SerializedName("he00003002")
    private HE00003002 he00003002;

    @SerializedName("he00003003")
    private HE00003003 he00003003;

    @SerializedName("he00003005")
    private HE00003005 he00003005;

    @SerializedName("he00003006")
    private HE00003006 he00003006;

    @SerializedName("signature")
    private String signature;

    /**
     * Assigns all nine fields from the arguments without checks, so any of them may be null.
     */
    public InstantiationResponseBody(String status, HE00002201 he00002201, HE00002202 he00002202, HE00003001 he00003001, HE00003002 he00003002, HE00003003 he00003003, HE00003005 he00003005, HE00003006 he00003006, String signature) {
        this.status = status;
        this.he00002201 = he00002201;
        this.he00002202 = he00002202;
        this.he00003001 = he00003001;
        this.he00003002 = he00003002;
        this.he00003003 = he00003003;
        this.he00003005 = he00003005;
        this.he00003006 = he00003006;
        this.signature = signature;
    }

    /**
     * Chaining setter: it stores the value and returns this, so several assignments can follow in
     * one expression.
     */
    public InstantiationResponseBody he00002201(HE00002201 he00002201) {
        this.he00002201 = he00002201;
        return this;
    }

    /**
     * Get he00002201
     * @return he00002201
     **/
    public HE00002201 getHe00002201() {
        return he00002201;
    }

    public void setHe00002201(HE00002201 he00002201) {
        this.he00002201 = he00002201;
    }

    public InstantiationResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public InstantiationResponseBody he00003001(HE00003001 he00003001) {
        this.he00003001 = he00003001;
        return this;
    }

    public HE00003001 getHe00003001() {
        return he00003001;
    }

    public void setHe00003001(HE00003001 he00003001) {
        this.he00003001 = he00003001;
    }

    public InstantiationResponseBody he00003002(HE00003002 he00003002) {
        this.he00003002 = he00003002;
        return this;
    }

    public HE00003002 getHe00003002() {
        return he00003002;
    }

    public void setHe00003002(HE00003002 he00003002) {
        this.he00003002 = he00003002;
    }


    public InstantiationResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public InstantiationResponseBody he00003005(HE00003005 he00003005) {
        this.he00003005 = he00003005;
        return this;
    }

    public HE00003005 getHe00003005() {
        return he00003005;
    }

    public void setHe00003005(HE00003005 he00003005) {
        this.he00003005 = he00003005;
    }

    public InstantiationResponseBody he00003006(HE00003006 he00003006) {
        this.he00003006 = he00003006;
        return this;
    }

    public HE00003006 getHe00003006() {
        return he00003006;
    }

    public void setHe00003006(HE00003006 he00003006) {
        this.he00003006 = he00003006;
    }

    public InstantiationResponseBody signature(String signature) {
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

    /**
     * Get status
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    /**
     * A null status fails; otherwise every '0' is removed and only an empty remainder passes, e.g.
     * "00" passes and "0A" fails.
     */
    public boolean isValidObject() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean verifySignature(Context context) {
        var data = new StringBuilder();
        // getDeclaredFields returns the fields in no specified order, which is why the list is
        // sorted before use; the asList view is fixed-size but can be sorted in place.
        var fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Collections.sort is stable, so fields that FieldNameKeyExtractor(1) maps to equal keys
        // keep their incoming relative order.
        Collections.sort(fields, Comparator.comparing(new FieldNameKeyExtractor(1)));
        try {
            // A field contributes only when it is non-null; with every element field null, the
            // text is just the status.
            for (Field field : fields) {
                // The signature can't be included in the data signed
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    data.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // The exception is logged and not rethrown, so the loop ends early and the check below
            // runs on the partial text.
            ErrorLogger.log(e);
        }

        KeystoreManager keystoreManager = new KeystoreManager();
        // This must run before getCert so the store can supply the "HE00008100" certificate, and
        // it is repeated on every call.
        CertificateStore.init(context);
        KCert HE00008100Cert = CertificateStore.getCert("HE00008100");
        // The text is encoded with the platform default charset and the signature string passes
        // through d_2.K; the boolean from KeystoreManager is the result.
        return keystoreManager.verifySignature(
                data.toString().getBytes(),
                d_2.K(this.signature),
                HE00008100Cert.getPublicKey());
    }

    /**
     * Field comparison by name using String.compareTo, e.g. "he00002201" sorts before
     * "he00002202".
     */
    private static int compareFieldNames(Field a, Field b) {
        return a.getName().compareTo(b.getName());
    }
}
