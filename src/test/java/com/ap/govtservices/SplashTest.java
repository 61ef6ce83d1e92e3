/*
 * Launches Splash against the Firebase stub, which reads its tree from the file named by the
 * "firebase.database" property, defaulting to stubs/database.json. The first test checks what a
 * good read leaves behind: Splash.data, the apgovtservices.json cache, the sync time and the move
 * to HomeActivity. The second points the property at a missing file so that the read is cancelled.
 */
package com.ap.govtservices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchCachesCategoriesAndOpensHome() throws Exception {
        // A zone where it is now 14:xx, so that a 12-hour clock shows.
        long utcHour = System.currentTimeMillis() / 3600000 % 24;
        // For example, at 09 UTC the zone is GMT+5, so it is 14:xx there. A time written as 02
        // instead of 14 then parses twelve hours off and fails the one-minute check below.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        FileReader db = new FileReader(System.getProperty("firebase.database", "stubs/database.json"));
        // Comparing parsed trees ignores formatting, so only the content under ap_govt must match.
        assertEquals(JsonParser.parseReader(db).getAsJsonObject().get("ap_govt"), JsonParser.parseString(Splash.data));
        // The cache file must hold exactly the same text as Splash.data.
        assertEquals(Splash.data, Files.readString(new File(splash.getFilesDir(), "apgovtservices.json").toPath()));
        String time = PreferenceManager.getDefaultSharedPreferences(splash).getString("sync_updatedate", "");
        long stored = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(time).getTime();
        // The stored text is the failure message.
        assertTrue(time, Math.abs(stored - System.currentTimeMillis()) < 60000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Splash finishes, so Back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void databaseErrorStaysOnSplash() {
        // The stub cannot open this file and calls onCancelled.
        System.setProperty("firebase.database", "no-such-file.json");
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
            // After the error the progress bar is hidden, no cache file is written and no activity
            // starts.
            assertEquals(View.GONE, splash.findViewById(R.id.progressbar).getVisibility());
            assertFalse(new File(splash.getFilesDir(), "apgovtservices.json").exists());
        } finally {
            // Clearing the property lets other tests read the default file.
            System.clearProperty("firebase.database");
        }
    }
}
