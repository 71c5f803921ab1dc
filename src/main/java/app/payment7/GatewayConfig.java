/*
 * Immutable settings for a payment gateway: the gateway, the merchant id at that gateway, an
 * agreement uuid and an enabled flag. The three strings are required non-null, and the constructor
 * takes the merchant id before the uuid.
 */
package app.payment7;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayConfig  {

    public final boolean enabled;
    public final String gateway;
    public final String agreementUuid;
    public final String gatewayMerchantId;

    public GatewayConfig(String gateway, String gatewayMerchantId, String agreementUuid, boolean enabled) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(gatewayMerchantId, "gatewayMerchantId");
        Intrinsics.checkNotNullParameter(agreementUuid, "agreementUuid");
        this.gateway = gateway;
        this.gatewayMerchantId = gatewayMerchantId;
        this.agreementUuid = agreementUuid;
        this.enabled = enabled;
    }
}
