/*
 * Shows a screen with two choices, each offered both as an image and as a text label, and opens
 * DetailsActivity with an int extra "id" saying which text to show: 0 for the first pair of views,
 * 1 for the second. All four click listeners share one Intent that is built once, when the view is
 * created.
 */
package com.garberen.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AffiliaFragment extends Fragment {

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public AffiliaFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle(R.string.app_name);

        View rootView = inflater.inflate(R.layout.affiliazione_activity, container, false);

        ImageView apri_p = (ImageView) rootView.findViewById(R.id.apri_pizzeria);
        ImageView converti_p = (ImageView) rootView.findViewById(R.id.converti_pizzeria);

        TextView label_apri_pizzeria = (TextView) rootView.findViewById(R.id.label_open);
        TextView label_converti_pizzeria = (TextView) rootView.findViewById(R.id.label_convert);

        // Final so the anonymous listeners can use it; each click sets "id" again just before
        // starting the activity, so the value sent is always that of the view tapped last.
        final Intent intent = new Intent(getActivity(), DetailsActivity.class);

        apri_p.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("id", 0);
                startActivity(intent);
            }
        });

        converti_p.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("id", 1);
                startActivity(intent);
            }
        });

        label_apri_pizzeria.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("id", 0);
                startActivity(intent);
            }
        });

        label_converti_pizzeria.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("id", 1);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
