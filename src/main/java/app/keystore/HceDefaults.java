/*
 * Holds one shared HceConfig whose URL comes from system property hce.server.url when set, with
 * both flags false.
 */
package app.keystore;

public abstract class HceDefaults
{
    public static final HceConfig defaultConfig;

    static {
        defaultConfig = new HceConfig(System.getProperty("hce.server.url", "https://hce-server.example/v1/"), false, false);
    }
}
