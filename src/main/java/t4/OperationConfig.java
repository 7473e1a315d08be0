/*
 * Gson fills the four entries from the keys readTask, config, adConfig and floatConfig. An entry
 * missing from the JSON stays null, and a FloatingAd without adType reads 0, which is not 1, so it
 * opens its link.
 */
package t4;

import com.google.gson.annotations.SerializedName;

/**
 * The floating entries of the main tabs: one per page (shelf, store, personal, rank list).
 */
public class OperationConfig {
    @SerializedName("readTask")
    public FloatingAd readTask;
    @SerializedName("config")
    public FloatingAd config;
    @SerializedName("adConfig")
    public FloatingAd adConfig;
    @SerializedName("floatConfig")
    public FloatingAd floatConfig;

    /** A floating icon: type 1 opens the read-time task sheet, any other type opens link. */
    public static class FloatingAd {
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("link")
        public String link;
        @SerializedName("adType")
        public int adType;
    }
}
