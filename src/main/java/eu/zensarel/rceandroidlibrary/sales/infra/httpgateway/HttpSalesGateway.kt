/*
 * Turns sales operations (saleable items, basket, orders, payment, media details, remote loading,
 * receipts, order status) into Retrofit Call objects from the injected SalesGatewayInterface,
 * without executing them; the caller must execute or enqueue each Call. Many methods check
 * BuildConfig.CURRENT_FLAVOR. TISSEO builds flatten the ContextWebApi and media data into maps
 * whose dotted keys follow the request object's path, while other builds send typed Rla request
 * bodies. Those bodies carry a reduced context (ContextWebApiForRla or ContextWebApiRlaRequest)
 * that has no equipmentReference. Some operations have no flavor check, so callers pick between
 * the plain method and its ForRla or ForRlaBuild counterpart themselves. The getAskOperation
 * result type, MediaOperationParameters, is the input that getOperationReport and remoteLoading
 * take.
 */
package eu.zensarel.rceandroidlibrary.sales.infra.httpgateway

import eu.zensarel.rceandroidlibrary.BuildConfig
import eu.zensarel.rceandroidlibrary.library.webservice.entities.MediaOperationParameters
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OrderWebApi
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RLMessageServerType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RemoteLoadOperationRequest
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAcceptPayment
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAddItem
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestAskOperation
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestDeleteItem
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestGetBasketWebApi
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestGetOrderWebApi
import eu.zensarel.rceandroidlibrary.library.webservice.entities.RequestUpdateStatusOrder
import eu.zensarel.rceandroidlibrary.library.webservice.entities.Supports
import eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageClientType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.rla.RequestDeleteItemRla
import eu.zensarel.rceandroidlibrary.sales.domain.entities.ClearBasketRequestRla
import eu.zensarel.rceandroidlibrary.sales.domain.entities.ContextWebApiRlaRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.RequestAddItemRla
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SaleableItemsRlaRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesDeliverableItemsRlaRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesManagerMediaDetailsRlaRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportMediaOperationReportInfoObject
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportParametersObject
import eu.zensarel.rceandroidlibrary.sales.domain.entities.SalesOperationReportRlaRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts.GetReceiptsRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.receipts.GetReceiptsResponse
import eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder.UpdateStatusOrderBodyRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder.UpdateStatusOrderRequest
import eu.zensarel.rceandroidlibrary.sales.domain.entities.updatestatusorder.UpdateStatusOrderResponse
import eu.zensarel.rceandroidlibrary.sales.domain.gatewayinterface.SalesGatewayInterface
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.NewStatus
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Payment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultPayment
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.rla.ResultDeleteItemRla
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.products.internal.ItemWebApiRla
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation
import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR

import retrofit2.Call

import java.io.IOException

/**
 * The injected interface is the only state. Each method builds a fresh request object or map per
 * call, so calls share nothing with each other.
 */
internal class HttpSalesGateway(
    private val salesGatewayInterface: SalesGatewayInterface
) {
    /**
     * Reached only through getTariffListRequest. It has no flavor branch, so every build sends the
     * same map here, even though getSalesSaleableItemsForRla exists for Rla requests. For
     * productTypes ["A", "B"] the productTypes entry becomes "A,B".
     */
    @Throws(IOException::class)
    private fun getSalesSaleableItems(
        contextWebApi: ContextWebApi, mediaSerialNumber: String,
        mediaUnicityId: Int, mediaType: MediaType, productTypes: Array<String>
    ): Call<Array<ItemWebApi>> {
        // LinkedHashMap keeps insertion order, so entries reach the interface in the order they
        // are written below rather than in hash order.
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Enum-like context fields go out as their description text. mediaType at the end of this
        // block is stored as the MediaType object itself, so its text depends on how the
        // interface's converter renders that object.
        params["requestSaleableItems.contextWebApi.accessType"] =
            contextWebApi.accessType.description
        params["requestSaleableItems.contextWebApi.cultureName"] =
            contextWebApi.cultureName
        params["requestSaleableItems.contextWebApi.sessionId"] =
            contextWebApi.sessionId
        params["requestSaleableItems.contextWebApi.accessMode"] =
            contextWebApi.accessMode.description
        params["requestSaleableItems.contextWebApi.salesMode"] =
            contextWebApi.salesMode.description
        params["requestSaleableItems.contextWebApi.equipmentReference"] =
            contextWebApi.equipmentReference
        params["requestSaleableItems.mediaSerialNumber"] = mediaSerialNumber
        params["requestSaleableItems.mediaUnicityId"] = mediaUnicityId
        params["requestSaleableItems.mediaType"] = mediaType
        params["requestSaleableItems.productTypes"] = productTypes.joinToString(",")
        return salesGatewayInterface.getSalesSaleableItems(params)
    }

    /**
     * No flavor branch, so every build goes through the same acceptPayment endpoint. Each call
     * creates a new DeviceInfo and passes null in the third constructor slot.
     */
    fun acceptPayment(
        contextWebApi: ContextWebApi,
        idOrder: Int,
        distributionOfPayments: Array<Payment>
    ): Call<ResultPayment> {
        val requestAcceptPayment =
            RequestAcceptPayment(
                DeviceInfo(),
                contextWebApi,
                null,
                idOrder,
                distributionOfPayments
            )
        return salesGatewayInterface.acceptPayment(requestAcceptPayment)
    }

    fun addItemToBasket(
        contextWebApi: ContextWebApi,
        itemInfo: ItemInfoWebApi,
        mediaSerialNumber: String,
        mediaUnicityId: Int,
        mediaType: MediaType,
        tokenUUIDDelayedAnswer: String?,
        amount: Int?,
        authorizationNumber: String?,
        pointOfIssuing: String?
    ): Call<ResultOrder> {

        // TISSEO sends the full RequestAddItem, whose fields keep their defaults; this version of
        // it has no delayed-answer token, amount, authorization number or point of issuing, so
        // those four values are not sent. The other builds send only the media and item data.
        return if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            // Both branches are the value of a single if expression that this method returns.
            // addItemInBasket and addItemInBasketRla must therefore both yield a Call compatible
            // with Call<ResultOrder>.
            salesGatewayInterface.addItemInBasket(
                RequestAddItem(
                    DeviceInfo(),
                    contextWebApi,
                    null,
                    itemInfo,
                    mediaSerialNumber,
                    mediaUnicityId,
                    mediaType,
                    null,
                    null,
                    null,
                    true
                )
            )
        } else {
            // The Rla body gets a context built from the five description or string fields, the
            // media type as its description string, and the item converted by toItemInfoWebApiRla.
            salesGatewayInterface.addItemInBasketRla(
                RequestAddItemRla(
                    DeviceInfo(),
                    ContextWebApiForRla(
                        accessType =
                        contextWebApi.accessType.description,
                        accessMode = contextWebApi.accessMode.description,
                        sessionId = contextWebApi.sessionId,
                        cultureName = contextWebApi.cultureName,
                        salesMode = contextWebApi.salesMode.description
                    ),
                    mediaSerialNumber,
                    mediaUnicityId,
                    mediaType.description,
                    itemInfo.toItemInfoWebApiRla()
                )
            )

        }
    }

    /**
     * Clears the basket of one media, identified by serial number and unicity id. There is no
     * mediaType parameter, so the media type is decided inside the method, and only in the Rla
     * branch.
     */
    fun clearBasket(
        contextWebApi: ContextWebApi,
        mediaSerialNumber: String,
        mediaUnicityId: Int
    ): Call<ResultBasket> {
        return if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            // In this map mediaUnicityId is turned into a String, whereas other maps in this class
            // keep it as an Int. For example, 42 is sent as "42".
            salesGatewayInterface.clearBasket(
                mapOf(
                    Pair(
                        "requestClearWebApi.contextWebApi.accessType",
                        contextWebApi.accessType.description
                    ),
                    Pair("requestClearWebApi.contextWebApi.cultureName", contextWebApi.cultureName),
                    Pair("requestClearWebApi.contextWebApi.sessionId", contextWebApi.sessionId),
                    Pair(
                        "requestClearWebApi.contextWebApi.accessMode",
                        contextWebApi.accessMode.description
                    ),
                    Pair(
                        "requestClearWebApi.contextWebApi.salesMode",
                        contextWebApi.salesMode.description
                    ),
                    Pair(
                        "requestClearWebApi.contextWebApi.equipmentReference",
                        contextWebApi.equipmentReference
                    ),
                    Pair("requestClearWebApi.mediaSerialNumber", mediaSerialNumber),
                    Pair("requestClearWebApi.mediaUnicityId", mediaUnicityId.toString())
                )
            )
        } else {
            // The Rla body always says MediaType.Csc.description, whatever the media actually is.
            salesGatewayInterface.clearBasketRla(
                ClearBasketRequestRla(
                    deviceInfo = DeviceInfo(),
                    contextWebApi =
                    ContextWebApiForRla(
                        accessMode = contextWebApi.accessMode.description,
                        salesMode = contextWebApi.salesMode.description,
                        sessionId = contextWebApi.sessionId,
                        cultureName = contextWebApi.cultureName,
                        accessType = contextWebApi.accessType.description
                    ),
                    mediaSerialNumber = mediaSerialNumber,
                    mediaUnicityId = mediaUnicityId,
                    mediaType = MediaType.Csc.description
                )
            )
        }
    }

    /**
     * No flavor check and no DeviceInfo in the request. The constructor arguments are positional,
     * idSubOrder before idOrder, so swapping these two Int values would still compile.
     */
    fun deleteItemToBasket(
        contextWebApi: ContextWebApi,
        idOrder: Int,
        idSubOrder: Int
    ): Call<ResultDeleteItem> {

        return salesGatewayInterface.deleteItemInBasket(
            RequestDeleteItem(
                contextWebApi,
                idSubOrder,
                idOrder
            )
        )
    }

    /**
     * Rla counterpart of deleteItemToBasket. It returns ResultDeleteItemRla instead of
     * ResultDeleteItem, and its body is built with named arguments.
     */
    fun deleteItemToBasketForRlaBuild(
        contextWebApi: ContextWebApi,
        idOrder: Int,
        idUserOrder: Int
    ): Call<ResultDeleteItemRla> {

        return salesGatewayInterface.deleteItemInBasketRla(
            RequestDeleteItemRla(
                contextWebApi =
                ContextWebApiForRla(
                    accessType = contextWebApi.accessType.description,
                    salesMode = contextWebApi.salesMode.description,
                    sessionId = contextWebApi.sessionId,
                    cultureName = contextWebApi.cultureName,
                    accessMode = contextWebApi.accessMode.description
                ),
                idOrder = idOrder
            )
        )
    }


    /**
     * Returns the pending operations waiting for a media. getAskOperation takes an array of that
     * same type as its deliverableItems.
     */
    fun deliverableItems(
        contextWebApi: ContextWebApi, mediaSerialNumber: String,
        mediaUnicityId: Int, mediaType: MediaType
    ): Call<Array<PendingOperation>> {
        // In the TISSEO map mediaUnicityId is converted to a String, while mediaType is stored as
        // the MediaType object. The Rla body instead takes the whole ContextWebApi unchanged, and
        // sends the id under the field name mediaUnicity.
        return if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            salesGatewayInterface.getSalesDeliverableItems(
                mapOf(
                    Pair(
                        "requestDeliverableitems.contextWebApi.accessType",
                        contextWebApi.accessType.description
                    ),
                    Pair(
                        "requestDeliverableitems.contextWebApi.cultureName",
                        contextWebApi.cultureName
                    ),
                    Pair("requestDeliverableitems.contextWebApi.sessionId", contextWebApi.sessionId),
                    Pair(
                        "requestDeliverableitems.contextWebApi.accessMode",
                        contextWebApi.accessMode.description
                    ),
                    Pair(
                        "requestDeliverableitems.contextWebApi.salesMode",
                        contextWebApi.salesMode.description
                    ),
                    Pair(
                        "requestDeliverableitems.contextWebApi.equipmentReference",
                        contextWebApi.equipmentReference
                    ),
                    Pair("requestDeliverableitems.mediaSerialNumber", mediaSerialNumber),
                    Pair("requestDeliverableitems.mediaUnicityId", mediaUnicityId.toString()),
                    Pair("requestDeliverableitems.mediaType", mediaType)
                )
            )
        } else {
            salesGatewayInterface.getSalesDeliverableItemsRla(
                SalesDeliverableItemsRlaRequest(
                    contextWebApi = contextWebApi,
                    mediaSerialNumber = mediaSerialNumber,
                    mediaType = mediaType.description,
                    mediaUnicity = mediaUnicityId
                )
            )

        }
    }

    /**
     * Builds an ask-operation request for one media and the chosen OperationMediaType. Its
     * MediaOperationParameters result is what getOperationReport and remoteLoading expect as
     * input.
     */
    fun getAskOperation(
        contextWebApi: ContextWebApi, mediaSerialNumber: String,
        mediaUnicityId: Int, operationMediaType: OperationMediaType, deliverableItems: Array<PendingOperation>?
    ): Call<MediaOperationParameters> {
        // The media type is fixed to Csc for every ask-operation request, whatever the caller is
        // dealing with.
        val mediaType = MediaType.Csc
        // A null deliverableItems argument becomes an empty array, so the request always carries
        // an array. Passing null gives arrayOf() with size 0, while a 3-element array is passed
        // through unchanged.
        var deliverableItemsSafe: Array<PendingOperation> = arrayOf()
        deliverableItems?.let {
            deliverableItemsSafe = it
        }

        val requestAskOperation2 = RequestAskOperation(
            DeviceInfo(),
            operationMediaType,
            contextWebApi,
            mediaSerialNumber,
            mediaUnicityId,
            deliverableItemsSafe,
            mediaType
        )
        // This fully qualified RequestAskOperation is the object handed to askOperation below.
        // Each call builds it with a fresh DeviceInfo.
        val requestAskOperation = eu.zensarel.rceandroidlibrary.library.webservice.entities
            .RequestAskOperation(
                DeviceInfo(),
                operationMediaType,
                contextWebApi,
                mediaSerialNumber,
                mediaUnicityId,
                deliverableItemsSafe,
                mediaType
            )

        return salesGatewayInterface.askOperation(requestAskOperation)
    }

    /**
     * Calls the same interface method as getSalesOrders, but passes a RequestGetBasketWebApi that
     * selects by one media and userCode instead of a Supports array. Both paths return
     * Call<OrderWebApi>.
     */
    fun getBasket(
        contextWebApi: ContextWebApi,
        mediaSerialNumber: String,
        mediaUnicityId: Int,
        userCode: String
    ): Call<OrderWebApi> {

        val requestGetBasketWebApi =
            RequestGetBasketWebApi(
                DeviceInfo(),
                contextWebApi,
                mediaSerialNumber,
                mediaUnicityId,
                userCode
            )
        return salesGatewayInterface.getSalesOrders(requestGetBasketWebApi)
    }

    /**
     * Retrieves information about the media
     */
    fun getManagerMediaDetails(
        contextWebApi: ContextWebApi,
        mediaSerialNumber: String,
        mediaUnicityId: Int,
        isFilterSalesEnable: Boolean = true,
        isFilterReloadEnable: Boolean = true,
        isFilterPendingOperationsEnable: Boolean = true,
        isFilterAfterSaleEnable: Boolean = false,
        isFilterMediaAndContract: Boolean = true
    ): Call<MediaManager> {
        // Only the TISSEO map sends the five filter flags. With the defaults, every flag is true
        // except isFilterAfterSaleEnable, which is false. The Rla body carries no filters and
        // fixes mediaType to Csc, so the filter arguments change nothing in other builds.
        return if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["requestManagerMediaWebApi.contextWebApi.accessType"] =
                contextWebApi.accessType.description
            params["requestManagerMediaWebApi.contextWebApi.cultureName"] =
                contextWebApi.cultureName
            params["requestManagerMediaWebApi.contextWebApi.sessionId"] =
                contextWebApi.sessionId
            params["requestManagerMediaWebApi.contextWebApi.accessMode"] =
                contextWebApi.accessMode.description
            params["requestManagerMediaWebApi.contextWebApi.salesMode"] =
                contextWebApi.salesMode.description
            params["requestManagerMediaWebApi.contextWebApi.equipmentReference"] =
                contextWebApi.equipmentReference
            params["requestManagerMediaWebApi.mediaSerialNumber"] = mediaSerialNumber
            params["requestManagerMediaWebApi.mediaUnicityId"] = mediaUnicityId
            params["requestManagerMediaWebApi.isFilterSalesEnable"] = isFilterSalesEnable
            params["requestManagerMediaWebApi.isFilterReloadEnable"] = isFilterReloadEnable
            params["requestManagerMediaWebApi.isFilterPendingOperationsEnable"] =
                isFilterPendingOperationsEnable
            params["requestManagerMediaWebApi.isFilterAfterSaleEnable"] =
                isFilterAfterSaleEnable
            params["requestManagerMediaWebApi.isFilterMediaAndContract"] =
                isFilterMediaAndContract
            salesGatewayInterface.getSalesManagerMediasDetails(params)
        } else {
            // The Rla branch wraps the context in ContextWebApiRlaRequest, a different type from
            // the ContextWebApiForRla used by the other Rla requests in this class.
            salesGatewayInterface.getSalesManagerMediasDetailsRla(
                SalesManagerMediaDetailsRlaRequest(
                    contextWebApiRlaRequest =
                    ContextWebApiRlaRequest(
                        accessMode = contextWebApi.accessMode.description,
                        salesMode = contextWebApi.salesMode.description,
                        sessionId = contextWebApi.sessionId,
                        cultureName = contextWebApi.cultureName,
                        accessType = contextWebApi.accessType.description
                    ),
                    mediaSerialNumber = mediaSerialNumber,
                    mediaType = MediaType.Csc.description,
                    mediaUnicityId = mediaUnicityId
                )
            )
        }
    }

    /**
     * Both branches identify the operation by mediaOperationParameter.operationId, and send
     * operationMediaType as its enum constant name rather than a description.
     */
    fun getOperationReport(
        contextWebApi: ContextWebApi, mediaOperationParameter: MediaOperationParameters,
        operationMediaType: OperationMediaType
    ): Call<OperationMediaResult> {
        return if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            salesGatewayInterface.getOperationReport(
                mapOf(
                    "requestGetOperation.contextWebApi.accessType" to contextWebApi.accessType.description,
                    "requestGetOperation.contextWebApi.cultureName" to contextWebApi.cultureName,
                    "requestGetOperation.contextWebApi.sessionId" to contextWebApi.sessionId,
                    "requestGetOperation.contextWebApi.accessMode" to contextWebApi.accessMode.description,
                    "requestGetOperation.contextWebApi.salesMode" to contextWebApi.salesMode.description,
                    "requestGetOperation.contextWebApi.equipmentReference" to contextWebApi.equipmentReference,
                    "requestGetOperation.mediaOperationReportInfo.parameters.operationId" to mediaOperationParameter.operationId,
                    "requestGetOperation.mediaOperationReportInfo.operationMediaType" to operationMediaType.name
                )
            )
        } else {
            // Besides operationId, the Rla body forwards servicesStlbURL, serverStlbHostname and
            // serverStlbPort from the same parameters object. It also passes the full
            // ContextWebApi instead of a reduced one.
            salesGatewayInterface.getOperationReportForRla(
                SalesOperationReportRlaRequest(
                    contextWebApi = contextWebApi,
                    salesOperationReportMediaOperationReportInfoObject =
                    SalesOperationReportMediaOperationReportInfoObject(
                        salesOperationReportParametersObject =
                        SalesOperationReportParametersObject(
                            operationId = mediaOperationParameter.operationId,
                            servicesStlbURL = mediaOperationParameter.servicesStlbURL,
                            serverStlbHostname = mediaOperationParameter.serverStlbHostname,
                            serverStlbPort = mediaOperationParameter.serverStlbPort
                        ),
                        operationMediaType = operationMediaType.name
                    )
                )
            )
        }
    }

    @Throws(IOException::class)
    fun getTariffListRequest(
        contextWebApi: ContextWebApi,
        mediaSerialNumber: String,
        mediaUnicityId: Int,
        mediaType: MediaType,
        productTypes: Array<String>
    ): Call<Array<ItemWebApi>> {
        return getSalesSaleableItems(
            contextWebApi = contextWebApi, mediaSerialNumber = mediaSerialNumber,
            mediaUnicityId = mediaUnicityId, mediaType = mediaType, productTypes = productTypes
        )
    }

    /**
     * Fetches orders for a set of Supports and a user code. Each request gets a new DeviceInfo,
     * and there is no flavor branch.
     */
    fun getSalesOrders(
        contextWebApi: ContextWebApi,
        supports: Array<Supports>,
        userCode: String
    ): Call<OrderWebApi> {

        val requestGetOrderWebApi =
            RequestGetOrderWebApi(
                DeviceInfo(),
                contextWebApi,
                supports,
                userCode
            )

        return salesGatewayInterface.getSalesOrders(requestGetOrderWebApi)
    }


    /**
     * Fetches the details of one saleable item. The flat map keeps mediaUnicityId and itemId as
     * Int values and mediaType as the MediaType object. There is no flavor check, so every build
     * uses this map form.
     */
    fun getSalesSaleableItemsDetail(
        contextWebApi: ContextWebApi, itemId: Int, mediaSerialNumber: String,
        mediaUnicityId: Int, mediaType: MediaType
    ): Call<Array<ItemInfoWebApi>> {

        return salesGatewayInterface.getSalesSaleableItemsDetails(
            mapOf(
                Pair(
                    "requestSaleableItemsInfo.contextWebApi.accessType",
                    contextWebApi.accessType.description
                ),
                Pair("requestSaleableItemsInfo.contextWebApi.cultureName", contextWebApi.cultureName),
                Pair("requestSaleableItemsInfo.contextWebApi.sessionId", contextWebApi.sessionId),
                Pair(
                    "requestSaleableItemsInfo.contextWebApi.accessMode",
                    contextWebApi.accessMode.description
                ),
                Pair(
                    "requestSaleableItemsInfo.contextWebApi.salesMode",
                    contextWebApi.salesMode.description
                ),
                Pair(
                    "requestSaleableItemsInfo.contextWebApi.equipmentReference",
                    contextWebApi.equipmentReference
                ),
                Pair("requestSaleableItemsInfo.mediaSerialNumber", mediaSerialNumber),
                Pair("requestSaleableItemsInfo.mediaUnicityId", mediaUnicityId),
                Pair("requestSaleableItemsInfo.mediaType", mediaType),
                Pair("requestSaleableItemsInfo.itemId", itemId)
            )
        )
    }


    /**
     * Rla counterpart of getTariffListRequest. It sends a typed SaleableItemsRlaRequest instead of
     * a key map, and returns ItemWebApiRla entries instead of ItemWebApi.
     */
    fun getSalesSaleableItemsForRla(
        contextWebApi: ContextWebApi, mediaSerialNumber: String,
        mediaUnicityId: Int, mediaType: MediaType, productTypes: Array<String>
    ): Call<Array<ItemWebApiRla>> {
        return salesGatewayInterface.getSalesSaleableItemsRla(
            SaleableItemsRlaRequest(
                contextWebApi =
                ContextWebApiForRla(
                    accessMode = contextWebApi.accessMode.description,
                    salesMode = contextWebApi.salesMode.description,
                    sessionId = contextWebApi.sessionId,
                    cultureName = contextWebApi.cultureName,
                    accessType = contextWebApi.accessType.description
                ),
                mediaSerialNumber = mediaSerialNumber,
                mediaType = mediaType.description,
                mediaUnicity = mediaUnicityId
            )
        )
    }

    /**
     * Fetches receipts by media serial number alone, with no unicity id or media type. It uses the
     * reduced ContextWebApiForRla in every build.
     */
    fun getReceipts(
        contextWebApi: ContextWebApi,
        mediaSerialNumber: String
    ): Call<GetReceiptsResponse> {
        return salesGatewayInterface.getReceipts(
            GetReceiptsRequest(
                contextWebApiForRla =
                ContextWebApiForRla(
                    accessMode = contextWebApi.accessMode.description,
                    salesMode = contextWebApi.salesMode.description,
                    sessionId = contextWebApi.sessionId,
                    cultureName = contextWebApi.cultureName,
                    accessType = contextWebApi.accessType.description
                ),
                mediaSerialNumber = mediaSerialNumber
            )
        )
    }


    /**
     * Wraps the client's remote-loading message together with the MediaOperationParameters and a
     * fresh DeviceInfo. The server's reply comes back as an RLMessageServerType.
     */
    fun remoteLoading(
        contextWebApi: ContextWebApi,
        rlMessageClient: rlMessageClientType, mediaOperationParameter: MediaOperationParameters
    ): Call<RLMessageServerType> {


        return salesGatewayInterface.salesRemoteLoadingOperation(
            RemoteLoadOperationRequest(
                DeviceInfo(),
                contextWebApi,
                mediaOperationParameter,
                rlMessageClient
            )
        )
    }

    /**
     * First of two updateStatusOrder overloads, told apart by their parameter lists. This one
     * sends a RequestUpdateStatusOrder with DeviceInfo and the full ContextWebApi, and its Call
     * yields a bare Int.
     */
    fun updateStatusOrder(
        contextWebApi: ContextWebApi, idOrder: Int,
        newStatus: NewStatus
    ): Call<Int> {
        return salesGatewayInterface.updateOrderStatus(
            RequestUpdateStatusOrder(
                DeviceInfo(),
                contextWebApi,
                idOrder,
                newStatus
            )
        )
    }

    /**
     * Caller names map onto different wire fields: deviceNumber becomes paymentMethod,
     * documentNumber becomes status and channel becomes pspStep. Keep this mapping when reordering
     * arguments, because the four Strings would still compile if swapped.
     */
    fun updateStatusOrder(
        contextWebApi: ContextWebApi,
        deviceNumber: Int,
        documentNumber: Int,
        channel: Int,
        infoElements: Array<InfoElement>,
        transactionId: String,
        reason: String,
        authorizationNumber: String,
        couponValue: String
    ): Call<UpdateStatusOrderResponse> {
        // The context is passed positionally as the first constructor argument, and all remaining
        // fields are named. This request carries no DeviceInfo and returns an
        // UpdateStatusOrderResponse instead of an Int.
        return salesGatewayInterface.updateOrderStatus(
            UpdateStatusOrderRequest(
                ContextWebApiForRla(
                    accessMode = contextWebApi.accessMode.description,
                    salesMode = contextWebApi.salesMode.description,
                    sessionId = contextWebApi.sessionId,
                    cultureName = contextWebApi.cultureName,
                    accessType = contextWebApi.accessType.description
                ),
                updateStatusOrderBodyRequest =
                UpdateStatusOrderBodyRequest(
                    paymentMethod = deviceNumber,
                    couponValue = couponValue,
                    authorizationNumber = authorizationNumber,
                    status = documentNumber,
                    pspStep = channel,
                    infoElements = infoElements,
                    transactionId = transactionId,
                    reason = reason
                )
            )
        )
    }


}
