/*
 * Pairs a command id with an array of ApduResponse objects under the JSON keys id and rapdu. The
 * array defaults to empty, and the constructors and setter reject null for it.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import apdu.ApduResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CmdISOResponseType {
	@SerializedName(value="id")
	private int id=0;                                   // Command identifier
	@SerializedName(value="rapdu")
	private ApduResponse[] rapdu = {};

	public CmdISOResponseType() {
		// Mask 3 sets both bits, so the null array is swapped for an empty array of length 0
		// before the null check.
		this(0, null, 3, null);
	}

	public final int getId() { return this.id; }

	public final ApduResponse[] getRapdu() { return this.rapdu; }

	public final void setId(int i) { this.id = i; }

	public final void setRapdu(ApduResponse[] rapdu) { Intrinsics.checkNotNullParameter(rapdu, "<set-?>"); this.rapdu = rapdu; }

	public CmdISOResponseType(int id, ApduResponse[] rapdus) {
		Intrinsics.checkNotNullParameter(rapdus, "rapdu");
		this.id = id;
		this.rapdu = rapdus;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdISOResponseType(int id, ApduResponse[] rapdus, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? new ApduResponse[0] : rapdus);
	}
}
