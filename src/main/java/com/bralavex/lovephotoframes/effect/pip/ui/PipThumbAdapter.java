/*
 * Serves two sources in one position range: positions 0 to images.size()-1 are saved PIP images,
 * and the rest index AppUtils.FRAMES. Each cell takes the width of the given ImageSize and is
 * loaded through ImageLoader at that size. A click passes the adapter position to the
 * PipClickListener, which has to apply the same split to tell the two kinds apart.
 */
package com.bralavex.lovephotoframes.effect.pip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.util.listener.PipClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

/**
 * The PIP thumbnail strip: the saved (downloaded) PIP images first, then the built-in frames. A tap
 * reports the position to the listener.
 */
public class PipThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<PipImage> images;
    private final PipClickListener listener;
    private final ImageSize size;

    public PipThumbAdapter(ArrayList<PipImage> images, PipClickListener listener, ImageSize size) {
        this.images = images;
        this.listener = listener;
        this.size = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_thumb_item, parent, false);
        // Only the width is forced; the height stays as the item layout sets it.
        view.getLayoutParams().width = size.getWidth();
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after items shift; it is
                // NO_POSITION (-1) while the holder is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A saved image shows its frame (the original, in the disk cache since its download)
        String uri = position < images.size() ? images.get(position).getOrigUrl()
                : "drawable://" + AppUtils.FRAMES[position - images.size()];
        ImageLoader.getInstance().displayImage(uri, (ImageView) holder.itemView, size);
    }

    @Override
    public int getItemCount() {
        // Saved images plus built-in frames; with no saved images, only the frames show.
        return images.size() + AppUtils.FRAMES.length;
    }
}
