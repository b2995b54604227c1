/*
 * Lists the files in an app-named folder on external storage as a thumbnail grid, and on a tap
 * opens a full-screen pager overlay at the tapped image, whose current image can be shared. Each
 * file becomes a FileProvider content URI in fileUris, and the grid adapter, the pager adapter and
 * the share handler all read that one list. So a grid position, a pager page and a list index name
 * the same file.
 */
package com.syvitec.drawdrink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MyWork extends Fragment {

    GridView gridView_mywork;
    Typeface txt_name_typeface;
    TextView txt_data;
    /**
     * Filled once in onCreateView, and its order sets both grid and pager order.
     */
    ArrayList<Uri> fileUris;
    ViewPager pager;
    RelativeLayout rl_viewPager;
    RelativeLayout rl_share;
    ImageView btn_Close;
    AdView mAdView;
    AdRequest adRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with no parent, so any layout parameters on the layout's root are not applied.
        View view = inflater.inflate(R.layout.activity_my_work,null);


        gridView_mywork = view.findViewById(R.id.gridMyWork);
        pager = view.findViewById(R.id.pager);
        rl_viewPager = view.findViewById(R.id.rl_viewPager);
        rl_share = view.findViewById(R.id.rl_share);
        btn_Close = view.findViewById(R.id.btn_close);

        AdShow(view);
        txt_data = view.findViewById(R.id.txt_data);

        txt_name_typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/PTSerifCaption.ttf");
        txt_data.setTypeface(txt_name_typeface);

        // Created before the listeners are set; they read it only on later clicks, after the files
        // below have been added.
        fileUris = new ArrayList<Uri>();
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The pager page number indexes fileUris directly, which holds because the pager
                // adapter is built on the same list; with page 2 shown, the third URI is shared.
                Uri screenshotUri = fileUris.get(pager.getCurrentItem());
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));

            }
        });

        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only hides the overlay; the pager keeps its adapter, so the next tap reuses it.
                rl_viewPager.setVisibility(View.GONE);
            }
        });
        gridView_mywork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                rl_viewPager.setVisibility(View.VISIBLE);
                // Passing false jumps straight to the page without a scroll animation; grid
                // position 4 opens pager page 4, the same file.
                pager.setCurrentItem(position, false);
            }
        });

        File Folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        if (!Folder.exists()) {
            // The toast does not stop the method; listFiles on a missing folder returns null, so
            // the empty-state text below is shown.
            Toast.makeText(getActivity(), "No Files Created", Toast.LENGTH_SHORT).show();
        }
        // Returns null when the path is not a readable directory, and an empty array for an
        // existing empty folder, in which case the grid is shown with no items. Entry order is not
        // guaranteed and is not sorted here.
        File[] files = Folder.listFiles();

        if (files == null) {
            txt_data.setVisibility(View.VISIBLE);
            gridView_mywork.setVisibility(View.GONE);
        } else {

            txt_data.setVisibility(View.GONE);
            gridView_mywork.setVisibility(View.VISIBLE);
            for (File file : files) {
                // FileProvider throws IllegalArgumentException for a file outside the paths
                // configured for this authority.
                Uri fileUri = FileProvider.getUriForFile(getActivity(),
                        getString(R.string.authority), file);
                fileUris.add(fileUri);
            }
            if (getActivity() != null) {

                PagerAdapter viewPagerAdapter = new CustomPagerAdapter(getActivity(), fileUris);
                pager.setAdapter(viewPagerAdapter);

                gridView_mywork.setAdapter(new LazyadapterMyWork(getActivity(), fileUris));

                }

            }


        return  view;
    }

    /**
     * Loads a banner only when the bannervisible string resource is exactly yes; any other value
     * leaves the ad view untouched.
     */
    public void AdShow(View view) {
        if(getResources().getString(R.string.bannervisible).equals("yes")){
            adRequest = new AdRequest.Builder().build();
            mAdView = view.findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Each failure starts another load with the same request, with no delay or
                    // limit, so loading repeats until an ad arrives.
                    mAdView.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * Grid adapter with one thumbnail per URI in the shared list; getItem and getItemId both
     * return the position itself.
     */
    class LazyadapterMyWork extends BaseAdapter {

        private LayoutInflater inflater = null;
        private ArrayList<Uri> info = null;

        public LazyadapterMyWork(Context a, ArrayList<Uri> infoArr) {
            info = infoArr;
            inflater = LayoutInflater.from(a);
        }

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            if (convertView == null) {
                vi = inflater.inflate(R.layout.custom_mywork, null);
            }

            // A NullPointerException in the lookup or load is swallowed and the row is returned
            // without a new image.
            try {
                ImageView imageMyWork = vi.findViewById(R.id.img_mywork);

                // Glide is bound to the fragment, so loads follow its lifecycle, and a recycled
                // row's image view gets the new URI in place of the old request.
                Glide
                        .with(MyWork.this)

                        .load(info.get(position))
                        .into(imageMyWork);
            } catch (NullPointerException e) {
            }
            return vi;
        }
    }

    /**
     * Pager adapter whose page key is the inflated page view itself.
     */
    class CustomPagerAdapter extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        ArrayList<Uri> infoArr;

        public CustomPagerAdapter(Context context, ArrayList<Uri> infoArr) {
            this.infoArr = infoArr;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return infoArr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches a key
            // only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // attachToRoot is false, so the page gets the container's layout parameters without
            // being added; the addView below adds it, which the pager needs.
            View itemView = mLayoutInflater.inflate(R.layout.img_viewpager, container, false);

            ImageView imageView_zoom = itemView.findViewById(R.id.img_large);

            Glide
                    .with(MyWork.this)

                    .load(infoArr.get(position))
                    .into(imageView_zoom);

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key is the view added in instantiateItem, so the cast holds and that same view
            // is removed.
            container.removeView((View) object);
        }

    }
}
