/*
 * Holds the body of a media-management request as a mutable bean that Gson turns into JSON under
 * the keys in its SerializedName annotations. A caller builds it through one of the two
 * constructors, can change any field by setter, and then hands it to serialization. The three
 * object fields reject null both at construction and in their setters, so these paths never leave
 * null in them. The four boolean flags are independent switches and are sent as they are.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestManagerMediaWebApi {
   /**
    * This JSON key is hyphenated, unlike the Pascal-case keys of the other fields. Field names and
    * keys must therefore not be assumed to match.
    */
   @SerializedName("device-info")
   private DeviceInfo deviceInfo;
   @SerializedName("ContextWebApi")
   private ContextWebApi ContextWebApi;
   @SerializedName("MediaSerialNumber")
   private String MediaSerialNumber;
   @SerializedName("MediaUnicity")
   private int MediaUnicity;
   @SerializedName("IsFilterSalesEnable")
   private boolean IsFilterSalesEnable;
   @SerializedName("IsFilterReloadEnable")
   private boolean IsFilterReloadEnable;
   @SerializedName("IsFilterPendingOperationsEnable")
   private boolean IsFilterPendingOperationsEnable;
   @SerializedName("IsFilterAfterSaleEnable")
   private boolean IsFilterAfterSaleEnable;

   public RequestManagerMediaWebApi(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, boolean isFilterSalesEnable, boolean isFilterReloadEnable, boolean isFilterPendingOperationsEnable, boolean isFilterAfterSaleEnable) {
      // Each check throws before any field is assigned, so a failed call never yields a
      // half-filled object. The label passed is the name shown in the error message, and here it
      // matches the JSON key rather than the parameter name.
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      Intrinsics.checkNotNullParameter(contextWebApi, "ContextWebApi");
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "MediaSerialNumber");
      this.deviceInfo = deviceInfo;
      this.ContextWebApi = contextWebApi;
      this.MediaSerialNumber = mediaSerialNumber;
      this.MediaUnicity = mediaUnicity;
      this.IsFilterSalesEnable = isFilterSalesEnable;
      this.IsFilterReloadEnable = isFilterReloadEnable;
      this.IsFilterPendingOperationsEnable = isFilterPendingOperationsEnable;
      this.IsFilterAfterSaleEnable = isFilterAfterSaleEnable;
   }

   // Substitutes default values for the parameters flagged in the mask
   public RequestManagerMediaWebApi(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, boolean isFilterSalesEnable, boolean isFilterReloadEnable, boolean isFilterPendingOperationsEnable, boolean isFilterAfterSaleEnable, int mask, DefaultConstructorMarker marker) {
      // Only bits 1, 16, 32, 64 and 128 are tested. Bit 1 swaps in a fresh DeviceInfo, bits 16, 32
      // and 64 force the sales, reload and pending-operations flags to true, and bit 128 forces
      // the after-sale flag to false. The context, serial number and unicity always pass through
      // and are still null-checked by the delegated constructor. For mask 145 (128+16+1) the
      // result gets a new DeviceInfo, sales true and after-sale false, with the other two flags
      // taken from the arguments. The marker argument is ignored.
      this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, mediaSerialNumber, mediaUnicity,
            (mask & 16) != 0 ? true : isFilterSalesEnable,
            (mask & 32) != 0 ? true : isFilterReloadEnable,
            (mask & 64) != 0 ? true : isFilterPendingOperationsEnable,
            (mask & 128) != 0 ? false : isFilterAfterSaleEnable);
   }

   public final ContextWebApi getContextWebApi() {
      return this.ContextWebApi;
   }

   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public final boolean getIsFilterAfterSaleEnable() {
      return this.IsFilterAfterSaleEnable;
   }

   public final boolean getIsFilterPendingOperationsEnable() {
      return this.IsFilterPendingOperationsEnable;
   }

   public final boolean getIsFilterReloadEnable() {
      return this.IsFilterReloadEnable;
   }

   public final boolean getIsFilterSalesEnable() {
      return this.IsFilterSalesEnable;
   }

   public final String getMediaSerialNumber() {
      return this.MediaSerialNumber;
   }

   public final int getMediaUnicity() {
      return this.MediaUnicity;
   }

   public final void setContextWebApi(ContextWebApi contextWebApi) {
      Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
      this.ContextWebApi = contextWebApi;
   }

   public final void setDeviceInfo(DeviceInfo deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
      this.deviceInfo = deviceInfo;
   }

   public final void setIsFilterAfterSaleEnable(boolean value) {
      this.IsFilterAfterSaleEnable = value;
   }

   public final void setIsFilterPendingOperationsEnable(boolean value) {
      this.IsFilterPendingOperationsEnable = value;
   }

   public final void setIsFilterReloadEnable(boolean value) {
      this.IsFilterReloadEnable = value;
   }

   public final void setIsFilterSalesEnable(boolean value) {
      this.IsFilterSalesEnable = value;
   }

   public final void setMediaSerialNumber(String mediaSerialNumber) {
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
      this.MediaSerialNumber = mediaSerialNumber;
   }

   public final void setMediaUnicity(int mediaUnicity) {
      this.MediaUnicity = mediaUnicity;
   }
}
