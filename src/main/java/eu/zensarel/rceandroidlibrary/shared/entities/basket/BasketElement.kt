package eu.zensarel.rceandroidlibrary.shared.entities.basket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.rceandroidlibrary.shared.entities.tariff.OvdStructure

/**
 * @property quantity Quantity of ticket bought.
 * @property articleCode Id of the tariff.
 * @property contractTariffProvider ID of the provider.
 * @property ovd OVD of the ticket.
 * @property ddv Contract validity start date.
 * @property dev Contract validity end date.
 */
@Keep
data class BasketElement(
    @Expose
    @SerializedName("quantity")
    var quantity: Int = 0,

    @Expose
    @SerializedName("article-code")
    var articleCode: String = "",

    @Expose
    @SerializedName("contract-tariff-provider")
    var contractTariffProvider: Int = 0,

    @Expose
    @SerializedName("ovd")
    var ovd: OvdStructure? = null,

    @Expose
    @SerializedName("contract-validity-start-date")
    var ddv: String? = null,

    @Expose
    @SerializedName("contract-validity-end-date")
    var dev: String? = null
)
