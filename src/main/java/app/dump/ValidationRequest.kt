/*
 * Carries a header and a validation list as a Gson-mapped request body.
 */
package app.dump

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall

/**
 * Both fields are private, so only the constructor or Gson reflection sets them.
 */
class ValidationRequest(
    @Expose
    @SerializedName("header")
    private var header: HeaderForApiCall? = null,
    @Expose
    @SerializedName("validation-list")
    private var validationList: Array<Validation>? = null,
)
