/*
 * Collects a user's profile as public mutable fields: names, birth date, phone, email, password,
 * notification flags and an online flag. Three constructors fill different subsets: the first
 * includes password, the second omits it, and the third adds isOnline and emailInfo without
 * password. Any field a constructor skips keeps null or false.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Date;

public class UserInformation {


    public String firstName;
    public String name;
    public Date birthDate;
    public String phoneNumber;
    public String email;
    public boolean SMSInfo;
    public String password;
    public boolean isOnline;
    public boolean emailInfo;

    public UserInformation() {}

    /**
     * Here password comes just before SMSInfo, while the third constructor takes isOnline before
     * SMSInfo and emailInfo last; with several booleans in a row, swapped arguments still compile.
     */
    public UserInformation(String firstName, String name, Date birthDate, String phoneNumber, String email, String password, boolean SMSInfo) {
        this.firstName = firstName;
        this.name = name;
        this.birthDate = birthDate;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.password = password;
        this.SMSInfo = SMSInfo;
    }

    public UserInformation(String firstName, String name, Date birthDate, String phoneNumber, String email, boolean SMSInfo) {
        this.firstName = firstName;
        this.name = name;
        this.birthDate = birthDate;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.SMSInfo = SMSInfo;
    }

    public UserInformation(String firstName, String name, Date birthDate, String phoneNumber, String email, boolean isOnline, boolean SMSInfo, boolean EmailInfo) {
        this.firstName = firstName;
        this.name = name;
        this.birthDate = birthDate;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.isOnline = isOnline;
        this.SMSInfo = SMSInfo;
        this.emailInfo = EmailInfo;
    }

    @Override
    public String toString() {
        return "UserInformation{" +
                "firstName='" + firstName + '\'' +
                ", name='" + name + '\'' +
                ", birthDate=" + birthDate +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", email='" + email + '\'' +
                ", SMSInfo=" + SMSInfo +
                ", password='" + password + '\'' +
                ", isOnline=" + isOnline +
                '}';
    }
}
