/*
 * Shows a list of Data rows read from the JSON Response passed in the "data" argument. A tapped
 * row stores its index in pos and calls showAds(), which reads a tap counter kept in the default
 * SharedPreferences. The counter decides whether RedirectActivity opens at once with the row's url
 * and name, or only after an interstitial ad. The ad listener finishes the deferred cases: the
 * showAds flag marks a tap waiting for an ad. onAdLoaded shows that ad; onAdClosed clears the
 * flag, loads the next ad and opens the page for pos; onAdFailedToLoad falls back to onAdClosed.
 */
package com.ap.govtservices.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.govtservices.R;
import com.ap.govtservices.RedirectActivity;
import com.ap.govtservices.models.Data;
import com.ap.govtservices.models.Response;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    private RecyclerView home_lv;
    private ItemAdapter adapter;

    String data = "";
    ArrayList<Data> dataList = new ArrayList<>();
    /**
     * Index of the last tapped row; the ad listener reads it when the ad closes, so it must be set
     * before showAds() runs.
     */
    int pos = 0;

    InterstitialAd mInterstitialAd;
    /**
     * True only while a tap is waiting for an ad that was not ready when the tap happened.
     */
    boolean showAds;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    boolean popupdetect;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.main_home, container, false);

        popupdetect = false;
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();

        // The fragment needs arguments whose "data" entry is one Response in JSON, or this line or
        // the next fails.
        String json = getArguments().getString("data");

        Response response = new Gson().fromJson(json, Response.class);
        // The adapter and the ad listener both index this same list with pos.
        dataList = response.getData();

        home_lv = v.findViewById(R.id.mainlist);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        home_lv.setLayoutManager(manager);

        adapter = new ItemAdapter(dataList);

        home_lv.setAdapter(adapter);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

        // Loading here, before any tap, lets showAds() show an ad at once when the count reaches a
        // multiple of three.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the ad only if a click is waiting for it
                if (showAds && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }

            @Override
            public void onAdClosed() {
                // Cleared first so that the ad requested on the next line, once loaded, is not
                // shown without a tap.
                showAds = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The fragment may have been detached by the time the ad closes; in that case the
                // new ad is still requested but no page opens.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RedirectActivity.class);
                // Uses pos as it is when the ad closes, not when the ad was requested.
                intent.putExtra("url", dataList.get(pos).getUrl());
                intent.putExtra("name", dataList.get(pos).getName());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With no ad to show, a waiting tap opens its page at once.
                if (showAds) {
                    onAdClosed();
                }
            }
        });
        return v;
    }

    // Every third click goes through an interstitial ad; the rest open the page directly
    public void showAds(){
        // Reset on every tap so a waiting flag left by an earlier tap does not carry into this
        // one.
        showAds = false;

        // The read and the write below both default to 1, so taps three, six, nine and so on go
        // through an ad.
        int count = preferences.getInt("count", 1);
        if (count % 3 == 0) {
            // A ready ad is shown now, and the page then opens from onAdClosed after the user
            // dismisses it.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // The flag makes onAdLoaded show this ad when it arrives, or makes
                // onAdFailedToLoad open the page directly.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                showAds = true;
            }
        } else {
            Intent intent = new Intent(getActivity(), RedirectActivity.class);
            intent.putExtra("url", dataList.get(pos).getUrl());
            intent.putExtra("name", dataList.get(pos).getName());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

        }
        // The count rises on every tap, whichever branch ran; commit() writes synchronously, so
        // the next tap reads the new value, and the count survives app restarts.
        editor.putInt("count", preferences.getInt("count", 1) + 1);
        editor.commit();
    }

    /**
     * Holds the same list object as dataList, so positions here match the indices the listener
     * uses.
     */
    private class ItemAdapter extends RecyclerView.Adapter<CasesHolder> {


        private ArrayList<Data> dataArrayList;

        ItemAdapter(ArrayList<Data> dataArrayList) {
            this.dataArrayList = dataArrayList;
        }


        @Override
        public CasesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.home_list_items, parent, false);
            return new CasesHolder(view);
        }


        @Override
        public void onBindViewHolder(CasesHolder holder, final int position) {

            // Names are shown upper-cased and trimmed; the stored data is not changed.
            holder.title.setText(dataArrayList.get(position).getName().toUpperCase().trim());

            // A new listener is attached on each bind and captures the position of that bind.
            holder.viewLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before showAds() because both showAds() and onAdClosed read pos.
                    pos = position;
                    showAds();
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataArrayList.size();
        }

    }


    /**
     * Looks up title and viewLL once per row view, so binding a recycled row does not search the
     * layout again.
     */
    private class CasesHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout viewLL;

        public CasesHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.viewLL = itemView.findViewById(R.id.viewLL);

        }
    }
}
