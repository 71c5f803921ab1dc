/*
 * Builds a check message that carries SDK versions, device info, a customer id, a token and a key
 * wrapper, and signs it at construction. The constructor assigns the five fields, then signs the
 * reflected concatenation from toString and stores it as hex. That string never includes the
 * signature field itself.
 */
package app.payload;

import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.KeyWrapper;
import card.model.SdkVersions;
import card.model.SortKeyFunction;
import card.model.Token;

import app.maptoken.HexUtils;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SignedTicketCheck {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00002300")
    private Token token;

    @SerializedName("he00008207")
    private KeyWrapper key;

    @SerializedName("signature")
    private String signature;

    public SignedTicketCheck(SdkVersions ticketInfo,
                             DeviceInfo deviceInfo,
                             CustomerId appInfo,
                             Token token,
                             KeyWrapper key) {
        this.signature = null;
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.token = token;
        this.key = key;

        KeystoreManager keystoreManager = new KeystoreManager();
        // This runs last so that the signed string sees all five values; each message creates its
        // own KeystoreManager for this single sign call.
        signature = HexUtils.bytesToHex(keystoreManager.sign(this.toString()));
    }

    // Concatenates all non-null field values except the signature, in sorted field order
    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        List fields = Arrays.asList(this.getClass().getDeclaredFields());
        // Sorting with SortKeyFunction(0) gives a fixed order, since getDeclaredFields promises
        // none; changing the sort key would change every signature.
        Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));

        try {
            Iterator iterator = fields.iterator();

            while (iterator.hasNext()) {
                Field f = (Field) iterator.next();
                if (!f.getName().equals("signature") && f.get(this) != null) {
                    buffer.append(f.get(this).toString());
                }
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException is handed to toTreat instead of propagating. The
            // constructor still completes, with a signature over whatever was appended before the
            // failure.
            ExceptionExtensionKt.toTreat(e);
        }

        return buffer.toString();
    }

}
