/*
 * Runs one video copy as an AsyncTask and mirrors each step into the notification under the given
 * id. onPreExecute, onProgressUpdate and onPostExecute run on the main thread and rebuild that
 * notification through notifyState, which reads progress and succeeded. doInBackground only
 * streams bytes and publishes whole percents. getState turns the same two fields into the text
 * other screens show.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.controller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a video into the public Downloads folder, under a name made from the page title, and shows
 * its progress, then its end, in a notification with the id it is given.
 */
public class DownloadService extends AsyncTask<Void, Integer, Boolean> {
    private static final String CHANNEL = "downloads";

    /**
     * Set and cleared on the main thread, true from onPreExecute until onPostExecute; callers poll
     * it to tell a running copy from a finished one.
     */
    public boolean downloading;
    private Context context;
    private int id;
    private String url;
    private String fileName;
    private NotificationManager notificationManager;
    private int progress;
    /**
     * Null while running; true or false once onPostExecute has the result.
     */
    private Boolean succeeded;

    public DownloadService() {
    }

    public DownloadService(Context context, int id, String title, String url) {
        // Keeps the application context, so the task holds no activity while it runs.
        this.context = context.getApplicationContext();
        this.id = id;
        this.url = url;
        String name = title == null ? "" : title.replaceAll("[^\\w\\- ]+", "_").trim();
        // A null or blank title falls back to video, and the id keeps names apart: title null with
        // id 3 gives video-3.mp4.
        this.fileName = (name.isEmpty() ? "video" : name) + "-" + id + ".mp4";
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW));
    }

    public String getFileName() {
        return fileName;
    }

    /** The progress in percent while it runs, then Done or Failed. */
    public String getState() {
        if (succeeded == null) {
            return progress + "%";
        }
        return context.getString(succeeded ? R.string.download_done : R.string.download_failed);
    }

    @Override
    protected void onPreExecute() {
        downloading = true;
        notifyState();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return false;
            }
            // Returns -1 when the server sends no length; then no progress is ever published and
            // the state stays 0%.
            long total = connection.getContentLengthLong();
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                byte[] buffer = new byte[16384];
                long done = 0;
                int percent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Publishes only when the whole percent changes, and multiplies in long: with
                    // total 100000, a first read of 16384 bytes publishes 16.
                    if (total > 0 && done * 100 / total != percent) {
                        percent = (int) (done * 100 / total);
                        publishProgress(percent);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progress = values[0];
        notifyState();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        succeeded = result;
        downloading = false;
        notifyState();
    }

    private void notifyState() {
        Notification.Builder builder = new Notification.Builder(context, CHANNEL).setContentTitle(fileName);
        if (succeeded == null) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
                    .setProgress(100, progress, false).setContentText(getState());
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText(getState());
        }
        notificationManager.notify(id, builder.build());
    }
}
