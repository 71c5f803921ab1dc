/*
 * Carries a ReturnedData result, an int check result and identity data: two names, a birth date
 * and a picture string. The full constructor stores the very Date it receives, so later changes to
 * that Date show through here; the shorter constructors leave these fields null or 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Date;

public class UserIDReturnedData {
    public ReturnedData returnedData;
    public int checkResult;
    public String firstName;
    public String name;
    public Date birthDate;
    public String pictureBase64;
    public UserIDReturnedData() {

    }

    public UserIDReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }

    public UserIDReturnedData(ReturnedData returnedData, int checkResult, String firstName, String name, Date birthDate, String pictureBase64) {
        this.returnedData = returnedData;
        this.checkResult = checkResult;
        this.firstName = firstName;
        this.name = name;
        this.birthDate = birthDate;
        this.pictureBase64 = pictureBase64;
    }


}
