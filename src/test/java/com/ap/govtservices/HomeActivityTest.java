/*
 * Runs HomeActivity under Robolectric with a two-category list planted in Splash.data, then clicks
 * rows of the first page's list through tap, which returns the next started Intent or null. The
 * main looper must be idled wherever the ad stub posts its callbacks, because they run only then.
 */
package com.ap.govtservices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    ActivityController<HomeActivity> controller;
    HomeActivity home;
    RecyclerView list;

    @Before
    public void openHome() {
        // Gson parses this leniently, so single quotes pass. The spaces in " pan card " show that
        // the row title is trimmed and upper-cased while the Intent keeps the raw name.
        Splash.data = "[{'name':'Citizen','data':[{'name':' pan card ','url':'u0'},{'name':'Aadhaar','url':'u1'},"
                + "{'name':'Ration','url':'u2'}]},{'name':'Transport','data':[{'name':'Vahan','url':'v0'}]}]";
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Idling runs work posted during setup, such as the ad stub's onAdLoaded, so the first ad
        // tap finds a loaded ad.
        shadowOf(Looper.getMainLooper()).idle();
        // The rows checked below are the Citizen page's.
        list = home.findViewById(R.id.mainlist);
    }

    @Test
    public void showsOnePagePerCategory() {
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Citizen", pager.getAdapter().getPageTitle(0));
        assertEquals("PAN CARD", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void everyThirdTapGoesThroughTheAd() {
        assertOpened(tap(0), "u0", " pan card ");
        assertOpened(tap(1), "u1", "Aadhaar");
        // The third tap starts nothing yet: the start waits for the ad stub's posted onAdClosed,
        // which the idle below delivers.
        assertNull(tap(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(shadowOf(home).getNextStartedActivity(), "u2", "Ration");
        // The sixth tap's ad closes after HomeActivity is gone.
        tap(0);
        tap(1);
        tap(2);
        controller.destroy();
        // The close is delivered only after destroy, so nothing may start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void servicePageShowsNameAndLoadsUrl() {
        // The second tap opens directly, so its Intent is a real one to feed the page.
        RedirectActivity page = Robolectric.buildActivity(RedirectActivity.class, tap(1)).setup().get();
        assertEquals("Aadhaar", page.getTitle());
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the URL without any network load.
        assertEquals("u1", shadowOf(webView).getLastLoadedUrl());
    }

    private Intent tap(int row) {
        list.getChildAt(row).findViewById(R.id.viewLL).performClick();
        // Taking the Intent removes it from the shadow's queue, so each call sees only its own
        // tap.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpened(Intent intent, String url, String name) {
        assertEquals(RedirectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(name, intent.getStringExtra("name"));
    }
}
