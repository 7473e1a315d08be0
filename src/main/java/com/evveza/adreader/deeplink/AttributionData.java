/*
 * Mutable holder for one attribution result: book id, its wrapped form, the channel string, the ad
 * source and the raw utm info. DeepLinkParser fills it, and the listeners and the event report
 * receive it.
 */
package com.evveza.adreader.deeplink;

public class AttributionData {
    private String bookId;
    /**
     * DeepLinkParser sets this to "0" plus the book id, so "123" becomes "0123". A null book id
     * becomes "0null".
     */
    private String wrapBookId;
    private String channel;
    private String source;
    /**
     * Holds the utm_info query value exactly as received, still Base64-encoded. DeepLinkParser
     * only decodes a copy of it.
     */
    private String utmInfo;

    public String getBookId() {
        return bookId;
    }

    public String getSource() {
        return source;
    }

    public String getChannel() {
        return channel;
    }

    public String getUtmInfo() {
        return utmInfo;
    }

    public String getWrapBookId() {
        return wrapBookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUtmInfo(String utmInfo) {
        this.utmInfo = utmInfo;
    }

    public void setWrapBookId(String wrapBookId) {
        this.wrapBookId = wrapBookId;
    }
    @Override
    public String toString() {
        // Leaves out utmInfo, so logs never show the encoded utm payload.
        return "AttributionData{" +
                "bookId='" + bookId + '\'' +
                ", wrapBookId='" + wrapBookId + '\'' +
                ", channel='" + channel + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
