/*
 * Holds an operation id plus a Stlb services URL, hostname and port, all as strings, under JSON
 * keys equal to the field names. An instance can hold another instance of the same type in
 * parameters, so values form a chain that ends where parameters is null. The constructor and
 * setters check the four strings for null, while parameters may be null in both.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MediaOperationParameters{

	@SerializedName(value="operationId")
	private String operationId;

	@SerializedName(value="servicesStlbURL")
	private String servicesStlbURL;

	@SerializedName(value="serverStlbHostname")
	private String serverStlbHostname;

	/**
	 * The port is kept as text, so a caller that needs a number has to parse it and handle a
	 * non-numeric value.
	 */
	@SerializedName(value="serverStlbPort")
	private String serverStlbPort;

	/**
	 * This is the only field left unchecked for null, so code that walks the chain has to stop at
	 * the first null before calling a getter on it.
	 */
	@SerializedName(value="parameters")
	private MediaOperationParameters parameters;

	/**
	 * There is no no-argument constructor, and every argument but the nested parameters, which
	 * ends a chain when null, must be non-null.
	 */
	public MediaOperationParameters(String operationId, String servicesStlbURL, String serverStlbHostname, String serverStlbPort, MediaOperationParameters parameters) {
		Intrinsics.checkNotNullParameter(operationId, "operationId");
		Intrinsics.checkNotNullParameter(servicesStlbURL, "servicesStlbURL");
		Intrinsics.checkNotNullParameter(serverStlbHostname, "serverStlbHostname");
		Intrinsics.checkNotNullParameter(serverStlbPort, "serverStlbPort");
		this.operationId = operationId;
		this.servicesStlbURL = servicesStlbURL;
		this.serverStlbHostname = serverStlbHostname;
		this.serverStlbPort = serverStlbPort;
		this.parameters = parameters;
	}

	public final String getOperationId() {
		return this.operationId;
	}

	public final MediaOperationParameters getParameters() {
		return this.parameters;
	}

	public final String getServerStlbHostname() {
		return this.serverStlbHostname;
	}

	public final String getServerStlbPort() {
		return this.serverStlbPort;
	}

	public final String getServicesStlbURL() {
		return this.servicesStlbURL;
	}

	public final void setOperationId(String operationId) {
		Intrinsics.checkNotNullParameter(operationId, "<set-?>");
		this.operationId = operationId;
	}

	public final void setParameters(MediaOperationParameters parameters) {
		this.parameters = parameters;
	}

	public final void setServerStlbHostname(String serverStlbHostname) {
		Intrinsics.checkNotNullParameter(serverStlbHostname, "<set-?>");
		this.serverStlbHostname = serverStlbHostname;
	}

	public final void setServerStlbPort(String serverStlbPort) {
		Intrinsics.checkNotNullParameter(serverStlbPort, "<set-?>");
		this.serverStlbPort = serverStlbPort;
	}

	public final void setServicesStlbURL(String servicesStlbURL) {
		Intrinsics.checkNotNullParameter(servicesStlbURL, "<set-?>");
		this.servicesStlbURL = servicesStlbURL;
	}
}
