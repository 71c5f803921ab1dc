/*
 * Carries the outcome of one request: an execution code, a message type and a message, plus at
 * most one payload set by a constructor. Each constructor after the no-argument one sets those
 * three values, and each four-argument form also sets exactly one payload field. A reader finds
 * the payload by checking which field is non-null.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.ServicePerso_RESPType;

import fr.ask.hcelib.cHceElements;

class RequestForReturnedData {
    /**
     * The fields are public and mutable, so callers read them directly and may set more payloads
     * after construction, since nothing here prevents it.
     */
    public byte executionCode;
    public byte messageType;
    public String message;
    public cHceElements.ExecuteInstantiation executeInstantiation;
    public cHceElements.ExecuteIdentification executeIdentification;
    public cHceElements.ExecutePrePerso executePrePerso;
    public cHceElements.ExecutePerso executePerso;
    public cHceElements.ExecuteReload executeReload;
    public cHceElements.ExecuteToken executeToken;
    public cHceElements.ExecuteInvalidate executeInvalidate;
    public String customerId;
    public ServicePerso_RESPType servicePerso_respType;

    /**
     * Leaves every field at its default: both bytes 0 and all references null.
     */
    public RequestForReturnedData() {
    };

    /**
     * Used when there is no payload; every payload field and customerId stay null.
     */
    public RequestForReturnedData(byte executionCode, byte messageType, String message) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
    };

    /**
     * The four-argument overloads differ only in the type of the last parameter, so the compiler
     * picks one by that argument's static type; a bare null there matches several overloads and
     * does not compile without a cast.
     */
    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecuteInstantiation executeInstantiation) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeInstantiation = executeInstantiation;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecuteIdentification executeIdentification) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeIdentification = executeIdentification;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecutePrePerso executePrePerso) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executePrePerso = executePrePerso;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecutePerso executePerso) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executePerso = executePerso;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecuteReload executeReload) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeReload = executeReload;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecuteToken executeToken) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeToken = executeToken;
    };

    public RequestForReturnedData(byte executionCode, byte messageType, String message, cHceElements.ExecuteInvalidate executeInvalidate) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.executeInvalidate = executeInvalidate;
    };

    /**
     * customerId shares its String type with message but is told apart by position as the fourth
     * argument.
     */
    public RequestForReturnedData(byte executionCode, byte messageType, String message, String customerId) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.customerId = customerId;
    };

    /**
     * Stores the web-service response object as the payload; every cHceElements field and
     * customerId stay null.
     */
    public RequestForReturnedData(byte executionCode, byte messageType, String message, ServicePerso_RESPType servicePerso_respType) {
        this.executionCode = executionCode;
        this.messageType = messageType;
        this.message = message;
        this.servicePerso_respType = servicePerso_respType;
    };
}
