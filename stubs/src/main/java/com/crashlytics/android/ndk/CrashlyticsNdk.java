package com.crashlytics.android.ndk;

/** Stand-in for the Crashlytics NDK kit: it keeps and sends nothing. */
public class CrashlyticsNdk {
}
