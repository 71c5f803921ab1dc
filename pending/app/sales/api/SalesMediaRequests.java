/*
 * Builds Retrofit calls for the sales back end's media, basket, operation and order-status
 * requests, all through the single salesGateway field. Most methods read the static
 * RceDefaults.defaultStatus on every call. When it equals OperatorType.TISSEO, the context fields
 * and arguments are flattened into a HashMap whose dotted key names spell out the nested request
 * path, and the map goes to the matching *Tisseo gateway method. Otherwise a typed request object
 * is built instead. Each Call is only created here, never executed, so the caller decides when to
 * run it. Because the operator is read per call, changing that setting switches the request format
 * for every later call.
 */
package app.sales.api;

import kotlin.Pair;

import app.context.ContextWebApi;
import app.context.DeviceInfo;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

import app.common.ContextWebApiRequest;
import app.gateway.SalesGatewayInterface;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;
import app.media.model.PendingOperation;
import app.operator.OperatorType;
import app.ticket.model.TicketItem;
import app.ticketing.order.InfoElement2;
import app.rce.callbacks.RceDefaults;
import app.rla.model.RlaRequest;
import app.reader.model.CommandEnvelope;
import app.reader.model.DeviceRegistrationRequest;
import app.reader.model.MediaOrderItemRequest;
import app.reader.model.MediaPendingOperationRequest;
import app.reader.model.OperationMediaType;
import app.reader.model.StlbOperationParameters;
import model.request.AddToBasketRequest;
import model.request.ClearBasketRequest;
import model.request.ContextWebApiRlaRequest;
import model.request.OperationParameters;
import model.request.OperationRequest;
import model.request.SaleableItemsRlaRequest;
import model.request.SalesDeliverableItemsRlaRequest;
import model.request.SalesManagerMediaDetailsRlaRequest;
import model.request.SalesOperationReportRequest;
import order.update.UpdateStatusOrderBodyRequest;
import order.update.UpdateStatusOrderRequest;

import java.util.HashMap;

import retrofit2.Call;

public final class SalesMediaRequests {
    /**
     * Set once in the constructor, and every request in this class goes through it; nothing here
     * checks it for null.
     */
    public final SalesGatewayInterface salesGateway;
    
    /**
     * The TISSEO map carries only the operation id and the enum name of operationMediaType. The
     * typed request also sends the operation's reference, type and status.
     */
    public final Call getOperation(ContextWebApi contextWebApi, StlbOperationParameters mediaOperationParameter, OperationMediaType operationMediaType) {
        // Keys share the "requestGetOperation." prefix, so the six context fields arrive as
        // "requestGetOperation.contextWebApi.accessType" and so on. Enum-backed context fields are
        // sent as their value, not the enum constant.
        return RceDefaults.defaultStatus == OperatorType.TISSEO ? this.salesGateway.getOperationTisseo(MapsKt.hashMapOf(new Pair[]{new Pair("requestGetOperation.contextWebApi.accessType", contextWebApi.getAccessType().value), new Pair("requestGetOperation.contextWebApi.cultureName", contextWebApi.getCultureName()), new Pair("requestGetOperation.contextWebApi.sessionId", contextWebApi.getSessionId()), new Pair("requestGetOperation.contextWebApi.accessMode", contextWebApi.getAccessMode().value), new Pair("requestGetOperation.contextWebApi.salesMode", contextWebApi.getSalesMode().value), new Pair("requestGetOperation.contextWebApi.equipmentReference", contextWebApi.getEquipmentReference()), new Pair("requestGetOperation.mediaOperationReportInfo.parameters.operationId", mediaOperationParameter.getOperationId()), new Pair("requestGetOperation.mediaOperationReportInfo.operationMediaType", operationMediaType.name())})) : this.salesGateway.getOperation((new OperationRequest((String)null, contextWebApi, new SalesOperationReportRequest(new OperationParameters(mediaOperationParameter.getOperationId(), mediaOperationParameter.getOperationReference(), mediaOperationParameter.getOperationType(), mediaOperationParameter.getOperationStatus()), operationMediaType.name()), 1, null)));
    }

    /**
     * Has no operator branch, so both formats send the same DeviceRegistrationRequest that wraps
     * the command envelope and the operation parameters.
     */
    public final Call requestOperationReport(ContextWebApi contextWebApi, CommandEnvelope commandEnvelope, StlbOperationParameters mediaOperationParameter) {
        return this.salesGateway.sendOperationReport(new DeviceRegistrationRequest((String)null, contextWebApi, mediaOperationParameter, commandEnvelope, 1, null));
    }

    /**
     * Always sends the map to the TISSEO gateway method, whatever the operator setting;
     * requestSaleableItemsRla is the typed-body alternative.
     */
    public final Call requestSaleableItems(ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, MediaType mediaType, String[] productTypes) {
        // Unlike the clear and deliverable maps, mediaUnicityId is put in as a boxed Integer and
        // mediaType as the enum itself, not as strings.
        HashMap itemMap = MapsKt.hashMapOf(new Pair[]{
                new Pair("requestSaleableItems.contextWebApi.accessType", contextWebApi.getAccessType().value),
                new Pair("requestSaleableItems.contextWebApi.cultureName", contextWebApi.getCultureName()),
                new Pair("requestSaleableItems.contextWebApi.sessionId", contextWebApi.getSessionId()),
                new Pair("requestSaleableItems.contextWebApi.accessMode", contextWebApi.getAccessMode().value),
                new Pair("requestSaleableItems.contextWebApi.salesMode", contextWebApi.getSalesMode().value),
                new Pair("requestSaleableItems.contextWebApi.equipmentReference", contextWebApi.getEquipmentReference()),
                new Pair("requestSaleableItems.mediaSerialNumber", mediaSerialNumber),
                new Pair("requestSaleableItems.mediaUnicityId", mediaUnicity),
                new Pair("requestSaleableItems.mediaType", mediaType), new Pair("requestSaleableItems.productTypes", ArraysKt.joinToString(productTypes, ",", "", "", -1, "...", null))
        });

        return this.salesGateway.getSaleableItemsTisseo(itemMap);
    }

    /**
     * The TISSEO branch clears the media by serial number and unicity. The other branch sends a
     * ClearBasketRequest, which drops the equipment reference and always uses MediaType.Csc.
     */
    public final Call requestClearMedia(ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity) {
        // Here mediaUnicity is turned into a string first: 3 is sent as "3".
        return RceDefaults.defaultStatus == OperatorType.TISSEO ? this.salesGateway.clearMediaTisseo(MapsKt.hashMapOf(new Pair[]{new Pair("requestClearWebApi.contextWebApi.accessType", contextWebApi.getAccessType().value), new Pair("requestClearWebApi.contextWebApi.cultureName", contextWebApi.getCultureName()), new Pair("requestClearWebApi.contextWebApi.sessionId", contextWebApi.getSessionId()), new Pair("requestClearWebApi.contextWebApi.accessMode", contextWebApi.getAccessMode().value), new Pair("requestClearWebApi.contextWebApi.salesMode", contextWebApi.getSalesMode().value), new Pair("requestClearWebApi.contextWebApi.equipmentReference", contextWebApi.getEquipmentReference()), new Pair("requestClearWebApi.mediaSerialNumber", mediaSerialNumber), new Pair("requestClearWebApi.mediaUnicityId", String.valueOf(mediaUnicity))})) : this.salesGateway.clearBasket(new ClearBasketRequest(new DeviceInfo(), new ContextWebApiRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), mediaSerialNumber, mediaUnicity, MediaType.Csc.value));
    }

    /**
     * The map keys use the lower-case spelling "requestDeliverableitems" as written; the server
     * must see exactly these names.
     */
    public final Call requestDeliverableItems(ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, MediaType mediaType) {
        // The TISSEO map gets the mediaType enum itself, while the typed request gets
        // mediaType.value.
        return RceDefaults.defaultStatus == OperatorType.TISSEO ? this.salesGateway.getDeliverableItemsTisseo(MapsKt.hashMapOf(new Pair[]{new Pair("requestDeliverableitems.contextWebApi.accessType", contextWebApi.getAccessType().value), new Pair("requestDeliverableitems.contextWebApi.cultureName", contextWebApi.getCultureName()), new Pair("requestDeliverableitems.contextWebApi.sessionId", contextWebApi.getSessionId()), new Pair("requestDeliverableitems.contextWebApi.accessMode", contextWebApi.getAccessMode().value), new Pair("requestDeliverableitems.contextWebApi.salesMode", contextWebApi.getSalesMode().value), new Pair("requestDeliverableitems.contextWebApi.equipmentReference", contextWebApi.getEquipmentReference()), new Pair("requestDeliverableitems.mediaSerialNumber", mediaSerialNumber), new Pair("requestDeliverableitems.mediaUnicityId", String.valueOf(mediaUnicity)), new Pair("requestDeliverableitems.mediaType", mediaType)})) : this.salesGateway.getDeliverableItems(new SalesDeliverableItemsRlaRequest((String)null, contextWebApi, mediaSerialNumber, mediaUnicity, mediaType.value, 1, null));
    }

    /**
     * The productTypes argument is accepted but not sent; the typed request only carries the
     * context, serial number, unicity and mediaType.value.
     */
    public final Call requestSaleableItemsRla(ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, MediaType mediaType, String[] productTypes) {
        return this.salesGateway.getSaleableItems(new SaleableItemsRlaRequest((String)null, new ContextWebApiRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), mediaSerialNumber, mediaUnicity, mediaType.value, null, 0, 97, null));
    }

    /**
     * Static, so it takes the instance whose gateway it uses as its first argument.
     */
    public static Call requestMediaWebApi(SalesMediaRequests requests, ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity) {
        // The TISSEO map enables the sales, reload, pending-operation and media-and-contract
        // filters and disables the after-sale filter. The typed branch sends no filters and fixes
        // the media type to Csc.
        return RceDefaults.defaultStatus == OperatorType.TISSEO ? requests.salesGateway.getManagerMediaTisseo(MapsKt.hashMapOf(new Pair[]{new Pair("requestManagerMediaWebApi.contextWebApi.accessType", contextWebApi.getAccessType().value), new Pair("requestManagerMediaWebApi.contextWebApi.cultureName", contextWebApi.getCultureName()), new Pair("requestManagerMediaWebApi.contextWebApi.sessionId", contextWebApi.getSessionId()), new Pair("requestManagerMediaWebApi.contextWebApi.accessMode", contextWebApi.getAccessMode().value), new Pair("requestManagerMediaWebApi.contextWebApi.salesMode", contextWebApi.getSalesMode().value), new Pair("requestManagerMediaWebApi.contextWebApi.equipmentReference", contextWebApi.getEquipmentReference()), new Pair("requestManagerMediaWebApi.mediaSerialNumber", mediaSerialNumber), new Pair("requestManagerMediaWebApi.mediaUnicityId", mediaUnicity), new Pair("requestManagerMediaWebApi.isFilterSalesEnable", true), new Pair("requestManagerMediaWebApi.isFilterReloadEnable", true), new Pair("requestManagerMediaWebApi.isFilterPendingOperationsEnable", true), new Pair("requestManagerMediaWebApi.isFilterAfterSaleEnable", false), new Pair("requestManagerMediaWebApi.isFilterMediaAndContract", true)})) : requests.salesGateway.getManagerMedia((new SalesManagerMediaDetailsRlaRequest((String)null, new ContextWebApiRlaRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), mediaSerialNumber, mediaUnicity, MediaType.Csc.value, 1, null)));
    }

    /**
     * Has no operator branch; only the five context fields and the serial number are sent, without
     * the equipment reference.
     */
    public final Call requestMediaInfo(ContextWebApi contextWebApi, String mediaSerialNumber) {
        return this.salesGateway.getMediaInfo(new RlaRequest(new ContextWebApiRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), mediaSerialNumber));
    }

    /**
     * In the TISSEO branch the TicketItem and contractUnicity are passed as they are. In the other
     * branch, itemInfo.toModel() converts the item for the basket, and contractUnicity is not
     * sent.
     */
    public final Call requestItem(ContextWebApi contextWebApi, TicketItem itemInfo, String mediaSerialNumber, int mediaUnicity, MediaType mediaType, Integer contractUnicity) {
        return RceDefaults.defaultStatus == OperatorType.TISSEO ? this.salesGateway.addItemTisseo(new MediaOrderItemRequest((String)null, contextWebApi, (String)null, itemInfo, mediaSerialNumber, mediaUnicity, mediaType, contractUnicity, (String)null, (String)null, false, 1025, null)) : this.salesGateway.addToBasket(new AddToBasketRequest((String)null, new ContextWebApiRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), mediaSerialNumber, mediaUnicity, mediaType.value, itemInfo.toModel(), 1, null));
    }

    /**
     * Both media type and request shape are fixed here; there is no operator branch.
     */
    public final Call requestMediaOperation(ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, final OperationMediaType operationMediaType, PendingOperation[] pendingOperations) {
        // The media type is always Csc, whatever media the serial number refers to.
        final MediaType mediaType = MediaType.Csc;

        new MediaPendingOperationRequest((String)null, operationMediaType, contextWebApi, mediaSerialNumber, mediaUnicity, pendingOperations != null ? pendingOperations : (PendingOperation[])(new PendingOperation[0]), mediaType, 1, null);
        // A null pendingOperations is replaced by an empty array, so the request always carries an
        // array.
        return this.salesGateway.sendMediaOperation(new MediaPendingOperationRequest((String)null, operationMediaType, contextWebApi, mediaSerialNumber, mediaUnicity, pendingOperations != null ? pendingOperations : (PendingOperation[])(new PendingOperation[0]), mediaType, 1, null));
    }

    /**
     * The parameter order differs from the UpdateStatusOrderBodyRequest constructor, which takes
     * the type, then the coupon value, authorization number, result, micro-transaction id, info
     * elements, transaction id and reason. Keep that mapping when you edit either side.
     */
    public final Call postTransaction(ContextWebApi contextWebApi, int transactionType, final int transactionResult, final int microTransactionId, InfoElement2[] infoElements, final String transactionId, String reason, final String authorizationNumber, final String couponValue) {
        return this.salesGateway.updateStatusOrder(new UpdateStatusOrderRequest(new ContextWebApiRequest(contextWebApi.getAccessType().value, contextWebApi.getCultureName(), contextWebApi.getSessionId(), contextWebApi.getAccessMode().value, contextWebApi.getSalesMode().value), new UpdateStatusOrderBodyRequest(transactionType, couponValue, authorizationNumber, transactionResult, microTransactionId, infoElements, transactionId, reason)));
    }

    public SalesMediaRequests(SalesGatewayInterface salesGatewayInterface) {
        this.salesGateway = salesGatewayInterface;
    }
}
