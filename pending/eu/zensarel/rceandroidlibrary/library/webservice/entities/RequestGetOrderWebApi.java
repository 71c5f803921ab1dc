package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import qg.e_2;
import qg.j_2;

/**
 * Request body fetching orders for a user across several medias, sent under the capitalised key
 * "Medias".
 */
public final class RequestGetOrderWebApi {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("Medias")
    private Supports[] Medias;

    @SerializedName("UserCode")
    private String UserCode;

    public RequestGetOrderWebApi(DeviceInfo deviceInfo,
                                 ContextWebApi api,
                                 Supports[] medias,
                                 String userCode)
    {
        // All four arguments must be non-null; an empty medias array passes the check and is sent
        // as [].
        j_2.g(deviceInfo, "deviceInfo");
        j_2.g(api, "ContextWebApi");
        j_2.g(medias, "Medias");
        j_2.g(userCode, "UserCode");
        this.deviceInfo = deviceInfo;
        this.ContextWebApi = api;
        this.Medias = medias;
        this.UserCode = userCode;
    }

    public final ContextWebApi getContextWebApi() {
        return this.ContextWebApi;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final Supports[] getMedias() {
        return this.Medias;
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

    public final void setMedias(Supports[] medias) {
        j_2.g(medias, "<set-?>");
        this.Medias = medias;
    }

    public final void setUserCode(String userCode) {
        j_2.g(userCode, "<set-?>");
        this.UserCode = userCode;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestGetOrderWebApi(DeviceInfo deviceInfo, ContextWebApi api, Supports[] medias, String userCode, int defaultsMask, e_2 marker) {
        // Bit 1 substitutes a new DeviceInfo; medias and userCode must still be non-null.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, medias, userCode);
    }
}
