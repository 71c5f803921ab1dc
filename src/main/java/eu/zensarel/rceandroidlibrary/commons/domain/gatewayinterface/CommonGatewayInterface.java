/*
 * Declares two parameterless GET endpoints of the commons API: an availability check returning a
 * boolean and a version query returning a string.
 */
package eu.zensarel.rceandroidlibrary.commons.domain.gatewayinterface;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface CommonGatewayInterface {

    @Headers("accept: application/json")
    @GET("commons/check")
    public Call<Boolean> checkCommonApiAvailability();

    @Headers("accept: application/json")
    @GET("commons/version")
    public Call<String> getApiCommonVersion();

}
