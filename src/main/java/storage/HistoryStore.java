/*
 * Keeps the visited pages in memory as one list, newest first, and mirrors it to history.json in
 * the app's files folder as a JSON array of title, url and type objects. The single instance reads
 * the file when created, and every add rewrites the whole file. All access is synchronized on the
 * store, and getItems hands out copies, so the list changes only through add.
 */
package storage;

import android.content.Context;
import android.util.Log;

import com.dalvodex.allvideodownloader.vidvideodownloader.model.HistoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The visited pages, newest first, kept in a file in the app's private storage. */
public class HistoryStore {
    private static HistoryStore instance;

    private final Context context;
    private final File file;
    private final List<HistoryItem> items = new ArrayList<>();

    private HistoryStore(Context context) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "history.json");
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // An entry without url throws and ends reading, though entries read before it are
                // kept; a missing title reads as empty and a missing type as 0.
                items.add(new HistoryItem(item.optString("title"), item.getString("url"), item.optInt("type")));
            }
        } catch (IOException | JSONException e) {
            // A missing file on first run lands here too and leaves the list empty.
            Log.d("HistoryStore", "no history read: " + e);
        }
    }

    public static synchronized HistoryStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new application context, as each Robolectric test gets, replaces the store and reads
        // the file again.
        if (instance == null || instance.context != app) {
            instance = new HistoryStore(app);
        }
        return instance;
    }

    public synchronized void add(HistoryItem item) {
        items.add(0, item);
        flush();
    }

    public synchronized List<HistoryItem> getItems() {
        return new ArrayList<>(items);
    }

    /** Writes what the store holds. */
    public synchronized void flush() {
        try {
            JSONArray array = new JSONArray();
            for (HistoryItem item : items) {
                array.put(new JSONObject().put("title", item.getTitle()).put("url", item.getUrl()).put("type", item.getType()));
            }
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("HistoryStore", "history not written", e);
        }
    }
}
