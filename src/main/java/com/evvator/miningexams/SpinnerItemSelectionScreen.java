/*
 * Shows a list of names fetched from the URL extra and returns the tapped one to the caller.
 * onCreate binds an ArrayAdapter to the names list, shows the progress bar and starts the request.
 * onSuccess refills that same list and notifies the adapter, while onFailure and onMessage hide
 * the bar and show a retry dialog. Until a reply arrives the list is empty, so nothing can be
 * picked.
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.Reseller;
import com.evvator.miningexams.utils.AppUtils;

import java.util.ArrayList;

/**
 * Pick-one list of resellers (promoters) loaded from the "URL" extra with Reseller.fetchResellers.
 * A tap returns the reseller's name in the extra "name"; back returns no intent.
 */
public class SpinnerItemSelectionScreen extends AppCompatActivity implements ApiCallback {

    ListView listView;
    ProgressBar progressBar;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and add. If
     * the field were reassigned, the adapter would keep the old list.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_item_selection);

        setupToolbar();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        listView = (ListView) findViewById(R.id.list_items);
        // Each row uses auto_complete_row, with the name placed in its lbl_name text view.
        adapter = new ArrayAdapter<>(this, R.layout.auto_complete_row, R.id.lbl_name, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                // names and the adapter share one list, so position picks the name shown in the
                // tapped row.
                returnIntent.putExtra("name", names.get(position));
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is shown before the request. This activity receives the reply, and the
        // URL is used exactly as the caller passed it.
        new Reseller().fetchResellers(this, getIntent().getStringExtra("URL"), this);
    }

    public void setupToolbar() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(AppUtils.getTypeface(this, "fonts/Quicksand-Bold.ttf"));
        titleView.setText(R.string.signin_select_promoter);

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSuccess(String url, String status, Object data) {
        try {
            progressBar.setVisibility(View.GONE);
            // The list is cleared first, so a repeated reply replaces the rows instead of adding
            // to them.
            names.clear();
            // This is an unchecked cast; the data is expected to be the list of Reseller objects
            // that fetchResellers delivers.
            for (Reseller reseller : (ArrayList<Reseller>) data) {
                names.add(reseller.getName());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, String status, Object message) {
        try {
            // The progress bar is hidden before the dialog, so both are not on screen together.
            progressBar.setVisibility(View.GONE);
            AppUtils.showRetryDialog(this, message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String url, Object message) {
        try {
            progressBar.setVisibility(View.GONE);
            AppUtils.showRetryDialog(this, getString(R.string.no_internet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
