/*
 * Request body for the validation push: Gson writes the header and the validation array under
 * their JSON keys, and either may be null.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

@Keep
class UserPushValidationREQ (
    @Expose @SerializedName("header") var header: HeaderForApiCall? = null,
    @Expose @SerializedName("validation-list") var validationList: Array<Validation>? = null
)
