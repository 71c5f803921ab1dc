/*
 * A Room type converter pair that turns a FileData list into Gson JSON text and back; null stays
 * null in both directions.
 */
package com.android.digimobee.hcemobeepass.usagemodule.room

import androidx.room.TypeConverter
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.FileData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a dump's card image (its list of card files) as JSON text.
 */
class DataBaseComplexFieldConverter {

    @TypeConverter
    fun fileDataArrayToJson(value: ArrayList<FileData>?): String? = value?.let { Gson().toJson(it) }

    /**
     * A TypeToken keeps the list's element type, which erasure would otherwise lose, so Gson
     * rebuilds FileData objects rather than maps.
     */
    @TypeConverter
    fun jsonToFileDataArray(value: String?): ArrayList<FileData>? =
        value?.let { Gson().fromJson(it, object : TypeToken<ArrayList<FileData>>() {}.type) }
}
