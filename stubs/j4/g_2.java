// Working replacement for the Vimeo extractor library j4 (not served here): a video's progressive
// streams.
package j4;

import java.util.Map;

public class g_2 {
    private final Map<String, String> streams;

    g_2(Map<String, String> streams) {
        this.streams = streams;
    }

    /** The stream addresses by quality, such as 720p. */
    public Map<String, String> a() {
        return streams;
    }
}
