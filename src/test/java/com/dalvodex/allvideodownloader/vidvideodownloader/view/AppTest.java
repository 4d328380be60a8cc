/*
 * Shared setup for the app's Robolectric tests: the stub web server stands in for the network, and
 * helpers start MainActivity, pump its main looper and read what its WebView was last asked to
 * load.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.webkit.WebViewClient;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StubWebServer;

/** Runs MainActivity in Robolectric with the stub web server as the network. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created once and then reused by every subclass; useAsProxy is still called before each test
     * class.
     */
    static StubWebServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new StubWebServer(new File("stubs/server/sites"));
        }
        server.useAsProxy();
    }

    static MainActivity startMainActivity() {
        // Granting storage access first skips the permission request MainActivity makes otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep give about ten seconds, letting background
        // threads post their results to the looper before each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static String lastLoadedUrl(MainActivity activity) {
        // Null until something has called loadUrl on the view.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    static WebViewClient webViewClient(MainActivity activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }
}
