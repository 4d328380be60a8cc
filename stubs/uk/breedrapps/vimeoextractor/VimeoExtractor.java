// Working replacement for the Vimeo extractor library (not served here): takes the video id from
// a vimeo address, fetches the player config for it and hands on its progressive streams by quality.
// The player's address is the system property vimeo.player, Vimeo's own by default.
package uk.breedrapps.vimeoextractor;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoExtractor {
    private static final VimeoExtractor INSTANCE = new VimeoExtractor();
    private static final Pattern VIDEO_ID = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)");

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    /** Fetches the streams of the video at url; referrer, when given, is sent as the Referer. */
    public void fetchVideoWithURL(final String url, final String referrer, final OnVimeoExtractionListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final VimeoVideo video = new VimeoVideo(fetchStreams(url, referrer));
                main.post(() -> listener.onSuccess(video));
            } catch (final Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    private Map<String, String> fetchStreams(String url, String referrer) throws Exception {
        Matcher matcher = VIDEO_ID.matcher(url);
        if (!matcher.find()) {
            throw new IllegalArgumentException("no vimeo video id in " + url);
        }
        // In this stub the player host can be redirected through the vimeo.player system property,
        // unlike the library, which always asks player.vimeo.com for the config.
        String player = System.getProperty("vimeo.player", "https://player.vimeo.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(player + "/video/" + matcher.group(1) + "/config").openConnection();
        if (referrer != null) {
            connection.setRequestProperty("Referer", referrer);
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("player config answered " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONArray progressive = new JSONObject(body.toString("UTF-8")).getJSONObject("request")
                .getJSONObject("files").getJSONArray("progressive");
        Map<String, String> streams = new HashMap<>();
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject stream = progressive.getJSONObject(i);
            streams.put(stream.getString("quality"), stream.getString("url"));
        }
        return streams;
    }
}
