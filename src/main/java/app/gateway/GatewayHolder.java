/*
 * Wraps one CommonGatewayInterface in a public final field, rejecting a null argument at
 * construction through Kotlin's parameter check.
 */
package app.gateway;

import eu.zensarel.rceandroidlibrary.commons.domain.gatewayinterface.CommonGatewayInterface;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayHolder {
    public final CommonGatewayInterface gateway;

    public GatewayHolder(CommonGatewayInterface commonGatewayInterface) {
        Intrinsics.checkNotNullParameter(commonGatewayInterface, "commonGatewayInterface");
        this.gateway = commonGatewayInterface;
    }
}
