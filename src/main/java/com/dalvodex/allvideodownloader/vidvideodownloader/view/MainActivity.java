/*
 * Hosts an in-app browser that watches pages for downloadable video and hands the chosen links to
 * DownloadService. Page loads start in loadUrl, which checks the address with UrlCheckTask before
 * the WebView shows it. The WebView callbacks then keep currentUrl, pageTitle and the shared
 * videoList in step with the page. Candidates reach videoList by four paths: injected JavaScript
 * calling processVideo, content-type probes of loaded resources, TopVideoFetcher results through
 * onVideosFound, and the Vimeo extractor, while onNewPage clears the list for each new page. The
 * download button reads videoList through showDownloadOptions, and startDownload runs each job in
 * parallel and records it in the static downloadEntries.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;
import com.dalvodex.allvideodownloader.vidvideodownloader.controller.service.DownloadService;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.DownloadEntry;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.HistoryItem;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.VideoInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import uk.breedrapps.vimeoextractor.OnVimeoExtractionListener;
import uk.breedrapps.vimeoextractor.VimeoExtractor;
import uk.breedrapps.vimeoextractor.VimeoVideo;

import storage.HistoryStore;
import util.ListUtils;
import util.UrlUtils;
import listener.VideoResultListener;
import task.TopVideoFetcher;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity implements VideoResultListener {

    /**
     * Facebook interstitial shown once at startup. It is set to null after an error, after a
     * dismissal, or when the five-second timer fires, and that last case stops a late load from
     * being shown.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Admob interstitial, rebuilt on every onResume. It is set to null once it closes or fails, so
     * showInterstitialIfReady skips it until the next resume.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Non-cancelable dialog shown while the Facebook interstitial loads. Whichever comes first of
     * load, error or the timer dismisses it.
     */
    private ProgressDialog loadingDialog;
    public WebView webView;
    private HistoryStore historyStore;
    /**
     * Most recent download job. It starts as an idle instance from setupViews and is replaced by
     * each startDownload; the download screen button checks its downloading flag.
     */
    public DownloadService downloadService;
    /**
     * Static counter for download ids. startDownload increments it before use, so the first id is
     * 201, and the value persists across activity instances in the same process.
     */
    public static int downloadCounter = 200;
    /**
     * Address kept when the activity pauses on a youtube.com page and reloaded by onResume; empty
     * in every other case.
     */
    private String pausedUrl = "";
    public ProgressBar progressBar;
    /**
     * Overlay shown when a link is followed and hidden once load progress reaches 100.
     */
    public FrameLayout webFrame;
    /**
     * Last page URL sent to requestTopVideoInfo. It stops the request from repeating when history
     * updates fire again for the same URL.
     */
    public String lastSiteUrl = "";

    /**
     * Static, so jobs started from any instance stay listed for the life of the process.
     */
    public static ArrayList<DownloadEntry> downloadEntries = new ArrayList<>();

    /**
     * Bottom bar entries. homeLayout is bound to R.id.llRate, but its click returns to the
     * shortcut grid.
     */
    private LinearLayout downloadLayout,historyLayout,settingsLayout,homeLayout;
    /**
     * Whether updateUrlAndTitle adds history entries; it is reread from settings on every
     * onPostResume.
     */
    private boolean saveHistory = true;
    /**
     * Video candidates for the current page. onNewPage and extractVimeoVideos clear it, and every
     * add is checked with ListUtils.contains so no item appears twice.
     */
    public ArrayList<VideoInfo> videoList = new ArrayList<>();
    /**
     * Used as the prefix of video titles in the dialogs and passed to DownloadService along with
     * the link.
     */
    private String pageTitle = "";
    public EditText urlInput;
    /**
     * Address of the page being shown, kept by the WebView callbacks. onLoadResource and onPause
     * choose their behaviour by the host it contains.
     */
    public String currentUrl = "";


    /**
     * Like lastSiteUrl, but for Vimeo pages sent to extractVimeoVideos.
     */
    public String lastVimeoUrl = "";

  /**
   * Grid of site shortcuts shown in place of the WebView; its visibility decides what Back does.
   */
  public LinearLayout suggestionLayout;
    String logTag = "myLog";

    /**
     * Hides the soft keyboard and makes the view unfocusable again. The field then can't retake
     * focus until the touch listener in setupToolbarAndInput turns focus back on.
     */
    public void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Creates a fresh Admob interstitial and starts loading it. showInterstitialIfReady shows it
     * only once isLoaded is true.
     */
    private void loadInterstitialAd(final Context context) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(interstitialRequest);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Nulling lets showInterstitialIfReady skip it; a new one is built on the next
                // onResume.
                admobInterstitial = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                admobInterstitial = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Requests one Admob native ad. When it loads, the ad view is inflated, filled by
     * populateNativeAd and made the only child of adLayout. The cv_native_ad card is shown on load
     * and hidden on failure.
     */
    public void loadNativeAd(final LinearLayout adLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
                populateNativeAd(unifiedNativeAd, adView);
                // Removing earlier children keeps a single ad in the container if this runs more
                // than once.
                adLayout.removeAllViews();
                adLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
            }
        };
        builder.withAdListener(adListener).build().loadAd((new AdRequest.Builder().build()));
    }

    /**
     * Binds each asset view of adView before setNativeAd, which comes last so the registered views
     * are in place when the ad is attached. Video ads use the media view and hide the still image;
     * other ads hide the media view and show the first image.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is set to GONE and gives up its space. The optional assets below are set
        // to INVISIBLE instead, so the layout keeps its shape.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Lists each candidate as pageTitle plus its label. Tapping a row passes that VideoInfo to
     * askDownloadOrOpen and closes the dialog.
     */
    private void showVideoPicker(final ArrayList<VideoInfo> videos) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            titles.add(this.pageTitle + " - " + videos.get(i).getLabel());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pick_video));
        builder.setView(listView);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog is created before the item listener so that the listener can dismiss it.
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MainActivity.this.askDownloadOrOpen(videos.get(i));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shown by showDownloadOptions when no video has been found on the page.
     */
    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Setting 0, the default, loads nothing and leaves the shortcut grid showing. Setting 1 loads
     * the stored home page. Setting 2 reopens the page that saveLastUrl kept in the separate
     * video_downloader_main preferences.
     */
    private void loadStartupPage() {
        SharedPreferences settings = getSharedPreferences("video_downloader_settings", 0);
        String homePage = settings.getString("settings_home_page_url", "google.com");
        int startUpPage = settings.getInt("settings_start_up_page", 0);
        if (startUpPage == 1) {
            loadUrl(homePage);
        }
        if (startUpPage == 2) {
            loadUrl(getSharedPreferences("video_downloader_main", 0).getString("settings_last_page_url", ""));
        }
    }

    private void prepareRequest() {
    }


    /**
     * Sets up the toolbar with a scaled back arrow, and the address field, which accepts input
     * only after a touch and loads its text on Enter or Done.
     */
    private void setupToolbarAndInput() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Scaled to 35 by 35 pixels, whatever the screen density.
        Bitmap b = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_back)).getBitmap();

        //to set size of your back arrow
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b,35,35, true));
        getSupportActionBar().setHomeAsUpIndicator(bitmapDrawable);
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        urlInput =  (EditText)findViewById(R.id.et_input);
        // set to false for fist time, but when required to type then downline setFocusable(true) is enough
        urlInput.setFocusableInTouchMode(false);
        urlInput.setFocusable(false);

        urlInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // only have to set when required to type
                urlInput.setFocusableInTouchMode(true);
                urlInput.setFocusable(true);
                // Returning false lets the field handle the touch itself, so the cursor and
                // keyboard appear as usual.
                return false;
            }
        });
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a key event, and the IME Done action may arrive
                // without one; both load the typed text.
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId==EditorInfo.IME_ACTION_DONE)){

                    hideKeyboard(MainActivity.this, urlInput);
                    currentUrl = urlInput.getText().toString();
                    loadUrl(currentUrl);

                }
                return false; // pass on to other listeners.
            }
        });
    }

    private void flushHistoryStore() {
        this.historyStore.flush();
    }

    /**
     * Each shortcut sets currentUrl to a bare host name before calling loadUrl. UrlCheckTask turns
     * that host into a full URL through UrlUtils.normalize.
     */
    private void setupSiteShortcuts() {
        findViewById(R.id.ivFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "facebook.com";
                loadUrl(currentUrl);
            }
        });

        findViewById(R.id.ivInsta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "instagram.com";
                loadUrl(currentUrl);
            }
        });

        findViewById(R.id.ivTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "twitter.com";
                loadUrl(currentUrl);
            }
        });

        findViewById(R.id.ivVimeo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "vimeo.com";
                loadUrl(currentUrl);
            }
        });

        findViewById(R.id.ivDailymotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "dailymotion.com";
                loadUrl(currentUrl);
            }
        });

        findViewById(R.id.ivNinegag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentUrl = "9gag.com";
                loadUrl(currentUrl);
            }
        });
    }

    /**
     * Binds the bottom bar, the floating download button and the WebView with its clients, which
     * drive the shared page state for the rest of the activity.
     */
    private void setupViews() {
        // Idle placeholder, so the download button can read downloading before any job has
        // started.
        downloadService = new DownloadService();
        this.suggestionLayout = (LinearLayout)findViewById(R.id.gv_suggestion);
        setupSiteShortcuts();
        ((ImageView) findViewById(R.id.fabDownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the live list, so the dialog reflects whatever has been collected on the
                // current page so far.
                MainActivity.this.showDownloadOptions(MainActivity.this.videoList);
            }
        });


        downloadLayout = (LinearLayout)findViewById(R.id.llDownload);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the most recent job is checked, because startDownload replaces this field.
                if(downloadService.downloading){
                    Toast.makeText(MainActivity.this, "downloading please wait", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(new Intent(MainActivity.this,DownloadActivity.class));
                    showInterstitialIfReady ();
                }
            }
        });

        historyLayout = (LinearLayout)findViewById(R.id.llHistory);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 2 is matched in onActivityResult to load the history URL that comes
                // back.
                startActivityForResult(new Intent(MainActivity.this,HistoryActivity.class),2);
                showInterstitialIfReady ();
            }
        });


        settingsLayout = (LinearLayout)findViewById(R.id.llSettings);
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SettingsActivity.class));
            }
        });

        homeLayout = (LinearLayout)findViewById(R.id.llRate);
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the shortcut grid without stopping the page or clearing videoList.
                urlInput.setText("");
                if(webView.getVisibility() == View.VISIBLE){
                    webView.setVisibility(View.GONE);
                }
                if(suggestionLayout.getVisibility() == View.GONE){
                    suggestionLayout.setVisibility(View.VISIBLE);
                }
            }
        });






        this.webView = (WebView) findViewById(R.id.wv_home);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // FBDownloader. The scripts injected in onLoadResource and onPageFinished call it.
        this.webView.addJavascriptInterface(this, "FBDownloader");
        this.webFrame = (FrameLayout) findViewById(R.id.frameLayout);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        final WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The HTML5 storage settings are applied through reflection. The calls run one after
        // another, so the first missing method skips all the calls after it, and the failure is
        // only logged.
        if (Build.VERSION.SDK_INT >= 5) {
            try {
                String methodName = "setDomStorageEnabled";
                Log.d(this.logTag, "Enabling HTML5-Features");
                WebSettings.class.getMethod(methodName, new Class[]{Boolean.TYPE}).invoke(settings, new Object[]{Boolean.valueOf(true)});
                WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE}).invoke(settings, new Object[]{Boolean.valueOf(true)});
                WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class}).invoke(settings, new Object[]{"/data/data/" + getPackageName() + "/databases/"});
                // 8388608 bytes is 8 x 1048576, that is 8 MB.
                WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE}).invoke(settings, new Object[]{Integer.valueOf(8388608)});
                WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class}).invoke(settings, new Object[]{"/data/data/" + getPackageName() + "/cache/"});
                WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE}).invoke(settings, new Object[]{Boolean.valueOf(true)});
                Log.d(this.logTag, "Enabled HTML5-Features");
            }
            catch (NoSuchMethodException e) {
                Log.e(this.logTag, "Reflection fail", e);
            }
            catch (InvocationTargetException e2) {
                Log.e(this.logTag, "Reflection fail", e2);
            }
            catch (IllegalAccessException e3) {
                Log.e(this.logTag, "Reflection fail", e3);
            }
        }
        // Shows the progress bar during loads. At 100 it reveals the WebView and hides the link
        // overlay and the shortcut grid.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (MainActivity.this.progressBar.getVisibility() == View.INVISIBLE || MainActivity.this.progressBar.getVisibility() == View.GONE) {
                    MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                }
                MainActivity.this.progressBar.setProgress(i);
                if (i == 100) {
                    if (MainActivity.this.webView.getVisibility() == View.GONE) {
                        MainActivity.this.webView.setVisibility(View.VISIBLE);
                    }
                    if (MainActivity.this.webFrame.getVisibility() == View.VISIBLE) {
                        MainActivity.this.webFrame.setVisibility(View.GONE);
                    }
                    if(MainActivity.this.suggestionLayout.getVisibility() == View.VISIBLE){
                        MainActivity.this.suggestionLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            // Fires for every new history entry, including in-page navigation, so sites that
            // change their URL without a full load are caught here.
            @Override
            public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
                super.doUpdateVisitedHistory(webView, str, z);
                MainActivity.this.recordPageTitle(str, webView.getTitle());
                // Status titles are trimmed to the text after that word. For "abc status: hello",
                // indexOf gives 4, and 4 + 8 = 12 leaves "hello". Math.min stops a title ending in
                // "status" from going out of range; it yields an empty string.
                if (str.contains("twitter.com") && webView.getTitle() != null && webView.getTitle().contains("status")) {
                    int index = webView.getTitle().indexOf("status");
                    if (index != -1) {
                        MainActivity.this.recordPageTitle(str, webView.getTitle().substring(Math.min((index + 6) + 2, webView.getTitle().length()), webView.getTitle().length()));
                    }
                }
                // These hosts are resolved through TopVideoFetcher, which reports back through
                // onVideosFound.
                if ((str.contains("dailymotion.com") || str.contains("soundcloud.com") || str.contains("imgur.com") || str.contains("9gag.com")) && !MainActivity.this.lastSiteUrl.equals(str)) {
                    MainActivity.this.lastSiteUrl = str;
                    MainActivity.this.requestTopVideoInfo(MainActivity.this.lastSiteUrl);
                }
                if (str.contains("vimeo.com") && !MainActivity.this.lastVimeoUrl.equals(str)) {
                    MainActivity.this.lastVimeoUrl = str;
                    MainActivity.this.extractVimeoVideos(MainActivity.this.lastVimeoUrl);
                }
            }

            // Runs for every resource the page loads. Pages on the excluded hosts get their videos
            // by the other paths. facebook.com pages get a rewriting script instead of probes, and
            // any other page probes each resource URL.
            @Override
            public void onLoadResource(WebView webView, String str) {
                super.onLoadResource(webView, str);
                Log.d(MainActivity.this.logTag, str);
                if (!MainActivity.this.currentUrl.contains("youtube.com") && !MainActivity.this.currentUrl.equals("soundcloud.com") && !MainActivity.this.currentUrl.contains("dailymotion.com") && !MainActivity.this.currentUrl.contains("vimeo.com") && !MainActivity.this.currentUrl.contains("soundcloud.com")) {
                    if (MainActivity.this.currentUrl.contains("facebook.com")) {
                        // Finds div elements whose data-sigil contains inlineVideo and deletes the
                        // sigil, so each one is rewritten only once. It then sets the element's
                        // onClick to pass src and videoID from its data-store JSON to
                        // processVideo.
                        MainActivity.this.webView.loadUrl("javascript:(function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
                        MainActivity.this.webView.loadUrl("javascript:( window.onload=prepareVideo;)()");
                        return;
                    }
                    // Starts a separate thread for this resource URL. Any video it finds reaches
                    // videoList through processVideo.
                    MainActivity.this.probeVideoLinks(str);
                }
            }

            // Updates the title and address as soon as the new page is first drawn, without adding
            // a history entry.
            @Override
            public void onPageCommitVisible(WebView webView, String str) {
                super.onPageCommitVisible(webView, str);
                if (webView.getTitle() != null && webView.getTitle().contains("status")) {
                    int index = webView.getTitle().indexOf("status");
                    if (index != -1) {
                        MainActivity.this.recordPageTitle(str, webView.getTitle().substring(Math.min((index + 6) + 2, webView.getTitle().length()), webView.getTitle().length()));
                        return;
                    }
                    return;
                }
                MainActivity.this.recordPageTitle(str, webView.getTitle());
            }

            // The only callback that writes history, through updateUrlAndTitle. For status titles
            // a second entry carries the trimmed title.
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                MainActivity.this.updateUrlAndTitle(str, webView.getTitle());
                if (webView.getTitle() != null && webView.getTitle().contains("status")) {
                    int index = webView.getTitle().indexOf("status");
                    if (index != -1) {
                        MainActivity.this.updateUrlAndTitle(str, webView.getTitle().substring(Math.min((index + 6) + 2, webView.getTitle().length()), webView.getTitle().length()));
                    }
                }
                if (MainActivity.this.currentUrl.contains("facebook.com")) {
                    // Reruns the rewrite for elements present after loading. These clicks pass
                    // only src, so processVideo's one-argument form labels the video facebook.
                    MainActivity.this.webView.loadUrl("javascript:(function() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\");');}}})()");
                    Log.e("WEBVIEWFIN", str);
                }
            }

            // A new page starts here, so onNewPage clears videoList before the new page's
            // resources are examined.
            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                if (webView.getTitle() != null && webView.getTitle().contains("status")) {
                    int index = webView.getTitle().indexOf("status");
                    if (index != -1) {
                        MainActivity.this.onNewPage(str, webView.getTitle().substring(Math.min((index + 6) + 2, webView.getTitle().length()), webView.getTitle().length()));
                        return;
                    }
                    return;
                }
                MainActivity.this.onNewPage(str, webView.getTitle());
            }

            // The overlay covers the old page from the moment a link is followed until the load is
            // complete. Returning super leaves the actual loading to the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                MainActivity.this.webFrame.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(webView, str);
            }
        });
    }

    /**
     * Only checks that an active network exists, not that it is connected. UrlCheckTask also
     * checks isConnectedOrConnecting.
     */
    @SuppressLint("WrongConstant")
    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null;
    }

    /**
     * The default of 1 means history is saved unless the setting holds some other value.
     */
    private void loadSaveHistoryPref() {
        if (getSharedPreferences("video_downloader_settings", 0).getInt("settings_save_history", 1) == 1) {
            this.saveHistory = true;
        } else {
            this.saveHistory = false;
        }
    }

    /**
     * clear removes every key in video_downloader_main, so this URL is the only value kept there.
     * commit writes synchronously, before onPause continues.
     */
    private void saveLastUrl() {
        SharedPreferences.Editor editor = getSharedPreferences("video_downloader_main", 0).edit();
        editor.clear();
        editor.putString("settings_last_page_url", this.currentUrl);
        editor.commit();
    }

    /**
     * Shows the Admob interstitial only when it has loaded; in every other case nothing happens.
     */
    private void showInterstitialIfReady() {
        if (this.admobInterstitial != null && this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        }
    }
    /**
     * Blocks the screen with a dialog while a Facebook interstitial loads, then shows the ad as
     * soon as it arrives. Whichever of load, error or the five-second timer happens first
     * dismisses the dialog.
     */
    private void loadFacebookInterstitial() {
        loadingDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        final Handler handler = new Handler();
        // loading time limit is 5 sec in any case ad is not loading its dialog will be dismissed in 5 sec
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // if ad is not loaded then dialog would not have been dismissed by this time when the handler executes this run. If so dismiss it
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                    // Nulling here makes a later onAdLoaded skip the show, so the ad never appears
                    // after the screen has been released.
                    facebookInterstitial = null;
                }

            }
        },5000);
        loadingDialog.setCancelable(false);
        facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_interstitial));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                facebookInterstitial = null;
                loadingDialog.dismiss();

            }

            // Shows nothing if the timer or an error has already nulled the field.
            @Override
            public void onAdLoaded(Ad ad) {
                // when ad is loaded dismiss the dialog and show the ad
                if(facebookInterstitial != null){
                    if(facebookInterstitial.isAdLoaded()){
                        loadingDialog.dismiss();
                        facebookInterstitial.show();
                    }

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial = null;
            }
        });
        facebookInterstitial.loadAd();
    }

    /**
     * Relies on webView and historyStore, which onCreate sets before calling this.
     */
    private void resetInput() {
        this.webView.stopLoading();
        this.urlInput.setText("");
        flushHistoryStore();
    }

    /**
     * Offers the chosen video for download or for playback in another app. The URL is captured
     * before the dialog so both buttons act on the same link.
     */
    public void askDownloadOrOpen(final VideoInfo videoInfo ) {
        final String url = videoInfo.getUrl();
        String title = this.pageTitle + " - " + videoInfo.getLabel();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(title);
        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.startDownload(url);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.openVideo(url);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onMessage(String str) {
    }

    /**
     * Does the same as recordPageTitle, and also stores a HistoryItem when saveHistory is on.
     */
    public void updateUrlAndTitle(String url, String str) {
        this.pageTitle = str;
        this.currentUrl = url;
        this.urlInput.setText(this.currentUrl);
        if (this.saveHistory) {
            this.historyStore.add(new HistoryItem(this.pageTitle, this.currentUrl, 0));
        }
    }

    /**
     * Merges results from TopVideoFetcher into videoList, skipping any item that
     * ListUtils.contains already finds there.
     */
    @Override
    public void onVideosFound(ArrayList<VideoInfo> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (!ListUtils.contains(this.videoList, arrayList.get(i))) {
                this.videoList.add(arrayList.get(i));
            }
        }
    }


    /**
     * Checks one resource URL on a background thread. If its Content-Type mentions video, the
     * byte-range query is removed and the length of the full file is fetched. Links under 0.2 MB
     * or of unknown length are dropped; the rest reach processVideo with a size label.
     */
    public void probeVideoLinks(final String str) {
        new Thread() {
            @Override
            public void run() {
                URLConnection urlConnection;
                try {
                    urlConnection = new URL(str).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    urlConnection = null;
                }
                // A failed open only prints the error, and the URL is skipped.
                if (urlConnection != null) {
                    String contentType = urlConnection.getHeaderField("Content-Type");
                    if (contentType != null && contentType.contains("video")) {
                        try {
                            String strippedUrl = MainActivity.this.stripByteRange(str);
                            double fileSize = new URL(strippedUrl).openConnection().getContentLength();
                            // size in MB, cut to one decimal place
                            double sizeLabel = (int) (fileSize / 1048576.0d * 10.0d);
                            // Example: 5,500,000 bytes / 1048576 = 5.245; times 10 is 52.45, cast
                            // to 52; divided by 10 gives 5.2 MB.
                            double sizeLabel1 = sizeLabel / 10.0d;
                            // Labels move in steps of 0.1, so 0.1 is not above the limit and the
                            // smallest size kept is 0.2 MB. An unknown length of -1 also fails
                            // this test.
                            if (sizeLabel1 > 0.1d) {
                                MainActivity.this.processVideo(strippedUrl, sizeLabel1 + " MB");
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Called from page scripts and from probeVideoLinks. videoId becomes the label shown after the
     * page title in the dialogs.
     */
    @JavascriptInterface
    public void processVideo(String src, String videoId) {
        final VideoInfo vi = new VideoInfo(src, videoId);
        // called on other threads (the WebView's JavaScript, the link probes); the list is cleared and read on the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ListUtils.contains(MainActivity.this.videoList, vi)) {
                    MainActivity.this.videoList.add(vi);
                }
            }
        });
    }

    /**
     * One-argument form used by the onPageFinished script; it labels the video facebook.
     */
    @JavascriptInterface
    public void processVideo(String src) {
        processVideo(src, "facebook");
    }

    /**
     * Does the same as updateUrlAndTitle but never writes history.
     */
    public void recordPageTitle(String url, String title) {
        this.pageTitle = title;
        this.currentUrl = url;
        this.urlInput.setText(this.currentUrl);
    }

    /**
     * With no candidates the notice is shown, with one the download-or-open dialog opens straight
     * away, and with more the picker opens.
     */
    public void showDownloadOptions(ArrayList<VideoInfo> videos) {
        if (videos.size() <= 0) {
            showNoticeDialog();
        }else if (videos.size() == 1) {
            askDownloadOrOpen(videos.get(0));
        } else {
            showVideoPicker(videos);
        }
    }

    /**
     * Replaces videoList with the streams the Vimeo extractor returns. It adds 1080p, 720p, 540p
     * and 360p in that order when each is present. On failure the list stays empty.
     */
    public void extractVimeoVideos(String url){
        this.videoList.clear();
        VimeoExtractor.getInstance().fetchVideoWithURL(url, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(VimeoVideo video) {
                String _1080p = video.getStreams().get("1080p");
                String _720p = video.getStreams().get("720p");
                String _540p = video.getStreams().get("540p");
                String _360p = video.getStreams().get("360p");

                if (_1080p != null) {
                    VideoInfo vi = new VideoInfo(_1080p, "1080p");
                    if (!ListUtils.contains(MainActivity.this.videoList, vi)) {
                        MainActivity.this.videoList.add(vi);
                    }
                }
                if (_720p != null) {
                    VideoInfo vi2 = new VideoInfo(_720p, "720p");
                    if (!ListUtils.contains(MainActivity.this.videoList, vi2)) {
                        MainActivity.this.videoList.add(vi2);
                    }
                }
                if (_540p != null) {
                    VideoInfo vi2 = new VideoInfo(_540p, "540p");
                    if (!ListUtils.contains(MainActivity.this.videoList, vi2)) {
                        MainActivity.this.videoList.add(vi2);
                    }
                }
                if (_360p != null) {
                    VideoInfo vi2 = new VideoInfo(_360p, "360p");
                    if (!ListUtils.contains(MainActivity.this.videoList, vi2)) {
                        MainActivity.this.videoList.add(vi2);
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {

            }
        });
    }

    /**
     * Called from onPageStarted. A youtube.com address shows a warning and is redirected; any
     * other address clears videoList and takes the new address and title.
     */
    public void onNewPage(String url, String str) {
        if (url.toLowerCase().contains("youtube.com")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.war_youtube));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.show();
            // The target contains no youtube.com, so loadUrl does not redirect again.
            loadUrl("https://google.com");
            return;
        }
        this.videoList.clear();
        this.pageTitle = str;
        this.currentUrl = url;
        this.urlInput.setText(this.currentUrl);
    }

    /**
     * Cuts everything from &bytestart onward, so a partial-range media URL points to the whole
     * file. For example, "v.mp4?a=1&bytestart=0&byteend=99" becomes "v.mp4?a=1". URLs without that
     * parameter are returned unchanged.
     */
    public String stripByteRange(String url) {
        int getParIndex = url.indexOf("&bytestart");
        if (getParIndex != -1) {
            return url.substring(0, getParIndex);
        }
        return url;
    }

    /**
     * Gives each job a new id and runs it on the shared thread pool, so downloads run in parallel
     * instead of queueing on AsyncTask's serial executor. The job is also kept in downloadEntries.
     */
    public void startDownload(String str) {
        downloadCounter++;
        downloadService = new DownloadService(this, downloadCounter, pageTitle, str);
        downloadService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        downloadEntries.add(new DownloadEntry(downloadService, downloadCounter));
    }

    /**
     * Sends the page URL, encoded with Uri.encode, as a query parameter to the lookup service. The
     * listener is this activity, so results arrive in onVideosFound.
     */
    public void requestTopVideoInfo(String str) {
        String topVideoUrl = "http://topvideodownloader.com/?url=" + Uri.encode(str);
        Log.d("link", topVideoUrl);
        TopVideoFetcher topVideoFetcher = new TopVideoFetcher();
        topVideoFetcher.setListener(this);
        topVideoFetcher.execute(new String[]{topVideoUrl});
    }

    public void openVideo(String str) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(str), "video/*");
        startActivity(intent);
    }

    /**
     * Loads a typed or chosen address. With no network it only shows a toast, and a youtube.com
     * address is redirected with a warning. Otherwise UrlCheckTask decides in the background which
     * form of the URL the WebView gets.
     */
    public void loadUrl(String url) {
        if (isNetworkAvailable()) {
            if(suggestionLayout.getVisibility() == View.VISIBLE){
                suggestionLayout.setVisibility(View.GONE);
            }
            if (url.toLowerCase().contains("youtube.com")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.war_youtube));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
                // The recursion ends after one step, because the target contains no youtube.com.
                loadUrl("https://google.com");
                return;
            }
            prepareRequest();
            new UrlCheckTask().execute(url);
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request 1 carries a bookmark URL and request 2 a history URL from HistoryActivity. Both are
     * loaded like a typed address.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1 && i2 == RESULT_OK) {
            String resultUrlBookmark = intent.getStringExtra("resultUrlBookmarks");
            if (resultUrlBookmark != null) {
                this.currentUrl = resultUrlBookmark;
                loadUrl(this.currentUrl);
            }
        }
        if (i == 2 && i2 == RESULT_OK) {
            String resultUrlHistory = intent.getStringExtra("resultUrlHistory");
            if (resultUrlHistory != null) {
                this.currentUrl = resultUrlHistory;
                loadUrl(this.currentUrl);
            }
        }
    }

    /**
     * While a page is showing, Back returns to the shortcut grid; it does not step back through
     * WebView history or leave. With the grid showing, Back behaves as the default.
     */
    @Override
    public void onBackPressed() {
        if(this.suggestionLayout.getVisibility() == View.GONE){
            suggestionLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            urlInput.setText(" ");
        }else {
            super.onBackPressed();
        }

    }

    /**
     * The order matters. The address field must exist before views and page loads use it, and
     * historyStore is set before setupViews and resetInput. loadStartupPage comes last because
     * loadUrl needs suggestionLayout and webView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        setupToolbarAndInput();
        loadFacebookInterstitial();

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        loadNativeAd(adLayout);

        this.historyStore = HistoryStore.getInstance(this);
        setupViews();
        resetInput();
        if (isNetworkAvailable()) {
            loadStartupPage();
        }else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }

        // Request code 1 is checked in onRequestPermissionsResult, where a denial closes the
        // activity.
        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Releases the Facebook ad if the activity still holds it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
    }

    /**
     * Home acts like Back, and action_load loads the address field's text the same way Enter does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id != android.R.id.home) {
            if (id == R.id.action_load ) {
                hideKeyboard(MainActivity.this, urlInput);
                this.currentUrl = this.urlInput.getText().toString();
                loadUrl(this.currentUrl);
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Saves the address for the startup option that reopens the last page. On a youtube.com page
     * the real URL is kept in pausedUrl and the WebView moves to the mobile home page; onResume
     * restores the kept URL.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveLastUrl();
        if (this.currentUrl.contains("youtube.com")) {
            this.pausedUrl = this.webView.getUrl();
            this.webView.loadUrl("https://m.youtube.com");
            return;
        }
        this.pausedUrl = "";
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        loadSaveHistoryPref();
    }

    /**
     * An empty result array counts as a denial, so the activity closes unless write permission was
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 1 && (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    /**
     * Loads a fresh Admob interstitial each time, and reloads the page that onPause set aside, if
     * there is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd(this);
        if (this.pausedUrl != null && !this.pausedUrl.equals("")) {
            this.webView.loadUrl(this.pausedUrl);
        }
    }

    /**
     * Checks a URL off the UI thread and chooses what the WebView loads. If the normalized URL or
     * its https form answers 200, that form is loaded; in any other case the WebView gets
     * UrlUtils.alternate of the text as typed.
     */
    private class UrlCheckTask extends AsyncTask<String, Void, Boolean> {
        private String url = "";
        private String originalUrl = "";

        private UrlCheckTask() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public Boolean doInBackground(String... strArr) {
            // Stays 200 unless the https retry answers with some other code.
            int i = 200;
            this.url = strArr[0];
            this.originalUrl = strArr[0];
            try {
                NetworkInfo networkInfo = ((ConnectivityManager) MainActivity.this.getSystemService("connectivity")).getActiveNetworkInfo();
                // With no connected network, false is returned without any request being made.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    this.url = UrlUtils.normalize(this.url);
                    URL url = new URL(this.url);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // One-second connect timeout. A timeout throws IOException, which ends in
                    // false.
                    urlConnection.setConnectTimeout(1000);
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == 200) {
                        urlConnection.disconnect();
                        return Boolean.valueOf(true);
                    }
                    urlConnection.disconnect();
                    // Only a leading http: is replaced, so a URL already using https is tried
                    // again unchanged.
                    this.url = this.url.replaceFirst("^http:", "https:");
                    urlConnection = (HttpURLConnection) new URL(this.url).openConnection();
                    urlConnection.setConnectTimeout(1000);
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() != 200) {
                        i = 400;
                    }
                    urlConnection.disconnect();
                    if (i == 200) {
                        return Boolean.valueOf(true);
                    }
                    return Boolean.valueOf(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(false);
        }

        /**
         * Runs on the UI thread. On success this.url holds the form that answered, which may have
         * been upgraded to https.
         */
        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                MainActivity.this.webView.loadUrl(this.url);
            } else {
                MainActivity.this.webView.loadUrl(UrlUtils.alternate(this.originalUrl));
            }
        }
    }
}
