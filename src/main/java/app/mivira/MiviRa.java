/*
 * Subclasses SplashAdResponse without adding or overriding any member.
 */
package app.mivira;

public class MiviRa extends com.evveza.sea.api.response.splash.SplashAdResponse {
}
