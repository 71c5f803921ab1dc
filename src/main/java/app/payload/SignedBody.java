/*
 * Base of every Signed* body: subclasses assign their fields in the constructor and call sign
 * last. sign turns toString into a keystore signature and stores it hex-encoded in the signature
 * field, which Gson sends with the rest. toString is the concatenation of the subclass's non-null
 * field values in sorted field order.
 */
package app.payload;

import app.maptoken.HexUtils;

import card.model.SortKeyFunction;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A request body signed like the other Signed* bodies: the signature covers the non-null values
 * of the body's own fields, joined in sorted field order.
 */
public abstract class SignedBody {

    @SerializedName("signature")
    private String signature;

    /** Signs the body; call it once every field is set. */
    protected final void sign() {
        this.signature = null;
        this.signature = HexUtils.bytesToHex(new KeystoreManager().sign(this.toString()));
    }

    public final String getSignature() {
        return signature;
    }

    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        // getDeclaredFields of the runtime class lists only the subclass's own fields, so the
        // signature field declared here never enters the signed text.
        List fields = Arrays.asList(this.getClass().getDeclaredFields());
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
        try {
            for (Object field : fields) {
                Field f = (Field) field;
                f.setAccessible(true);
                // A null field adds nothing, and values are joined with no separator, so the
                // signed text depends on the sort order to stay the same from one call to the
                // next.
                if (f.get(this) != null) {
                    buffer.append(f.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return buffer.toString();
    }
}
