package util;

import android.net.Uri;

public class UrlUtils {
    /** An address without a scheme gets http://. */
    public static String normalize(String url) {
        url = url.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    /** A web search for the text. */
    public static String alternate(String text) {
        return "https://www.google.com/search?q=" + Uri.encode(text.trim());
    }
}
