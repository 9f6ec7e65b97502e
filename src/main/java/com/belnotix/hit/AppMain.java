/*
 * Installs MultiDex as the base context attaches, letting classes in secondary dex files load
 * afterwards.
 */
package com.belnotix.hit;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class AppMain extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
