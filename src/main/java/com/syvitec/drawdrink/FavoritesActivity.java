/*
 * Shows the saved favorite drinks as a grid inside a fragment and opens the detail screen for a
 * tapped one. Each load runs getList, which reads every row of the draw table on a background
 * thread into a list. Back on the main thread, it either shows the empty-state text or binds the
 * list to LazyAdapter1 and installs the click handler. onCreateView starts one load, and onResume
 * starts another with a fresh list, so the grid is reloaded each time the fragment resumes. AdShow
 * sets up a banner and an interstitial when their resource flags read yes, and the click handler
 * shows the interstitial if one is ready.
 */
package com.syvitec.drawdrink;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvitec.utilities.DBAdapter;
import com.syvitec.utilities.Favgetset;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoritesActivity extends Fragment {

    GridView gridFav;
    /**
     * Scratch values that the background read fills for each row before copying them into a
     * Favgetset; as fragment fields they are written from the worker thread.
     */
    String iposition, main_image;
    /**
     * Replaced by onResume before each reload, because each getList keeps the list that is current
     * when it is created.
     */
    ArrayList<Favgetset> inform;
    TextView txt_title, txt_data;
    /**
     * Shared by all loads: each getList replaces it in onPreExecute, and onResume dismisses the
     * current one before starting the next load.
     */
    ProgressDialog progressDialog;
    Cursor cur = null;
    String Title, step, level;
    SQLiteDatabase db;
    DBAdapter myDbHelper;
    Typeface typeface, txt_name_typeface;
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_favorites, null);

        gridFav = view.findViewById(R.id.gridFav);
        txt_data = view.findViewById(R.id.txt_data);
        txt_name_typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/PTSerifCaption.ttf");
        txt_data.setTypeface(txt_name_typeface);
        AdShow(view);
        inform = new ArrayList<Favgetset>();
        new getList().execute();
        return view;
    }

    /**
     * Each ad kind loads only when its string resource equals yes; with the interstitial flag off,
     * mInterstitialAd stays null, so the click handler checks the same flag before touching it.
     */
    public void AdShow(View view) {

        if (getResources().getString(R.string.bannervisible).equals("yes")) {
            adRequest = new AdRequest.Builder().build();
            mAdView = view.findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner becomes visible only after a successful load.
                    mAdView.setVisibility(View.VISIBLE);
                }

                public void onAdFailedToLoad(int errorCode) {
                    // A failed banner load retries at once with the same request, so the banner
                    // stays hidden until a load succeeds.
                    mAdView.loadAd(adRequest);
                }
            });
        }

        if (getResources().getString(R.string.insertialvisible).equals("yes")) {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    // An interstitial that has been shown can't be shown again, so a new one is
                    // requested on close and also after a failure, keeping one ready for the next
                    // tap.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    /**
     * Reads all favorites off the UI thread into the inform list current when it is created; a
     * nonzero result means the read failed.
     */
    private class getList extends AsyncTask<String, Integer, Integer> {

        // Kept per load, so a later load never refills the list the grid holds, and the read still
        // has a Context after the fragment is left.
        ArrayList<Favgetset> inform = FavoritesActivity.this.inform;
        Context context = getActivity();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before the read starts; onPostExecute or the next
            // onResume dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loding");
            progressDialog.setCancelable(true);
            progressDialog.show();

        }

        @Override
        protected Integer doInBackground(String... args) {


            // Clearing first means that running again on the same list starts it empty instead of
            // appending duplicate rows.
            inform.clear();
            // Opens its own helper for each load and closes the cursor, database and helper after
            // the loop; an exception skips those closes and makes the task return 1.
            myDbHelper = new DBAdapter(context);
            db = myDbHelper.getReadableDatabase();
            try {
                String query = "select * from draw;";
                cur = db.rawQuery(query, null);
                Log.d("qry", "select * from draw;");
                Log.d("SIZWA", "" + cur.getCount());
                // An empty table leaves the list empty, which onPostExecute shows as the no-data
                // text.
                if (cur.getCount() != 0)
                    if (cur.moveToFirst()) {
                        do {
                            Favgetset favgetset = new Favgetset();

                            Title = cur.getString(cur.getColumnIndex("title"));
                            step = cur.getString(cur.getColumnIndex("step"));
                            Log.d("viewdd", "" + cur.getColumnIndex("step"));
                            // The position is kept as text; the click handler parses it back into
                            // an int.
                            iposition = cur.getString(cur.getColumnIndex("position"));
                            main_image = cur.getString(cur.getColumnIndex("main_img"));

                            favgetset.setTitle(Title);
                            favgetset.setStep_imgs(step);
                            favgetset.setPosition(iposition);
                            favgetset.setMain_img(main_image);

                            inform.add(favgetset);

                        } while (cur.moveToNext());
                    }
                cur.close();
                db.close();
                myDbHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }

            // A null return means success; onPostExecute treats any non-null value as a failed
            // read but still shows any rows added before the failure.
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (integer != null) {
                Toast.makeText(context, "Favorites could not be loaded", Toast.LENGTH_LONG).show();
            }

            Log.d("checkIOn", "" + inform.size());

            // The view is chosen by list size alone, so a failed read with no rows shows both the
            // toast and the empty-state text.
            if (inform.size() == 0) {
                txt_data.setVisibility(View.VISIBLE);
                gridFav.setVisibility(View.GONE);
            } else {
                gridFav.setVisibility(View.VISIBLE);
                txt_data.setVisibility(View.GONE);

                // The adapter and click handler need the Activity; if the fragment is detached
                // when the read finishes, the grid is made visible but gets no new adapter.
                if (getActivity() != null) {
                    LazyAdapter1 lazyAdapter = new LazyAdapter1(getActivity(), inform);
                    gridFav.setAdapter(lazyAdapter);
                    gridFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Reads from this load's list, whose order matches the adapter's, and
                            // parses the stored text, so a stored "12" reaches Detail as the int
                            // extra 12; Integer.valueOf throws on text that isn't a number.
                            int drinkPosition = Integer.valueOf(inform.get(position).getPosition());
                            Log.d("CheckPOsition", "" + drinkPosition);
                            Intent i = new Intent(getActivity(), Detail.class);
                            i.putExtra("EXTRA_position", drinkPosition);
                            startActivity(i);

                            // The flag is checked first because mInterstitialAd exists only when
                            // that flag reads yes; the ad is shown after Detail has been started.
                            if (getResources().getString(R.string.insertialvisible).equals("yes") && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds one Favgetset per grid cell and loads its picture from a drawable resource named after
     * the stored file name.
     */
    public class LazyAdapter1 extends BaseAdapter {

        private ArrayList<Favgetset> data;

        private LayoutInflater inflater = null;

        public LazyAdapter1(Context a, ArrayList<Favgetset> d) {
            data = d;
            inflater = LayoutInflater.from(a);

        }

        @Override
        public int getCount() {
            return data.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            // A recycled convertView is used unchanged, so a layout is picked only when the grid
            // has no view to reuse, and a cell can show the layout chosen for another position.
            if (vi == null) {

                // Picks one of four cell layouts by position, with one set of layouts before
                // Lollipop and another from Lollipop on. The tests run in order: 0, 4 and 8 get
                // main4; 3, 6 and 9 get main3 (6 % 4 is 2, but 6 % 3 is 0); 2 and 10 get main2; 1,
                // 5 and 7 get main1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                    if (position % 4 == 0) {
                        vi = inflater.inflate(R.layout.lolipopmince_custom_main4, null);
                    } else if (position % 3 == 0) {
                        vi = inflater.inflate(R.layout.lolipopmince_custom_main3, null);
                    } else if (position % 2 == 0) {
                        vi = inflater.inflate(R.layout.lolipopmince_custom_main2, null);
                    } else {
                        vi = inflater.inflate(R.layout.lolipopmince_custom_main1, null);
                    }
                } else {


                    if (position % 4 == 0) {
                        vi = inflater.inflate(R.layout.custom_main4, null);
                    } else if (position % 3 == 0) {
                        vi = inflater.inflate(R.layout.custom_main3, null);
                    } else if (position % 2 == 0) {
                        vi = inflater.inflate(R.layout.custom_main2, null);
                    } else {
                        vi = inflater.inflate(R.layout.custom_main1, null);
                    }

                }

            }
            try {
                ImageView imageView = vi.findViewById(R.id.img_cell);
                String main_image = data.get(position).getMain_img();
                // Drop the 4-character file extension to get the drawable name.
                String mainimage = main_image.substring(0, main_image.length() - 4);
                // For example, a stored "mojito.png" looks up the drawable mojito; getIdentifier
                // returns 0 when no drawable has that name, which shows the toast instead of
                // loading an image.
                int id = getResources().getIdentifier(mainimage, "drawable", getActivity().getPackageName());

                if(id!=0) {
                Picasso.with(getActivity()).load(id)
                        .fit().into(imageView);
                }else {
                    Toast.makeText(getContext(),"Please Close the App and Open it Again",Toast.LENGTH_LONG).show();
                }
            } catch (StringIndexOutOfBoundsException e) {
                // Reached when the stored name is shorter than four characters; the cell is
                // returned without an image.
                e.printStackTrace();
            } catch (NullPointerException e1) {

            }

            // Any failure in the image step still returns the inflated cell, so every item keeps
            // its place in the grid.
            return vi;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs after onCreateView on first display, so two loads start then; the
        // fresh list lets the new getList fill its own list and leaves the list held by the
        // current adapter untouched.
        inform = new ArrayList<Favgetset>();
        // The dialog from the earlier load exists by now, since execute runs onPreExecute before
        // returning; dismissing it leaves only the new load's dialog on screen.
        progressDialog.dismiss();
        new getList().execute();
    }

}
