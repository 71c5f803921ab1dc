/*
 * Names each kind of media or contract operation that Gson can read, as used by
 * PendingOperation.pendingOperationType. For every constant, the SerializedName, the Kotlin name
 * and the description are the same string. Renaming a constant in Kotlin while keeping its
 * annotation leaves the JSON mapping unchanged, but editing the annotation string changes what is
 * read and written.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TypeOperation(var description:String) {
    @SerializedName("ProcessCreateAutoloadingMediaOperation")
    ProcessCreateAutoloadingMediaOperation("ProcessCreateAutoloadingMediaOperation"),
    @SerializedName("ProcessInvalidationMediaOperation")
    ProcessInvalidationMediaOperation("ProcessInvalidationMediaOperation"),
    @SerializedName("ProcessInhibitionContractOperation")
    ProcessInhibitionContractOperation("ProcessInhibitionContractOperation"),
    @SerializedName("ProcessSaleContractOperation")
    ProcessSaleContractOperation("ProcessSaleContractOperation"),
    @SerializedName("ProcessReloadContractOperation")
    ProcessReloadContractOperation("ProcessReloadContractOperation"),
    @SerializedName("ProcessReconstitutionContractOperation")
    ProcessReconstitutionContractOperation("ProcessReconstitutionContractOperation"),
    @SerializedName("ProcessEraseMediaOperation")
    ProcessEraseMediaOperation("ProcessEraseMediaOperation"),
    @SerializedName("ProcessAutoloadingStatusOperation")
    ProcessAutoloadingStatusOperation("ProcessAutoloadingStatusOperation")
}
