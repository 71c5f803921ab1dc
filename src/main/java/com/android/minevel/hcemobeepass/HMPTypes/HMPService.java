/*
 * Describes one service by its id, name, description and integer status code.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class HMPService {

    /**
     * These are the named status values, numbered 0 to 4. The status field is a plain int, so it
     * accepts any value, not only these five.
     */
    public static final byte STATUS_INSTALLED = 0;
    public static final byte STATUS_INSTALLING = 1;
    public static final byte STATUS_CAN_INSTALLED = 2;
    public static final byte STATUS_BLOCKED = 3;
    public static final byte STATUS_STOPPED = 4;

    public int serviceId;
    public String name;
    public String description;
    public int status;

    public HMPService(int serviceId, String name, String description, int status) {
        this.serviceId = serviceId;
        this.name = name;
        this.description = description;
        this.status = status;
    }
}
