package com.crashlytics.android;

/** Stand-in for the Crashlytics crash-reporting kit: it keeps and sends nothing. */
public class Crashlytics {
}
