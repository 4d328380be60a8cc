/*
 * Holds one visited page's title, address and type; HistoryStore saves all three, and nothing
 * shown gives type a meaning.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.model;

/** A visited page. */
public class HistoryItem {
    private final String title;
    private final String url;
    private final int type;

    public HistoryItem(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
