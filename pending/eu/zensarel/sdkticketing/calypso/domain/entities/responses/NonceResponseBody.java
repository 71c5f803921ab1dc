/*
 * Models a nonce response with a status, an HE00002202 element, a nonce and a signature.
 * isValidObject passes only a non-null status made solely of '0' characters. verifySignature
 * rebuilds the signed text by reflection: it joins the toString of each non-null field except
 * signature, in the order a FieldKeyExtractor comparator sets. A KeystoreManager then checks that
 * text against the signature, using the public key of the certificate CertStore holds under
 * HE00008100. Adding, renaming or removing a field therefore changes the text that is verified.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.LogUtil;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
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
 * Keeps the class and its members under their declared names through shrinking, which Gson's field
 * mapping and the name test in verifySignature rely on.
 */
@Keep
public class NonceResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("nonce")
    private String nonce = null;

    @SerializedName("signature")
    private String signature = null;

    public NonceResponseBody(String status, HE00002202 he00002202, String nonce, String signature) {
        this.status = status;
        this.he00002202 = he00002202;
        this.nonce = nonce;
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
     * Get nonce
     *
     * @return nonce
     **/
    public String getNonce() {
        return nonce;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Get signature
     *
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Valida se o object esta correcto
     */
    public boolean isValidObject() {
        // A null status fails; otherwise every '0' is stripped, so "000" leaves nothing and
        // passes, while "010" leaves "1" and fails.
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
        // getDeclaredFields has no guaranteed order, so this sort fixes one; the list wraps the
        // array and is sorted in place.
        Collections.sort(lstFields, Comparator.comparing(new FieldKeyExtractor(2)));

        // Obter os valores de todos os campos no objeto atual e anexe no resultado
        try {
            for (Field field : lstFields) {
                if (field.getName().equals("signature"))
                    continue;

                // Null fields add nothing, not even a separator, so with he00002202 null the text
                // is just the status and nonce joined in sorted order.
                if (field.get(this) != null) {
                    // Anexar o valor do campo no objeto ao resultado
                    text.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // The loop stops at the first failure, but verification still runs on the text built
            // so far.
            LogUtil.log(e);
        }


        KeystoreManager keystore = new KeystoreManager();
        CertStore.initialize(context);

        KCert certVal = CertStore.getCert("HE00008100");

        // getBytes uses the platform default charset, and the keystore's boolean is returned
        // unchanged.
        return keystore.verifySignature(text.toString().getBytes(), d_2.K(signature), certVal.getPublicKey());
    }

}
