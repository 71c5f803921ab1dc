/*
 * Top-level init request nesting application-info and hmp-info. The defaults construct both, so
 * their Settings lookups run here.
 */
package api.login

import com.google.gson.annotations.SerializedName

internal class InitRequestBody(
    @SerializedName("application-info") private var applicationInfo: ApplicationInfoRequestBody = ApplicationInfoRequestBody(),
    @SerializedName("hmp-info") private var hmpInfo: HmpInfoRequestBody = HmpInfoRequestBody()
)
