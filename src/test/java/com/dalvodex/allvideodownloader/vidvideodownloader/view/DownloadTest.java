/*
 * Runs a download end to end against the stub server and then reads the downloads screen. The
 * tests use MainActivity's downloadService and downloadCounter, the id that the newest download
 * uses for its notification and file name.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Downloading a video and the downloads screen. */
public class DownloadTest extends AppTest {

    private static String lastRow(MainActivity activity) {
        // Opens the downloads screen through its button and returns the row text for the last
        // entry of MainActivity.downloadEntries.
        activity.findViewById(R.id.llDownload).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        ListView list = downloads.findViewById(R.id.list);
        return (String) list.getAdapter().getItem(list.getCount() - 1);
    }

    @Test
    public void downloadSavesTheVideoAndTheDownloadsScreenListsIt() throws Exception {
        MainActivity activity = startMainActivity();
        activity.webView.loadUrl("http://example.com/");
        webViewClient(activity).onPageStarted(activity.webView, "http://example.com/", null);
        // Gives the page one found video, labelled 720p, before the download button is pressed.
        activity.processVideo("http://media.example/a.mp4", "720p");
        activity.findViewById(R.id.fabDownload).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-looper tasks one by one until the task's onPreExecute has set downloading.
        while (!activity.downloadService.downloading) {
            shadowOf(activity.getMainLooper()).runOneTask();
        }
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        int id = MainActivity.downloadCounter;
        // While the copy runs, the notification carries a progress bar out of 100.
        assertEquals(100, shadowOf(notifications).getNotification(id).extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        activity.findViewById(R.id.llDownload).performClick();
        // Opening the downloads screen mid-download gives the wait toast.
        assertEquals("downloading please wait", ShadowToast.getTextOfLatestToast());

        waitFor(() -> !activity.downloadService.downloading);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "http_example_com_-" + id + ".mp4");
        // The saved file must match the stub's bytes exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/sites/media.example/a.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        Notification done = shadowOf(notifications).getNotification(id);
        assertEquals("Done", done.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("http_example_com_-" + id + ".mp4\nDone", lastRow(activity));
    }

    @Test
    public void aFailedDownloadIsShownAsFailed() throws Exception {
        MainActivity activity = startMainActivity();
        // No page is loaded, so the expected name is the video- fallback for a blank title, and
        // the row must read Failed.
        activity.startDownload("http://media.example/missing.mp4");
        waitFor(() -> !activity.downloadService.downloading);
        // A failed download leaves the app running.
        assertFalse(activity.isFinishing());
        assertEquals("video-" + MainActivity.downloadCounter + ".mp4\nFailed", lastRow(activity));
    }
}
