/*
 * Shows message texts grouped into categories, fetched as JSON from a URL held in the app's string
 * resources. onCreate runs initViews, which queues the Volley request and loads an ad, then titles
 * the toolbar and builds the drawer toggle. When the response arrives, loadMessages rebuilds the
 * categories list, fills the drawer with their names and picks a category, whose messages then
 * fill the RecyclerView through MessagesAdapter. A drawer tap calls selectCategory with the tapped
 * position. drawerToggle is created in setupDrawer and is used by the lifecycle and menu callbacks
 * that follow.
 */
package com.bralavex.lovephotoframes.quotes;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.gif.model.GifCategory;
import com.bralavex.lovephotoframes.util.common.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {
    RecyclerView recyclerView;
    AdView adView;
    /**
     * Written only by the response handler in loadMessages, which clears it first, so a reload
     * replaces the list instead of appending to it.
     */
    private ArrayList<GifCategory> categories = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private ListView drawerList;
    private ArrayAdapter<String> drawerAdapter;

    /**
     * The dialog can be cancelled by the user, but that only hides it; the request still completes
     * and its response is still applied.
     */
    private void loadMessages(final String category) {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Getting list of messages...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = this.getResources().getString(R.string.url_messages);

        Request<String> stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            categories.clear();
                            // Expects an object named Messages whose keys are category names and
                            // whose values are arrays of strings, e.g.
                            // {"Messages":{"Love":["a","b"]}} yields one category with two
                            // messages; any other shape throws into the catch below before the
                            // drawer is refreshed.
                            JSONObject jsonMessages = jsonObject.getJSONObject("Messages");
                            for (Iterator<String> iterator = jsonMessages.keys(); iterator.hasNext(); ) {
                                //get an individual message category
                                String messageKey = iterator.next();
                                JSONArray jsonArray = jsonMessages.getJSONArray(messageKey);
                                String[] messagesArray = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //get the individual messages
                                    messagesArray[i] = jsonArray.getString(i);
                                }

                                GifCategory gifCategory = new GifCategory("", messageKey, messagesArray);
                                categories.add(gifCategory);
                            }

                            // Drawer items are built in the same order as categories, so a drawer
                            // position is also an index into categories.
                            int size = categories.size();
                            String[] items = new String[size];
                            for (int i = 0; i < size; i++) {
                                items[i] = categories.get(i).getName();
                            }

                            drawerAdapter = new ArrayAdapter<>(MessagesActivity.this,
                                    R.layout.gif_navigation_drawer_item, items);
                            drawerList.setAdapter(drawerAdapter);

                            // With no categories, selectCategory(0) throws and the catch below
                            // swallows it, leaving the title set in onCreate.
                            if (category.equals("")) selectCategory(0);
                            else {
                                // There is no break, so every case-insensitive match is selected
                                // in turn and the last one wins; with no match nothing is selected
                                // and the toolbar keeps the title set in onCreate.
                                for (int i = 0; i < categories.size(); i++) {
                                    if (categories.get(i).getName().equalsIgnoreCase(category)) {
                                        selectCategory(i);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the dialog is dismissed; categories and the drawer keep
                        // whatever they held.
                        progressDialog.dismiss();
                        AppUtils.logException(error);
                        AppUtils.logEvent("DownloadStickerActivity",
                                "ERROR_ONLINE");
                    }
                });

        // Times out after 5000 ms with zero retries, so a slow server reaches the error listener
        // after a single attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    private void loadInitialMessages() {
        // The optional category extra names the category to open first; a missing extra becomes an
        // empty string, which selects the first category.
        String category = getIntent().getStringExtra("category");
        if (category == null) category = "";
        loadMessages(category);
    }
    private void setupDrawer() {
        // Ties the drawer to the toolbar's navigation button; the overridden callbacks only defer
        // to the base class.
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };//end drawerToggle

        drawerLayout.setDrawerListener(drawerToggle);
    }

    private void initViews() {
        // find all the views
        drawerList = findViewById(R.id.left_drawer);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        recyclerView = findViewById(R.id.rvGif);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Taps reach onItemClick; until a response sets an adapter the list has no rows to tap.
        drawerList.setOnItemClickListener(this);

        // The request is only queued here; Volley delivers its result on the main thread after
        // onCreate returns, so a selected category's name replaces the Messages title set below.
        loadInitialMessages();
        // The ad view is created here, kept in adView and released in onDestroy.
        AppUtils.loadAd(this, adView = new AdView(this));
    }

    /**
     * Position must be a valid index into categories, otherwise get throws. A new adapter is made
     * on each call, so the list shows only the chosen category's messages.
     */
    private void selectCategory(int position) {
        String title = categories.get(position).getName();
        toolbar.setTitle(title);
        recyclerView.setAdapter(new MessagesAdapter(categories.get(position).getMessages()));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity once the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        // initViews must run before setupDrawer, because the toggle needs the toolbar and drawer
        // layout that initViews finds.
        initViews();

        if (toolbar != null) {
            toolbar.setTitle("Messages");
            setSupportActionBar(toolbar);
        }

        setupDrawer();
        AppUtils.logEvent("MessagesActivity",
                "Open");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.destroyAd(adView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        drawerLayout.closeDrawers();
        selectCategory(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; other items go to the toggle, which
        // handles the navigation button, and then to the base class.
        if (id == R.id.action_settings) {
            return true;
        }
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer state after any restore; drawerToggle must
        // already exist, which setupDrawer in onCreate ensures.
        drawerToggle.syncState();
    }
}
