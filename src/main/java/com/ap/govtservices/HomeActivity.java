/*
 * Parses the JSON category array in Splash.data once in onCreate, and a pager adapter turns each
 * parsed Response into one MainFragment page. Splash.data must hold a JSON array before this
 * activity is created. Each page gets its own category back as a JSON string.
 */
package com.ap.govtservices;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ap.govtservices.fragments.MainFragment;
import com.ap.govtservices.models.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A MainFragment page for each category that Splash loaded.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        final List<Response> list = new Gson().fromJson(Splash.data, new TypeToken<List<Response>>() {}.getType());

        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the visible page's fragment is resumed, and its neighbours stay
        // started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // Response is not Parcelable, so the category goes in as a JSON string, which
                // stays in the arguments if the fragment is recreated.
                args.putString("data", new Gson().toJson(list.get(position)));
                Fragment fragment = new MainFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // This is the category's own name, for example "Citizen".
                return list.get(position).getName();
            }
        });
    }
}
