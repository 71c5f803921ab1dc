/*
 * Holds the Podata part of a Perso request and signs it as soon as it is built. The constructor
 * assigns every value, then signMessage takes the text from toString, signs it through a new
 * KeystoreManager with a fixed first argument, and stores the encoded result in signature.
 * toString reads the declared fields reflectively, skips signature and null values, and joins the
 * rest with no separator. PersoRequestBody copies this object's values and signature into its own
 * fields, and its getPoData builds a new instance, which signs again. Setters only assign, so the
 * signature stays as computed until signMessage runs again or setSignature replaces it.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ExceptionHandler;

import androidx.annotation.Keep;

import com.bumptech.glide.ByteEncoder;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008103;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import util.StringFieldAppender;

@Keep
public class PersoRequestBodyPodata {

    /**
     * Written only by signMessage and setSignature. toString skips it by name, so the signature
     * never covers itself.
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

    @SerializedName("he00008103")
    private HE00008103 he00008103;

    @SerializedName("token")
    private String token;

    @SerializedName("type")
    private Integer type;

    public PersoRequestBodyPodata(HE00002000 he00002000,
        HE00002100 he00002100,
        HE00002202 he00002202,
        HE00003003 he00003003,
        HE00005001 he00005001,
        HE00008103 he00008103,
        String token,
        Integer type) {
        this.he00002000 = he00002000;
        this.he00002100 = he00002100;
        this.he00002202 = he00002202;
        this.he00003003 = he00003003;
        this.he00005001 = he00005001;
        this.he00008103 = he00008103;
        this.token = token;
        this.type = type;
        // Runs after all eight assignments, so the signed text includes every non-null value
        // passed in.
        this.signMessage();
    }

    /**
     * Get he00002000
     * @return he00002000
     **/
    public HE00002000 getHe00002000() {
        return he00002000;
    }

    /**
     * Get he00002100
     * @return he00002100
     **/
    public HE00002100 getHe00002100() {
        return he00002100;
    }

    /**
     * Get he00002202
     * @return he00002202
     **/
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    /**
     * Get he00003003
     * @return he00003003
     **/
    public HE00003003 getHe00003003() {
        return he00003003;
    }

    /**
     * Get he00005001
     * @return he00005001
     **/
    public HE00005001 getHe00005001() {
        return he00005001;
    }

    /**
     * Get he00008103
     * @return he00008103
     **/
    public HE00008103 getHe00008103() {return he00008103;}

    /**
     * Get signature
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    /**
     * Get token
     * @return token
     **/
    public String getToken() {
        return token;
    }

    /**
     * Get type
     * @return type
     **/
    public Integer getType() {
        return type;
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

    public void setHe00003003(HE00003003 he00003003) { this.he00003003 = he00003003; }

    public void setHe00005001(HE00005001 he00005001) {
        this.he00005001 = he00005001;
    }

    public void setHe00008103(HE00008103 he00008103) { this.he00008103 = he00008103; }

    /**
     * Overwrites the computed signature with any string, null included, without checking it
     * against the current values.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Reads the fields through toString at call time, so the result depends on the current values.
     * Call it after any setter if the signature must cover the change.
     */
    public void signMessage(){
        KeystoreManager km = new KeystoreManager();
        String toStringVal = this.toString();
        byte[] signature = km.signData("HE00008208", toStringVal);
        this.signature = ByteEncoder.encode(signature);
    }

    /**
     * Compares two fields by name in String order.
     */
    private static int compareFieldNames(Field field, Field field2) {
        return field.getName().compareTo(field2.getName());
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only fields declared in this class are read, private ones included, and
        // getDeclaredFields promises no order. The list goes to sortFields first, and the loop
        // follows it as that call leaves it.
        List<Field> allFields = Arrays.asList(this.getClass().getDeclaredFields());
        StringFieldAppender.sortFields(21, allFields);
        try {
            for (Field field : allFields) {
                // Example: with token "T", type 2 and every HE element null, the text is "T" and
                // "2" joined in list order, so either "T2" or "2T". A null token drops out
                // entirely rather than adding a placeholder.
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    stringBuilder.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // The exception goes to ExceptionHandler, and the text built up to the failing field
            // is still returned and then signed.
            ExceptionHandler.handle(e);
        }
        return stringBuilder.toString();
    }
}
