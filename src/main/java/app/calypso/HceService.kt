/*
 * Groups card applications under one service and keeps flat, lid-keyed indexes of their dedicated
 * files, file descriptors and elementary file data. The constructor fills those indexes from each
 * application's dfList. link works the other way: it uses the indexes and each object's stored key
 * lists to point applications at dedicated files, and those files and descriptors at their data.
 * findApplication and findApplicationsByName search applicationList by AID with different case
 * rules.
 */
package app.calypso

import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.io.Serializable
import java.util.Locale

class HceService(
    id: String,
    state: Int,
    serialNumber: String,
    token: String?,
    applicationList: java.util.HashMap<String, HceApplicationFile?>
) : Serializable {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("id")
    var id: String

    @SerializedName("state")
    var state: Int = 0

    @SerializedName("serialNumber")
    var serialNumber: String?

    var priority: Int = 1

    /** The service's display name, as the master file gives it. */
    @SerializedName("label")
    var label: String? = null

    @SerializedName("applicationList")
    var applicationList: java.util.HashMap<String, HceApplicationFile?>

    /**
     * Keyed by lid; link reads it to turn each application's dfListKeys back into DedicatedFile
     * objects.
     */
    @SerializedName("DFList")
    val dfMap: java.util.HashMap<String?, DedicatedFile?> =
        java.util.HashMap<String?, DedicatedFile?>()

    @SerializedName("FileDescriptorList")
    private val fileDescriptorMap =
        java.util.HashMap<String?, FileDescriptor?>()

    @SerializedName("EFDataList")
    val efDataMap: java.util.HashMap<String?, ElementaryFile?> =
        java.util.HashMap<String?, ElementaryFile?>()

    init {
        this.id = id
        this.state = state
        this.serialNumber = serialNumber
        this.token = token
        this.applicationList = applicationList

        try {
            for (hceApplicationFile in applicationList.values) {
                val dedicatedFiles = hceApplicationFile?.dfList?.values

                // A null application or a null dfList is treated as having no files.
                for (dedicatedFile in dedicatedFiles ?: ArrayList()) {
                    if (dedicatedFile != null) {
                        try {
                            this.dfMap[dedicatedFile.lid] = dedicatedFile
                            fileDescriptorMap.putAll(dedicatedFile.fileList)
                            efDataMap.putAll(dedicatedFile.fileDataMap)
                            // The DF's own data is stored under its lid, the key link uses later
                            // to assign dedicatedFile.efData.
                            efDataMap[dedicatedFile.lid] = dedicatedFile.efData
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Upper-cases both sides and then compares exactly, so "a000" finds a key "A000". It iterates
     * over a copy of the key set and returns the first hit.
     */
    fun findApplication(requestedAID: String): HceApplicationFile? {
        try {
            for (aid in HashSet(applicationList.keys)) {
                if (aid.uppercase(Locale.getDefault())
                        .equals(requestedAID.uppercase(Locale.getDefault()), false)
                ) {
                    return applicationList[aid]
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        return null
    }

    /**
     * Services with state 3 return an empty list. Each key is lower-cased and compared
     * case-sensitively with name, so key "ABC" matches "abc" but not "ABC".
     */
    fun findApplicationsByName(name: String?): ArrayList<HceApplicationFile?> {
        val result = ArrayList<HceApplicationFile?>()
        try {
            if (state != 3) {
                for (key in HashSet(applicationList.keys)) {
                    if (key.lowercase(Locale.getDefault()).equals(name, false)) {
                        result.add(applicationList[key])
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return result
    }

    fun link() {
        // Any exception outside the inner handlers ends the whole link at that point, and the
        // assignments already made stay in place.
        try {
            for (application in applicationList.values) {
                // An application without dfList gets an empty map so its dfListKeys can be
                // resolved into it; keys missing from dfMap are skipped.
                if (application!!.dfList == null) {
                    application.dfList = java.util.HashMap<String, DedicatedFile?>()
                }
                val dfListKeys = application.dfListKeys
                if (dfListKeys != null) {
                    try {
                        for (df in dfListKeys) {
                            val dedicatedFile: DedicatedFile? = dfMap[df]
                            if (dedicatedFile != null) {
                                try {
                                    if (application.dfList != null) {
                                        application.dfList!!
                                            .put(dedicatedFile.lid, dedicatedFile)
                                    }
                                } catch (e: Exception) {
                                    e.toTreat()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.toTreat()
                    }
                }
            }

            for (dedicatedFile in dfMap.values) {
                if (dedicatedFile!!.fileList == null) {
                    dedicatedFile.fileList =
                        java.util.HashMap<String?, FileDescriptor?>()
                }

                // A key with no descriptor in fileDescriptorMap is stored as a null entry instead
                // of being skipped.
                for (file in dedicatedFile.fileKeys) {
                    dedicatedFile.fileList[file] = fileDescriptorMap.get(file)
                }

                dedicatedFile.efData = efDataMap[dedicatedFile.lid]
            }

            for (fd in fileDescriptorMap.values) {
                // A descriptor takes its data from dataRef unless dataRef is null or "0000", in
                // which case its own lid is used. For example, dataRef "2010" reads
                // efDataMap["2010"].
                if (fd!!.dataRef != null && fd.dataRef != "0000") fd.efData = efDataMap[fd.dataRef]
                else fd.efData = efDataMap[fd.lid]
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
