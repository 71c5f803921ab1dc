/*
 * Gson-mapped holder of one aid string read through getAid; equals, hashCode and toString all
 * depend on that value alone, and a null aid prints as the word null.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AidEntry {

    @SerializedName("aid")
    private String aid = null;

    public final String getAid() {
        return this.aid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass equality, not instanceof, so only objects of exactly this class compare by
        // aid.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AidEntry aidEntry = (AidEntry) o;
        return Objects.equals(this.aid, aidEntry.aid);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(aid);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class HE00003005 {\n");

        // Indenting after each newline keeps a multi-line value inside the block: "a\nb" becomes
        // "a\n    b".
        sb.append("    aid: ").append(aid == null ? "null" : aid.toString().replace("\n", "\n    "))
                .append("\n");
        sb.append("}");
        return sb.toString();
    }
}
