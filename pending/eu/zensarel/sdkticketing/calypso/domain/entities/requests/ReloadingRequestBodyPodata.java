/*
 * Builds the signed request body for a reloading call, serialized to JSON by Gson under the names
 * given in @SerializedName. The constructor stores six element objects plus a token and a type,
 * then calls signMessage. signMessage gets its input from toString, which reflects over the
 * declared fields in name order and concatenates every non-null value except signature. It passes
 * that text to KeystoreManager.signData and keeps the result of d_2.D as the signature string.
 * Setters change fields afterwards without re-signing.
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
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008103;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class ReloadingRequestBodyPodata {

    /**
     * Starts null and is skipped by toString, so the signed text never includes an earlier
     * signature. After construction it holds the output of d_2.D.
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

    /**
     * Any argument may be null; a null field adds nothing to the signed text, so it is simply
     * absent from what the signature covers.
     */
    public ReloadingRequestBodyPodata(HE00002000 element1, HE00002100 element2, HE00002202 element3, HE00003003 element4, HE00005001 element5, HE00008103 element6, String token, Integer type) {
        he00002000 = element1;
        he00002100 = element2;
        he00002202 = element3;
        he00003003 = element4;
        he00005001 = element5;
        he00008103 = element6;
        this.token = token;
        this.type = type;
        // Runs last so that all eight fields are set before toString reads them.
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

    public HE00008103 getHe00008103() {
        return he00008103;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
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

    public void setHe00008103(HE00008103 he00008103) {
        this.he00008103 = he00008103;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    // Signing method
    public void signMessage() {
        // A new KeystoreManager is created on every call; no instance is kept in a field.
        KeystoreManager keyStoreManager = new KeystoreManager();
        String dataToSignStr = this.toString();
        // The same literal is passed as the first argument in all four request bodies shown.
        byte[] dataToSignBytes = keyStoreManager.signData("HE00008208", dataToSignStr);
        signature = d_2.D(dataToSignBytes);
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();

        // getDeclaredFields returns fields in no guaranteed order, and the sort below makes the
        // concatenation repeatable.
        List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());

        // Sort fields to iterate in a deterministic way
        fields.sort(ReloadingRequestBodyPodata::compareFieldNames);
        try {
            for (Field field : fields) {
                // field.get is called twice per field. A field that is null on the first read is
                // skipped.
                if (!field.getName().equals("signature") && field.get(this) != null) {
                    // Values are appended with no separator, and Integer type adds its decimal
                    // digits. For example, token "ab" and type 12 add "ab12" after the six element
                    // strings.
                    info.append(field.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // If handle returns normally, the text gathered before the failure is returned and
            // then signed.
            ExceptionHandler.handle(e);
        }
        return info.toString();
    }

    private static int compareFieldNames(Field f1, Field f2) {
        // This is a plain String.compareTo, which is case-sensitive and lexicographic. The result
        // is the he0000… fields in suffix order, then signature, token and type, since 'h' < 's' <
        // 't' and "to" < "ty".
        return f1.getName().compareTo(f2.getName());
    }
}
