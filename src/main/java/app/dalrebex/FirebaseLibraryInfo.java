package app.dalrebex;

/**
 * Build configuration values of this library.
 */
public final class FirebaseLibraryInfo {
  /**
   * These are compile-time constants, so javac inlines them into callers, which must be recompiled
   * after a change.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.ktx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unspecified";
  public static final boolean DEBUG = false /* release build type */;
}
