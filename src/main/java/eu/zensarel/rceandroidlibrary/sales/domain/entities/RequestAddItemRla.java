/*
 * Builds the body of an add-item request for an ItemWebApiRla on a given media, and Gson
 * serializes it under the annotated keys. It carries device data, a ContextWebApiForRla context,
 * and the media's serial number, unicity and type. All five object fields are required, because
 * the constructor and each object setter throw on null. Only mediaUnicityId can hold an unchecked
 * value such as 0.
 */
package eu.zensarel.rceandroidlibrary.sales.domain.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.products.internal.ItemWebApiRla;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.rla.ContextWebApiForRla;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAddItemRla {
   @SerializedName("device-info")
   private DeviceInfo deviceInfo;
   /**
    * This field is serialized under the Pascal-case key ContextWebApi, while the media keys below
    * are camel case. The JSON casing is therefore mixed within this one object.
    */
   @SerializedName("ContextWebApi")
   private ContextWebApiForRla contextWebApi;
   @SerializedName("mediaSerialNumber")
   private String mediaSerialNumber;
   /**
    * The field name has an Id suffix but the JSON key does not. Renaming the field or its getter
    * leaves the key as mediaUnicity.
    */
   @SerializedName("mediaUnicity")
   private int mediaUnicityId;
   @SerializedName("mediaType")
   private String mediaType;
   @SerializedName("item")
   private ItemWebApiRla itemToAdd;

   public RequestAddItemRla(DeviceInfo deviceInfo, ContextWebApiForRla contextWebApi, String mediaSerialNumber, int mediaUnicityId, String mediaType, ItemWebApiRla itemToAdd) {
      Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
      Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "mediaSerialNumber");
      Intrinsics.checkNotNullParameter(mediaType, "mediaType");
      Intrinsics.checkNotNullParameter(itemToAdd, "itemToAdd");
      this.deviceInfo = deviceInfo;
      this.contextWebApi = contextWebApi;
      this.mediaSerialNumber = mediaSerialNumber;
      this.mediaUnicityId = mediaUnicityId;
      this.mediaType = mediaType;
      this.itemToAdd = itemToAdd;
   }

   // Substitutes default values for the parameters flagged in the mask
   public RequestAddItemRla(DeviceInfo deviceInfo, ContextWebApiForRla contextWebApi, String mediaSerialNumber, int mediaUnicityId, String mediaType, ItemWebApiRla itemToAdd, int mask, DefaultConstructorMarker marker) {
      // Only bit 1 is tested, and it substitutes a new DeviceInfo. So a null deviceInfo is
      // accepted when that bit is set, for example with mask 1. All other arguments pass unchanged
      // through the main constructor's null checks.
      this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, mediaSerialNumber, mediaUnicityId, mediaType, itemToAdd);
   }

   public final ContextWebApiForRla getContextWebApi() {
      return this.contextWebApi;
   }

   public final DeviceInfo getDeviceInfo() {
      return this.deviceInfo;
   }

   public final ItemWebApiRla getItemToAdd() {
      return this.itemToAdd;
   }

   public final String getMediaSerialNumber() {
      return this.mediaSerialNumber;
   }

   public final String getMediaType() {
      return this.mediaType;
   }

   public final int getMediaUnicityId() {
      return this.mediaUnicityId;
   }

   public final void setContextWebApi(ContextWebApiForRla contextWebApi) {
      Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
      this.contextWebApi = contextWebApi;
   }

   public final void setDeviceInfo(DeviceInfo deviceInfo) {
      Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
      this.deviceInfo = deviceInfo;
   }

   public final void setItemToAdd(ItemWebApiRla itemToAdd) {
      Intrinsics.checkNotNullParameter(itemToAdd, "<set-?>");
      this.itemToAdd = itemToAdd;
   }

   public final void setMediaSerialNumber(String mediaSerialNumber) {
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
      this.mediaSerialNumber = mediaSerialNumber;
   }

   public final void setMediaType(String mediaType) {
      Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
      this.mediaType = mediaType;
   }

   public final void setMediaUnicityId(int mediaUnicityId) {
      this.mediaUnicityId = mediaUnicityId;
   }
}
