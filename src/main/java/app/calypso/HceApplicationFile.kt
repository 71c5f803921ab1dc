/*
 * Models one card application as a set of dedicated files, with Gson field names for JSON storage
 * and Java serialization. The constructor stores the identifier strings and builds fixed startup
 * information. It then seeds dfList and dfListKeys with a single DedicatedFile made from the given
 * descriptor, which also becomes applicationDf. dfListKeys keeps the lids that HceService.link
 * resolves against its shared map to refill dfList, and findDf and firstDf read from dfList.
 */
package app.calypso

import app.maptoken.HexUtils
import card.model.DfDescriptor
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.io.Serializable
import java.util.Arrays

class HceApplicationFile(
    startupInformation: String?,
    aid: String?,
    elf: String?,
    fileDescriptor: DfDescriptor?
) : Serializable {

    @SerializedName("startupInformation")
    var startupInformation: StartupInformation? = null

    @SerializedName("AID")
    var aid: String? = null

    @SerializedName("ELF")
    private var elf: String? = null

    @SerializedName("ApplicationDF")
    var applicationDf: DedicatedFile? = null

    /**
     * Keyed by each DedicatedFile's lid, the same string stored in dfListKeys.
     */
    @SerializedName("DFList")
    var dfList: HashMap<String, DedicatedFile?>? = null

    @SerializedName("DFListKeys")
    var dfListKeys: MutableSet<String>? = null

    /**
     * Scans the values linearly and compares each lid with the argument. A null dfList or a null
     * entry raises an exception, which goes to toTreat, and the method then returns null just as
     * for no match.
     */
    fun findDf(lid: String?): DedicatedFile? {
        try {
            for (dedicatedFile in dfList!!.values) {
                if (dedicatedFile!!.lid == lid) {
                    return dedicatedFile
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        return null
    }

    /**
     * Returns whatever the HashMap iterator yields first, so with several files the pick follows
     * hash order; an empty map makes next() throw NoSuchElementException.
     */
    val firstDf: DedicatedFile?
        get() = dfList!!.values.iterator().next()

    /**
     * Splits a seven-byte hex value into seven one-byte fields. Each copyOfRange(data, i, i + 1)
     * takes byte i and turns it back into a two-character hex string.
     */
    inner class StartupInformation(hexChain: String?) : Serializable {
        @SerializedName("sessionTransactionModification")
        private var sessionTransactionModification: String? = null

        @SerializedName("chipType")
        private var chipType: String? = null

        @SerializedName("applicationType")
        private var applicationType: String? = null

        @SerializedName("applicationSubType")
        private var applicationSubType: String? = null

        @SerializedName("softwareIssuer")
        private var softwareIssuer: String? = null

        @SerializedName("romVersion")
        private var romVersion: String? = null

        @SerializedName("nvmVersion")
        private var nvmVersion: String? = null

        init {
            try {
                // A fixed startup information value is used; hexChain is not read
                val data = HexUtils.hexToBytes("06C0010200122B")

                sessionTransactionModification =
                    HexUtils.bytesToHex(
                        Arrays.copyOfRange(
                            data,
                            0,
                            1
                        )
                    )
                chipType = HexUtils.bytesToHex(Arrays.copyOfRange(data, 1, 2))
                applicationType = HexUtils.bytesToHex(Arrays.copyOfRange(data, 2, 3))
                applicationSubType = HexUtils.bytesToHex(Arrays.copyOfRange(data, 3, 4))
                softwareIssuer = HexUtils.bytesToHex(Arrays.copyOfRange(data, 4, 5))
                romVersion = HexUtils.bytesToHex(Arrays.copyOfRange(data, 5, 6))
                nvmVersion = HexUtils.bytesToHex(Arrays.copyOfRange(data, 6, 7))
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }

    init {
        try {
            this.startupInformation = StartupInformation(startupInformation)
            this.aid = aid
            this.elf = elf

            dfList = HashMap()
            dfListKeys = HashSet()

            val df = DedicatedFile(fileDescriptor)
            applicationDf = df

            try {
                if (dfList != null) {
                    // The lid is used both as the map key and as the dfListKeys entry, so link can
                    // later find this DF again by that one string.
                    dfList!!.put(df.lid, df)
                }
                if (dfListKeys != null) {
                    dfListKeys!!.add(df.lid)
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
