/*
 * Holds user details together with a presence flag and an error flag for each of eight items. It
 * converts to and from JSON with Gson under the exact field names. Every field is a primitive, a
 * String or a Date, all of which are serializable, so Java serialization covers the whole object.
 */
package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.Date;

@Keep
public class UserInformationCheckResult implements Serializable {

    /**
     * Each item below follows the same pattern of value, presence flag and error flag, and the
     * constructor takes them in that order.
     */
    public String firstName;
    public boolean firstNamePresence;
    public boolean firstNameError;
    public String name;
    public boolean namePresence;
    public boolean nameError;
    /**
     * Unlike the other values this is a Date, which Gson writes as formatted text rather than a
     * number.
     */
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
    /**
     * SMSInfo and emailInfo hold boolean values, so they default to false instead of null, and
     * their JSON keys keep the upper-case start shown.
     */
    public boolean SMSInfo;
    public boolean SMSInfoPresence;
    public boolean SMSInfoError;
    public boolean emailInfo;
    public boolean emailInfoPresence;
    public boolean emailInfoError;

    /**
     * String and Date fields start null and every flag starts false.
     */
    public UserInformationCheckResult() {
    }

    /**
     * Strings, a Date and booleans are mixed here by position, so two neighbouring booleans
     * swapped by mistake still compile.
     */
    public UserInformationCheckResult(String firstName,
                                      boolean firstNamePresence,
                                      boolean firstNameError,
                                      String name,
                                      boolean namePresence,
                                      boolean nameError,
                                      Date birthday,
                                      boolean birthdayPresence,
                                      boolean birthdayError,
                                      String phoneNumber,
                                      boolean phoneNumberPresence,
                                      boolean phoneNumberError,
                                      String email,
                                      boolean emailPresence,
                                      boolean emailError,
                                      String password,
                                      boolean passwordPresence,
                                      boolean passwordError,
                                      boolean SMSInfo,
                                      boolean SMSInfoPresence,
                                      boolean SMSInfoError,
                                      boolean emailInfo,
                                      boolean emailInfoPresence,
                                      boolean emailInfoError) {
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
        this.emailInfo = emailInfo;
        this.emailInfoPresence = emailInfoPresence;
        this.emailInfoError = emailInfoError;
    }

    /**
     * Parses into this class, as toString writes it.
     */
    public static UserInformationCheckResult fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, UserInformationCheckResult.class);
    }

    @Override
    public String toString() {
        // Null strings and a null birthday are left out of the output, while all sixteen booleans
        // are always written.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.toJson(this, this.getClass());
    }

}
