/*
 * Builds the body of an identification request from five elements and attaches a signature
 * computed from them during construction. signMessage signs the output of toString, a reflective
 * concatenation of the non-null elements in field-name order, and stores the result in signature,
 * which Gson sends along with the elements. Changing an element through a setter afterwards does
 * not refresh the signature, so signMessage must be called again.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ErrorReporter;

import android.content.Context;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class IdentificationRequestBody {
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

    /**
     * Holds the default null until signMessage runs in the constructor; toString skips it by name,
     * never by value.
     */
    @SerializedName("signature")
    private String signature;

    public IdentificationRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202,
                                     HE00003003 he00003003, HE00005001 he00005001, Context context) {
        this.he00002000 = he00002000;
        this.he00002100 = he00002100;
        this.he00002202 = he00002202;
        this.he00003003 = he00003003;
        this.he00005001 = he00005001;
        // Runs last so the payload covers all five assigned elements; if he00003003 is null, the
        // payload is the he00002000, he00002100, he00002202 and he00005001 texts in that order.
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

    public HE00005001 getHe00005001() {
        return he00005001;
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

    public void setHe00005001(HE00005001 he00005001) {
        this.he00005001 = he00005001;
    }

    public void signMessage() {
        KeystoreManager keystoreManager = new KeystoreManager();
        // The result of signData with "HE00008208" as its first argument is passed through d_2.D
        // and kept; each call creates a new KeystoreManager.
        signature = d_2.D(keystoreManager.signData("HE00008208", this.toString()));
    }

    // Concatenates the non-null field values in field-name order, leaving out the signature; this is the signed payload.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Only fields declared in this class are read, not inherited ones.
        List<Field> fieldArray = Arrays.asList(this.getClass().getDeclaredFields());

        fieldArray.sort((f1, f2) -> f1.getName().compareTo(f2.getName()));

        try {
            for (Field field : fieldArray) {
                // The signature field is skipped by name so that the signature never becomes part
                // of its own input.
                if (field.getName().equals("signature") || field.get(this) == null) {
                    continue;
                }
                sb.append(field.get(this).toString());
            }
        } catch (IllegalAccessException e) {
            // A reflection error is reported, and the partial string built so far is returned and
            // signed.
            ErrorReporter.report(e);
        }
        return sb.toString();

    }
}
