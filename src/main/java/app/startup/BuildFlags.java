/*
 * Exposes the verbose flag of HceDefaults.defaultConfig as a static debug switch.
 */
package app.startup;

import app.keystore.HceDefaults;

public abstract class BuildFlags {
    public static final boolean isDebug = HceDefaults.defaultConfig.verbose;
}
