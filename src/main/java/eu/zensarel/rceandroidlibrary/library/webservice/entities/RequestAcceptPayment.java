/*
 * Holds the request body for accepting payment on an order: device details, the call context, an
 * optional email, the order id and how the payment is split into Payment entries. Gson writes each
 * field under the key in its annotation, so renaming a Java field leaves the JSON unchanged, while
 * editing a key changes what the server receives. The main constructor and the setters reject null
 * for device info, context and the payment array. Email may stay null. The second constructor
 * picks defaults and then calls the main one, so those null checks still run.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Payment;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAcceptPayment
{
    /**
     * The key contains a hyphen, so it cannot come from the field name and must stay in the
     * annotation.
     */
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("contextWebApi")
    private ContextWebApi contextWebApi;

    @SerializedName("email")
    private String email;

    @SerializedName("orderId")
    private int orderId;

    /**
     * Each element is one share of the split; an empty array passes the null check and is sent as
     * an empty JSON list.
     */
    @SerializedName("distributionOfPayments")
    private Payment[] distributionOfPayments;

    public RequestAcceptPayment(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String email, int orderId, Payment[] distributionOfPayments) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(distributionOfPayments, "distributionOfPayments");
        this.deviceInfo = deviceInfo;
        this.contextWebApi = contextWebApi;
        this.email = email;
        this.orderId = orderId;
        this.distributionOfPayments = distributionOfPayments;
    }
    public final ContextWebApi getContextWebApi() {
        return this.contextWebApi;
    }
    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }
    /**
     * Returns the stored array itself rather than a copy, so element changes made by the caller
     * show up in the request.
     */
    public final Payment[] getDistributionOfPayments() {
        return this.distributionOfPayments;
    }
    public final String getEmail() {
        return this.email;
    }
    public final int getOrderId() {
        return this.orderId;
    }
    public final void setContextWebApi(ContextWebApi contextWebApi) {
        Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
        this.contextWebApi = contextWebApi;
    }
    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
        this.deviceInfo = deviceInfo;
    }
    public final void setDistributionOfPayments(Payment[] distributionOfPayments) {
        Intrinsics.checkNotNullParameter(distributionOfPayments, "<set-?>");
        this.distributionOfPayments = distributionOfPayments;
    }
    public final void setEmail(String email) {
        this.email = email;
    }
    public final void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestAcceptPayment(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String email, int orderId, Payment[] distributionOfPayments, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit is 1 shifted by the parameter's position: bit 1 replaces deviceInfo with a new
        // DeviceInfo and bit 4 forces email to null. No other bit is read, so contextWebApi and
        // distributionOfPayments must be non-null. Example: mask 5 gives a fresh DeviceInfo and a
        // null email, whatever was passed.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, (defaultsMask & 4) != 0 ? null : email, orderId, distributionOfPayments);
    }
}
