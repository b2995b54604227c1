/*
 * Adapter for the ten-row navigation drawer, pairing each label in arr with the icon at the same
 * index of imgArr. When the gift value held in Splash is non-zero, binding shows an animated badge
 * only on the More Apps row and keeps a reference to it.
 */
package com.syvitec.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvitec.drawdrink.R;
import com.syvitec.drawdrink.Splash;

public class DrawerAdapter extends BaseAdapter {

    private Context activity;
    private LayoutInflater inflater = null;
    /**
     * Recomputed from the screen layout size bits each time an adapter is built, as in Splash.
     */
    public static int sizeDevice = -1;

    public static String[] arr = {"Home", "Favorites", "My Work", "About Us", "Privacy Policy", "Share App", "More Apps", "Instagram", "Rate Us", "Exit App"};
    /**
     * Must match arr in length and order, since getCount uses arr's length and getView indexes
     * both arrays by position.
     */
    int[] imgArr = {R.drawable.house, R.drawable.heart, R.drawable.pencilcase, R.drawable.employees, R.drawable.planning,
            R.drawable.network, R.drawable.moreapps, R.drawable.instagram, R.drawable.lace, R.drawable.doorexit};
    /**
     * Keeps the badge view of the last "More Apps" row bound.
     */
    public LottieAnimationView lottieAnimationViewnew;

    public DrawerAdapter(Context a) {
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sizeDevice = a.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    @Override
    public int getCount() {
        return arr.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        if (vi == null) {
            vi = inflater.inflate(R.layout.drawercell, null);
        }

        // With gift at 0, its value before the fetch completes, badge visibility is not touched,
        // so a row keeps its layout default or what a recycled row last had.
        if (Splash.gift != 0) {
            LottieAnimationView lottieAnimationView = vi.findViewById(R.id.animation_new);
            // Matched by label text, so renaming the entry in arr moves or removes the badge.
            if (arr[position].equals("More Apps")) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationViewnew = lottieAnimationView;
            } else {
                lottieAnimationView.setVisibility(View.GONE);
            }
        }
        Typeface audiowide = Typeface.createFromAsset(activity.getAssets(), "font/audiowide.ttf");


        TextView text = vi.findViewById(R.id.txtDrawer);
        ImageView img = vi.findViewById(R.id.imageView);


        img.setImageResource(imgArr[position]);

        text.setText(arr[position]);
        text.setTypeface(audiowide);

        return vi;
    }
}
