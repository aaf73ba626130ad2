package tv.galterio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.galterio";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.62.1";
  public static final int VERSION_CODE = 1150;
}
