/*
 * Declares the Retrofit endpoints for getting and checking an authentication token. Both send
 * their inputs as query parameters, on paths relative to the Retrofit base URL.
 */
package eu.zensarel.rceandroidlibrary.auth.domain.gatewayinterface;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AuthGatewayInterface {
    @Headers("accept: application/json")
    @GET("auth/token")
    public Call<String> getAuthToken(@QueryMap HashMap<String, String> parameters);

    @Headers("accept: application/json")
    @POST("auth/checktoken")
    public Call<Boolean> checkAuthTokenValidity(@QueryMap HashMap<String, Object> parameters);
}
