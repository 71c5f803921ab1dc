/*
 * Fetches a service's context information synchronously through the shared Retrofit payment
 * service and wraps the outcome in a returned-data object carrying an execution code. An
 * HTTP-successful response whose body reports success yields the SUCCESS code plus the
 * information, which is also handed to the TicketingCore singleton. Any other response takes its
 * code from the body's returned data, and a thrown exception keeps the preset unknown-error code.
 */
package app.serviceinfo;

import android.content.Context;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;
import apiresult.ByteOps;
import app.dto.ServiceInfoRESP;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceContextInformationReturnedData;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import app.repo.TicketingCore;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceContextFetcher {
    public static ServiceContextInformationReturnedData fetchServiceContextInfo(Context context, CallerCredentials credentials, String serviceId, String language) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        ReturnedDataForApiCall errorReturnedData = null;
        ServiceContextInformation information = null;
        // Preset to the unknown-error code so that the exception path returns it unchanged.
        ServiceContextInformationReturnedData serviceContextInformationReturnedData = new ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        try {
            // execute() blocks the calling thread until the response arrives; a non-numeric
            // serviceId makes Integer.parseInt throw, which lands in the catch block.
            Response<ServiceInfoRESP> response = RetrofitManager.createPaymentService(RetrofitManager.Companion.getInstance()).getServiceContextInformation(Integer.parseInt(serviceId), language, credentials).execute();
            if (response.isSuccessful()) {
                ServiceInfoRESP body = (ServiceInfoRESP) response.body();
                if (body != null) {
                    ReturnedDataForApiCall returnedData = body.getReturnedDataForApiCall();
                    // A null returned-data object counts as failure and falls through to the error
                    // path below.
                    if (returnedData != null && true == ByteOps.isSucceeded(returnedData)) {
                        serviceContextInformationReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                        ServiceInfoRESP successBody = (ServiceInfoRESP) response.body();
                        if (successBody != null) {
                            information = successBody.getServicecontextInformation();
                        }
                        // The information is set on the result even when null, but only non-null
                        // information is saved to the core instance.
                        serviceContextInformationReturnedData.setServiceContextInformation(information);
                        if (information != null) {
                            TicketingCore.Companion.getInstance().saveServiceContext(information);
                        }
                        return serviceContextInformationReturnedData;
                    }
                }
            }
            // Failed call or unsuccessful returned data: derive the error code from the body
            ServiceInfoRESP errorBody = (ServiceInfoRESP) response.body();
            if (errorBody != null) {
                errorReturnedData = errorBody.getReturnedDataForApiCall();
            }
            // With no body, errorReturnedData stays null and that null is passed to toReturnEnum
            // to choose the code.
            serviceContextInformationReturnedData.setExecutionCode(ByteOps.toReturnEnum(errorReturnedData).getCode());
            return serviceContextInformationReturnedData;
        } catch (Exception e) {
            // The exception goes to toTreat and the preset unknown-error code is returned instead
            // of rethrowing.
            ExceptionExtensionKt.toTreat(e);
            return serviceContextInformationReturnedData;
        }
    }
}
