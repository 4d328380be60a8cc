/*
 * Drives MainActivity under Robolectric and checks how videos reach its videoList: from resources
 * the WebView loads, from the JavaScript bridge, from the finder service after a history update,
 * and from a Vimeo page's streams. The WebViewClient callbacks are called by hand, and waitFor
 * polls because finders answer later. The download button is the common exit: when the list is
 * empty it shows a notice, and when it is filled it offers the videos and can start a view intent.
 * One test runs TopVideoFetcher on its own to see how a refused connection is reported.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.VideoInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import listener.VideoResultListener;
import task.TopVideoFetcher;

/** Finding the videos of a page and the download button. */
public class VideoTest extends AppTest {

    /**
     * Joins each video's address and label with one space, so a whole list can be compared in a
     * single assertEquals and a mismatch prints readably.
     */
    private static List<String> urls(List<VideoInfo> videos) {
        List<String> urls = new ArrayList<>();
        for (VideoInfo video : videos) {
            urls.add(video.getUrl() + " " + video.getLabel());
        }
        return urls;
    }

    /** Gives the finders that were started time to answer, then checks that none added a video. */
    private static void assertStaysEmpty(MainActivity activity) throws InterruptedException {
        Thread.sleep(500);
        // Idling the main looper runs any result a finder posted back during the pause, so a late
        // addition is caught instead of missed.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.videoList.isEmpty());
    }

    @Test
    public void videoResourcesOfAPageEndInThePickerWithTheirSizes() throws Exception {
        MainActivity activity = startMainActivity();
        activity.webView.loadUrl("http://example.com/");
        webViewClient(activity).onPageStarted(activity.webView, "http://example.com/", null);
        webViewClient(activity).onLoadResource(activity.webView, "http://media.example/a.mp4");
        waitFor(() -> activity.videoList.size() == 1);
        // Next come the page's own address, a repeat of a.mp4 and a new b.mp4; only b.mp4 may be
        // added, so the count must go from 1 to exactly 2.
        webViewClient(activity).onLoadResource(activity.webView, "http://example.com/");
        webViewClient(activity).onLoadResource(activity.webView, "http://media.example/a.mp4");
        webViewClient(activity).onLoadResource(activity.webView, "http://media.example/b.mp4");
        waitFor(() -> activity.videoList.size() == 2);
        // The pause gives a late answer for the repeated a.mp4 time to land, so the exact-list
        // check below would catch a duplicate.
        Thread.sleep(300);
        assertEquals(List.of("http://media.example/a.mp4 0.2 MB", "http://media.example/b.mp4 0.5 MB"), urls(activity.videoList));

        activity.findViewById(R.id.fabDownload).performClick();
        ListView picker = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Item 1 is b.mp4's entry, which shows the page address and the video's size rather than
        // the video's own address.
        assertEquals("http://example.com/ - 0.5 MB", picker.getAdapter().getItem(1));

        // A new page start clears the list at once, so the check follows with no wait.
        webViewClient(activity).onPageStarted(activity.webView, "http://example.com/other", null);
        assertTrue(activity.videoList.isEmpty());
    }

    @Test
    public void theFacebookBridgeAddsItsVideoAndOpenSendsTheViewIntent() {
        MainActivity activity = startMainActivity();
        activity.findViewById(R.id.fabDownload).performClick();
        assertEquals(activity.getString(R.string.tv_notice), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The object registered under that JavaScript name is the activity itself, so page scripts
        // call straight into MainActivity.
        MainActivity bridge = (MainActivity) shadowOf(activity.webView).getJavascriptInterface("FBDownloader");
        bridge.processVideo("http://media.example/a.mp4", "42");
        // The same address again, through the one-argument form, must add nothing; both calls take
        // effect at once, with no wait.
        bridge.processVideo("http://media.example/a.mp4");
        assertEquals(List.of("http://media.example/a.mp4 42"), urls(activity.videoList));

        activity.findViewById(R.id.fabDownload).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted to the main thread before the started intent is read.
        shadowOf(activity.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://media.example/a.mp4"), intent.getData());
        assertEquals("video/*", intent.getType());
    }

    @Test
    public void theFinderServiceGivesTheVideosOfA9gagPageOnce() throws Exception {
        MainActivity activity = startMainActivity();
        activity.webView.loadUrl("http://9gag.com/");
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "http://9gag.com/", false);
        waitFor(() -> activity.videoList.size() == 2);
        assertEquals(List.of("http://media.example/a.mp4 a.mp4", "http://9gag.com/gag/b.mp4 b.mp4"), urls(activity.videoList));

        activity.videoList.clear();
        // Repeating the same page and visiting a dailymotion page must both leave the list empty.
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "http://9gag.com/", false);
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "http://dailymotion.com/", false);
        assertStaysEmpty(activity);
    }

    @Test
    public void anUnreachableFinderServiceIsReportedAsAMessage() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port; once the socket is closed nothing listens
        // there, so a connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<String> messages = new ArrayList<>();
        TopVideoFetcher fetcher = new TopVideoFetcher();
        // Both outcomes are recorded as text, so an unexpected success shows up as "found N" in
        // the failure message.
        fetcher.setListener(new VideoResultListener() {
            @Override
            public void onVideosFound(ArrayList<VideoInfo> videos) {
                messages.add("found " + videos.size());
            }

            @Override
            public void onMessage(String message) {
                messages.add(message);
            }
        });
        fetcher.execute("http://localhost:" + closedPort + "/?url=http://9gag.com/");
        waitFor(() -> !messages.isEmpty());
        assertTrue(messages.get(0), messages.get(0).contains("ConnectException"));
    }

    @Test
    public void aVimeoPageGivesItsStreamsByQuality() throws Exception {
        MainActivity activity = startMainActivity();
        activity.webView.loadUrl("https://vimeo.com/1111");
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "https://vimeo.com/1111", false);
        waitFor(() -> activity.videoList.size() == 2);
        assertEquals(List.of("http://player.vimeo.com/video/1111/720p.mp4 720p", "http://player.vimeo.com/video/1111/360p.mp4 360p"),
                urls(activity.videoList));

        // The list is not cleared first, so this visit must both drop the 1111 streams and add
        // none for 2222.
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "https://vimeo.com/2222", false);
        assertStaysEmpty(activity);
    }
}
