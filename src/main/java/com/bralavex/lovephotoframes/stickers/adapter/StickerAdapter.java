package com.bralavex.lovephotoframes.stickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.stickers.model.data.StickerItem;

import java.util.ArrayList;

// PLACEHOLDER: written for real under the collage issue
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerAdapter(Context context, ArrayList<StickerItem> list, RecyclerView subRecycler, StickerCallback callback) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
