/*
 * Privileged action that looks up one named property and returns its String value, or null when it
 * is unset, so callers can run the lookup through AccessController.doPrivileged.
 */
package util.codec;

import java.security.PrivilegedAction;
import java.security.Security;

public final class PropertyReader implements PrivilegedAction {
    // 0 reads a security property, anything else a system property
    public final int kind;
    public final String name;

    public PropertyReader(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                return Security.getProperty(this.name);
            default:
                return System.getProperty(this.name);
        }
    }
}
