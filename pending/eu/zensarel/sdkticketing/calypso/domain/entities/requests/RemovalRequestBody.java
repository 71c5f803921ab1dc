/*
 * Builds the signed request body for a removal call, holding five element objects that Gson
 * serializes under the listed JSON names. The constructor assigns them and calls signMessage. That
 * method signs the string from toString, a reflective concatenation of all non-null fields other
 * than signature, sorted by field name. It stores the converted result in signature. Later setter
 * calls leave the signature unchanged.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import util.ExceptionHandler;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008104;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class RemovalRequestBody {

    /**
     * Excluded from toString by name, so signing does not feed on its own output. Null until
     * signMessage runs in the constructor.
     */
    @SerializedName("signature")
    private String signature = null;

    @SerializedName("he00002000")
    private HE00002000 he00002000;

    @SerializedName("he00002100")
    private HE00002100 he00002100;

    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("he00003003")
    private HE00003003 he00003003;

    @SerializedName("he00008104")
    private HE00008104 he00008104;

    /**
     * Null arguments are accepted. Their fields are skipped when building the text to sign.
     */
    public RemovalRequestBody(HE00002000 element1, HE00002100 element2, HE00002202 element3, HE00003003 element4, HE00008104 element5) {
        he00002000 = element1;
        he00002100 = element2;
        he00002202 = element3;
        he00003003 = element4;
        he00008104 = element5;
        // Called after every assignment; moving it earlier would sign a string missing the later
        // elements.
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

    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public HE00008104 getHe00008104() {
        return he00008104;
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

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public void setHe00008104(HE00008104 he00008104) {
        this.he00008104 = he00008104;
    }

    /**
     * Overwrites the signature directly, without consulting the keystore.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    // Signing method
    public void signMessage() {
        KeystoreManager keyStoreManager = new KeystoreManager();
        String dataToSignStr = this.toString();
        // signData receives the first argument shared with the other request bodies shown and the
        // concatenated field text.
        byte[] dataToSignBytes = keyStoreManager.signData("HE00008208", dataToSignStr);
        // The signed bytes become a string through d_2.D before being stored.
        this.signature = d_2.D(dataToSignBytes);
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        // Reflection lists fields in unspecified order, hence the sort that follows.
        List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());

        // Sort fields to iterate in a deterministic way
        fields.sort(RemovalRequestBody::compareFieldNames);
        try {
            for (Field field : fields) {
                // The name check relies on the field being called exactly "signature"; renaming it
                // would include it in the signed text.
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    info.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // After handle, whatever was appended so far is returned, assuming handle does not
            // throw.
            ExceptionHandler.handle(e);
        }
        return info.toString();
    }

    private static int compareFieldNames(Field f1, Field f2) {
        // All element fields share the prefix "he0000" and have the same length. Name order
        // therefore equals numeric order of the suffix: he00002000, he00002100, he00002202,
        // he00003003, he00008104.
        return f1.getName().compareTo(f2.getName());
    }
}
