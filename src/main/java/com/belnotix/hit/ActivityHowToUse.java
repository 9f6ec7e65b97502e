/*
 * Shows the how-to-use page through showPage, the set-up it shares with ActivityContactUs. Each
 * page's onCreate calls showPage once, after super.onCreate, passing its own layout and title
 * string.
 */
package com.belnotix.hit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import com.news.politics.R;

public class ActivityHowToUse extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(this, R.layout.activity_how_to_use, R.string.how_to_use);
    }

    // A page of text under a Toolbar with a white title, whose up arrow goes back
    static void showPage(final AppCompatActivity activity, int layout, int title) {
        // This must come first. The toolbar can only be found once the layout is set, and a layout
        // without R.id.toolbar makes the next line throw NullPointerException.
        activity.setContentView(layout);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + activity.getString(title) + "</font>"));
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // This is set after setSupportActionBar, which installs its own navigation listener, so
        // that this listener replaces it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
