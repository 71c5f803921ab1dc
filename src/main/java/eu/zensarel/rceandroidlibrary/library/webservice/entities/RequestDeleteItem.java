/*
 * Holds the request body for removing one item from an order: the call context plus the ids of the
 * order item and of the order. Only the context can be null, and both the constructor and the
 * setter reject it. The class has no defaulting constructor, so every call passes all three
 * values.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;

import kotlin.jvm.internal.Intrinsics;

public final class RequestDeleteItem {
    @SerializedName("contextWebApi")
    private ContextWebApi contextWebApi;

    @SerializedName("orderItemId")
    private int orderItemId;

    @SerializedName("orderId")
    private int orderId;

    /**
     * The ids are primitives, so a missing id arrives as whatever number the caller passes, such
     * as 0, and is not caught here.
     */
    public RequestDeleteItem(ContextWebApi contextWebApi, int orderItemId, int orderId) {
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        this.contextWebApi = contextWebApi;
        this.orderItemId = orderItemId;
        this.orderId = orderId;
    }


    public final ContextWebApi getContextWebApi() {
        return this.contextWebApi;
    }
    public final int getOrderId() {
        return this.orderId;
    }
    public final int getOrderItemId() {
        return this.orderItemId;
    }
    public final void setContextWebApi(ContextWebApi contextWebApi) {
        Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
        this.contextWebApi = contextWebApi;
    }
    public final void setOrderId(int orderId) {
        this.orderId = orderId;
    }
    public final void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }
}
