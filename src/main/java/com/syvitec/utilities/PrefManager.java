/*
 * Stores one boolean under IsFirstTimeLaunch in the private preferences file "drawdrink". A
 * missing key reads as true, so a fresh install counts as a first launch until
 * setFirstTimeLaunch(false) runs.
 */
package com.syvitec.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first-launch flag; it stays true until the main screen has opened once.
 */
public class PrefManager {

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("drawdrink", Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply writes to disk in the background, but later reads of the same preferences see the
        // new value at once.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
