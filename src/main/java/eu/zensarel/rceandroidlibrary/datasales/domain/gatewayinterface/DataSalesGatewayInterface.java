/*
 * Declares the data-sales POST endpoints. The reset endpoint takes an arbitrary map as its body
 * and answers with an integer. The erase endpoint takes a typed media-erase request and returns an
 * erase report.
 */
package eu.zensarel.rceandroidlibrary.datasales.domain.gatewayinterface;

import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestEraseMedia;
import eu.zensarel.rceandroidlibrary.shared.entities.support.ReportEraseMedia;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DataSalesGatewayInterface {

    @Headers("accept: application/json")
    @POST("datasales/externalresetdata")
    public Call<Integer> erase(@Body HashMap<String, Object> parameters);

    @Headers("accept: application/json")
    @POST("datasales/erasemedia")
    public Call<ReportEraseMedia> eraseMedia(@Body RequestEraseMedia requestEraseMedia);

}
