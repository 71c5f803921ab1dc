/*
 * A PrivilegedAction whose run returns the line.separator system property as an Object, which is
 * the newline character on Android.
 */
package privileged;

import java.security.PrivilegedAction;

/**
 * Reads the line separator under AccessController.doPrivileged (kind 1, the only one asked for).
 */
public final class PrivilegedStringAction implements PrivilegedAction {
    public final int kind;

    public PrivilegedStringAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object run() {
        return System.getProperty("line.separator");
    }
}
