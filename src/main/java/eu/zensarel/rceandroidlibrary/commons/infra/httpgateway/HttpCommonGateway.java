/*
 * Wraps the Retrofit commons client and forwards the availability check unchanged. It returns the
 * Call without executing it.
 */
package eu.zensarel.rceandroidlibrary.commons.infra.httpgateway;

import eu.zensarel.rceandroidlibrary.commons.domain.gatewayinterface.CommonGatewayInterface;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class HttpCommonGateway {

    private final CommonGatewayInterface commonGatewayInterface;

    public HttpCommonGateway(CommonGatewayInterface commonGatewayInterface) {
        // Throws on a null client, so the forwarding call never dereferences null.
        Intrinsics.checkNotNullParameter(commonGatewayInterface, "commonGatewayInterface");
        this.commonGatewayInterface = commonGatewayInterface;
    }

    public Call<Boolean> checkCommonApiAvailability() {
        return this.commonGatewayInterface.checkCommonApiAvailability();
    }

}
