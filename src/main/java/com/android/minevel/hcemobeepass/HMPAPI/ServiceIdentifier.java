/*
 * Describes one service by a numeric id, instance, application and serial identifiers, a name, a
 * description and an int database status. It is public with public mutable fields, and its two
 * constructors differ only in whether the status is supplied.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

public class ServiceIdentifier {
    public int serviceId;
    public String instanceId;
    public String applicationId;
    public String serial_number;
    public String serviceName;
    public int serviceDatabaseStatus;
    public String serviceDescription;

    /**
     * serviceDatabaseStatus is not a parameter here, so it stays 0.
     */
    public ServiceIdentifier(int serviceId, String instanceId, String applicationId, String serial_number, String serviceName, String serviceDescription) {
        this.serviceId = serviceId;
        this.instanceId = instanceId;
        this.applicationId = applicationId;
        this.serial_number = serial_number;
        this.serviceName = serviceName;
        this.serviceDescription = serviceDescription;
    }

    /**
     * Same argument order as the other constructor, with the status appended last.
     */
    public ServiceIdentifier(int serviceId, String instanceId, String applicationId, String serial_number, String serviceName, String serviceDescription, int serviceDatabaseStatus) {
        this.serviceId = serviceId;
        this.instanceId = instanceId;
        this.applicationId = applicationId;
        this.serial_number = serial_number;
        this.serviceName = serviceName;
        this.serviceDatabaseStatus = serviceDatabaseStatus;
        this.serviceDescription = serviceDescription;
    }

    /**
     * Lists every field except serviceDatabaseStatus and quotes the string fields, e.g. serviceId
     * 5 gives ServiceIdentifier{serviceId=5, instanceId='...', ...}.
     */
    @Override
    public String toString() {
        return "ServiceIdentifier{" +
                "serviceId=" + serviceId +
                ", instanceId='" + instanceId + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceDescription='" + serviceDescription + '\'' +
                '}';
    }
}
