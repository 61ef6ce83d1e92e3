/*
 * Loads every child of the "ap_govt" node from the Firebase Realtime Database once and converts
 * each child to a Response. The list is turned into JSON, kept in the static data field and
 * written to a private file, and the time of that sync is saved through Pref. After a load, with
 * or without a successful write, HomeActivity opens and this screen finishes. If the read is
 * cancelled, the progress bar is hidden and the screen stays open.
 */
package com.ap.govtservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ProgressBar;

import com.ap.govtservices.models.Response;
import com.ap.govtservices.utils.Pref;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Splash extends Activity {

    /**
     * Static, so the JSON outlives this activity after finish(); it is empty until onDataChange
     * has run once.
     */
    public static String data = "";
    /**
     * The same name builds the delete path under getFilesDir() and is passed to openFileOutput,
     * which writes into that same directory, so both steps touch one file.
     */
    public String filename = "apgovtservices.json";

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        progressBar = findViewById(R.id.progressbar);

        // Called after findViewById because get_data() shows and hides progressBar.
        get_data();

    }

    private void get_data() {

        progressBar.setVisibility(View.VISIBLE);

        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference ref = database.getReference();
        Query query = ref.child("ap_govt");
        // This listener fires once, on the first load of "ap_govt".
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                List<Response> list = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Each child's fields are mapped onto a Response, and the list keeps the order
                    // in which the snapshot returns its children.
                    Response response = ds.getValue(Response.class);
                    list.add(response);

                }
                // Set before the file write, so the static field holds the fresh JSON even if the
                // write fails.
                data = new Gson().toJson(list);

                // Replace the cached copy with the fresh data
                String filepath = getFilesDir() + "/" + filename;
                File file = new File(filepath);
                if (file.exists()) {
                    file.delete();
                }
                // MODE_PRIVATE creates or overwrites the file, and try-with-resources closes the
                // stream on both success and failure.
                try (FileOutputStream outputStream = openFileOutput(filename, Context.MODE_PRIVATE))
                {
                    // getBytes() encodes with the platform's default charset.
                    outputStream.write(data.getBytes());
                    // "HH" is the 24-hour clock, so 14:05:09 is stored as 14:05:09.
                    String updateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    // Reached only after the write succeeds, so a failed write leaves the previous
                    // sync date in place.
                    Pref.getIn().setSync_updatedate(updateTime);

                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs after both catch blocks, so navigation happens whether or not the cache was
                // saved.
                Intent intent = new Intent(Splash.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                // finish() takes the splash off the back stack, so Back from HomeActivity does not
                // return here.
                finish();
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // No navigation follows a cancelled read, so the user stays on this screen with
                // the bar hidden.
                progressBar.setVisibility(View.GONE);

            }
        });
    }
}
