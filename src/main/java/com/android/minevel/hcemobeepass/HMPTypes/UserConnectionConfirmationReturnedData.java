/*
 * Combines a ReturnedData result, kept in the field named executionCode, with either a
 * UserInformation record or an int connection result. Each two-argument constructor sets only one
 * of these, leaving the other null or 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UserConnectionConfirmationReturnedData {
    public ReturnedData executionCode;
    public UserInformation userInformation;
    public int connectionResult;

    public UserConnectionConfirmationReturnedData() {
    }

    public UserConnectionConfirmationReturnedData(ReturnedData executionCode) {
        this.executionCode = executionCode;
    }

    public UserConnectionConfirmationReturnedData(ReturnedData executionCode, UserInformation userInformation) {
        this.executionCode = executionCode;
        this.userInformation = userInformation;
    }

    public UserConnectionConfirmationReturnedData(ReturnedData executionCode, int connectionResult) {
        this.executionCode = executionCode;
        this.connectionResult = connectionResult;
    }

    @Override
    public String toString() {
        return "UserConnectionConfirmationReturnedData{" +
                "executionCode=" + executionCode +
                ", userInformation=" + userInformation +
                ", connectionResult=" + connectionResult +
                '}';
    }
}
