package com.android.minevel.hcemobeepass;

import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig;

/**
 * Build settings of the HCE pass library (what its build would generate): this app's build.
 */
public final class BuildConfig {
    public static final GlobalConfig.LibraryBuildEnum TARGET_APP = GlobalConfig.LibraryBuildEnum.NFC_NICE_TICKET;
}
