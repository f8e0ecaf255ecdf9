/*
 * Downloads a JSON list of picture-in-picture categories with Volley, turns each category and its
 * sub_category entries into PipCategory and PipImage objects, and shows one tab and ViewPager page
 * per category. onCreate binds the tab strip and pager, then calls fetchCategories. On success the
 * response is parsed into the shared categories list and saved as a preference; on failure that
 * saved response is parsed instead. CategoryPagerAdapter reads the same list and builds a
 * PipImageFragment for each page, passing its position and category.
 */
package com.bralavex.lovephotoframes.effect.pip;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.effect.pip.model.PipCategory;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.effect.pip.ui.PipImageFragment;
import com.bralavex.lovephotoframes.util.common.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryPIPImagesActivity extends FragmentActivity {

    private CategoryPagerAdapter pagerAdapter ;
    /**
     * Filled only by parseCategories and handed by reference to CategoryPagerAdapter, so the pager
     * shows exactly what was parsed.
     */
    private ArrayList<PipCategory> categories = new ArrayList<>();

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Set in onCreate from the launching intent's AppUtils.EXTRA_IMAGE_PATH extra; null if the
     * caller sent none.
     */
    public String imagePath ;

    /**
     * Appends to categories and never clears it. A category whose sub_category array is missing or
     * empty is skipped, so a category array of A with an empty sub_category and B with one entry
     * yields one tab, B, holding one image. Any exception stops parsing and is only printed;
     * categories added before it stay in the list.
     */
    private void parseCategories(String json) {
        try {
            JSONArray array = new JSONObject(json).optJSONArray("category");
            if (array == null || array.length() <= 0) return;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String name = jsonObject.optString("name");
                JSONArray subcatArr = jsonObject.optJSONArray("sub_category");
                if (subcatArr == null || subcatArr.length() <= 0) continue;
                ArrayList<PipImage> pImages = new ArrayList<>();
                for (int j = 0; j < subcatArr.length(); j++) {
                    JSONObject jObj = subcatArr.optJSONObject(j);
                    String origUrl = jObj.optString("orig_url");
                    String thumbUrl = jObj.optString("thumb_url");
                    String sampleUrl = jObj.optString("sample_url");
                    // The constructor takes the sample, thumb and original URLs in that order,
                    // which differs from the order they are read. optString gives an empty string
                    // for a missing key.
                    pImages.add(new PipImage(sampleUrl, thumbUrl, origUrl));

                }
                categories.add(new PipCategory(name, pImages));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchCategories() {
        final String url = getResources().getString(R.string.url_pip);
        // Shown before the request is queued and dismissed in both listeners, which Volley runs on
        // the main thread.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "Please wait...", "Fetching category list...");
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    parseCategories(response);
                    progressDialog.dismiss();
                    // Cache the response so it can be used when the request fails later
                    AppUtils.savePreference(CategoryPIPImagesActivity.this, "new_pip_found", response);
                    // The adapter is set before setViewPager because the tab strip takes its tab
                    // count and titles from the pager's adapter.
                    pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
                    viewPager.setAdapter(pagerAdapter);
                    // Converts 4 dp to pixels for the screen density; at a density of 2.0 this
                    // gives 8 px between pages.
                    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                    viewPager.setPageMargin(pageMargin);
                    tabStrip.setViewPager(viewPager);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.log("CategoryPIPImages", "Error: " + error.getMessage());
                    // Falls back to the last response cached by the success path. A null value
                    // means no request has succeeded before, so only the toast is shown.
                    String data = AppUtils.getPreference(CategoryPIPImagesActivity.this, "new_pip_found");
                    if (data != null) {
                        parseCategories(data);
                        viewPager.setAdapter(pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories));
                        tabStrip.setViewPager(viewPager);
                    } else {
                        Toast.makeText(CategoryPIPImagesActivity.this, "Something goes wrong, Please try again", Toast.LENGTH_LONG).show();
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });

        // Creates a new request queue on each call.
        Volley.newRequestQueue(CategoryPIPImagesActivity.this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_pip_images_activity);
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        imagePath = getIntent().getStringExtra(AppUtils.EXTRA_IMAGE_PATH);

        // Views must already be bound, because both listeners use viewPager and tabStrip.
        fetchCategories();
        AppUtils.loadAds(this, null);
    }


    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<PipCategory> categories = new ArrayList<>();

        /**
         * Stores the caller's list rather than a copy, so getCount and the page titles follow
         * later changes to it. The field's initial empty list is replaced.
         */
        public CategoryPagerAdapter(FragmentManager fm, ArrayList<PipCategory> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        /**
         * Each call builds a new PipImageFragment. putSerializable requires PipCategory to be
         * Serializable. The "pipCateogry" key is spelled as it stands, so any reader must use the
         * same string.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = new PipImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("pipCateogry", categories.get(position));

            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
