/*
 * Packages an order-status change, made of an order id and the status to apply, together with
 * device and context data, for Gson to write as JSON. The newStatus object is required like the
 * device and context objects, so the constructor and the setters throw on null. Unlike the media
 * and saleable-items requests, its context key is the camel-case contextWebApi.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.NewStatus;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestUpdateStatusOrder {
   @SerializedName("device-info")
   private DeviceInfo deviceInfo;
   @SerializedName("contextWebApi")
   private ContextWebApi contextWebApi;
   @SerializedName("orderId")
   private int orderId;
   @SerializedName("newStatus")
   private NewStatus newStatus;

   public RequestUpdateStatusOrder(DeviceInfo deviceInfo, ContextWebApi contextWebApi, int orderId, NewStatus newStatus) {
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
      Intrinsics.checkNotNullParameter(newStatus, "newStatus");
      this.deviceInfo = deviceInfo;
      this.contextWebApi = contextWebApi;
      this.orderId = orderId;
      this.newStatus = newStatus;
   }

   // Substitutes default values for the parameters flagged in the mask
   public RequestUpdateStatusOrder(DeviceInfo deviceInfo, ContextWebApi contextWebApi, int orderId, NewStatus newStatus, int mask, DefaultConstructorMarker marker) {
      // Bit 1 of the mask replaces deviceInfo with a new DeviceInfo, and no other bit is read. So
      // orderId and newStatus always come from the caller, and newStatus must still be non-null.
      this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, orderId, newStatus);
   }

   public final ContextWebApi getContextWebApi() {
      return this.contextWebApi;
   }

   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public final NewStatus getNewStatus() {
      return this.newStatus;
   }

   /**
    * Returns exactly the value the caller set. There is no range check, so 0 or a negative id is
    * sent unchanged.
    */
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

   public final void setNewStatus(NewStatus newStatus) {
      Intrinsics.checkNotNullParameter(newStatus, "<set-?>");
      this.newStatus = newStatus;
   }

   public final void setOrderId(int orderId) {
      this.orderId = orderId;
   }
}
