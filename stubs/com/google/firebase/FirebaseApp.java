/*
 * Stand-in for Firebase's app object (its SDK is not served here). The in-memory database beside it,
 * in database/, needs no set-up, so there is nothing to initialise.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    /**
     * Returns nothing here; the SDK's returns the default FirebaseApp, or null when it finds no
     * options.
     */
    public static void initializeApp(Context context) {
    }
}
