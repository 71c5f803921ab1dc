/*
 * Groups the parts of one remote load request: device information, a ContextWebApi,
 * MediaOperationParameters and an rlMessageClientType value. They use the JSON keys device-info,
 * ContextWebApi, MediaOperationParameters and RLMessageClient. The four-argument constructor and
 * the setters reject null for each part. The masked constructor can fill in a fresh DeviceInfo and
 * forwards the other three parts unchanged.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteLoadOperationRequest {
	/**
	 * The JSON key contains a hyphen, so it can only come from this annotation; with Gson's
	 * default naming, the field name alone would give deviceInfo.
	 */
	@SerializedName(value="device-info")
	private DeviceInfo deviceInfo;
	@SerializedName(value="ContextWebApi")
	private ContextWebApi ContextWebApi;
	@SerializedName(value="MediaOperationParameters")
	private MediaOperationParameters MediaOperationParameters;
	@SerializedName(value="RLMessageClient")
	private rlMessageClientType RLMessageClient;

	public final ContextWebApi getContextWebApi() {
		return ContextWebApi;
	}

	public final DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public final MediaOperationParameters getMediaOperationParameters() {
		return MediaOperationParameters;
	}

	public final rlMessageClientType getRLMessageClient() {
		return RLMessageClient;
	}

	public final void setContextWebApi(ContextWebApi contextWebApi) {
		Intrinsics.checkNotNullParameter(contextWebApi,"<set-?>");
		ContextWebApi = contextWebApi;
	}

	public final void setDeviceInfo(DeviceInfo deviceInfo) {
		Intrinsics.checkNotNullParameter(deviceInfo,"<set-?>");
		this.deviceInfo = deviceInfo;
	}

	public final void setMediaOperationParameters(MediaOperationParameters mediaOperationParameters) {
		Intrinsics.checkNotNullParameter(mediaOperationParameters,"<set-?>");
		MediaOperationParameters = mediaOperationParameters;
	}

	public final void setRLMessageClient(rlMessageClientType rlMessageClient) {
		Intrinsics.checkNotNullParameter(rlMessageClient,"<set-?>");
		RLMessageClient = rlMessageClient;
	}

	public RemoteLoadOperationRequest(DeviceInfo deviceInfo, ContextWebApi contextWebApi, MediaOperationParameters mediaOperationParameters, rlMessageClientType rlMessageClient) {
		Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
		Intrinsics.checkNotNullParameter(contextWebApi, "ContextWebApi");
		Intrinsics.checkNotNullParameter(mediaOperationParameters, "MediaOperationParameters");
		Intrinsics.checkNotNullParameter(rlMessageClient, "RLMessageClient");
		this.deviceInfo = deviceInfo;
		this.ContextWebApi = contextWebApi;
		this.MediaOperationParameters = mediaOperationParameters;
		this.RLMessageClient = rlMessageClient;
	}

	// Bit 1 of mask replaces the device info with a new default one
	public RemoteLoadOperationRequest(DeviceInfo deviceInfo, ContextWebApi contextWebApi, MediaOperationParameters mediaOperationParameters, rlMessageClientType rlMessageClient, int mask, DefaultConstructorMarker marker) {
		// Only bit 1 is read, so mask 1 gives a new DeviceInfo and any other bits are ignored. The
		// other three arguments still go through the null checks, so passing null for them throws
		// whatever the mask is.
		this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, mediaOperationParameters, rlMessageClient);
	}
}
