package com.FensaLio.WebServices.Service;

/**
 * LoadTariffWithCoupon_REQ carries the same Header, Request and Content as LoadTariff_REQ.
 */
public class LoadTariffWithCoupon_REQType extends LoadTariff_REQType
{
}
