package ir.telsano.tamashakhoneh;

/**
 * The build's constants (Gradle would generate this class; the Maven build keeps it as source).
 * VERSION_CODE matches the manifest's android:versionCode.
 */
public final class BuildConfig {
  public static final int VERSION_CODE = 13013;
}
