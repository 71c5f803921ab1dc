/*
 * Holds the four after-sales permission flags that Gson reads from JSON under the keys in their
 * SerializedName annotations; all are private and have no accessors.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

class AfterSalesService(
        @SerializedName("isBlacklistedAuthorized") private val isBlacklistedAuthorized: Boolean,
        @SerializedName("isReconstitutionAuthorized") private val isReconstitutionAuthorized: Boolean,
        @SerializedName("isRenewalAuthorized") private val isRenewalAuthorized: Boolean,
        @SerializedName("isDepositRefund") private val isDepositRefund: Boolean)
