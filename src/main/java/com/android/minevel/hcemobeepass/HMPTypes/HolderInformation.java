/*
 * Describes one item of holder data by id, type, value and format, with flags for whether it is
 * present and whether it may be edited.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class HolderInformation {

    public int id;
    public String type;
    public String value;
    public String format;
    public boolean presence = false;
    public boolean editability = false;

    public HolderInformation(int id, String type, String value, String format, boolean presence, boolean editability) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.format = format;
        this.presence = presence;
        this.editability = editability;
    }
}
