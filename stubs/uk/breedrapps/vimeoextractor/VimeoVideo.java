// Working replacement for the Vimeo extractor library (not served here): a video's progressive
// streams.
package uk.breedrapps.vimeoextractor;

import java.util.Map;

public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    /** The stream addresses by quality, such as 720p. */
    public Map<String, String> getStreams() {
        return streams;
    }
}
