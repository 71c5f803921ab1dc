/*
 * Builds the signed request body for a token update, with seven element objects serialized by Gson
 * under their annotated names. The constructor assigns all seven and then calls signMessage. It
 * signs the output of toString, which concatenates every non-null field except signature, taken in
 * field-name order through reflection. The result goes through d_2.D into signature. Setters,
 * including setSignature, change fields without signing again.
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
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008102;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008201;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class TokenUpdateRequestBody {

    /**
     * Kept out of the signed string by name and null until the constructor's signMessage call
     * completes.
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

    @SerializedName("he00005001")
    private HE00005001 he00005001;

    @SerializedName("he00008102")
    private HE00008102 he00008102;

    @SerializedName("he00008201")
    private HE00008201 he00008201;

    /**
     * Seven elements with no token or type fields, so the signed text consists of element strings
     * only. A null argument is allowed and adds nothing.
     */
    public TokenUpdateRequestBody(HE00002000 element1, HE00002100 element2, HE00002202 element3, HE00003003 element4, HE00005001 element5, HE00008102 element6, HE00008201 element7) {
        he00002000 = element1;
        he00002100 = element2;
        he00002202 = element3;
        he00003003 = element4;
        he00005001 = element5;
        he00008102 = element6;
        he00008201 = element7;
        // Placed after the last assignment so he00008201 is included; calling it earlier would
        // sign an incomplete concatenation.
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

    public HE00005001 getHe00005001() {
        return he00005001;
    }

    public HE00008102 getHe00008102() {
        return he00008102;
    }

    public HE00008201 getHe00008201() {
        return he00008201;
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

    public void setHe00005001(HE00005001 he00005001) {
        this.he00005001 = he00005001;
    }

    public void setHe00008102(HE00008102 he00008102) {
        this.he00008102 = he00008102;
    }

    public void setHe00008201(HE00008201 he00008201) {
        this.he00008201 = he00008201;
    }

    /**
     * Replaces the signature outright. A later signMessage call would overwrite it again.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    // Signing method
    public void signMessage() {
        // A new KeystoreManager is made for each call to signMessage.
        KeystoreManager keyStoreManager = new KeystoreManager();
        String dataToSignStr = this.toString();
        // signData gets the same first argument used by the other request bodies shown and the
        // sorted concatenation as the data.
        byte[] dataToSignBytes = keyStoreManager.signData("HE00008208", dataToSignStr);
        // The raw signed bytes are turned into a String by d_2.D so the field can be serialized as
        // JSON text.
        signature = d_2.D(dataToSignBytes);
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        // The order getDeclaredFields returns is not guaranteed, which is why the list is sorted
        // before use.
        List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());

        // Sort fields to iterate in a deterministic way
        fields.sort(TokenUpdateRequestBody::compareFieldNames);
        try {
            for (Field field : fields) {
                // The signature field is matched by name, and any field holding null is left out,
                // for example a null he00005001 adds nothing.
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    // Strings are joined with no delimiter, so where one element's text ends is
                    // not marked in the signed data.
                    info.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // On failure, handle runs and the text built so far is returned, provided handle
            // returns normally.
            ExceptionHandler.handle(e);
        }
        return info.toString();
    }

    private static int compareFieldNames(Field f1, Field f2) {
        // With equal-length "he0000" names, sorting follows the numeric suffix: he00002000,
        // he00002100, he00002202, he00003003, he00005001, he00008102, he00008201, then signature.
        return f1.getName().compareTo(f2.getName());
    }
}
