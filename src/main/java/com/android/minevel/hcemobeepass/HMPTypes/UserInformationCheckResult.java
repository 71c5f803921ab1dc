/*
 * Reports a per-field check of user data as seven groups of three, each a submitted value, a
 * presence flag and an error flag, for first name, name, birthday, phone number, email, password
 * and SMS preference. The 21-argument constructor takes them in exactly that order, so swapping
 * two adjacent booleans compiles without complaint. The empty constructor leaves every flag false
 * and every value null or false.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Date;

public class UserInformationCheckResult {
    public String firstName;
    /**
     * Presence and error are set separately and no code here links them, so any combination of the
     * two can occur.
     */
    public boolean firstNamePresence;
    public boolean firstNameError;
    public String name;
    public boolean namePresence;
    public boolean nameError;
    public Date birthday;
    public boolean birthdayPresence;
    public boolean birthdayError;
    public String phoneNumber;
    public boolean phoneNumberPresence;
    public boolean phoneNumberError;
    public String email;
    public boolean emailPresence;
    public boolean emailError;
    public String password;
    public boolean passwordPresence;
    public boolean passwordError;
    public boolean SMSInfo;
    public boolean SMSInfoPresence;
    public boolean SMSInfoError;

    /**
     * Leaves every field at its default so callers can fill them one by one.
     */
    public UserInformationCheckResult() {
    }

    public UserInformationCheckResult(String firstName, boolean firstNamePresence, boolean firstNameError, String name, boolean namePresence, boolean nameError, Date birthday, boolean birthdayPresence, boolean birthdayError, String phoneNumber, boolean phoneNumberPresence, boolean phoneNumberError, String email, boolean emailPresence, boolean emailError, String password, boolean passwordPresence, boolean passwordError, boolean SMSInfo, boolean SMSInfoPresence, boolean SMSInfoError) {
        this.firstName = firstName;
        this.firstNamePresence = firstNamePresence;
        this.firstNameError = firstNameError;
        this.name = name;
        this.namePresence = namePresence;
        this.nameError = nameError;
        this.birthday = birthday;
        this.birthdayPresence = birthdayPresence;
        this.birthdayError = birthdayError;
        this.phoneNumber = phoneNumber;
        this.phoneNumberPresence = phoneNumberPresence;
        this.phoneNumberError = phoneNumberError;
        this.email = email;
        this.emailPresence = emailPresence;
        this.emailError = emailError;
        this.password = password;
        this.passwordPresence = passwordPresence;
        this.passwordError = passwordError;
        this.SMSInfo = SMSInfo;
        this.SMSInfoPresence = SMSInfoPresence;
        this.SMSInfoError = SMSInfoError;
    }
}
