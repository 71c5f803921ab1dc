/*
 * Records one purchase of a tariff: what was bought, from which service and provider, prices and
 * VAT, the purchase and contract dates, payment and authorization details, ticket count, alerts,
 * and any coupon with its discount. It declares no constructor, so Java's default no-argument one
 * is used and each field is set directly after creation. Any reference not set is null and any
 * number not set is 0.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.util.Date;

public class PurchasedTariff {

    public String id;
    public String name;
    public String serviceid;
    public String serviceName;
    public String serviceProvider;
    /**
     * Prices and VAT amounts are doubles, which hold binary fractions, so for example 0.1 + 0.2
     * evaluates to 0.30000000000000004 when such values are added.
     */
    public double price;
    public int type;
    public int state;
    public String currency;
    public Date purchaseDate;
    public String paymentMethod;
    public String authorizationCode;
    public long transactionNumber;
    public double vatAmount;
    public double VATPercentage;
    public Date contractValidityStartDate;
    public Date contractValidityEndDate;
    public String description;
    public int numberOfTickets;
    public String alerts;
    public String couponCode;
    public double discountedPrice;
    public double discount;
    public String serial_number;

    /**
     * Prints the fields on one line for logging, with strings quoted and dates shown through
     * Date.toString.
     */
    @Override
    public String toString() {
        return "PurchasedTariff{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", serviceid='" + serviceid + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceProvider='" + serviceProvider + '\'' +
                ", price=" + price +
                ", type=" + type +
                ", state=" + state +
                ", currency='" + currency + '\'' +
                ", purchaseDate=" + purchaseDate +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", transactionNumber=" + transactionNumber +
                ", vatAmount=" + vatAmount +
                ", VATPercentage=" + VATPercentage +
                ", contractValidityStartDate=" + contractValidityStartDate +
                ", contractValidityEndDate=" + contractValidityEndDate +
                ", description='" + description + '\'' +
                ", numberOfTickets=" + numberOfTickets +
                ", alerts='" + alerts + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", discountedPrice=" + discountedPrice +
                ", discount=" + discount +
                '}';
    }
}
