/*
 * Describes an error tied to a command id, with a numeric code and a text, under the JSON keys
 * cmdId, errorCode and text. The text is kept non-null: the setter and the full constructor reject
 * null, and its default is an empty string.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CmdErrorType {
	@SerializedName(value="cmdId")
	private int cmdId=0;
	@SerializedName(value="errorCode")
	private int errorCode=0;
	@SerializedName(value="text")
	private String text="";

	public CmdErrorType() {
		// Mask 7 sets all three bits, so the null text is replaced by an empty string before it
		// reaches the null check in the full constructor.
		this(0, 0, null, 7, null);
	}

	public final int getCmdId() { return this.cmdId; }

	public final int getErrorCode() { return this.errorCode; }

	public final String getText() { return this.text; }

	public final void setCmdId(int i) { this.cmdId = i; }

	public final void setErrorCode(int i) { this.errorCode = i; }

	public final void setText(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.text = string; }

	public CmdErrorType(int cmdId, int errorCode, String text) {
		Intrinsics.checkNotNullParameter(text, "text");
		this.cmdId = cmdId;
		this.errorCode = errorCode;
		this.text = text;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdErrorType(int cmdId, int errorCode, String text, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : cmdId, (mask & 2) != 0 ? 0 : errorCode, (mask & 4) != 0 ? "" : text);
	}
}
