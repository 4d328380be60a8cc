/*
 * Receives on the main thread either the videos TopVideoFetcher found or the text of its failure,
 * never both.
 */
package listener;

import com.dalvodex.allvideodownloader.vidvideodownloader.model.VideoInfo;

import java.util.ArrayList;

/** Told what a video finder found on a page, or why it failed. */
public interface VideoResultListener {
    void onVideosFound(ArrayList<VideoInfo> videos);

    void onMessage(String message);
}
