/*
 * Opens one drink at the index from EXTRA_position and shows its step images one at a time. The
 * same index selects the title, steps and main_img string arrays. The user can add the drink to
 * the "draw" table through DBAdapter or remove it. onCreate reads the index, splits the steps
 * entry into drawable names and checks whether a row for the index exists. It then wires the three
 * buttons and lets showStep and showFavourite paint the first state. The fields step and favourite
 * are the state that every click reads and updates.
 */
package com.syvitec.drawdrink;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitec.utilities.DBAdapter;

/**
 * Shows the drink at EXTRA_position step by step, and adds it to or removes it from the
 * favourites table.
 */
public class Detail extends AppCompatActivity {

    /**
     * position is the slot read from each string array. step is the zero-based index into steps,
     * and showStep is the only method that sets it.
     */
    int position, step;
    /**
     * favourite mirrors whether a "draw" row holds this position. toggleFavourite trusts it
     * instead of querying again, so it must be flipped after every write.
     */
    boolean favourite;
    String step_imgs;
    String[] steps;
    ImageView img_step;
    TextView txt_step;
    Button btn_prev, btn_next, btn_fav;
    DBAdapter myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Without the extra, the index is 0, the first drink.
        position = getIntent().getIntExtra("EXTRA_position", 0);
        step_imgs = getResources().getStringArray(R.array.steps)[position];
        // The entry holds drawable names separated by commas. An entry with three names gives
        // three steps, and one with no comma gives a single step, so both step buttons start
        // disabled.
        steps = step_imgs.split(",");
        setTitle(getResources().getStringArray(R.array.title)[position]);
        myDbHelper = new DBAdapter(this);
        // The index is passed as text because toggleFavourite stores position as a string and the
        // column is text.
        favourite = DatabaseUtils.queryNumEntries(myDbHelper.getReadableDatabase(), "draw", "position = ?",
                new String[]{"" + position}) > 0;

        img_step = findViewById(R.id.img_step);
        txt_step = findViewById(R.id.txt_step);
        btn_prev = findViewById(R.id.btn_prev);
        btn_next = findViewById(R.id.btn_next);
        btn_fav = findViewById(R.id.btn_fav);

        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep(step - 1);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStep(step + 1);
            }
        });
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite();
            }
        });
        // This must run after the buttons are found, because showStep enables and disables them.
        showStep(0);
        showFavourite();
    }

    /**
     * s must lie in 0..steps.length-1. The buttons are disabled at both ends, so clicks never step
     * outside that range.
     */
    void showStep(int s) {
        step = s;
        img_step.setImageResource(getResources().getIdentifier(steps[step], "drawable", getPackageName()));
        // For example, step 1 of three names shows "Step 2 of 3" and leaves both buttons enabled.
        // Step 2 disables next.
        txt_step.setText("Step " + (step + 1) + " of " + steps.length);
        btn_prev.setEnabled(step > 0);
        btn_next.setEnabled(step < steps.length - 1);
    }

    void toggleFavourite() {
        SQLiteDatabase db = myDbHelper.getWritableDatabase();
        if (favourite) {
            // This deletes every row with this position, so any duplicates go at once.
            db.delete("draw", "position = ?", new String[]{"" + position});
        } else {
            ContentValues values = new ContentValues();
            values.put("title", getTitle().toString());
            values.put("step", step_imgs);
            values.put("position", "" + position);
            // The main image comes from the main_img array at the same index as the title and
            // steps.
            values.put("main_img", getResources().getStringArray(R.array.main_img)[position]);
            db.insert("draw", null, values);
        }
        favourite = !favourite;
        showFavourite();
    }

    void showFavourite() {
        btn_fav.setText(favourite ? "Remove from favourites" : "Add to favourites");
    }
}
