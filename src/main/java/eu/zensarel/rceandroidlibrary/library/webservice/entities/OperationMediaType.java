/*
 * Two operation kinds, Read and Write, serialized to JSON under those exact names.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum OperationMediaType {
	@SerializedName(value="Read")
	Read,
	@SerializedName(value="Write")
	Write;
}
