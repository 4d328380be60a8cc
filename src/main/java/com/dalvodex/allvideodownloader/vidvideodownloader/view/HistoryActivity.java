/*
 * Lists HistoryStore's pages as title-above-address rows, newest first, and hands the picked
 * page's address back to the activity that started it. Leaving with Back sets no result, so the
 * caller gets no address.
 */
package com.dalvodex.allvideodownloader.vidvideodownloader.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodex.allvideodownloader.vidvideodownloader.R;
import com.dalvodex.allvideodownloader.vidvideodownloader.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import storage.HistoryStore;

/** Lists the saved pages; picking one returns its address as resultUrlHistory. */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list);
        // A copy taken once; row positions match its indexes, which the click handler relies on.
        final List<HistoryItem> items = HistoryStore.getInstance(this).getItems();
        ArrayList<String> rows = new ArrayList<>();
        for (HistoryItem item : items) {
            rows.add(item.getTitle() + "\n" + item.getUrl());
        }
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The caller reads the address from the resultUrlHistory extra; finish delivers
            // RESULT_OK together with it.
            setResult(RESULT_OK, new Intent().putExtra("resultUrlHistory", items.get(position).getUrl()));
            finish();
        });
    }
}
