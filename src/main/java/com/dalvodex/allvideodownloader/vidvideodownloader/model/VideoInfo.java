/*
 * Pairs a video address with its label; ListUtils.contains treats two entries with equal addresses
 * as the same video.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.model;

/** A video found on a page: its address and a label (size or quality). */
public class VideoInfo {
    private final String url;
    private final String label;

    public VideoInfo(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
