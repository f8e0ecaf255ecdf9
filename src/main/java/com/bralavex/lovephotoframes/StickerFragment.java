/*
 * Sticker panel for the shared canvas. Two horizontal RecyclerViews hold the sticker lists, and a
 * vertical seek bar sets the opacity of the first active StickerView in CanvasHolder.canvasLayout.
 * onStart starts an AssetDownloader for the sticker JSON when the network is up and syncs the seek
 * bar to the active sticker's alpha. As StickerCallback, showStickers builds a StickerAdapter that
 * receives the sub-list recycler and this fragment. addSticker and onActivityResult add new
 * StickerViews at the current seek bar opacity. These calls rely on onCreateView having created
 * the seek bar and on canvasLayout being set.
 */
package com.bralavex.lovephotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.classes.StickerView;
import com.bralavex.lovephotoframes.classes.VerticalSeekBar;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.stickers.adapter.StickerAdapter;
import com.bralavex.lovephotoframes.stickers.adapter.StickerCallback;
import com.bralavex.lovephotoframes.stickers.model.data.StickerItem;
import com.bralavex.lovephotoframes.util.AssetDownloader;
import com.bralavex.lovephotoframes.util.DownloadCallback;

import java.util.ArrayList;

public class StickerFragment extends Fragment implements StickerCallback, DownloadCallback {

    /**
     * Toggles whether the opacity seek bar is shown and enabled.
     */
    ImageButton opacityButton;
    VerticalSeekBar opacitySeekBar;

    RecyclerView stickerRecycler;
    RecyclerView subStickerRecycler;
    LinearLayoutManager mainLayoutManager;
    LinearLayoutManager subLayoutManager;
    View rowView;
    LayoutInflater inflater = null;
    private View rootView;

    public StickerFragment() {

        ArrayList<StickerItem> mainStickList = new ArrayList<StickerItem>();
    }

    /**
     * Maps a 0 to 1 fraction onto the seek bar. With a max of 100, 0.5 gives progress 50. Before
     * onCreateView the bar is null and the call does nothing. A changed progress fires the
     * listener below, which does not check fromUser, so the active sticker's alpha is set as well.
     */
    public void setOpacity(float value) {
        if (opacitySeekBar != null) {
            int progress = (int) (value * opacitySeekBar.getMax());
            opacitySeekBar.setProgress(progress);
        }
    }

    @Override
    public void showStickers(ArrayList<StickerItem> list) {

        // An empty list keeps whatever adapter was set before.
        if (list.size() > 0) {
            StickerAdapter stickerAdapter = new StickerAdapter(getContext(), list, subStickerRecycler, this);
            stickerRecycler.setAdapter(stickerAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 8 with data is handled, and requestCode is not checked. The data must
        // carry a "fullImagePath" extra, which becomes the new sticker's source.
        if (resultCode == 8 && data != null) {

            StickerView sticker = new StickerView(getActivity(), data.getStringExtra("fullImagePath"));
            // Casting to float avoids integer division. With a max of 100, progress 30 gives alpha
            // 0.3 rather than 0.
            sticker.setAlpha(((float) opacitySeekBar.getProgress()) / opacitySeekBar.getMax());
            CanvasHolder.canvasLayout.addView(sticker);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abm_fragment_sticker,container, false);

        // Gets a separate inflater from the activity's system service, used for rowView instead of
        // the inflater parameter.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rowView = this.inflater.inflate(R.layout.row_grid, null);

        stickerRecycler = rootView.findViewById(R.id.rlSticker);
        subStickerRecycler = rootView.findViewById(R.id.rlSubSticker);

        mainLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(mainLayoutManager);

        subLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        subStickerRecycler.setLayoutManager(subLayoutManager);

        opacityButton = rootView.findViewById(R.id.imageButtonStickerOpacity);
        opacitySeekBar = rootView.findViewById(R.id.seekBarStickerOpacity);
        // Only the first active StickerView found gets the new alpha, because the loop breaks
        // after it.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Any exception, such as one from a null canvasLayout, is printed and the progress
                // change is otherwise ignored.
                try {

                    for (int i = 0; i < CanvasHolder.canvasLayout.getChildCount(); i++) {

                        View child = CanvasHolder.canvasLayout.getChildAt(i);
                        if (child instanceof StickerView) {
                            StickerView stickerView = (StickerView) child;
                            if (stickerView.isActive()) {
                                float alpha = (float) progress / seekBar.getMax();
                                stickerView.setAlpha(alpha);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The button starts unselected, so the first click selects it and shows the seek bar.
        opacityButton.setSelected(false);
        opacityButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                opacityButton.setSelected(!opacityButton.isSelected());

                if (opacityButton.isSelected()) {
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setEnabled(true);
                } else {
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setEnabled(false);
                }

            }
        });

        AppUtils.logEvent("CollageActivity", "Sticker_Fragment");
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Without a network connection, no sticker list is fetched on this start.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            String url = getActivity().getResources().getString(R.string.url_sticker);
            new AssetDownloader(getActivity(), "stickers", url, "stickers.json", this);
        }


        // Sets the seek bar from the active sticker's alpha, for example 0.4 with a max of 100
        // gives 40. The listener then writes the same alpha back to that sticker.
        try {
            if (CanvasHolder.canvasLayout != null) {
                for (int i = 0; i < CanvasHolder.canvasLayout.getChildCount(); i++) {
                    View child = CanvasHolder.canvasLayout.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) child;
                        if (stickerView.isActive()) {
                            int progress = (int) (stickerView.getMyAlpha() * opacitySeekBar.getMax());
                            opacitySeekBar.setProgress(progress);
                            break;
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addSticker(String url) {

        // Existing stickers are deselected before the new one is created and added.
        CanvasHolder.deselectAll();

        // Swap the thumbnail URL for the full-size sticker
        url = url.replace("small", "big");
        // String.replace changes every "small" in the URL, not only one path segment, so
        // ".../small/a.png" becomes ".../big/a.png".
        StickerView stickerView = new StickerView(getActivity(), url);
        stickerView.setAlpha(((float) opacitySeekBar.getProgress()) / opacitySeekBar.getMax());
        CanvasHolder.canvasLayout.addView(stickerView);


    }
}
