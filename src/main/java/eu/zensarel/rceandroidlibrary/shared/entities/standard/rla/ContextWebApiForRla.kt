package eu.zensarel.rceandroidlibrary.shared.entities.standard.rla

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Entité ContextWebApiForRla
 * @property accessType Type d'accès
 * @property cultureName Nom de la culture
 * @property sessionId Id de session
 * @property accessMode Mode d'accès
 * @property salesMode Comportement sur la vente par chargement de produit
 */
@Keep
data class ContextWebApiForRla (
    @SerializedName("accessType") var accessType: String,
    @SerializedName("cultureName") var cultureName: String,
    @SerializedName("sessionId") var sessionId: String,
    @SerializedName("accessMode") var accessMode: String,
    @SerializedName("salesMode") var salesMode: String
)
