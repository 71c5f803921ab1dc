/*
 * A plain serializable pair of public text fields, a label and its value, used for additional
 * information.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

/**
 * One named piece of additional information (a tariff's, a contract's or a service's): a label and
 * its value as text.
 */
public class InfoElement implements Serializable {
    public String label;
    public String value;

    /**
     * Leaves both fields null.
     */
    public InfoElement() {
    }

    public InfoElement(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
