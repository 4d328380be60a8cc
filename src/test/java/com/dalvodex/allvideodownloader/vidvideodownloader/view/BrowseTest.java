/*
 * Drives MainActivity through its start state, its ads, address entry, the site shortcuts, and
 * Home and Back. The checks look at what the WebView is asked to load and which views show. Page
 * callbacks are called directly on the WebViewClient, and waitFor covers loads that finish on
 * other threads.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen, its ads, browsing, the site shortcuts, Home and Back. */
public class BrowseTest extends AppTest {

    @Test
    public void startShowsTheMainScreen() {
        // On first start the shortcuts show, the WebView is gone, the address box is empty and the
        // toolbar offers the load action.
        MainActivity activity = startMainActivity();
        assertNotNull(activity.getActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_load));
        assertEquals(View.VISIBLE, activity.suggestionLayout.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals("", activity.urlInput.getText().toString());
    }

    @Test
    public void startShowsTheAdsAndHistoryShowsTheInterstitial() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built directly rather than with startMainActivity, so the looper is not idled before the
        // checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest dialog is the loading ProgressDialog, created but no longer showing once
        // setup is done.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        // The test native ad fills only its headline; with no media, icon or price those views are
        // hidden, the price as INVISIBLE so it still keeps its space.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, container.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, container.findViewById(R.id.ad_price).getVisibility());

        // The interstitial is a private field read by reflection; opening History shows it, which
        // leaves it no longer loaded.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "admobInterstitial");
        assertTrue(interstitial.isLoaded());
        activity.findViewById(R.id.llHistory).performClick();
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void refusedStoragePermissionClosesTheApp() {
        // No permission is granted here, so setup asks for storage access.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Denying request code 1 must finish the activity.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAddressTypedWithEnterLoadsThroughTheCheck() throws Exception {
        MainActivity activity = startMainActivity();
        // IME_ACTION_DONE stands for Enter; the expected load is what UrlUtils.normalize makes of
        // example.com.
        activity.urlInput.setText("example.com");
        activity.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "http://example.com".equals(lastLoadedUrl(activity)));
        // Once a page loads, the shortcuts are hidden.
        assertEquals(View.GONE, activity.suggestionLayout.getVisibility());
    }

    @Test
    public void pagesStartWithNoTitleYetAndTitlesMayEndInStatus() {
        MainActivity activity = startMainActivity();
        WebViewClient client = webViewClient(activity);
        client.onPageStarted(activity.webView, "http://example.com/", null);
        assertEquals("http://example.com/", activity.urlInput.getText().toString());

        // Runs the full callback sequence of a load for an address ending in status; the box must
        // still show the address after it.
        String url = "http://twitter.com/status";
        activity.webView.loadUrl(url); // the view's title is now this address
        client.onPageStarted(activity.webView, url, null);
        client.doUpdateVisitedHistory(activity.webView, url, false);
        client.onPageCommitVisible(activity.webView, url);
        client.onPageFinished(activity.webView, url);
        assertEquals(url, activity.urlInput.getText().toString());
    }

    @Test
    public void anAddressNothingAnswersLoadsAWebSearchOnGo() throws Exception {
        MainActivity activity = startMainActivity();
        // The test expects no answer for this address, so the load falls back to
        // UrlUtils.alternate's search, with the space encoded as %20.
        activity.urlInput.setText("nothing here.invalid");
        shadowOf(activity).clickMenuItem(R.id.action_load);
        waitFor(() -> "https://www.google.com/search?q=nothing%20here.invalid".equals(lastLoadedUrl(activity)));
    }

    @Test
    public void youtubeShowsTheWarningAndLoadsGoogle() throws Exception {
        MainActivity activity = startMainActivity();
        // This address brings up a warning dialog with war_youtube, and then a google.com address
        // is loaded in its place.
        activity.loadUrl("https://www.youtube.com/watch?v=1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.war_youtube), shadowOf(dialog).getMessage().toString());
        waitFor(() -> lastLoadedUrl(activity) != null);
        assertTrue(lastLoadedUrl(activity).startsWith("https://www.google.com/"));
    }

    @Test
    public void noNetworkShowsTheErrorToast() {
        MainActivity activity = startMainActivity();
        // Removing the active network makes loadUrl show the error_internet toast at once, without
        // waiting.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.loadUrl("example.com");
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShortcutLoadsItsSite() throws Exception {
        MainActivity activity = startMainActivity();
        int[] shortcuts = {R.id.ivFacebook, R.id.ivInsta, R.id.ivTwitter, R.id.ivVimeo, R.id.ivDailymotion, R.id.ivNinegag};
        String[] sites = {"facebook.com", "instagram.com", "twitter.com", "vimeo.com", "dailymotion.com", "9gag.com"};
        for (int i = 0; i < shortcuts.length; i++) {
            activity.findViewById(shortcuts[i]).performClick();
            // Copied to a fresh local, since the lambda below needs an effectively final value.
            String site = "http://" + sites[i];
            waitFor(() -> site.equals(lastLoadedUrl(activity)));
        }
    }

    @Test
    public void homeAndBackBringTheShortcutsBackAndBackThenLeaves() throws Exception {
        MainActivity activity = startMainActivity();
        activity.findViewById(R.id.ivNinegag).performClick();
        waitFor(() -> lastLoadedUrl(activity) != null);
        // After a reported 100% progress the WebView must be visible.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // llRate acts as Home here: it brings the shortcuts back and hides the WebView.
        activity.findViewById(R.id.llRate).performClick();
        assertEquals(View.VISIBLE, activity.suggestionLayout.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());

        // A shortcut hides the shortcuts at once, before any load finishes.
        activity.findViewById(R.id.ivVimeo).performClick();
        assertEquals(View.GONE, activity.suggestionLayout.getVisibility());
        // The first Back returns to the shortcuts and keeps the app open; the second, with the
        // shortcuts showing, finishes it.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.suggestionLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
