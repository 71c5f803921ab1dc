/*
 * Builds the signed body for an SSE registration request, with five element objects serialized by
 * Gson under their annotated names. The constructor sets the elements and signs at once. toString
 * gathers the non-null, non-signature fields in name order into one string, signMessage signs it
 * through KeystoreManager and stores d_2.D of the bytes. Unlike the other bodies shown, this class
 * has no signature setter, so signature is written only by signMessage.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import util.ExceptionHandler;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002300;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008207;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class SSERegistrationRequestBody {

    /**
     * Left out of the signed text by toString, then filled in by signMessage. No setter exists, so
     * this is its only writer.
     */
    @SerializedName("signature")
    private String signature = null;

    @SerializedName("he00002000")
    private HE00002000 he00002000;

    @SerializedName("he00002100")
    private HE00002100 he00002100;

    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("he00002300")
    private HE00002300 he00002300;

    @SerializedName("he00008207")
    private HE00008207 he00008207;

    /**
     * Signing is the final step so the he00002300 and he00008207 values are part of the signed
     * text. Null elements are simply left out.
     */
    public SSERegistrationRequestBody(HE00002000 element1, HE00002100 element2, HE00002202 element3, HE00002300 element4, HE00008207 element5) {
        he00002000 = element1;
        he00002100 = element2;
        he00002202 = element3;
        he00002300 = element4;
        he00008207 = element5;
        // Any exception from KeystoreManager or d_2.D raised here propagates out of the
        // constructor, since nothing in signMessage catches it.
        signMessage();
    }

    // getters
    public HE00002000 getHe00002000() {
        return he00002000;
    }

    public HE00002100 getHe00002100() {
        return he00002100;
    }

    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public HE00002300 getHe00002300() {
        return he00002300;
    }

    public HE00008207 getHe00008207() {
        return he00008207;
    }

    public String getSignature() {
        return signature;
    }

    // setters
    public void setHe00002000(HE00002000 he00002000) {
        this.he00002000 = he00002000;
    }

    public void setHe00002100(HE00002100 he00002100) {
        this.he00002100 = he00002100;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public void setHe00002300(HE00002300 he00002300) {
        this.he00002300 = he00002300;
    }

    public void setHe00008207(HE00008207 he00008207) {
        this.he00008207 = he00008207;
    }

    // Signing method
    public void signMessage() {
        // A fresh KeystoreManager for each signing; nothing is cached across calls.
        KeystoreManager keyStoreManager = new KeystoreManager();
        String dataToSignStr = this.toString();
        // Same first argument as the other request bodies shown, with the sorted field
        // concatenation as the data.
        byte[] dataToSignBytes = keyStoreManager.signData("HE00008208", dataToSignStr);
        signature = d_2.D(dataToSignBytes);
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        // The declared fields are only the five elements and signature, as this class has no token
        // or type.
        List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());

        // Sort fields to iterate in a deterministic way
        fields.sort(SSERegistrationRequestBody::compareFieldNames);
        try {
            for (Field field : fields) {
                // Nulls are skipped rather than written as "null", so a missing element leaves no
                // mark in the signed string.
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    // Each element contributes its own toString output, so the signed text depends
                    // on how those element classes print themselves.
                    info.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // If handle returns, the partial text is still returned and signed.
            ExceptionHandler.handle(e);
        }
        return info.toString();
    }

    private static int compareFieldNames(Field f1, Field f2) {
        // Gives the order he00002000, he00002100, he00002202, he00002300, he00008207, then
        // signature, which is skipped.
        return f1.getName().compareTo(f2.getName());
    }
}
