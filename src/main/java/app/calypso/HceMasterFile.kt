/*
 * Holds the device's HCE card image: a map of services plus serial and key settings, stored as
 * pretty-printed JSON in an encrypted file under the app's files directory. The companion's load
 * decodes that file and caches the result, and save writes it back and replaces the cache. Both go
 * through one shared one-permit semaphore, so reading never overlaps a save that has the file
 * moved aside. Lookups walk serviceList and delegate to each HceService, and relink runs link on
 * every service to restore references between applications, dedicated files and descriptors.
 */
package app.calypso

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.io.File
import java.io.InputStreamReader
import java.io.Serializable
import java.util.concurrent.Semaphore

class HceMasterFile(serviceList: java.util.HashMap<String, HceService>) :
    Serializable, app.maptoken.Relinkable {
    /**
     * instance caches the object last loaded or successfully saved; lock is shared with save so
     * file reads and writes never interleave.
     */
    companion object HceMasterFileLoader {
        private var instance: HceMasterFile? = null
        private val lock = Semaphore(1)

        /**
         * Returns the cached instance when there is one. Otherwise it returns null for a missing
         * context, a missing file or a decoding failure, and on success it caches and returns the
         * decoded object.
         */
        fun load(context: Context?): HceMasterFile? {
            synchronized(this) {
                var hceMasterFile: HceMasterFile? = null
                try {
                    // The permit is released in finally, which also runs for every early return
                    // below, including the cached-instance return.
                    lock.acquire()
                    if (synchronized(this) { instance } != null) {
                        synchronized(this) {
                            return instance
                        }
                    }

                    if (context == null || context.applicationContext == null) {
                        return null
                    }

                    val applicationContext = context.applicationContext ?: return null

                    val gson =
                        GsonBuilder().setPrettyPrinting()
                            .registerTypeAdapterFactory(app.maptoken.ValidatingTypeAdapterFactory())
                            .create()
                    // This key spec matches the one in save (AES-256, GCM, no padding, default
                    // master key alias), so both methods resolve the same keystore key.
                    val parameterSpec = KeyGenParameterSpec.Builder(
                        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).apply {
                        setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        setKeySize(256)
                    }.build()
                    val sharedPreferencesMasterKey = MasterKey.Builder(
                        applicationContext,
                        MasterKey.DEFAULT_MASTER_KEY_ALIAS
                    ).setKeyGenParameterSpec(parameterSpec).build()

                    val file =
                        File(applicationContext.filesDir.toString() + File.separator + "HCEMasterFile")
                    // A missing file yields null rather than an empty master file.
                    if (!file.exists()) {
                        return null
                    }
                    val randomRequestFile = File(
                        applicationContext.filesDir.toString() + File.separator + "HCEMasterFile"
                    )
                    // Decryption uses the AES256_GCM_HKDF_4KB scheme; save writes with the same
                    // scheme and key, which this read depends on.
                    val encryptedInputStream = EncryptedFile.Builder(
                        applicationContext,
                        randomRequestFile,
                        sharedPreferencesMasterKey,
                        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                    ).build().openFileInput()

                    try {
                        // Gson parses straight from the decrypting stream through
                        // ValidatingTypeAdapterFactory; a parse failure returns null and leaves
                        // the cache unchanged.
                        hceMasterFile = gson.fromJson<HceMasterFile>(
                            com.google.gson.stream.JsonReader(InputStreamReader(encryptedInputStream)),
                            HceMasterFile::class.java
                        )
                    } catch (e: Exception) {
                        e.toTreat()
                        return null
                    }

                    encryptedInputStream.close()
                    try {
                        // Only a successfully decoded object replaces the cache.
                        if (hceMasterFile != null) {
                            synchronized(HceMasterFileLoader) {
                                HceMasterFile.instance = hceMasterFile
                            }
                        }
                    } catch (e: Exception) {
                        e.toTreat()
                    }

                    return hceMasterFile
                } catch (e: Exception) {
                    e.toTreat()
                } finally {
                    lock.release()
                }
                return hceMasterFile
            }
        }
    }

    @SerializedName("serviceList")
    val serviceList: java.util.HashMap<String, HceService> = serviceList


    @SerializedName("AuthPoSerialNumber")
    var authPoSerialNumber = "0000008000000000"

    @SerializedName("KIF1")
    private var kif1 = "FF"

    @SerializedName("KIF2")
    private var kif2 = "FF"

    @SerializedName("KIF3")
    @JvmField
    var kif3: String = "FF"

    @SerializedName("KVC1")
    @JvmField
    var kvc1: String = "00"

    @SerializedName("KVC2")
    @JvmField
    var kvc2: String = "00"

    @SerializedName("KVC3")
    @JvmField
    var kvc3: String = "00"

    /**
     * Concatenates every service's application keys. The list is not de-duplicated across
     * services, so an AID held by two services appears twice.
     */
    val aids: ArrayList<String?>
        get() {
            val aidSet: ArrayList<String?> = ArrayList()
            try {
                for (service in this.serviceList.values) {
                    if (service != null && service.applicationList != null && service.applicationList.keys != null) {
                        aidSet.addAll(HashSet(service.applicationList.keys))
                    }
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            return aidSet
        }

    /**
     * Returns the first match in serviceList iteration order, which follows HashMap hashing. A
     * null aid makes aid!! throw, which is handled and gives null.
     */
    fun findApplication(aid: String?): HceApplicationFile? {
        try {
            for (hceService in this.serviceList.values) {
                val application = hceService?.findApplication(aid!!)
                if (application != null) {
                    return application
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return null
    }

    /**
     * Uses aid as a serviceList key, stores state in that service's priority, puts the service
     * back under its own id and saves. When no service has that key, putService ignores the null
     * but the save still runs.
     */
    fun updateServiceState(state: Int, aid: String, context: Context?) {
        if (context == null) {
            return
        }

        try {
            val service = this.serviceList[aid]
            if (service != null) {
                service.priority = state
            }

            this.putService(service)
            this.save(context.applicationContext)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    @Synchronized
    fun save(context: Context?) {
        // Set only after the new file is fully written, so the cache is updated just for a
        // completed save.
        var saved = false
        try {
            // Acquired before the early returns; finally releases it on every path.
            lock.acquire()
            if (context == null || context.applicationContext == null) {
                return
            }
            val applicationContext = context.applicationContext ?: return

            val gson = GsonBuilder().setPrettyPrinting()
                .registerTypeAdapterFactory(app.maptoken.ValidatingTypeAdapterFactory())
                .create()
            val json = gson.toJson(this)

            val parameterSpec = KeyGenParameterSpec.Builder(
                MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                setKeySize(256)
            }.build()
            val sharedPreferencesMasterKey = MasterKey.Builder(
                applicationContext,
                MasterKey.DEFAULT_MASTER_KEY_ALIAS
            ).setKeyGenParameterSpec(parameterSpec).build()

            // "HCEMasterFile_SAVE" holds the previous main file while the new one is written, and
            // is moved back if writing fails.
            val saveFile =
                File(applicationContext.filesDir.toString() + File.separator + "HCEMasterFile_SAVE")
            if (saveFile.exists()) {
                saveFile.delete()
            }

            val file =
                File(applicationContext.filesDir.toString() + File.separator + "HCEMasterFile")
            if (file.exists()) {
                file.renameTo(saveFile)
            }

            // Opening the output requires that the target file does not exist, which is why it was
            // moved aside first.
            try {
                val encryptedOutputStream = EncryptedFile.Builder(
                    applicationContext,
                    file,
                    sharedPreferencesMasterKey,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build().openFileOutput()
                encryptedOutputStream.write(json.toByteArray(Charsets.UTF_8))
                encryptedOutputStream.close()
            } catch (e: Exception) {
                // On a write failure the partial new file is deleted and the previous file moved
                // back. The exception is then rethrown so the outer catch skips setting saved.
                if (saveFile.exists()) {
                    file.delete()
                    saveFile.renameTo(file)
                }
                throw e
            }
            // The backup is removed only once the new file has been written and closed.
            saveFile.delete()
            saved = true
        } catch (e: Exception) {
            e.toTreat()
        } finally {
            lock.release()
        }

        // The cache changes only after a successful write, so after a failed save load keeps
        // returning the earlier instance.
        if (saved) {
            synchronized(HceMasterFileLoader) {
                instance = this
            }
        }
    }

    /**
     * Keyed by the service's id, so a service with an existing id replaces the stored one.
     */
    fun putService(hceService: HceService?) {
        if (hceService == null) {
            return
        }

        try {
            serviceList[hceService.id] = hceService
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Equality looks only at serviceList; the serial number and KIF/KVC fields are ignored, and
     * hashCode below uses the same single field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HceMasterFile) return false

        if (serviceList != other.serviceList) return false

        return true
    }

    /**
     * findApplicationsByName skips services whose state is 3 and matches on lower-cased keys, so
     * this can return an empty list even where findApplication finds the AID.
     */
    fun findApplications(aid: String?): ArrayList<HceApplicationFile?> {
        val applications = ArrayList<HceApplicationFile?>()
        try {
            for (service in this.serviceList.values) {
                val appList = service?.findApplicationsByName(aid)
                if (appList != null) {
                    applications.addAll(appList.filterNotNull())
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return applications
    }

    /**
     * Merges all services' application maps into a new map; when two services share an AID, the
     * service iterated later overwrites the earlier entry.
     */
    fun getApplications(): java.util.HashMap<String, HceApplicationFile?> {
        val listApplications = java.util.HashMap<String, HceApplicationFile?>()
        try {
            for (service in this.serviceList.values) {
                if (service != null) {
                    if (service.applicationList != null) {
                        listApplications.putAll(service.applicationList)
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return listApplications
    }

    override fun hashCode(): Int {
        return serviceList.hashCode()
    }

    /**
     * Matching goes through HceService.findApplication and ignores case; the first service that
     * holds the AID in hash order is returned.
     */
    fun findService(requestedAID: String): HceService? {
        try {
            for (service in this.serviceList.values) {
                if (service?.findApplication(requestedAID) != null) {
                    return service
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return null
    }

    /**
     * Each service's link catches its own exceptions, so a failure inside one service does not
     * stop the others from being linked.
     */
    override fun relink() {
        try {
            for (service in this.serviceList.values) {
                service?.link()
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun toString(): String {
        return "HCEMasterFile(serviceList=$serviceList)"
    }
}
