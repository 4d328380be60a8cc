// Working replacement for the Vimeo extractor library (not served here): told the streams of a
// video, or why they could not be had. Both calls come on the main thread.
package uk.breedrapps.vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable error);
}
