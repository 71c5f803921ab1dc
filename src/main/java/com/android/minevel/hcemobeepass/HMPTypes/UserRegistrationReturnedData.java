/*
 * Bundles a ReturnedData result, a per-field UserInformationCheckResult and an int registration
 * result; the empty and one-argument constructors leave the check result null and
 * registrationResult 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UserRegistrationReturnedData {
    public ReturnedData executionData;
    public UserInformationCheckResult userInformationCheckResult;
    public int registrationResult;

    public UserRegistrationReturnedData() {

    }

    public UserRegistrationReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public UserRegistrationReturnedData(ReturnedData executionData, UserInformationCheckResult userInformationCheckResult, int registrationResult) {
        this.executionData = executionData;
        this.userInformationCheckResult = userInformationCheckResult;
        this.registrationResult = registrationResult;
    }

    @Override
    public String toString() {
        return "UserRegistrationReturnedData{" +
                "executionData=" + executionData +
                ", userInformationCheckResult=" + userInformationCheckResult +
                ", registrationResult=" + registrationResult +
                '}';
    }
}
