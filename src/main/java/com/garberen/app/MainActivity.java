/*
 * Sets up the launch screen as a two-page swiper: page 0 holds an ArticlesFragment and page 1 an
 * AffiliaFragment, both built on demand by the pager adapter.
 */
package com.garberen.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: a ViewPager with two pages, the posts list (ArticlesFragment) and the affiliation page
 * (AffiliaFragment).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // the fragment for that position, so each call must return a new instance.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ArticlesFragment();
                }
                return new AffiliaFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than 0 gets the third_tab title, matching getItem's fallback
                // to AffiliaFragment.
                return getString(position == 0 ? R.string.first_tab : R.string.third_tab);
            }
        });
    }
}
