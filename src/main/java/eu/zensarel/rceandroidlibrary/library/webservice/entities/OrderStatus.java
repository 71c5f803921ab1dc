/*
 * A single status constant, Unknown, with the JSON name Unknown.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum OrderStatus {
	@SerializedName(value="Unknown")
	Unknown;
}
