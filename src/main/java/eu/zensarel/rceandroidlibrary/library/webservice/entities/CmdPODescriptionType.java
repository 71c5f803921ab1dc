/*
 * Describes the client side for one command: an id, a LanguageSpecified value, an atr string and
 * the client's device name, operating system and software version. Each is stored under a JSON key
 * equal to its field name. Every non-int field starts with a non-null default, fre for language
 * and empty strings for the rest. The full constructor and every object setter reject null.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CmdPODescriptionType {
	@SerializedName("id")
	private int id=0; // Command identifier
	@SerializedName("language")
	private LanguageSpecified language=LanguageSpecified.fre; // Language type
	@SerializedName("atr")
	private String atr="";   // Contact of Answer to reset Message
	@SerializedName("clientDeviceName")
	private String clientDeviceName="";
	@SerializedName("clientOS")
	private String clientOS=""; // Operating system
	@SerializedName("clientSWVersion")
	private String clientSWVersion=""; // Software version

	public CmdPODescriptionType() {
		// Mask 63 is binary 111111, so all six bits are set and each passed null and the 0 is
		// replaced by its default before the null checks in the full constructor run.
		this(0, null, null, null, null, null, 63, null);
	}

	public final String getAtr() { return this.atr; }

	public final String getClientDeviceName() { return this.clientDeviceName; }

	public final String getClientOS() { return this.clientOS; }

	public final String getClientSWVersion() { return this.clientSWVersion; }

	public final int getId() { return this.id; }

	public final LanguageSpecified getLanguage() { return this.language; }

	public final void setAtr(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.atr = string; }

	public final void setClientDeviceName(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.clientDeviceName = string; }

	public final void setClientOS(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.clientOS = string; }

	public final void setClientSWVersion(String string) { Intrinsics.checkNotNullParameter(string, "<set-?>"); this.clientSWVersion = string; }

	public final void setId(int i) { this.id = i; }

	public final void setLanguage(LanguageSpecified languageSpecified) { Intrinsics.checkNotNullParameter(languageSpecified, "<set-?>"); this.language = languageSpecified; }

	public CmdPODescriptionType(int id, LanguageSpecified language, String atr, String clientDeviceName,
			String clientOS, String clientSWVersion) {
		Intrinsics.checkNotNullParameter(language, "language");
		Intrinsics.checkNotNullParameter(atr, "atr");
		Intrinsics.checkNotNullParameter(clientDeviceName, "clientDeviceName");
		Intrinsics.checkNotNullParameter(clientOS, "clientOS");
		Intrinsics.checkNotNullParameter(clientSWVersion, "clientSWVersion");
		this.id = id;
		this.language = language;
		this.atr = atr;
		this.clientDeviceName = clientDeviceName;
		this.clientOS = clientOS;
		this.clientSWVersion = clientSWVersion;
	}

	// Each set bit of mask replaces the matching argument with its default value
	public CmdPODescriptionType(int id, LanguageSpecified language, String atr, String clientDeviceName,
			String clientOS, String clientSWVersion, int mask, DefaultConstructorMarker marker) {
		// The bit values 1, 2, 4, 8, 0x10 and 0x20 match the six arguments in order. For example,
		// mask 0x14 sets bits 4 and 0x10, so atr and clientOS become empty while id, language,
		// clientDeviceName and clientSWVersion come from the caller. The last test uses == 0 to
		// pick the argument, which is the same choice as the others.
		this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? LanguageSpecified.fre : language, (mask & 4) != 0 ? "" : atr,
				(mask & 8) != 0 ? "" : clientDeviceName, (mask & 0x10) != 0 ? "" : clientOS, (mask & 0x20) == 0 ? clientSWVersion : "");
	}
}
