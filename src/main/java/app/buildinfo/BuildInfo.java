/*
 * Holds five build strings, which the static initializer reads once from a ResourceBundle on first
 * use of the class. A missing bundle or key makes class initialization fail.
 */
package app.buildinfo;

import java.util.ResourceBundle;

public final class BuildInfo {
    public static final String version;
    public static final String commitId;
    public static final String shortCommitId;
    public static final String homeUrl;
    public static final String runtimePackage;

    private BuildInfo() {
    }

    static {
        final String jacocoPropertiesFile = "org.jacoco.core.jacoco";
        ResourceBundle rb = ResourceBundle.getBundle(jacocoPropertiesFile);
        version = rb.getString("VERSION");
        commitId = rb.getString("COMMITID");
        // Keeps the first seven characters of commitId; a commitId shorter than seven characters
        // throws and aborts class initialization.
        shortCommitId = commitId.substring(0, 7);
        homeUrl = rb.getString("HOMEURL");
        runtimePackage = rb.getString("RUNTIMEPACKAGE");
    }
}
