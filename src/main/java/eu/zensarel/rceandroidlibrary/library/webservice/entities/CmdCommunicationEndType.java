/*
 * Carries one command id under the JSON key cmdId, defaulting to 0.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CmdCommunicationEndType {
	@SerializedName(value="cmdId")
	private int cmdId = 0;

	public CmdCommunicationEndType() {
		// Mask 1 sets the only bit, so the passed 0 is swapped for the default id 0, and a JSON
		// object without cmdId keeps that value.
		this(0, 1, null);
	}

	public final int getCmdId() { return this.cmdId; }

	public final void setCmdId(int i) { this.cmdId = i; }

	public CmdCommunicationEndType(int cmdId) {
		this.cmdId = cmdId;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdCommunicationEndType(int cmdId, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : cmdId);
	}
}
