/*
 * Holds an order id, a status string, an amount and the array of OrderItemWebApi lines, under the
 * JSON keys OrderId, Status, Amount and OrderItemWebApi. The status is plain text rather than an
 * enum value. The constructor and setters reject null for both object fields.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderWebApi {

	@SerializedName(value="OrderId")
	private int OrderId;
	@SerializedName(value="Status")
	private String Status;
	@SerializedName(value="Amount")
	private int Amount;
	/**
	 * The array is stored as given, not copied; an empty array is accepted, but a null one is not.
	 */
	@SerializedName(value="OrderItemWebApi")
	private OrderItemWebApi[] OrderItemWebApi;

	public OrderWebApi(int orderId, String status, int amount, OrderItemWebApi[] orderItem) {
		Intrinsics.checkNotNullParameter(status,"Status");
		Intrinsics.checkNotNullParameter(orderItem,"OrderItemWebApi");
		OrderId = orderId;
		Status = status;
		Amount = amount;
		OrderItemWebApi = orderItem;
	}

	public final int getAmount() {
		return Amount;
	}

	public final int getOrderId() {
		return OrderId;
	}

	public final OrderItemWebApi[] getOrderItemWebApi() {
		return OrderItemWebApi;
	}

	public final String getStatus() {
		return Status;
	}

	public final void setAmount(int amount) {
		Amount = amount;
	}

	public final void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public final void setOrderItemWebApi(OrderItemWebApi[] orderItems) {
		Intrinsics.checkNotNullParameter(orderItems,"<set-?>");
		OrderItemWebApi = orderItems;
	}

	public final void setStatus(String status) {
		Intrinsics.checkNotNullParameter(status,"<set-?>");
		Status = status;
	}
}
