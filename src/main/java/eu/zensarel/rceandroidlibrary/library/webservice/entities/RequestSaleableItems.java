/*
 * Carries the parameters of a saleable-items request for Gson to serialize under the annotated
 * keys. It identifies a media by serial number and unicity, adds a network and an item number, and
 * includes device and context data. Construction and the three object setters reject null, while
 * the three int fields accept any value, including zero or negatives, without checks.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestSaleableItems {
   @SerializedName("device-info")
   private DeviceInfo deviceInfo;
   @SerializedName("ContextWebApi")
   private ContextWebApi ContextWebApi;
   @SerializedName("MediaSerialNumber")
   private String MediaSerialNumber;
   @SerializedName("MediaUnicity")
   private int MediaUnicity;
   /**
    * NetworkId and ItemId are plain ints, so the JSON always carries both keys. When the caller
    * passes 0, that 0 is sent as is.
    */
   @SerializedName("NetworkId")
   private int NetworkId;
   @SerializedName("ItemId")
   private int ItemId;

   public RequestSaleableItems(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, int networkId, int itemId) {
      // The null checks run before any assignment, so a rejected call builds nothing. The labels
      // used in the messages echo the JSON keys.
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      Intrinsics.checkNotNullParameter(contextWebApi, "ContextWebApi");
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "MediaSerialNumber");
      this.deviceInfo = deviceInfo;
      this.ContextWebApi = contextWebApi;
      this.MediaSerialNumber = mediaSerialNumber;
      this.MediaUnicity = mediaUnicity;
      this.NetworkId = networkId;
      this.ItemId = itemId;
   }

   // Substitutes default values for the parameters flagged in the mask
   public RequestSaleableItems(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String mediaSerialNumber, int mediaUnicity, int networkId, int itemId, int mask, DefaultConstructorMarker marker) {
      // Only bit 1 of the mask matters here. When it is set, the deviceInfo argument is ignored,
      // even if null, and a new DeviceInfo is used instead. No other bit has any effect, so mask 1
      // and mask 255 behave alike, and the marker is unused.
      this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, mediaSerialNumber, mediaUnicity, networkId, itemId);
   }

   public final ContextWebApi getContextWebApi() {
      return this.ContextWebApi;
   }

   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public final int getItemId() {
      return this.ItemId;
   }

   public final String getMediaSerialNumber() {
      return this.MediaSerialNumber;
   }

   public final int getMediaUnicity() {
      return this.MediaUnicity;
   }

   public final int getNetworkId() {
      return this.NetworkId;
   }

   public final void setContextWebApi(ContextWebApi contextWebApi) {
      Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
      this.ContextWebApi = contextWebApi;
   }

   public final void setDeviceInfo(DeviceInfo deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
      this.deviceInfo = deviceInfo;
   }

   public final void setItemId(int itemId) {
      this.ItemId = itemId;
   }

   public final void setMediaSerialNumber(String mediaSerialNumber) {
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
      this.MediaSerialNumber = mediaSerialNumber;
   }

   public final void setMediaUnicity(int mediaUnicity) {
      this.MediaUnicity = mediaUnicity;
   }

   public final void setNetworkId(int networkId) {
      this.NetworkId = networkId;
   }
}
