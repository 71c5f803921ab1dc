/*
 * Carries the outcome of a coupon check: the common status record, an integer verification result
 * and the tariffs offered with a discount. The constructors fill more fields step by step. Any
 * field not passed keeps its default, so couponVerificationResult is 0 and tariffWithDiscountList
 * is null.
 */
package com.android.minevel.hcemobeepass.HMPTypes;

import java.io.Serializable;

public class CouponListReturnedData implements Serializable {

    public ReturnedData executionData;
    public int couponVerificationResult;
    public TariffWithDiscount[] tariffWithDiscountList;

    public CouponListReturnedData() {
    }

    public CouponListReturnedData(ReturnedData executionData) {
        this.executionData = executionData;
    }

    public CouponListReturnedData(ReturnedData executionData, int couponVerificationResult) {
        this.executionData = executionData;
        this.couponVerificationResult = couponVerificationResult;
    }

    public CouponListReturnedData(ReturnedData executionData, int couponVerificationResult, TariffWithDiscount[] tariffWithDiscountList) {
        this.executionData = executionData;
        this.couponVerificationResult = couponVerificationResult;
        this.tariffWithDiscountList = tariffWithDiscountList;
    }
}
