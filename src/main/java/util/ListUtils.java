/*
 * Checks membership by address alone, scanning the whole list; labels are ignored, so 720p and
 * 1080p entries with one url count as one.
 */
package util;

import com.dalvodex.allvideodownloader.vidvideodownloader.model.VideoInfo;

import java.util.List;

public class ListUtils {
    /** Whether the list holds a video with the same address. */
    public static boolean contains(List<VideoInfo> videos, VideoInfo video) {
        for (VideoInfo v : videos) {
            if (v.getUrl().equals(video.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
