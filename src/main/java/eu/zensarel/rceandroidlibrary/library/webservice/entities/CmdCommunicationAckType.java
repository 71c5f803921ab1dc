/*
 * Holds an acknowledge code and the id of the command it answers, under the JSON keys ACKCode and
 * id. Both default to 0, and the masked constructor lets a caller choose which arguments take that
 * default.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CmdCommunicationAckType {
	@SerializedName(value="ACKCode")
	private  int         ACKCode=0;// Communication acknowledge code
	@SerializedName(value="id")
	private  int         id=0; // command Id

	public CmdCommunicationAckType() {
		// Mask 3 sets bits 1 and 2, so both zeros passed here are replaced by the defaults, giving
		// code 0 and id 0.
		this(0, 0, 3, null);
	}

	public final int getACKCode() { return this.ACKCode; }

	public final int getId() { return this.id; }

	public final void setACKCode(int ackCode) { this.ACKCode = ackCode; }

	public final void setId(int id) { this.id = id; }

	public CmdCommunicationAckType(int ackCode, int id) {
		this.ACKCode = ackCode;
		this.id = id;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdCommunicationAckType(int ackCode, int id, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : ackCode, (mask & 2) != 0 ? 0 : id);
	}
}
