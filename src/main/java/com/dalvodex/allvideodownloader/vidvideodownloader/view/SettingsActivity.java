/*
 * Loads three settings from the video_downloader_settings preferences into the form and writes all
 * of them back in onPause, so any way of leaving the screen keeps the edits. The startup choice is
 * stored as the position of the checked radio button in its group, and saving history as the int 1
 * or 0 rather than a boolean.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;

/** Edits the home page, the startup page and saving history; keeps them when it is left. */
public class SettingsActivity extends AppCompatActivity {
    private EditText homePage;
    private RadioGroup startUpPage;
    private CheckBox saveHistory;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        homePage = findViewById(R.id.et_home_page);
        startUpPage = findViewById(R.id.rg_start_up_page);
        saveHistory = findViewById(R.id.cb_save_history);
        // Mode 0 keeps the file private to the app; any reader of these settings must use the same
        // file name and keys.
        SharedPreferences settings = getSharedPreferences("video_downloader_settings", 0);
        // Defaults when nothing was saved: home page google.com, startup 0, history saving on.
        homePage.setText(settings.getString("settings_home_page_url", "google.com"));
        // the radio buttons stand in the order of the values: 0 nothing, 1 home page, 2 last page
        startUpPage.check(startUpPage.getChildAt(settings.getInt("settings_start_up_page", 0)).getId());
        saveHistory.setChecked(settings.getInt("settings_save_history", 1) == 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Maps the checked button's id back to its position in the group, the reverse of the
        // lookup in onCreate.
        int startUp = startUpPage.indexOfChild(findViewById(startUpPage.getCheckedRadioButtonId()));
        getSharedPreferences("video_downloader_settings", 0).edit()
                .putString("settings_home_page_url", homePage.getText().toString().trim())
                .putInt("settings_start_up_page", startUp)
                .putInt("settings_save_history", saveHistory.isChecked() ? 1 : 0)
                .apply();
    }
}
