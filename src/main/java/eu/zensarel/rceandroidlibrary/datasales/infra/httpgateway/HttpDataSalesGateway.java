/*
 * Builds a RequestEraseMedia from the caller's context, media serial number and ticket operator
 * id, then posts it through the Retrofit data-sales client. It returns the Call for the caller to
 * execute.
 */
package eu.zensarel.rceandroidlibrary.datasales.infra.httpgateway;

import eu.zensarel.rceandroidlibrary.datasales.domain.gatewayinterface.DataSalesGatewayInterface;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestEraseMedia;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.support.ReportEraseMedia;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class HttpDataSalesGateway {
    private final DataSalesGatewayInterface dataSalesGatewayInterface;

    public HttpDataSalesGateway(DataSalesGatewayInterface dataSalesGatewayInterface) {
        Intrinsics.checkNotNullParameter(dataSalesGatewayInterface, "dataSalesGatewayInterface");
        this.dataSalesGatewayInterface = dataSalesGatewayInterface;
    }

    /**
     * Only the context and serial number are null-checked; either being null throws before any
     * request object is built. ticketOperatorId is a primitive int, so it cannot be null and is
     * passed through as given.
     */
    public Call<ReportEraseMedia> eraseMedia(ContextWebApi contextWebApi, String mediaSerialNumber, int ticketOperatorId) {
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "mediaSerialNumber");

        // mask 1 leaves the first constructor argument at its default value
        RequestEraseMedia requestEraseMedia = new RequestEraseMedia(
                null,
                contextWebApi,
                mediaSerialNumber,
                ticketOperatorId,
                1,
                null
        );
        return this.dataSalesGatewayInterface.eraseMedia(requestEraseMedia);
    }

}
