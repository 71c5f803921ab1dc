/*
 * Holds the request body for adding an item to an order. It carries device details, the call
 * context, the item description, the media it applies to (serial number, unicity id, type),
 * optional order, user and relative-user codes, and a flag about renewal or reload items. Gson
 * writes each field under its annotated key. Device info, context, item info, media serial number
 * and media type are checked for null in the constructor and in their setters; the other
 * references may be null. The second constructor applies default values and then delegates to the
 * main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAddItem {
    /**
     * The hyphenated key cannot be derived from the field name, so the annotation is required.
     */
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("contextWebApi")
    private ContextWebApi contextWebApi;

    @SerializedName("email")
    private String email;

    @SerializedName("itemInfo")
    private ItemInfoWebApi itemInfo;

    @SerializedName("mediaSerialNumber")
    private String mediaSerialNumber;

    /**
     * A primitive, unlike orderId, so it is never null and is always serialized, even when it is
     * 0.
     */
    @SerializedName("mediaUnicityId")
    private int mediaUnicityId;

    @SerializedName("mediaType")
    private MediaType mediaType;

    /**
     * Boxed so that "no order yet" can be null; with Gson's default settings a null field is left
     * out of the JSON instead of being written as null.
     */
    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("relativeUserCode")
    private String relativeUserCode;

    @SerializedName("userCode")
    private String userCode;

    /**
     * The main constructor has no default for this flag; only the defaulting constructor sets it
     * to true when its mask bit is on.
     */
    @SerializedName("checkRenewalOrReloadOrderItem")
    private boolean checkRenewalOrReloadOrderItem;

    public RequestAddItem(DeviceInfo deviceInfo,
                          ContextWebApi contextWebApi,
                          String email,
                          ItemInfoWebApi itemInfo,
                          String mediaSerialNumber,
                          int mediaUnicityId,
                          MediaType mediaType,
                          Integer orderId,
                          String relativeUserCode,
                          String userCode,
                          boolean checkRenewalOrReloadOrderItem) {

        // The checks cover five parameters only; email, orderId, relativeUserCode and userCode
        // pass through unchecked. A failed check aborts construction before any field is assigned.
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(itemInfo, "itemInfo");
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "mediaSerialNumber");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.deviceInfo = deviceInfo;
        this.contextWebApi = contextWebApi;
        this.email = email;
        this.itemInfo = itemInfo;
        this.mediaSerialNumber = mediaSerialNumber;
        this.mediaUnicityId = mediaUnicityId;
        this.mediaType = mediaType;
        this.orderId = orderId;
        this.relativeUserCode = relativeUserCode;
        this.userCode = userCode;
        this.checkRenewalOrReloadOrderItem = checkRenewalOrReloadOrderItem;
    }

    public final boolean getCheckRenewalOrReloadOrderItem() {
        return this.checkRenewalOrReloadOrderItem;
    }
    public final ContextWebApi getContextWebApi() {
        return this.contextWebApi;
    }
    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }
    public final String getEmail() {
        return this.email;
    }
    public final ItemInfoWebApi getItemInfo() {
        return this.itemInfo;
    }
    public final String getMediaSerialNumber() {
        return this.mediaSerialNumber;
    }
    public final MediaType getMediaType() {
        return this.mediaType;
    }
    public final int getMediaUnicityId() {
        return this.mediaUnicityId;
    }
    /**
     * May return null; unboxing it into an int without a check throws.
     */
    public final Integer getOrderId() {
        return this.orderId;
    }
    public final String getRelativeUserCode() {
        return this.relativeUserCode;
    }

    public final String getUserCode() {
        return this.userCode;
    }

    public final void setCheckRenewalOrReloadOrderItem(boolean checkRenewalOrReloadOrderItem) {
        this.checkRenewalOrReloadOrderItem = checkRenewalOrReloadOrderItem;
    }
    public final void setContextWebApi(ContextWebApi contextWebApi) {
        Intrinsics.checkNotNullParameter(contextWebApi, "<set-?>");
        this.contextWebApi = contextWebApi;
    }
    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "<set-?>");
        this.deviceInfo = deviceInfo;
    }
    public final void setEmail(String email) {
        this.email = email;
    }
    public final void setItemInfo(ItemInfoWebApi itemInfo) {
        Intrinsics.checkNotNullParameter(itemInfo, "<set-?>");
        this.itemInfo = itemInfo;
    }
    public final void setMediaSerialNumber(String mediaSerialNumber) {
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
        this.mediaSerialNumber = mediaSerialNumber;
    }
    public final void setMediaType(MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
        this.mediaType = mediaType;
    }
    public final void setMediaUnicityId(int mediaUnicityId) {
        this.mediaUnicityId = mediaUnicityId;
    }
    public final void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
    public final void setRelativeUserCode(String relativeUserCode) {
        this.relativeUserCode = relativeUserCode;
    }
    public final void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestAddItem(DeviceInfo deviceInfo, ContextWebApi contextWebApi, String email, ItemInfoWebApi itemInfo, String mediaSerialNumber, int mediaUnicityId, MediaType mediaType, Integer orderId, String relativeUserCode, String userCode, boolean checkRenewalOrReloadOrderItem, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow parameter positions: 1 gives a new DeviceInfo, 4 nulls email, 128 nulls
        // orderId, 256 nulls relativeUserCode and 1024 sets the flag to true. Other parameters,
        // userCode among them, are always taken as passed. Example: mask 1412 (4+128+256+1024)
        // sends null email, no order id, no relative user code and the flag true, while keeping
        // the caller's deviceInfo.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, (defaultsMask & 4) != 0 ? null : email, itemInfo, mediaSerialNumber, mediaUnicityId, mediaType, (defaultsMask & 128) != 0 ? null : orderId, (defaultsMask & 256) != 0 ? null : relativeUserCode, userCode, (defaultsMask & 1024) != 0 ? true : checkRenewalOrReloadOrderItem);
    }
}
