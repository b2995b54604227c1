/*
 * Lists every entry of the title array as a plain one-line row. Tapping row n starts Detail with
 * EXTRA_position n, so the order of the title array must match the steps and main_img arrays that
 * Detail reads at the same index.
 */
package com.syvitec.drawdrink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the drinks; a tap opens Detail with the drink's index.
 */
public class Home extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.title)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), Detail.class);
        i.putExtra("EXTRA_position", position);
        startActivity(i);
    }
}
