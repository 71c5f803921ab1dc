/*
 * Holds the request body for listing the items that can be delivered to a media. It carries device
 * details, the call context and the media's serial number and unicity. Gson writes each field
 * under its annotated key. Device info, context and serial number are checked for null in the
 * constructor and in their setters. The second constructor can supply a fresh DeviceInfo before
 * calling the main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestGetDeliverableItems {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    /**
     * Uses the capitalised key, as the other media requests do, not the lower-case one used by
     * RequestAddItem.
     */
    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("MediaSerialNumber")
    private String MediaSerialNumber;

    /**
     * A primitive, so it is never null and is always serialized.
     */
    @SerializedName("MediaUnicity")
    private int MediaUnicity;

    public RequestGetDeliverableItems(DeviceInfo deviceInfo,
                                      ContextWebApi api,
                                      String mediaSerialNumber,
                                      int mediaUnicity) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(api, "ContextWebApi");
        // The unicity value is not checked, so any int, negative ones included, is accepted as
        // given.
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "MediaSerialNumber");
        this.deviceInfo = deviceInfo;
        this.ContextWebApi = api;
        this.MediaSerialNumber = mediaSerialNumber;
        this.MediaUnicity = mediaUnicity;
    }

    public final ContextWebApi getContextWebApi() {
        return this.ContextWebApi;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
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

    public final void setMediaSerialNumber(String mediaSerialNumber) {
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
        this.MediaSerialNumber = mediaSerialNumber;
    }

    public final void setMediaUnicity(int mediaUnicity) {
        this.MediaUnicity = mediaUnicity;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestGetDeliverableItems(DeviceInfo deviceInfo, ContextWebApi api, String mediaSerialNumber, int mediaUnicity, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 alone is read: if it is set, a new DeviceInfo replaces whatever was passed;
        // otherwise the passed one must be non-null.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, mediaSerialNumber, mediaUnicity);
    }
}
