/*
 * Describes a sellable tariff: its element, price, currency, availability flags, accepted payment
 * methods and articles. The companion's fromJson parses it from JSON, and toString prints it as
 * JSON. As a Parcelable, the nested element and both arrays travel as JSON strings.
 */
package eu.zensarel.sdkticketing.types.tariff

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import eu.zensarel.sdkticketing.tariff.domain.entities.Article
import eu.zensarel.sdkticketing.types.PaymentMethod

import app.sidesheet.JsonCredentialsParser

import java.io.Serializable

@Keep
data class Tariff(
        @JvmField var tariffElement: TariffElement? = null,
        @JvmField var price: Double = 0.0,
        @JvmField var currency: String? = null,
        @JvmField var available: Boolean = false,
        @JvmField var discontinued: Boolean = false,
        @JvmField var paymentMethodList: Array<PaymentMethod> = arrayOf(),
        @JvmField var articles: Array<Article>? = arrayOf()
): Serializable, Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so any change to one side must
     * be made on the other too. If an array reads back as null, it becomes an empty array.
     */
    constructor(parcel: Parcel) : this(
            Gson().fromJson(parcel.readString(), TariffElement::class.java),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            (Gson().fromJson(parcel.readString(), Array<PaymentMethod>::class.java)) ?: arrayOf(),
            (Gson().fromJson(parcel.readString(), Array<Article>::class.java)) ?: arrayOf()
    )

    override fun toString(): String =
            GsonBuilder().create().toJson(this, Tariff::class.java)


    /**
     * Each boolean is written as one byte, 1 or 0, to match the != 0 test in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(tariffElement))
        parcel.writeDouble(price)
        parcel.writeString(currency)
        parcel.writeByte(if (available) 1 else 0)
        parcel.writeByte(if (discontinued) 1 else 0)
        parcel.writeString(Gson().toJson(paymentMethodList))
        parcel.writeString(Gson().toJson(articles))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field by that name to rebuild parcelled
     * instances.
     */
    @Keep
    companion object CREATOR : Parcelable.Creator<Tariff> {
        fun fromJson(json: String?): Tariff? =
                JsonCredentialsParser.fromJson(Tariff::class.java, json) as Tariff?

        override fun createFromParcel(parcel: Parcel): Tariff {
            return Tariff(parcel)
        }

        override fun newArray(size: Int): Array<Tariff?> {
            return arrayOfNulls(size)
        }
    }

}
