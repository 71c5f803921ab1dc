/*
 * Converts complex entity fields to JSON strings with Gson for Room storage, and back again when
 * rows are read. Each stored type has a pair of converters, one for writing and one for reading.
 * Room picks a converter by its parameter and return types, so every write converter needs a read
 * converter for the same field type.
 */
package eu.zensarel.sdkticketing.shared.room

import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.google.gson.Gson
import eu.zensarel.sdkticketing.tariff.domain.entities.Article
import eu.zensarel.sdkticketing.types.tariff.Discount
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import eu.zensarel.sdkticketing.validation.domain.entities.FileData
import java.util.ArrayList
import java.util.Date

@Keep
class DataBaseComplexFieldConverter {

    @TypeConverter
    fun discountToJson(value: Discount) = Gson().toJson(value) ?: ""

    @TypeConverter
    fun jsonToDiscountObject(value: String): Discount = Gson().fromJson(value, Discount::class.java)

    @TypeConverter
    fun dumpObjectToJson(value: Dump) = Gson().toJson(value) ?: ""

    @TypeConverter
    fun jsonToDumpObject(value: String) = Gson().fromJson(value, Dump::class.java) as Dump

    /**
     * A null Date is stored as the current time, so reading the value back never gives null.
     */
    @TypeConverter
    fun dateToJson(value: Date?): String = Gson().toJson(value ?: Date())

    @TypeConverter
    fun jsonToDate(value: String) = Gson().fromJson(value, Date::class.java) ?: Date()

    /**
     * The list is stored as a typed array so that Gson knows the element class on read without a
     * TypeToken; jsonToArticleListObject reverses this.
     */
    @TypeConverter
    fun articleListToJson(value: List<Article>) = Gson().toJson(value.toTypedArray()) ?: ""

    @TypeConverter
    fun jsonToArticleListObject(value: String): List<Article> = Gson().fromJson(value, Array<Article>::class.java).toList()

    @TypeConverter
    fun fileDataArrayToJson(value: ArrayList<FileData>) = Gson().toJson(value.toTypedArray()) ?: ""

    @TypeConverter
    fun jsonToFileDataArray(value: String): ArrayList<FileData> {
        // Gson gives back an Array, which is copied into a new ArrayList to match the field type
        // that fileDataArrayToJson accepts.
        val array = Gson().fromJson(value, Array<FileData>::class.java)
        val list = ArrayList<FileData>()
        list.addAll(array)
        return list
    }

    @TypeConverter
    fun jsonToTariffList(value: String): Array<Tariff> = Gson().fromJson(value, Array<Tariff>::class.java)

    @TypeConverter
    fun tariffListToJson(tariffList: Array<Tariff>): String = Gson().toJson(tariffList)
}
