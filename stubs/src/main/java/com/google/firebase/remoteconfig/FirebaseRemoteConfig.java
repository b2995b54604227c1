package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Remote Config. There is no Remote Config server here: a fetch fails, and the
 * values in force are the defaults read from the XML resource (defaultsMap of entry/key/value).
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setDefaults(int resourceId) {
        XmlResourceParser xml = FirebaseApp.context.getResources().getXml(resourceId);
        try {
            String key = null;
            for (int e = xml.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlResourceParser.START_TAG && xml.getName().equals("key")) key = xml.nextText();
                if (e == XmlResourceParser.START_TAG && xml.getName().equals("value")) values.put(key, xml.nextText());
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable defaults " + resourceId, e);
        } finally {
            xml.close();
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Always fails, where the real fetch asks the Remote Config server, so only the XML
        // defaults ever apply.
        return Tasks.forException(new Exception("no Remote Config server"));
    }

    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
