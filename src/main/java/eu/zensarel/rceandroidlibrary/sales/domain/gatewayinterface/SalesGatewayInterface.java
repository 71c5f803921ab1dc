/*
 * Declares the HTTP endpoints of the sales service as a Retrofit interface: Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until it is executed or
 * enqueued. Many operations come in two forms on the same path: a plain one that sends its
 * arguments as query parameters or a body, and an Rla one that sends a dedicated request object as
 * a POST body. Every call asks for JSON through its accept header, and each response is converted
 * into the declared return type.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.gatewayinterface;

import eu.zensarel.rceandroidlibrary.library.webservice.entities.MediaOperationParameters;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OrderWebApi;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RLMessageServerType;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RemoteLoadOperationRequest;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAcceptPayment;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAddItem;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAskOperation;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestDeleteItem;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestUpdateStatusOrder;
import eu.zensarel.rceandroidlibrary.library.webservice.entities.rla.RequestDeleteItemRla;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.ClearBasketRequestRla;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.RequestAddItemRla;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SaleableItemsRlaRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesDeliverableItemsRlaRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesManagerMediaDetailsRlaRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportRlaRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts.GetReceiptsRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts.GetReceiptsResponse;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder.UpdateStatusOrderRequest;
import eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder.UpdateStatusOrderResponse;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultPayment;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.rla.ResultDeleteItemRla;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.products.internal.ItemWebApiRla;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager;
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult;
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so they resolve against the base URL given when the Retrofit
 * instance is built and keep that URL's own path segments.
 */
public interface SalesGatewayInterface {

    /**
     * Each map entry becomes one query parameter with its value turned into a string, so {"a": 1}
     * gives ?a=1. Retrofit rejects a null key or value when it builds the request. The server
     * tells this GET apart from the POST on the same path only by method.
     */
    @GET("sales/deliverableitems")
    @Headers("accept: application/json")
    Call<PendingOperation[]> getSalesDeliverableItems(@QueryMap Map<String, Object> requestParameter);

    /**
     * The request object is serialized into the body by the configured converter instead of being
     * split into query parameters, and the response type matches the GET form.
     */
    @POST("sales/deliverableitems")
    @Headers("accept: application/json")
    Call<PendingOperation[]> getSalesDeliverableItemsRla(@Body SalesDeliverableItemsRlaRequest requestParameter);

    @GET("sales/saleableitems")
    @Headers("accept: application/json")
    Call<ItemWebApi[]> getSalesSaleableItems(@QueryMap Map<String, Object> requestParameter);

    /**
     * Unlike the GET form, this one is decoded into ItemWebApiRla elements, so the two variants
     * need different response models.
     */
    @POST("sales/saleableitems")
    @Headers("accept: application/json")
    Call<ItemWebApiRla[]> getSalesSaleableItemsRla(@Body SaleableItemsRlaRequest requestParameter);

    @GET("sales/saleableitemsdetails")
    @Headers("accept: application/json")
    Call<ItemInfoWebApi[]> getSalesSaleableItemsDetails(@QueryMap Map<String, Object> requestParameter);

    /**
     * The argument's string form is URL-encoded and put into the path, so a value of 42 requests
     * sales/orders/42. A null argument is rejected by Retrofit.
     */
    @GET("sales/orders/{request}")
    @Headers("accept: application/json")
    Call<OrderWebApi> getSalesOrders(@Path("request") Object request);

    @GET("sales/managermediasdetails")
    @Headers("accept: application/json")
    Call<MediaManager> getSalesManagerMediasDetails(@QueryMap Map<String, Object> requestParameter);

    @POST("sales/managermediasdetails")
    @Headers("accept: application/json")
    Call<MediaManager> getSalesManagerMediasDetailsRla(@Body SalesManagerMediaDetailsRlaRequest requestParameter);

    @GET("sales/operationreport")
    @Headers("accept: application/json")
    Call<OperationMediaResult> getOperationReport(@QueryMap Map<String, Object> requestParameter);

    @POST("sales/operationreport")
    @Headers("accept: application/json")
    Call<OperationMediaResult> getOperationReportForRla(@Body SalesOperationReportRlaRequest requestParameter);

    /**
     * The response is returned as a String rather than a model, so any parsing is left to the
     * caller.
     */
    @GET("sales/getbasket")
    @Headers("accept: application/json")
    Call<String> getSalesInBasket(@QueryMap Map<String, Object> requestParameter);

    @HTTP(method = "DELETE", path = "sales/clearbasket", hasBody = false)
    @Headers("accept: application/json")
    Call<ResultBasket> clearBasket(@QueryMap Map<String, Object> requestParameter);

    @POST("sales/clearbasket")
    @Headers("accept: application/json")
    Call<ResultBasket> clearBasketRla(@Body ClearBasketRequestRla requestParameter);

    /**
     * Two methods are named updateOrderStatus, and only the parameter type tells them apart. This
     * one sends a PUT to updateorderstatus and yields a bare Integer. The next one sends a POST to
     * updatestatusorder and yields a response object. Passing the other request type calls the
     * other endpoint.
     */
    @PUT("sales/updateorderstatus")
    @Headers("accept: application/json")
    Call<Integer> updateOrderStatus(@Body RequestUpdateStatusOrder requestParameter);

    @POST("sales/updatestatusorder")
    @Headers("accept: application/json")
    Call<UpdateStatusOrderResponse> updateOrderStatus(@Body UpdateStatusOrderRequest request);


    @POST("sales/askoperation")
    @Headers("accept: application/json")
    Call<MediaOperationParameters> askOperation(@Body RequestAskOperation requestParameter);

    @POST("sales/acceptpayment")
    @Headers("accept: application/json")
    Call<ResultPayment> acceptPayment(@Body RequestAcceptPayment requestParameter);

    /**
     * Both add-item methods POST to the same path. Only the body type differs, and both decode
     * into ResultOrder.
     */
    @POST("sales/additem")
    @Headers("accept: application/json")
    Call<ResultOrder> addItemInBasket(@Body RequestAddItem requestParameter);

    @POST("sales/additem")
    @Headers("accept: application/json")
    Call<ResultOrder> addItemInBasketRla(@Body RequestAddItemRla requestParameter);

    /**
     * The plain delete uses PUT and the Rla form uses POST on the same path, and each decodes into
     * its own result type.
     */
    @PUT("sales/deleteitem")
    @Headers("accept: application/json")
    Call<ResultDeleteItem> deleteItemInBasket(@Body RequestDeleteItem requestParameter);

    @POST("sales/deleteitem")
    @Headers("accept: application/json")
    Call<ResultDeleteItemRla> deleteItemInBasketRla(@Body RequestDeleteItemRla requestParameter);

    @POST("sales/remoteloadingoperation")
    @Headers("accept: application/json")
    Call<RLMessageServerType> salesRemoteLoadingOperation(@Body RemoteLoadOperationRequest requestParameter);

    /**
     * Receipts are fetched with POST, so the query criteria travel in the request body rather than
     * the URL.
     */
    @POST("sales/getreceipts")
    @Headers("accept: application/json")
    Call<GetReceiptsResponse> getReceipts(@Body GetReceiptsRequest requestParameter);

}
