/*
 * Gson-mapped resource status with a private deleted flag and at most one resource action, null by
 * default.
 */
package app.ticketing.order

import app.media.model.RessourceAction

import com.google.gson.annotations.SerializedName

class ResourceStatus(
        @SerializedName("isDeleted")
        private var deleted: Boolean,
        @SerializedName("ressourceActions")
        private var resourceActions: RessourceAction? = null,
)
