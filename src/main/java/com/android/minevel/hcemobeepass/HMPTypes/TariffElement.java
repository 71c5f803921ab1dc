/*
 * Holds one tariff entry as public fields that callers read and assign directly, and it is
 * Serializable, so instances can pass through Java serialization. The full constructor fills every
 * field in declaration order, while the empty one leaves strings null, ints 0 and certificate
 * false.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

public class TariffElement implements Serializable {
    /**
     * Codes 1 to 5 for the type field; the value 0 left by the empty constructor matches none of
     * them.
     */
    public final static int TYPE_UNIT_TICKET = 1;
    public final static int TYPE_PACK_TICKET = 2;
    public final static int TYPE_SUBSCRIPTION = 3;
    public final static int TYPE_IMMEDIATE_USE = 4;
    public final static int TYPE_SLIDE_SUBSCRIPTION = 5;

    public String id;
    public String name;
    public String description;
    public String alerts;
    public int numberOfTickets;
    public int displayOrder;
    public int duration;
    public boolean certificate;
    public int priority;
    public int type;

    public TariffElement(String id, String name, String description, String alerts, int numberOfTickets, int displayOrder, int duration, boolean certificate, int priority, int type) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.alerts = alerts;
        this.numberOfTickets = numberOfTickets;
        this.displayOrder = displayOrder;
        this.duration = duration;
        this.certificate = certificate;
        this.priority = priority;
        this.type = type;
    }

    public TariffElement() {
    }

    @Override
    public String toString() {
        return "TariffElement{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", alerts='" + alerts + '\'' +
                ", numberOfTickets=" + numberOfTickets +
                ", displayOrder=" + displayOrder +
                ", duration=" + duration +
                ", certificate=" + certificate +
                ", priority=" + priority +
                ", type=" + type +
                '}';
    }
}
