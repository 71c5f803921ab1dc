/*
 * Holds a tariff group's id, name, alerts, priority, display order and type as public fields, set
 * all at once by the six-argument constructor or one by one after the empty one.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

public class TariffGroup {
    public String id;
    public String name;
    public String alerts;
    public int priority;
    public int displayOrder;
    public int type;

    public TariffGroup(String id, String name, String alerts, int priority, int displayOrder, int type) {
        this.id = id;
        this.name = name;
        this.alerts = alerts;
        this.priority = priority;
        this.displayOrder = displayOrder;
        this.type = type;
    }

    public TariffGroup() {
    }
}
