/*
 * Serializable entity that pairs a country-code unit with a boxed, nullable float weight.
 */
package app.model;

import java.io.Serializable;

import codes.CountryCode;

import entity.BaseEntity;

public class WeightedValue extends BaseEntity implements Serializable {
    public CountryCode unit;
    public Float weight;
}
