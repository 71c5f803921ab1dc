/*
 * Pairs an optional Tariff with an optional Discount and carries the pair as JSON. toString and
 * fromJson handle plain strings, and the Parcelable members handle Android Parcels. writeToParcel
 * stores each member as its own Gson string, and the Parcel constructor reads them back in the
 * same order.
 */
package eu.zensarel.sdkticketing.types.tariff

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.Serializable

@Keep
data class TariffWithDiscount(
    var tariff: Tariff?=null,
    var discount: Discount?=null

) : Serializable, Parcelable {


    /**
     * Reads tariff before discount to match writeToParcel. A null member was written as the JSON
     * text null, so it comes back as null.
     */
    constructor(parcel: Parcel) : this(
        Gson().fromJson(parcel.readString(), Tariff::class.java),
        Gson().fromJson(parcel.readString() , Discount::class.java))
    {}

    @Keep
    companion object CREATOR : Parcelable.Creator<TariffWithDiscount> {
        override fun createFromParcel(parcel: Parcel): TariffWithDiscount {
            return TariffWithDiscount(parcel)
        }

        override fun newArray(size: Int): Array<TariffWithDiscount?> {
            return arrayOfNulls(size)
        }

        fun fromJson(json: String): TariffWithDiscount {
            val gson = Gson()
            return gson.fromJson(json, TariffWithDiscount::class.java)
        }
    }

    override fun toString(): String {
        val gson = GsonBuilder().create()
        val json = gson.toJson(this, TariffWithDiscount::class.java)
        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(tariff))
        parcel.writeString(Gson().toJson(discount))


    }

    override fun describeContents(): Int {
        return 0
    }


}
