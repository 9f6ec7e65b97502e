/*
 * Shows the contact page through ActivityHowToUse.showPage: the activity_contact_us layout under a
 * toolbar titled with the contact_us string, whose up arrow goes back.
 */
package com.belnotix.hit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.news.politics.R;

public class ActivityContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHowToUse.showPage(this, R.layout.activity_contact_us, R.string.contact_us);
    }
}
