/*
 * Holds the descriptive material for a service: a description, a support email, and a URL for
 * reinitializing the user password. FAQ, terms and conditions, and RGPD content are each kept as a
 * type string plus a payload string. toString prints every field for logging.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ServiceInformation {

    /**
     * Several field names start with a capital letter while the constructor parameters use lower
     * case, so assignments such as FaqType = faqType need no this prefix.
     */
    public String serviceDescription;
    public String FaqType;
    public String FaqPayload;
    public String TandCType;
    public String TandCPayload;
    public String supportEmail;
    public String RGPDType;
    public String RGPDPayload;
    public String urlUserPasswordReinitialization;

    public ServiceInformation() {
    }

    /**
     * The annotation only silences a static-analysis warning. All nine parameters are strings in
     * field order, so swapped arguments compile without complaint.
     */
    @SuppressWarnings("squid:S00107")
    public ServiceInformation(String serviceDescription, String faqType, String faqPayload,
                              String tandCType, String tandCPayload, String supportEmail,
                              String RGPDType, String RGPDPayload,
                              String urlUserPasswordReinitialization) {
        this.serviceDescription = serviceDescription;
        FaqType = faqType;
        FaqPayload = faqPayload;
        TandCType = tandCType;
        TandCPayload = tandCPayload;
        this.supportEmail = supportEmail;
        this.RGPDType = RGPDType;
        this.RGPDPayload = RGPDPayload;
        this.urlUserPasswordReinitialization = urlUserPasswordReinitialization;
    }

    @Override
    public String toString() {
        return "ServiceInformation{" +
                "serviceDescription='" + serviceDescription + '\'' +
                ", FaqType='" + FaqType + '\'' +
                ", FaqPayload='" + FaqPayload + '\'' +
                ", TandCType='" + TandCType + '\'' +
                ", TandCPayload='" + TandCPayload + '\'' +
                ", supportEmail='" + supportEmail + '\'' +
                ", RGPDType='" + RGPDType + '\'' +
                ", RGPDPayload='" + RGPDPayload + '\'' +
                ", urlUserPasswordReinitialization='" + urlUserPasswordReinitialization + '\'' +
                '}';
    }
}
