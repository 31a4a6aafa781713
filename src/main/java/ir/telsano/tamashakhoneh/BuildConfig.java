package ir.telsano.tamashakhoneh;

/**
 * The build's constants (Gradle would generate this class; the Maven build keeps it as source).
 * VERSION_CODE matches the manifest's android:versionCode.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.telsano.tamashakhoneh";
  public static final int VERSION_CODE = 13013;
  public static final String VERSION_NAME = "1.3.13";
}
