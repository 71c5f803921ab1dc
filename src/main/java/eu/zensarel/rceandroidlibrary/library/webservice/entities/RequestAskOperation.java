/*
 * Holds the request body that asks for operations on a media. It sends device details, an
 * operation media type, the call context, the media's serial number, unicity and type, and an
 * array of pending operations. Gson writes each field under its annotated key. Every reference
 * field is checked for null in the constructor and in its setter, so after construction none of
 * them is null. The second constructor can replace device info and the pending operations with
 * defaults before calling the main one.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAskOperation {
    @SerializedName("device-info")
    private DeviceInfo deviceInfo;

    /**
     * Operation media type, distinct from mediaType below; both are required and both are
     * serialized.
     */
    @SerializedName("operationMediaType")
    private OperationMediaType operationMediaType;

    /**
     * The key starts with a capital letter, unlike the "contextWebApi" key in RequestAcceptPayment
     * and RequestAddItem. Gson matches keys case-sensitively, so the two spellings are different
     * JSON properties.
     */
    @SerializedName("ContextWebApi")
    private ContextWebApi ContextWebApi;

    @SerializedName("mediaSerialNumber")
    private String mediaSerialNumber;

    @SerializedName("mediaUnicity")
    private int mediaUnicity;

    /**
     * May be empty, but the null check rejects a missing array.
     */
    @SerializedName("pendingOperation")
    private PendingOperation[] pendingOperation;

    @SerializedName("mediaType")
    private MediaType mediaType;

    public RequestAskOperation(DeviceInfo deviceInfo, OperationMediaType operationMediaType,
                               ContextWebApi api, String mediaSerialNumber, int mediaUnicity,
                               PendingOperation[] pendingOperation, MediaType mediaType)
    {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(operationMediaType, "operationMediaType");
        // The name reported on failure is "ContextWebApi", not the parameter name api.
        Intrinsics.checkNotNullParameter(api, "ContextWebApi");
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "mediaSerialNumber");
        Intrinsics.checkNotNullParameter(pendingOperation, "pendingOperation");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.deviceInfo = deviceInfo;
        this.operationMediaType = operationMediaType;
        this.ContextWebApi = api;
        this.mediaSerialNumber = mediaSerialNumber;
        this.mediaUnicity = mediaUnicity;
        this.pendingOperation = pendingOperation;
        this.mediaType = mediaType;
    }

    public final ContextWebApi getContextWebApi() {
        return this.ContextWebApi;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getMediaSerialNumber() {
        return this.mediaSerialNumber;
    }

    public final MediaType getMediaType() {
        return this.mediaType;
    }

    public final int getMediaUnicity() {
        return this.mediaUnicity;
    }

    public final OperationMediaType getOperationMediaType() {
        return this.operationMediaType;
    }

    /**
     * Returns the stored array itself, so the caller shares it with this request.
     */
    public final PendingOperation[] getPendingOperation() {
        return this.pendingOperation;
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
        this.mediaSerialNumber = mediaSerialNumber;
    }

    public final void setMediaType(MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "<set-?>");
        this.mediaType = mediaType;
    }

    public final void setMediaUnicity(int mediaUnicity) {
        this.mediaUnicity = mediaUnicity;
    }

    public final void setOperationMediaType(OperationMediaType operationMediaType) {
        Intrinsics.checkNotNullParameter(operationMediaType, "<set-?>");
        this.operationMediaType = operationMediaType;
    }

    public final void setPendingOperation(PendingOperation[] pendingOperation) {
        Intrinsics.checkNotNullParameter(pendingOperation, "<set-?>");
        this.pendingOperation = pendingOperation;
    }

    // Applies default values to the arguments flagged in defaultsMask
    public RequestAskOperation(DeviceInfo deviceInfo, OperationMediaType operationMediaType, ContextWebApi api, String mediaSerialNumber, int mediaUnicity, PendingOperation[] pendingOperation, MediaType mediaType, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 gives a new DeviceInfo and bit 32, the sixth parameter, gives an empty
        // PendingOperation array. No other bit is read, so the remaining references must be
        // non-null. Example: mask 33 sends a fresh DeviceInfo and an empty pending-operation list.
        this((defaultsMask & 1) != 0 ? new DeviceInfo() : deviceInfo, operationMediaType, api, mediaSerialNumber, mediaUnicity, (defaultsMask & 32) != 0 ? new PendingOperation[0] : pendingOperation, mediaType);
    }
}
