package nl.valsaro.cne;

/**
 * Automatic generated BuildConfig containing the release type and all the values set in build config gradle
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.valsaro.cne.tmnl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tmnl";
  public static final int VERSION_CODE = 1109;
  public static final String VERSION_NAME = "2.0.4";
  public static final boolean TEST = false;
  public static final boolean INT = false;
  public static final boolean TMNL = true;
  public static final boolean DT = false;
  public static final String BUILD_ID = "565dd9fc11b9";
  public static final String DEV_CLIENT_ID = "DEV_CLIENT_ID_PLACEHOLDER";
  public static final String DEV_SECRET = "DEV_SECRET_PLACEHOLDER";
  public static final String PROD_CLIENT_ID = "PROD_CLIENT_ID_PLACEHOLDER";
  public static final String PROD_SECRET = "PROD_SECRET_PLACEHOLDER";
  public static final boolean USE_CRASHLYTICS = true;
  public static final boolean USE_MICRO_SCAN = false;
}
