/*
 * Describes one card dump for Gson, with @Expose on every field. Kotlin evaluates default
 * arguments on each construction, so any dump built without a dumpId gets a fresh
 * DumpReferenceGenerator.generate() reference and its own new empty card-image list. The type
 * defaults to DUMP_TYPE.VALIDATION's code.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.dump

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.library.extensions.FileData
import eu.zensarel.rceandroidlibrary.util.DumpReferenceGenerator

import java.util.ArrayList

@Keep
data class Dump(
    @Expose
    @SerializedName("application-dump-reference")
    var dumpId : String = DumpReferenceGenerator.generate(),

    @Expose
    @SerializedName("calypso-number")
    var calypsoNumber : String? = "",

    @Expose
    @SerializedName("dump-date")
    var dumpDate : String? = null,

    @Expose
    @SerializedName("dump-type")
    var dumpType : Int = DUMP_TYPE.VALIDATION.code,

    @Expose
    @SerializedName("card-image")
    var cardImage: ArrayList<FileData>? =  ArrayList()
)
