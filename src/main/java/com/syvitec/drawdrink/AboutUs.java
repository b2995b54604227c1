/*
 * Builds the about screen as a fragment: it inflates the layout, loads one font from the app's
 * assets, applies it to each of the thirteen labels it looks up, and then writes a fixed version
 * string into the version label.
 */
package com.syvitec.drawdrink;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitec.libraries.JustifiedTextView;

public class AboutUs extends Fragment {

    TextView title, about, company, companyname, author,
            email, emailname, website, websitename,
            instagram, instagramname, version, versionname;
    /**
     * Created again on each onCreateView from the asset file; if that file is missing from the
     * assets font folder, createFromAsset throws and the screen never appears.
     */
    Typeface typ_audiowide;
    JustifiedTextView textView1, textView2;


    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle bundle) {

        // Inflated with no parent, so the fragment attaches the returned view itself rather than
        // the inflater adding it to the container.
        View view = inflator.inflate(R.layout.activity_about_us, null);

        typ_audiowide = Typeface.createFromAsset(getContext().getAssets(), "font/audiowide.ttf");

        title = view.findViewById(R.id.text1);
        about = view.findViewById(R.id.txtview2);
        version = view.findViewById(R.id.txt_version);
        versionname = view.findViewById(R.id.versionname);
        company = view.findViewById(R.id.company);
        companyname = view.findViewById(R.id.companyname);
        author = view.findViewById(R.id.author);
        email = view.findViewById(R.id.email);
        emailname = view.findViewById(R.id.emailname);
        website = view.findViewById(R.id.website);
        websitename = view.findViewById(R.id.websitename);
        instagram = view.findViewById(R.id.instagram);
        instagramname = view.findViewById(R.id.instagramname);

        // Each lookup above must find its id in the layout, because a missing id leaves that field
        // null and its setTypeface call here throws.
        title.setTypeface(typ_audiowide);
        about.setTypeface(typ_audiowide);
        version.setTypeface(typ_audiowide);
        versionname.setTypeface(typ_audiowide);
        company.setTypeface(typ_audiowide);
        companyname.setTypeface(typ_audiowide);
        author.setTypeface(typ_audiowide);
        email.setTypeface(typ_audiowide);
        emailname.setTypeface(typ_audiowide);
        website.setTypeface(typ_audiowide);
        websitename.setTypeface(typ_audiowide);
        instagram.setTypeface(typ_audiowide);
        instagramname.setTypeface(typ_audiowide);

        // The label shows this literal rather than a value read from the installed package, so it
        // changes only when this line is edited.
        versionname.setText("6.1");

        return view;
    }
}
