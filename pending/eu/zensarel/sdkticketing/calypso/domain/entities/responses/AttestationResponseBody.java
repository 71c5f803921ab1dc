/*
 * Maps a JSON response holding a status string, one element object and a signature string, and
 * verifies that signature over the other fields. verifySignature joins the toString() of the
 * non-null fields other than signature, in the order StringFieldAppender.sort leaves them. It
 * checks the resulting bytes against the public key of the certificate stored under "HE00008100",
 * after initialising the certificate store with the given Context.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import logging.ErrorLogger;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sselib.KeystoreManager;
import eu.zensarel.sselib.models.KCert;

import certificates.CertificateStore;

import java.lang.reflect.Field;
import java.util.Arrays;

import util.StringFieldAppender;

/**
 * Keep preserves the class and its field names, which the reflection in verifySignature depends
 * on.
 */
@Keep
public class AttestationResponseBody {

    @SerializedName("status")
    private String status;

    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("signature")
    private String signature;

    public AttestationResponseBody(String status, HE00002202 he00002202, String signature) {
        this.status = status;
        this.he00002202 = he00002202;
        this.signature = signature;
    }

    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts a non-null status of '0' characters only, e.g. "00" is valid and "01" is not; an
     * empty string also counts as valid.
     */
    public boolean isValidObject() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }


    public boolean verifySignature(Context context) {
        var data = new StringBuilder();
        var fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Fields are put in a fixed order before being concatenated
        StringFieldAppender.sort(28, fields);
        try {
            for (Field field : fields) {
                // The signature can't be included in the data signed
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    data.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On a reflection failure the error is only logged, and the signature is then checked
            // against the partial text.
            ErrorLogger.log(e);
        }

        KeystoreManager keystoreManager = new KeystoreManager();
        CertificateStore.init(context);
        KCert HE00008100Cert = CertificateStore.getCert("HE00008100");
        return keystoreManager.verifySignature(
                data.toString().getBytes(),
                d_2.K(this.signature),
                HE00008100Cert.getPublicKey());
    }

    /**
     * Name comparison by String.compareTo; "he00002202" sorts before "signature", which sorts
     * before "status".
     */
    private static int compareFieldNames(Field a, Field b) {
        return a.getName().compareTo(b.getName());
    }
}
