/*
 * Models a notification response with a status, HE00002202 and HE00003003 elements and a
 * signature, with plain and chainable setters for its fields. isValidObject accepts only a
 * non-null status made up of '0' characters alone. verifySignature sorts the declared fields with
 * a FieldKeyExtractor built with 3, where the nonce body uses 2. It then concatenates the toString
 * of each non-null field except signature. A KeystoreManager checks those bytes against the
 * signature with the public key of the certificate CertStore returns for HE00008100, and CertStore
 * is initialized just before that lookup.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.LogUtil;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certs.CertStore;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import reflection.FieldKeyExtractor;

/**
 * Keeps the class and its members under their declared names through shrinking, so Gson and the
 * reflective field walk see the real names.
 */
@Keep
public class NotificationResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("signature")
    private String signature = null;

    public NotificationResponseBody(String status, HE00002202 he00002202, HE00003003 he00003003, String signature) {
        this.status = status;
        this.he00002202 = he00002202;
        this.he00003003 = he00003003;
        this.signature = signature;
    }

    /**
     * Get status
     *
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    /**
     * Get he00002202
     *
     * @return he00002202
     **/
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    /**
     * Chainable twin of setHe00002202: it makes the same assignment and returns this so calls can
     * be strung together.
     */
    public NotificationResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    /**
     * Get he00003003
     *
     * @return he00003003
     **/
    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public NotificationResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    /**
     * Get signature
     *
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    /**
     * Chainable form of setSignature; the value set here is the one verifySignature checks.
     */
    public NotificationResponseBody signature(String signature) {
        this.signature = signature;
        return this;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Valida se o object esta correcto
     */
    public boolean isValidObject() {
        // Example: status "00" passes, "20" leaves "2" and fails, and null fails before any
        // replacement is tried.
        if (status == null)
            return false;
        else if (status.replaceAll("0", "").isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Verifica assinatura do objeto
     */
    public boolean verifySignature(Context context) {

        StringBuilder text = new StringBuilder();
        Field[] fields = this.getClass().getDeclaredFields();
        List<Field> lstFields = Arrays.asList(fields);
        // Fixes the field order, since getDeclaredFields gives none, so the same object always
        // yields the same text.
        Collections.sort(lstFields, Comparator.comparing(new FieldKeyExtractor(3)));

        // Obter os valores de todos os campos no objeto atual e anexe no resultado
        try {
            for (Field field : lstFields) {
                // The signature is what gets checked, so it is left out of the text it must match.
                if (field.getName().equals("signature"))
                    continue;

                // A null field is skipped with no placeholder, so two objects differing only in
                // which field is null can build the same text.
                if (field.get(this) != null) {
                    // Anexar o valor do campo no objeto ao resultado
                    text.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On failure the text stays partial, yet the check below still runs on it.
            LogUtil.log(e);
        }


        KeystoreManager keystore = new KeystoreManager();
        CertStore.initialize(context);

        KCert certVal = CertStore.getCert("HE00008100");

        // The text becomes bytes in the platform default charset, and the keystore result is
        // returned as is.
        return keystore.verifySignature(text.toString().getBytes(), d_2.K(signature), certVal.getPublicKey());
    }

}
