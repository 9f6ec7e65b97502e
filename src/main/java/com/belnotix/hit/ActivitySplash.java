/*
 * Shows an animated splash, then picks the next screen. If a name and phone are already saved in
 * Pref, it opens the dashboard, otherwise the login screen. launchNextScreen only schedules
 * navigation when a network is connected; offline it just shows a toast and the splash stays open.
 * Two delayed posts on one Handler start the next activity at 1500 ms and finish the splash at
 * 1700 ms.
 */
package com.belnotix.hit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.news.politics.R;

@SuppressLint("Registered")
public class ActivitySplash extends AppCompatActivity {

    Context context;
    Intent intent;
    ImageView imageView;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = getApplicationContext();

        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale);
        Animation fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade);

        imageView = findViewById(R.id.splashImageView);
        imageView.startAnimation(scaleAnim);

        TextView textView = findViewById(R.id.splashTextView);
        textView.startAnimation(fadeAnim);

        handler = new Handler();
        launchNextScreen();
    }

    private void launchNextScreen() {
        if (isNetworkAvailable()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(ActivitySplash.this, ActivityLogin.class);
                    // Both values must be non-empty; Pref.getString returns "" for missing keys,
                    // so a fresh install goes to login.
                    if (!Pref.getString("name", context).equals("") && !Pref.getString("phone", context).equals(""))
                        intent = new Intent(ActivitySplash.this, ActivityDashboard.class);
                    startActivity(intent);
                }
            }, 1500);
            // Finishing 200 ms after the next activity starts keeps the splash out of the back
            // stack.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1700);
        } else
            Toast.makeText(context, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
