/*
 * Reads its PipCategory from the fragment arguments and shows the category's sample images in a
 * grid through ImageLoader. Each tap starts a DownloadTask. The task shows a progress dialog and
 * loads the original and the thumbnail synchronously on a background thread. Back on the main
 * thread, it prepends the image to the Paper PIP list and finishes the host activity with both
 * URLs as the result. A failed load only shows a toast and leaves the screen open.
 */
package com.bralavex.lovephotoframes.effect.pip.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.effect.pip.model.PipCategory;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * One category tab: a grid of its PIP images. A tap downloads the original and the thumbnail into
 * the image loader's disk cache, saves the image at the head of the Paper list and returns its
 * URLs to PIPActivity.
 */
public class PipImageFragment extends Fragment {

    private int position;
    private ArrayList<PipImage> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        // The category is read under the key "pipCateogry"; any other key at the sender would give
        // null here and fail on getImages.
        images = ((PipCategory) getArguments().getSerializable("pipCateogry")).getImages();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.pip_image_fragment, container, false);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int i) {
                return images.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is; displayImage then replaces its picture for the
                // new position.
                ImageView view = (ImageView) (convertView != null ? convertView : inflater.inflate(R.layout.pip_image_item, parent, false));
                // the sample shows the frame over a tint; the thumbnail is only the cut-out mask
                ImageLoader.getInstance().displayImage(images.get(i).getSampleUrl(), view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Each tap starts its own task, so two taps run two downloads.
                new DownloadTask(images.get(i)).execute();
            }
        });
        return grid;
    }

    class DownloadTask extends AsyncTask<Void, Void, Boolean> {

        final PipImage image;
        ProgressDialog progressDialog;

        DownloadTask(PipImage image) {
            this.image = image;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is showing while the
            // files download.
            progressDialog = ProgressDialog.show(getActivity(), "Please wait...", "Downloading PIP image...");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // loadImageSync blocks until the image is fetched and, under the app's default
            // options, written to the disk cache; null means it failed. The && skips the thumbnail
            // when the original has already failed.
            return imageLoader.loadImageSync(image.getOrigUrl()) != null && imageLoader.loadImageSync(image.getThumbUrl()) != null;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            progressDialog.dismiss();
            Activity activity = getActivity();
            // The user may have left during the download; with no activity there is nowhere to
            // deliver a result.
            if (activity == null) return;
            if (!loaded) {
                Toast.makeText(activity, "Problem with this PIP Image", Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is read, prepended and written back whole; the first download finds no
            // entry and starts an empty list. Saving the same image twice stores it twice.
            ArrayList<PipImage> saved = Paper.book().read(AppUtils.PaperKeys.PIP_LIST);
            if (saved == null) saved = new ArrayList<>();
            saved.add(0, image);
            Paper.book().write(AppUtils.PaperKeys.PIP_LIST, saved);
            Intent data = new Intent();
            // The caller gets the two URLs under "original_url" and "thumb_url", and both images
            // are already in the disk cache.
            data.putExtra("original_url", image.getOrigUrl());
            data.putExtra("thumb_url", image.getThumbUrl());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
