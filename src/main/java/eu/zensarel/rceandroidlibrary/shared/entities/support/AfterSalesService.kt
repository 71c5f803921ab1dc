package eu.zensarel.rceandroidlibrary.shared.entities.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Entité AfterSalesService
 * @property isBlacklistedAuthorized Variable déterminant si les badges blacklistés sont autorisés ou non
 * @property isReconstitutionAuthorized Variable déterminant si les badges sont autorisés à être récupérés ou non
 * @property isRenewalAuthorized Variable déterminant si les badges sont autorisés à être renouvelés ou non
 * @property isDepositRefund Variable déterminant si les badges sont autorisés à être remboursés ou non
 */
@Keep
class AfterSalesService (
        @SerializedName("isBlacklistedAuthorized") var isBlacklistedAuthorized: Boolean,
        @SerializedName("isReconstitutionAuthorized") var isReconstitutionAuthorized: Boolean,
        @SerializedName("isRenewalAuthorized") var isRenewalAuthorized: Boolean,
        @SerializedName("isDepositRefund") var isDepositRefund: Boolean
)
