/*
 * Bundles a command id, a channel string and a list of ApduRequest objects under the JSON keys id,
 * channel and capdu. The constructors and setters reject null for the channel and the list. Both
 * the setter and the constructor store the list by reference, so a caller that keeps its own list
 * sees later changes.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import apdu.ApduRequest;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CmdISOCommandType {
	@SerializedName(value="id")
	private int id=0;                                           // command Id
	@SerializedName(value="channel")
	private String channel="";                                  // Communication protocol name & channel
	@SerializedName(value="capdu")
	private ArrayList<ApduRequest> capdu= new ArrayList<ApduRequest>();     // ISO Apdu Command Type

	public CmdISOCommandType() {
		// Mask 7 replaces all three arguments, so the two nulls become an empty channel and a
		// fresh empty list before the null checks run.
		this(0, null, null, 7, null);
	}

	public final ArrayList<ApduRequest> getCapdu() { return this.capdu; }

	public final String getChannel() { return this.channel; }

	public final int getId() { return this.id; }

	public final void setCapdu(ArrayList<ApduRequest> capduList) { Intrinsics.checkNotNullParameter(capduList, "<set-?>"); this.capdu = capduList; }

	public final void setChannel(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.channel = string; }

	public final void setId(int i) { this.id = i; }

	public CmdISOCommandType(int id, String channel, ArrayList<ApduRequest> capduList) {
		Intrinsics.checkNotNullParameter(channel, "channel");
		Intrinsics.checkNotNullParameter(capduList, "capdu");
		this.id = id;
		this.channel = channel;
		this.capdu = capduList;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdISOCommandType(int id, String channel, ArrayList<ApduRequest> capduList, int mask, DefaultConstructorMarker marker) {
		// A new list is built on each call, so two default instances do not share the same list
		// object.
		this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : channel, (mask & 4) != 0 ? new ArrayList<ApduRequest>() : capduList);
	}
}
