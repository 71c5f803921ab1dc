package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

/**
 * One named piece of additional information (a tariff's, a contract's or a service's): a name and
 * its value as text.
 */
public class InfoElement implements Serializable {
    public String name;
    public String value;

    public InfoElement() {
    }

    public InfoElement(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
