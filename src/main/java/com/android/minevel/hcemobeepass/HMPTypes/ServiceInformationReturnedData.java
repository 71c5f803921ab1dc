/*
 * Carries the same kind of service material as ServiceInformation next to the common status record
 * of the call. The fields sit directly on this object rather than in a nested ServiceInformation.
 * With the empty or one-argument constructor, every string field stays null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ServiceInformationReturnedData {

    public ReturnedData executionData;
    public String serviceDescription;
    public String FaqType;
    public String FaqPayload;
    public String TandCType;
    public String TandCPayload;
    public String supportEmail;
    public String RGPDType;
    public String RGPDPayload;
    public String urlUserPasswordReinitialization;

    public ServiceInformationReturnedData() {
    }

    public ServiceInformationReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    /**
     * Parameters match fields by name apart from the first letter: faqType sets FaqType, tandCType
     * sets TandCType, and so on. The annotation only silences a static-analysis warning.
     */
    @SuppressWarnings("squid:S00107")
    public ServiceInformationReturnedData(ReturnedData executionData, String serviceDescription,
                                          String faqType, String faqPayload, String tandCType,
                                          String tandCPayload, String supportEmail,
                                          String urlUserPasswordReinitialization) {
        this.executionData = executionData;
        this.serviceDescription = serviceDescription;
        FaqType = faqType;
        FaqPayload = faqPayload;
        TandCType = tandCType;
        TandCPayload = tandCPayload;
        this.supportEmail = supportEmail;
        this.urlUserPasswordReinitialization = urlUserPasswordReinitialization;
    }
}
