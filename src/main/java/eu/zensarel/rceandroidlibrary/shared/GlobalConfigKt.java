/*
 * Holds SDK-wide constants: two debug switches fixed to false, a key name string, and the list of
 * byte commands used to test whether an inserted tag is compatible. The command list is chosen
 * once, when the class loads, from the build flavor. The getter hands back that same array on each
 * call.
 */
package eu.zensarel.rceandroidlibrary.shared;

import eu.zensarel.rceandroidlibrary.BuildConfig;
import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR;

/**
 * Defines internal configurations that are used in different places of the SDK
 */
public final class GlobalConfigKt {

    /**
     * Select commands used to check whether the tag inserted in the phone
     * is <b>compatible</b>
     */
    private static final byte[][] checkIfTagIsCompatibleCommands;
    /**
     * The key's value is identical to its constant name.
     */
    private static final String IS_NFC_IN_SDK_ACTIVATED = "IS_NFC_IN_SDK_ACTIVATED";

    /**
     * Both debug checks return a constant false, so callers testing them always see false in this
     * build.
     */
    public static final boolean isDebugModeEnabled() {
        return false;
    }

    public static final boolean isDebugLogEnabled() {
        return false;
    }

    public static final byte[][] getCheckIfTagIsCompatibleCommands() {
        return checkIfTagIsCompatibleCommands;
    }

    public static final String getIS_NFC_IN_SDK_ACTIVATED() {
        return IS_NFC_IN_SDK_ACTIVATED;
    }

    static {
        byte[][] commands;
        // TISSEO builds get three commands and every other flavor gets two. The flavor is a
        // generated build constant, so the choice cannot change while the app runs.
        if (BuildConfig.CURRENT_FLAVOR == FLAVOR.TISSEO) {
            commands = new byte[][]{
                    {0x00, (byte) 0xA4, 0x04, 0x00, 0x08, 0x31, 0x54, 0x49, 0x43, 0x2E, 0x49, 0x43, 0x41},
                    {0x00, (byte) 0xA4, 0x04, 0x00, 0x0A, (byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, (byte) 0x95, 0x01},
                    {0x00, (byte) 0xA4, 0x04, 0x00, 0x0A, (byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x09, 0x16, 0x01}
            };
        } else {
            commands = new byte[][]{
                    {0x00, (byte) 0xA4, 0x04, 0x00, 0x10, (byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, 0x69, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00},
                    {0X00, (byte) 0XA4, 0X04, 0X00, 0X10, (byte) 0XA0, 0X00, 0X00, 0X04, 0X04, 0X01, 0X25, (byte) 0X09, 0X20, 0X01, 0X00, 0X00, 0X00, 0X00, 0X00, 0X00}
            };
        }
        // Assigned exactly once here, as the final field requires, so every access after class
        // loading sees this table.
        checkIfTagIsCompatibleCommands = commands;
    }
}
