/*
 * Holds the request body for fetching a basket. It sends device details, the call context, a
 * media's serial number and unicity, and a user code. Gson writes each field under its annotated
 * key. Every reference field, user code included, is checked for null in the constructor and in
 * its setter. The second constructor can supply a fresh DeviceInfo before calling the main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestGetBasketWebApi {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("MediaSerialNumber")
    private String MediaSerialNumber;

    @SerializedName("MediaUnicity")
    private int MediaUnicity;

    /**
     * Required here, unlike the nullable userCode in RequestAddItem, and sent under the
     * capitalised key "UserCode".
     */
    @SerializedName("UserCode")
    private String UserCode;

    public RequestGetBasketWebApi(DeviceInfo deviceInfo, ContextWebApi api,
                                  String mediaSerialNumber, int mediaUnicity,
                                  String userCode) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(api, "ContextWebApi");
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "MediaSerialNumber");
        // All four references must be non-null; the checks run in parameter order, so the first
        // null one is the one named in the failure.
        Intrinsics.checkNotNullParameter(userCode, "UserCode");
        this.deviceInfo = deviceInfo;
        this.ContextWebApi = api;
        this.MediaSerialNumber = mediaSerialNumber;
        this.MediaUnicity = mediaUnicity;
        this.UserCode = userCode;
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

    public final String getUserCode() {
        return this.UserCode;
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

    /**
     * Keeps the same non-null rule as the constructor, so a null set after construction fails
     * here.
     */
    public final void setUserCode(String userCode) {
        Intrinsics.checkNotNullParameter(userCode, "<set-?>");
        this.UserCode = userCode;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestGetBasketWebApi(DeviceInfo deviceInfo, ContextWebApi api, String mediaSerialNumber, int mediaUnicity, String userCode, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 1 is read, and it replaces deviceInfo with a new DeviceInfo. Example: mask 1
        // with deviceInfo null still builds a request, while mask 0 with deviceInfo null fails in
        // the main constructor.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, mediaSerialNumber, mediaUnicity, userCode);
    }
}
