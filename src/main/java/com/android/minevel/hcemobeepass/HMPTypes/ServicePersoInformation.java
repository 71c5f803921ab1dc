/*
 * Identifies a service by id and name and attaches an array of info elements to it, which the
 * empty constructor leaves null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class ServicePersoInformation {

    public int serviceId;
    public String name;
    public InfoElement[] servicePersoInfoList;

    public ServicePersoInformation() {
    }

    public ServicePersoInformation(int serviceId, String name, InfoElement[] servicePersoInfoList) {
        this.serviceId = serviceId;
        this.name = name;
        this.servicePersoInfoList = servicePersoInfoList;
    }
}
