/*
 * Holds the request body for fetching orders. It sends device details, the call context, an array
 * of Supports entries and a user code. Gson writes each field under its annotated key. Every
 * reference field is checked for null in the constructor and in its setter. The second constructor
 * can supply a fresh DeviceInfo and then calls the main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestGetOrderWebApi {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    /**
     * The array itself must be non-null, but it may be empty; the elements are not checked.
     */
    @SerializedName("Medias")
    private Supports[] Medias;

    @SerializedName("UserCode")
    private String UserCode;

    public RequestGetOrderWebApi(DeviceInfo deviceInfo,
                                 ContextWebApi api,
                                 Supports[] medias,
                                 String userCode)
    {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(api, "ContextWebApi");
        // The failure label "Medias" matches the JSON key, not the parameter name medias.
        Intrinsics.checkNotNullParameter(medias, "Medias");
        Intrinsics.checkNotNullParameter(userCode, "UserCode");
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

    /**
     * Returns the stored array itself rather than a copy, so changing an element changes what is
     * sent.
     */
    public final Supports[] getMedias() {
        return this.Medias;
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

    public final void setMedias(Supports[] medias) {
        Intrinsics.checkNotNullParameter(medias, "<set-?>");
        this.Medias = medias;
    }

    public final void setUserCode(String userCode) {
        Intrinsics.checkNotNullParameter(userCode, "<set-?>");
        this.UserCode = userCode;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestGetOrderWebApi(DeviceInfo deviceInfo, ContextWebApi api, Supports[] medias, String userCode, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 1 is read, supplying a new DeviceInfo. Medias and userCode have no default, so
        // they must always be passed non-null. Example: mask 1 with a null userCode still fails in
        // the main constructor.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, api, medias, userCode);
    }
}
