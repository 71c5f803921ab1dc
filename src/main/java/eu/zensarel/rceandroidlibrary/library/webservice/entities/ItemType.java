/*
 * Lists item kinds, each tied to a numeric code string that is both its JSON name and its starting
 * description; codes 3 and 4 have no constant here.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum ItemType {
	@SerializedName(value="0")
	Undefined("0"),
	@SerializedName(value="1")
	LoadContract("1"),
	@SerializedName(value="2")
	RechargeContract("2"),
	@SerializedName(value="5")
	Renewal( "5"),
	@SerializedName(value="6")
	FineRegularization( "6"),
	@SerializedName(value="7")
	CardOrdering( "7"),
	@SerializedName(value="8")
	ProductPack( "8");

	/**
	 * Starts equal to the constant's JSON code. The setter below can change it, but the JSON name
	 * still comes from the annotation, not from this field.
	 */
	private String description;
	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String string) {
		Intrinsics.checkNotNullParameter(string, "<set-?>");
		this.description = string;
	}

	private ItemType(String description) {
		this.description = description; }
}
