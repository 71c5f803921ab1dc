package eu.zensarel.rceandroidlibrary;

import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "production";
  public static final String FLAVOR = "rlaBuild";
  public static final FLAVOR CURRENT_FLAVOR = eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR.RLA;
  public static final String LIBRARY_PACKAGE_NAME = "eu.zensarel.rceandroidlibrary";
  public static final String BASE_SERVER_URL = "https://api.example/v1/service/";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String DEFAULT_SSL_CERTIFICATE_PINNING_TRUST_MANAGER_PASSWORD = "password";
}
