package com.bralavex.lovephotoframes.stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.stickers.model.data.StickerItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The sticker categories; a tap shows that category's thumbnails in subRecycler, and a tap on a
 * thumbnail hands its url to the callback.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<StickerItem> list;
    private RecyclerView subRecycler;
    private StickerCallback callback;

    public StickerAdapter(Context context, ArrayList<StickerItem> list, RecyclerView subRecycler, StickerCallback callback) {
        this.context = context;
        this.list = list;
        this.subRecycler = subRecycler;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_category, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StickerItem item = list.get(position);
        ((TextView) holder.itemView).setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subRecycler.setAdapter(new ThumbAdapter(item.getItems()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> urls;

        ThumbAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_grid, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String url = urls.get(position);
            Picasso.get().load(url).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.addSticker(url);
                }
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
