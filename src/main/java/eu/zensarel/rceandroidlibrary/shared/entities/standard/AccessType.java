/*
 * Lists four access channels whose Gson serialized names are fixed lowercase strings, while each
 * constant's description is lowercase only when the build flavor is TISSEO and capitalized for
 * every other flavor.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.standard;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.BuildConfig;
import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR;

import kotlin.jvm.internal.Intrinsics;

public enum AccessType {
    /**
     * SerializedName fixes the JSON value independently of the flavor, so outside TISSEO the
     * description "Website" differs from the serialized "website".
     */
    @SerializedName("website")
    website(BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO ? "website" : "Website"),

    @SerializedName("batch")
    batch(BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO ? "batch" : "Batch"),

    @SerializedName("mobile")
    mobile(BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO ? "mobile" : "Mobile"),

    @SerializedName("tpv")
    tpv(BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO ? "tpv" : "Tpv");

    private String description;

    /**
     * The flavor test in each constant's argument is evaluated once, when the enum class
     * initializes.
     */
    AccessType(String str) {
        this.description = str;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the description for every
     * user of that constant for the rest of the process.
     */
    public final void setDescription(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.description = str;
    }
}
