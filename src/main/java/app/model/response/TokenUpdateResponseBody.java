/*
 * Gson-mapped response holding a status, three nested objects and a signature. Callers read
 * scripts and test the status. equals() and hashCode() use the same five fields, and toString()
 * prints one labelled line per field, indenting nested multi-line values.
 */
package app.model.response;

import card.model.AidWrapper;
import card.model.Authenticator;
import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TokenUpdateResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private CustomerId info = null;

    @SerializedName("he00003003")
    private AidWrapper details = null;

    @SerializedName("he00005000")
    private Authenticator scripts = null;

    @SerializedName("signature")
    private String signature = null;


    public final Authenticator getScripts() {
        return this.scripts;
    }

    /**
     * Deleting every '0' must leave nothing: "00" passes, "02" fails, null fails.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact runtime-class check; a subclass instance is never equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TokenUpdateResponseBody tokenUpdateResponseBody = (TokenUpdateResponseBody) o;
        // Fields are compared pairwise, and two null fields count as a match.
        return Objects.equals(this.status, tokenUpdateResponseBody.status) &&
                Objects.equals(this.info, tokenUpdateResponseBody.info) &&
                Objects.equals(this.details, tokenUpdateResponseBody.details) &&
                Objects.equals(this.scripts, tokenUpdateResponseBody.scripts) &&
                Objects.equals(this.signature, tokenUpdateResponseBody.signature);
    }

    @Override
    public final int hashCode() {
        // Covers the same five fields as equals(); a field added to one must also go into the
        // other.
        return Objects.hash(status, info, details, scripts, signature);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TokenUpdateResponseBody {\n");

        // Nested fields are labelled with their JSON keys, so the dump lines up with the wire
        // names.
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    he00002202: ").append(toIndentedString(info)).append("\n");
        sb.append("    he00003003: ").append(toIndentedString(details)).append("\n");
        sb.append("    he00005000: ").append(toIndentedString(scripts)).append("\n");
        sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines by four spaces, e.g. "s\nt" becomes "s\n    t"; null prints
        // as "null".
        return o.toString().replace("\n", "\n    ");
    }
}
