/*
 * Displays the privacy policy, bundled as an HTML file in the app's assets, inside a WebView.
 */
package com.syvitec.drawdrink;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class PrivacyPolicy extends Fragment {
    WebView webView;
    Typeface typeface;
    TextView txt_title;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_privacy_policy,null);
        webView = view.findViewById(R.id.webView);
       webView.loadUrl("file:///android_asset/Privacy Policy.html");
        return view;
    }
}
