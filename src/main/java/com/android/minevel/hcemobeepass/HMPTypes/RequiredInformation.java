/*
 * Lists, for each user detail a form may involve, three flags: whether the detail is present,
 * whether it is required and whether it may be edited. The details are first name, name, password,
 * phone number, email, birthday and SMS info. An object built with the empty constructor has all
 * 21 flags false.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class RequiredInformation {

    /**
     * Fields come in groups of three per detail, always in the order Presence, Required,
     * Editability.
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
    public boolean SMSInfoPresence;
    public boolean SMSInfoRequired;
    public boolean SMSInfoEditability;

    public RequiredInformation() {

    }

    /**
     * Takes 21 booleans in exactly the field order. Because all of them share one type, two
     * swapped arguments still compile and silently set the wrong flags. The annotation only
     * silences a static-analysis warning.
     */
    @SuppressWarnings("squid:S00107")
    public RequiredInformation(boolean firstNamePresence, boolean firstNameRequired,
                               boolean firstNameEditability, boolean namePresence,
                               boolean nameRequired, boolean nameEditability, boolean passwordPresence,
                               boolean passwordRequired, boolean passwordEditability,
                               boolean phoneNumberPresence, boolean phoneNumberRequired,
                               boolean phoneNumberEditability, boolean emailPresence,
                               boolean emailRequired, boolean emailEditability,
                               boolean birthdayPresence, boolean birthdayRequired,
                               boolean birthdayEditability, boolean SMSInfoPresence,
                               boolean SMSInfoRequired, boolean SMSInfoEditability) {
        // Each parameter is copied to the field of the same name. No check ties the Required flag
        // to the Presence flag, so the combination of flags is stored exactly as given.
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
    }
}
