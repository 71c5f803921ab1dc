package eu.zensarel.nfcniceticket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "eu.zensarel.nfcniceticket";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodNfcNiceTicket";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.10";
  // Field from product flavor: prod
  public static final String FLAVOR_version = "prod";
  // Field from product flavor: nfcNiceTicket
  public static final String FLAVOR_sseVersion = "nfcNiceTicket";
}
