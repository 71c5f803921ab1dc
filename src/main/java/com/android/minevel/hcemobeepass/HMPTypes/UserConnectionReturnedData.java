/*
 * Reports a connection attempt as a ReturnedData result, an outcome code and a count of remaining
 * tries.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class UserConnectionReturnedData {

    /**
     * Outcome codes for connectionResult; since the field defaults to 0, objects from the empty or
     * one-argument constructor read as SUCCESSFUL_CONNEXION until it is assigned.
     */
    public final static int SUCCESSFUL_CONNEXION = 0;
    public final static int ERROR = 1;
    public final static int BLOCKED_ACCOUNT = 2;
    public final static int UKNOWN_ACCOUNT = 3;
    public ReturnedData executionCode;
    public int connectionResult;
    public int numberOfRemainingTries;


    public UserConnectionReturnedData() {
    }

    public UserConnectionReturnedData(ReturnedData executionCode) {
        this.executionCode = executionCode;
    }

    public UserConnectionReturnedData(ReturnedData executionCode, int connectionResult, int numberOfRemainingTries) {
        this.executionCode = executionCode;
        this.connectionResult = connectionResult;
        this.numberOfRemainingTries = numberOfRemainingTries;
    }
}
