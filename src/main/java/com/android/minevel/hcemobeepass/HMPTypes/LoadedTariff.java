/*
 * Describes a tariff held for the user: the tariff element, its name and description, a priority,
 * an in-use flag, an integer status and a list of info elements. It is Serializable. Writing it
 * with Java object streams therefore needs every object it references, including the tariff
 * element and the info elements, to be serializable too.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;
import java.util.Arrays;

public class LoadedTariff implements Serializable {

    public TariffElement tariff;
    public String name;
    public String description;
    public int priority;
    public boolean inUseIndicator;
    public int tariffStatus;
    public InfoElement[] tariffInformationList;

    public LoadedTariff() {
    }

    /**
     * The parameter order differs from the field order: tariffInformationList comes before
     * tariffStatus, so callers must pass them in that order.
     */
    public LoadedTariff(TariffElement tariff, String name, String description, int priority, boolean inUseIndicator, InfoElement[] tariffInformationList, int tariffStatus) {
        this.tariff = tariff;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.inUseIndicator = inUseIndicator;
        this.tariffInformationList = tariffInformationList;
        this.tariffStatus = tariffStatus;
    }

    @Override
    public String toString() {
        return "LoadedTariff{" +
                "tariffElement=" + tariff +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", priority=" + priority +
                ", inUseIndicator=" + inUseIndicator +
                ", tariffStatus=" + tariffStatus +
                ", tariffInformationList=" + Arrays.toString(tariffInformationList) +
                '}';
    }
}
