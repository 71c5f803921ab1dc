/*
 * Holds the request body for erasing a media, identified by its serial number and unicity, along
 * with device details and the call context. Gson writes each field under its annotated key. Device
 * info, context and serial number are checked for null in the constructor and in their setters.
 * The second constructor can supply a fresh DeviceInfo and then calls the main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestEraseMedia {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    /**
     * Keys in this class are capitalised, except the hyphenated device key. The server sees
     * exactly these spellings, whatever the field names are.
     */
    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("MediaSerialNumber")
    private String MediaSerialNumber;

    /**
     * A primitive, so it is always sent, with 0 when the caller gives 0.
     */
    @SerializedName("MediaUnicity")
    private int MediaUnicity;

    public RequestEraseMedia(DeviceInfo deviceInfo, ContextWebApi api,
                             String mediaSerialNumber, int mediaUnicity)
    {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(api, "ContextWebApi");
        // The label "MediaSerialNumber" appears in the failure message; the parameter itself is
        // mediaSerialNumber.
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
    public RequestEraseMedia(DeviceInfo deviceInfo, ContextWebApi api, String mediaSerialNumber, int mediaUnicity, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 1 is read; it swaps in a new DeviceInfo. Every other argument, including a null
        // api or serial number, reaches the main constructor and fails its checks there.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, mediaSerialNumber, mediaUnicity);
    }
}
