/*
 * Shows every entry of MainActivity.downloadEntries as a two-line row, the file name above
 * getState, so a running download reads like 42% and a finished one Done or Failed.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.DownloadEntry;

import java.util.ArrayList;

/** Lists the downloads, each with its progress or state. */
public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list);
        // Rows are built once in onCreate, so they show the states at the moment the screen
        // opened.
        ArrayList<String> rows = new ArrayList<>();
        for (DownloadEntry entry : MainActivity.downloadEntries) {
            rows.add(entry.service.getFileName() + "\n" + entry.service.getState());
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
