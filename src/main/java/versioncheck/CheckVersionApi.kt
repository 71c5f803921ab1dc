/*
 * Declares Retrofit POST calls to services/check-version that send a HeaderForApiCall body and
 * return an unexecuted Call for CheckForUpdateServerResponse.
 */
package versioncheck

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForUpdateServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CheckVersionApi {

    @POST("services/check-version")
    @Headers("accept: application/json")
    fun checkVersion (
        @Body headerForApiCall: HeaderForApiCall
    ): Call<CheckForUpdateServerResponse>

    /**
     * This method matches checkVersion in path, body, accept header and response type; only the
     * method name differs.
     */
    @POST("services/check-version")
    @Headers("accept: application/json")
    fun checkVersionWithHeader(
        @Body headerForApiCall: HeaderForApiCall
    ): Call<CheckForUpdateServerResponse>

}
