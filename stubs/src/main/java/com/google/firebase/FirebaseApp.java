package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase: keeps the application context for the other stand-ins. */
public class FirebaseApp {
    /**
     * Absent from Firebase; FirebaseRemoteConfig.setDefaults needs initializeApp called first.
     */
    public static Context context;

    public static void initializeApp(Context c) {
        context = c.getApplicationContext();
    }
}
