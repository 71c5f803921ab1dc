/*
 * Pairs a ReturnedData result with a UserInformation record; the empty and one-argument
 * constructors leave userInformation null, so it is present only when the two-argument form is
 * used.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UpdateUserDataReturnedData {
    public ReturnedData returnedData;
    public UserInformation userInformation;

    public UpdateUserDataReturnedData() {
    }

    public UpdateUserDataReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }

    public UpdateUserDataReturnedData(ReturnedData returnedData, UserInformation userInformation) {
        this.returnedData = returnedData;
        this.userInformation = userInformation;
    }
}
