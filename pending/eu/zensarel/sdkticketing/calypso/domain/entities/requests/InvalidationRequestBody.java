/*
 * Carries the six elements of an invalidation request together with a signature. Building the
 * object assigns the elements and signs them at once: signMessage passes the output of toString,
 * the non-null elements joined in field-name order, to KeystoreManager.signData. Setters only
 * change fields, so the signature reflects the values present at the last signMessage call.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ErrorReporter;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003007;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008104;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class InvalidationRequestBody {

    @SerializedName("he00002000")
    private HE00002000 he00002000;

    @SerializedName("he00002100")
    private HE00002100 he00002100;

    @SerializedName("he00002202")
    private HE00002202 he00002202;

    @SerializedName("he00003003")
    private HE00003003 he00003003;

    @SerializedName("he00003007")
    private HE00003007 he00003007;

    @SerializedName("he00008104")
    private HE00008104 he00008104;

    /**
     * Left out of the payload because of its name, so renaming this field would make the signature
     * part of its own input.
     */
    @SerializedName("signature")
    private String signature = null;


    public InvalidationRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202, HE00003003 he00003003, HE00003007 he00003007, HE00008104 he00008104) {
        this.he00002000 = he00002000;
        this.he00002100 = he00002100;
        this.he00002202 = he00002202;
        this.he00003003 = he00003003;
        this.he00003007 = he00003007;
        this.he00008104 = he00008104;
        // Runs after all six assignments, so the signature covers whichever non-null elements were
        // passed in.
        signMessage();
    }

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

    public HE00003007 getHe00003007() {
        return he00003007;
    }

    public HE00008104 getHe00008104() {
        return he00008104;
    }

    public String getSignature() {
        return signature;
    }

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

    public void setHe00003007(HE00003007 he00003007) {
        this.he00003007 = he00003007;
    }

    public void setHe00008104(HE00008104 he00008104) {
        this.he00008104 = he00008104;
    }

    public void signMessage() {
        KeystoreManager keystoreManager = new KeystoreManager();
        // A new KeystoreManager signs the payload with "HE00008208" as the first argument, and
        // d_2.D is applied to the result before it is assigned.
        signature = d_2.D(keystoreManager.signData("HE00008208", this.toString()));
    }

    // Concatenates the non-null field values in field-name order, leaving out the signature; this is the signed payload.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        List<Field> fieldArray = Arrays.asList(this.getClass().getDeclaredFields());

        // The sort puts he00003007 between he00003003 and he00008104, giving the order he00002000,
        // he00002100, he00002202, he00003003, he00003007, he00008104.
        fieldArray.sort((f1, f2) -> f1.getName().compareTo(f2.getName()));

        try {
            for (Field field : fieldArray) {
                if (field.getName().equals("signature") || field.get(this) == null) {
                    continue;
                }
                // No separator is written between values, so the payload is only as distinct as
                // the elements' toString output.
                sb.append(field.get(this).toString());
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException is reported rather than thrown, and the text built so far
            // is returned.
            ErrorReporter.report(e);
        }
        // This string is also the signed text, so changing any element class's toString changes
        // the signature for the same data.
        return sb.toString();

    }
}
