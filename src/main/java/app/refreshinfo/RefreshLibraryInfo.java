package app.refreshinfo;

/**
 * The version name and package name of this library's {@code BuildConfig.class}.
 */
public final class RefreshLibraryInfo {
  /**
   * All fields are compile-time constants that javac inlines into callers. FLAVOR is empty here,
   * unlike "unspecified" elsewhere.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.scwang.smart.refresh.layout.kernel";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false /* release build type */;
}
