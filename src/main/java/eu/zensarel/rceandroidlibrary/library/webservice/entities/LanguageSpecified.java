/*
 * Names four languages by three-letter codes; each constant's JSON name and starting description
 * equal its constant name.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum LanguageSpecified {

@SerializedName(value="dut")
 dut("dut"),
@SerializedName(value="eng")
 eng( "eng"),
@SerializedName(value="fre")
 fre("fre"),
@SerializedName(value="ger")
 ger( "ger");

/**
 * Only the annotation decides the JSON form, so changing this text does not change how the
 * constant is serialized.
 */
private String description;

public final String getDescription() {
	return this.description;
}

public final void setDescription(String string) {
	Intrinsics.checkNotNullParameter(string, "<set-?>");
	this.description = string;
}

private LanguageSpecified(String description) {
	this.description = description; }
}
