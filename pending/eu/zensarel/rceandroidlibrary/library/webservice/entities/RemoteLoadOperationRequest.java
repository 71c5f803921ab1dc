package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.DeviceInfo;

import qg.e_2;
import qg.j_2;

/**
 * Request body: device-info, ContextWebApi, MediaOperationParameters and RLMessageClient, each
 * checked with j_2.g.
 */
public final class RemoteLoadOperationRequest {
	/**
	 * The JSON key has a hyphen, so it differs from the Java field name.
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
		j_2.g(contextWebApi,"<set-?>");
		ContextWebApi = contextWebApi;
	}

	public final void setDeviceInfo(DeviceInfo deviceInfo) {
		j_2.g(deviceInfo,"<set-?>");
		this.deviceInfo = deviceInfo;
	}

	public final void setMediaOperationParameters(MediaOperationParameters mediaOperationParameters) {
		j_2.g(mediaOperationParameters,"<set-?>");
		MediaOperationParameters = mediaOperationParameters;
	}

	public final void setRLMessageClient(rlMessageClientType rlMessageClient) {
		j_2.g(rlMessageClient,"<set-?>");
		RLMessageClient = rlMessageClient;
	}

	/**
	 * All four arguments must pass j_2.g.
	 */
	public RemoteLoadOperationRequest(DeviceInfo deviceInfo, ContextWebApi contextWebApi, MediaOperationParameters mediaOperationParameters, rlMessageClientType rlMessageClient) {
		j_2.g(deviceInfo, "deviceInfo");
		j_2.g(contextWebApi, "ContextWebApi");
		j_2.g(mediaOperationParameters, "MediaOperationParameters");
		j_2.g(rlMessageClient, "RLMessageClient");
		this.deviceInfo = deviceInfo;
		this.ContextWebApi = contextWebApi;
		this.MediaOperationParameters = mediaOperationParameters;
		this.RLMessageClient = rlMessageClient;
	}

	// Bit 1 of mask replaces the device info with a new default one
	public RemoteLoadOperationRequest(DeviceInfo deviceInfo, ContextWebApi contextWebApi, MediaOperationParameters mediaOperationParameters, rlMessageClientType rlMessageClient, int mask, e_2 marker) {
		// Only bit 1 is used here, and it swaps in a new DeviceInfo. The other three arguments go
		// through as given, so they must still pass the checks.
		this((mask & 1) != 0 ? new DeviceInfo() : deviceInfo, contextWebApi, mediaOperationParameters, rlMessageClient);
	}
}
