package com.bralavex.lovephotoframes.effect.pip.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.effect.pip.model.PipImage;
import com.bralavex.lovephotoframes.util.listener.PipClickListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

// PLACEHOLDER: written for real under the PIP issue
public class PipThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PipThumbAdapter(ArrayList<PipImage> images, PipClickListener listener, ImageSize size) {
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
