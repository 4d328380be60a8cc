/*
 * Checks history saving and the history screen's result, and the three startup choices saved
 * through SettingsActivity. It also checks how MainActivity parks a video-site page on pause.
 * Helpers open the real History and Settings activities with Robolectric and feed their results
 * back by hand.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import storage.HistoryStore;

/** History, settings, the startup page, pause and resume. */
public class HistorySettingsTest extends AppTest {

    private static ListView historyList(MainActivity activity) {
        // Clicking History starts HistoryActivity for a result; the same intent builds it here.
        activity.findViewById(R.id.llHistory).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().findViewById(R.id.list);
    }

    private static void finishPage(MainActivity activity, String url) {
        // loadUrl first gives the view a title equal to the address, which the history row then
        // shows.
        activity.webView.loadUrl(url);
        webViewClient(activity).onPageFinished(activity.webView, url);
    }

    private static void saveSettings(String homePage, int startUpPage, boolean saveHistory) {
        // startUpPage picks one of the three buttons: 0 nothing, 1 home page, 2 last page.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((EditText) settings.get().findViewById(R.id.et_home_page)).setText(homePage);
        ((RadioButton) settings.get().findViewById(new int[]{R.id.rb_start_nothing, R.id.rb_start_home_page,
                R.id.rb_start_last_page}[startUpPage])).setChecked(true);
        ((CheckBox) settings.get().findViewById(R.id.cb_save_history)).setChecked(saveHistory);
        // The pause runs SettingsActivity.onPause, which writes the settings; stop and destroy
        // then end the activity.
        settings.pause().stop().destroy();
    }

    @Test
    public void finishedPagesAreListedAndPickingOneLoadsIt() throws Exception {
        MainActivity activity = startMainActivity();
        finishPage(activity, "http://example.com/");
        finishPage(activity, "http://9gag.com/");
        // Dropping the single store makes the next reader load history.json again, proving both
        // pages reached the file.
        ReflectionHelpers.setStaticField(HistoryStore.class, "instance", null);
        ListView list = historyList(activity);
        assertEquals(2, list.getCount());
        // Newest first, and the title equals the address, so the row shows it twice.
        assertEquals("http://9gag.com/\nhttp://9gag.com/", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(1);
        Activity history = (Activity) list.getContext();
        // Hands the picked address, example.com at position 1, back to MainActivity as if
        // HistoryActivity had returned it.
        shadowOf(activity).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        waitFor(() -> "http://example.com/".equals(lastLoadedUrl(activity)));
    }

    @Test
    public void withSavingOffAFinishedPageIsNotAdded() {
        saveSettings("google.com", 0, false);
        MainActivity activity = startMainActivity();
        finishPage(activity, "http://example.com/");
        ListView list = historyList(activity);
        assertEquals(0, list.getCount());

        Activity history = (Activity) list.getContext();
        // Back without a pick returns no address, so the page loaded before stays the last load.
        history.onBackPressed();
        shadowOf(activity).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("http://example.com/", lastLoadedUrl(activity));
    }

    @Test
    public void theStartupPageIsTheHomePageTheLastPageOrNothing() throws Exception {
        saveSettings("example.com", 1, true);
        MainActivity home = startMainActivity();
        waitFor(() -> "http://example.com".equals(lastLoadedUrl(home)));

        saveSettings("example.com", 2, true);
        ActivityController<MainActivity> last = Robolectric.buildActivity(MainActivity.class).setup();
        // Startup 2: the first activity starts a page and is paused, and a new activity must open
        // that page.
        webViewClient(last.get()).onPageStarted(last.get().webView, "http://9gag.com/", null);
        last.pause();
        MainActivity next = startMainActivity();
        waitFor(() -> "http://9gag.com/".equals(lastLoadedUrl(next)));

        saveSettings("example.com", 0, true);
        // Startup 0 loads nothing at all.
        assertNull(lastLoadedUrl(startMainActivity()));
    }

    @Test
    public void aYoutubePageIsParkedOnPauseAndLoadedAgainOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.webView.loadUrl("https://m.youtube.com/watch?v=1");
        webViewClient(activity).doUpdateVisitedHistory(activity.webView, "https://m.youtube.com/watch?v=1", false);
        controller.pause();
        // On pause a video-site page is swapped for its bare scheme and host; on resume the full
        // address loads again.
        assertEquals("https://m.youtube.com", lastLoadedUrl(activity));
        controller.resume();
        assertEquals("https://m.youtube.com/watch?v=1", lastLoadedUrl(activity));
    }
}
