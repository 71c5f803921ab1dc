/*
 * Record whose identity is a single name: equality and hashing use only that name and ignore the
 * entries list.
 */
package app.model;

import java.util.ArrayList;

public class AccountRecord extends ReflectiveStringBase {
    public final ArrayList entries = new ArrayList();
    public NamedDateRecord primary;
    public NamedDate secondary;
    public final String getIdentifier() {
        String str;
        NamedDateRecord r = this.primary;
        if (r != null) {
            str = r.name;
        } else {
            str = null;
        }
        // The secondary name is used only when the primary gives none; e.g. a null primary and a
        // secondary named x gives x, while a primary named y gives y whatever the secondary holds.
        if (str == null) {
            NamedDate i = this.secondary;
            if (i != null) {
                return i.name;
            }
        }
        return str;
    }
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AccountRecord)) {
            return false;
        }
        // Records with no identifier are never equal, not even to themselves; hashCode is
        // derived from the identifier to match.
        if (this.getIdentifier() == null || !this.getIdentifier().equals(((AccountRecord) o).getIdentifier())) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        String id = this.getIdentifier();
        // Records with no identifier all hash to 0, which agrees with equals because those records
        // are never equal to anything.
        return id == null ? 0 : id.hashCode();
    }
}
