// Working replacement for the Vimeo extractor library j4 (not served here): told the streams of a
// video, or why they could not be had. Both calls come on the main thread.
package j4;

public interface a_2 {
    void a(g_2 video);

    void a(Throwable error);
}
