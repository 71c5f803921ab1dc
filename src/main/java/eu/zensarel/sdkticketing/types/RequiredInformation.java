/*
 * Holds twenty-four booleans in eight triples, with a presence, required and editability flag for
 * each item from firstName to emailInfo. It converts to and from JSON with Gson under the exact
 * field names. The class only stores the flags, so any rule between a triple's flags is up to the
 * code that reads them.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@Keep
public class RequiredInformation {

    /**
     * Each item below repeats the same three flags in this order, and the constructor parameters
     * follow that order too.
     */
    public boolean firstNamePresence;
    public boolean firstNameRequired;
    public boolean firstNameEditability;
    public boolean namePresence;
    public boolean nameRequired;
    public boolean nameEditability;
    public boolean passwordPresence;
    public boolean passwordRequired;
    public boolean passwordEditability;
    public boolean phoneNumberPresence;
    public boolean phoneNumberRequired;
    public boolean phoneNumberEditability;
    public boolean emailPresence;
    public boolean emailRequired;
    public boolean emailEditability;
    public boolean birthdayPresence;
    public boolean birthdayRequired;
    public boolean birthdayEditability;
    /**
     * These JSON keys keep the upper-case start, as in SMSInfoRequired, so a key spelled
     * smsInfoRequired would match nothing and be ignored.
     */
    public boolean SMSInfoPresence;
    public boolean SMSInfoRequired;
    public boolean SMSInfoEditability;
    public boolean emailInfoPresence;
    public boolean emailInfoRequired;
    public boolean emailInfoEditability;

    /**
     * All twenty-four flags start false, the same result fromJson gives for an empty object.
     */
    public RequiredInformation() {

    }

    /**
     * Every parameter is a boolean, so arguments placed in the wrong order still compile and set
     * the wrong flag; passing true only in the fourteenth position sets just emailRequired.
     */
    public RequiredInformation(boolean firstNamePresence,
                               boolean firstNameRequired,
                               boolean firstNameEditability,
                               boolean namePresence,
                               boolean nameRequired,
                               boolean nameEditability,
                               boolean passwordPresence,
                               boolean passwordRequired,
                               boolean passwordEditability,
                               boolean phoneNumberPresence,
                               boolean phoneNumberRequired,
                               boolean phoneNumberEditability,
                               boolean emailPresence,
                               boolean emailRequired,
                               boolean emailEditability,
                               boolean birthdayPresence,
                               boolean birthdayRequired,
                               boolean birthdayEditability,
                               boolean SMSInfoPresence,
                               boolean SMSInfoRequired,
                               boolean SMSInfoEditability,
                               boolean emailInfoPresence,
                               boolean emailInfoRequired,
                               boolean emailInfoEditability) {
        this.firstNamePresence = firstNamePresence;
        this.firstNameRequired = firstNameRequired;
        this.firstNameEditability = firstNameEditability;
        this.namePresence = namePresence;
        this.nameRequired = nameRequired;
        this.nameEditability = nameEditability;
        this.passwordPresence = passwordPresence;
        this.passwordRequired = passwordRequired;
        this.passwordEditability = passwordEditability;
        this.phoneNumberPresence = phoneNumberPresence;
        this.phoneNumberRequired = phoneNumberRequired;
        this.phoneNumberEditability = phoneNumberEditability;
        this.emailPresence = emailPresence;
        this.emailRequired = emailRequired;
        this.emailEditability = emailEditability;
        this.birthdayPresence = birthdayPresence;
        this.birthdayRequired = birthdayRequired;
        this.birthdayEditability = birthdayEditability;
        this.SMSInfoPresence = SMSInfoPresence;
        this.SMSInfoRequired = SMSInfoRequired;
        this.SMSInfoEditability = SMSInfoEditability;
        this.emailInfoPresence = emailInfoPresence;
        this.emailInfoRequired = emailInfoRequired;
        this.emailInfoEditability = emailInfoEditability;
    }

    /**
     * Keys not present stay false; parsing {"emailRequired":true} gives emailRequired true and the
     * other twenty-three false.
     */
    public static RequiredInformation fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RequiredInformation.class);
    }

    @Override
    public String toString() {
        // Booleans are primitives and never null, so the output always carries all twenty-four
        // keys, including the false ones.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }
}
