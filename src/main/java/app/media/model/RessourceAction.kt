/*
 * An action link on a resource, made of href, HTTP method and description, with value equality
 * over all three fields.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

class RessourceAction(@SerializedName("href") private val href: String, @SerializedName("method") private val method: String, @SerializedName("description") private val description: String) {

    /**
     * Combines the three field hashes with multiplier 31, in the same order equals compares them,
     * so value-equal actions hash alike.
     */
    override fun hashCode(): Int {
        var result = href.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    /**
     * Two actions are equal when their three strings match; any non-RessourceAction yields false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RessourceAction) return false

        if (href != other.href) return false
        if (method != other.method) return false
        if (description != other.description) return false

        return true
    }

    override fun toString(): String {
        return "RessourceActionsType(href=$href, method=$method, description=$description)"
    }


}
