/*
 * Immutable connection settings: server URL, sandbox flag, version name and verbose flag.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfig {
    public final String serverUrl;
    public final boolean sandbox;
    public final String versionName;
    public final boolean verbose;

    public RemoteConfig() {
        // Mask 15 sets all four default bits, so these nulls become empty strings and false before
        // the null checks run.
        this(null, false, null, false, 15, null);
    }

    public RemoteConfig(String serverUrl, boolean sandbox, String versionName, boolean verbose) {
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        this.serverUrl = serverUrl;
        this.sandbox = sandbox;
        this.versionName = versionName;
        this.verbose = verbose;
    }

    public RemoteConfig(String serverUrl, boolean sandbox, String versionName, boolean verbose, int mask, DefaultConstructorMarker marker) {
        // Each mask bit picks a default for one argument: 1 serverUrl, 2 sandbox, 4 versionName
        // and 8 verbose.
        this((mask & 1) != 0 ? "" : serverUrl, (mask & 2) != 0 ? false : sandbox, (mask & 4) != 0 ? "" : versionName, (mask & 8) != 0 ? false : verbose);
    }
}
