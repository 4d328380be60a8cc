/*
 * Fetches a JSON answer from the first URL given to execute and parses it on the background
 * thread. Any network or parse failure is kept in error. onPostExecute then reports only that
 * message, even if some entries were parsed before the failure. Set the listener before the task
 * finishes, or the result is dropped.
 */
package task;

import android.os.AsyncTask;

import com.dalvodex.allvideodownloader.vidvideodownloader.model.VideoInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import listener.VideoResultListener;

/**
 * Asks the video-finder service for the videos of a page. It answers a JSON array of
 * {"url": ..., "label": ...}; the list goes to the listener's onVideosFound, an error to onMessage.
 */
public class TopVideoFetcher extends AsyncTask<String, Void, ArrayList<VideoInfo>> {
    private VideoResultListener listener;
    private String error;

    public void setListener(VideoResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<VideoInfo> doInBackground(String... urls) {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Connecting gives up after five seconds with an IOException, which ends up in error.
            connection.setConnectTimeout(5000);
            if (connection.getResponseCode() != 200) {
                // A non-200 answer becomes a failure whose message carries the code.
                throw new IOException("video finder answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The whole body is buffered first, then decoded as UTF-8; an entry without url throws
            // and stops parsing, while a missing label becomes empty.
            JSONArray array = new JSONArray(body.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject video = array.getJSONObject(i);
                videos.add(new VideoInfo(video.getString("url"), video.optString("label")));
            }
        } catch (IOException | JSONException e) {
            error = e.toString();
        }
        return videos;
    }

    @Override
    protected void onPostExecute(ArrayList<VideoInfo> videos) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onMessage(error);
        } else {
            listener.onVideosFound(videos);
        }
    }
}
