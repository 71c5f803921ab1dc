/*
 * Immutable holder of a server URL and two flags; the masked constructor fills Kotlin-style
 * defaults.
 */
package app.keystore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HceConfig
{
    public final String serverUrl;
    public final boolean secure;
    public final boolean verbose;

    public HceConfig() {
        this(null, false, false, 7, null);
    }

    public HceConfig(final String s, final boolean b, final boolean b2) {
        this.serverUrl = s;
        this.secure = b;
        this.verbose = b2;
    }

    /**
     * Mask bits 1, 2 and 4 replace the URL with "" and the flags with false; the no-argument
     * constructor passes 7, giving ("", false, false).
     */
    public HceConfig(final String s, final boolean b, final boolean b2, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : s, (mask & 2) != 0 ? false : b, (mask & 4) != 0 ? false : b2);
    }
}
