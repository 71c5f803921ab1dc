package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import qg.e_2;
import qg.j_2;

/**
 * Request body for fetching a basket; it uses the capitalised JSON keys, so the field names keep
 * that spelling to match them.
 */
public final class RequestGetBasketWebApi {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("MediaSerialNumber")
    private String MediaSerialNumber;

    @SerializedName("MediaUnicity")
    private int MediaUnicity;

    @SerializedName("UserCode")
    private String UserCode;

    public RequestGetBasketWebApi(DeviceInfo deviceInfo, ContextWebApi api,
                                  String mediaSerialNumber, int mediaUnicity,
                                  String userCode) {
        // Unlike in RequestAddItem, userCode is required here and is null-checked in both the
        // constructor and its setter.
        j_2.g(deviceInfo, "deviceInfo");
        j_2.g(api, "ContextWebApi");
        j_2.g(mediaSerialNumber, "MediaSerialNumber");
        j_2.g(userCode, "UserCode");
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
        j_2.g(contextWebApi, "<set-?>");
        this.ContextWebApi = contextWebApi;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        j_2.g(deviceInfo, "<set-?>");
        this.deviceInfo = deviceInfo;
    }

    public final void setMediaSerialNumber(String mediaSerialNumber) {
        j_2.g(mediaSerialNumber, "<set-?>");
        this.MediaSerialNumber = mediaSerialNumber;
    }

    public final void setMediaUnicity(int mediaUnicity) {
        this.MediaUnicity = mediaUnicity;
    }

    public final void setUserCode(String userCode) {
        j_2.g(userCode, "<set-?>");
        this.UserCode = userCode;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestGetBasketWebApi(DeviceInfo deviceInfo, ContextWebApi api, String mediaSerialNumber, int mediaUnicity, String userCode, int defaultsMask, e_2 marker) {
        // Bit 1 is the only default applied, substituting a new DeviceInfo; userCode still has to
        // be non-null or the delegated constructor's check rejects it.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, mediaSerialNumber, mediaUnicity, userCode);
    }
}
