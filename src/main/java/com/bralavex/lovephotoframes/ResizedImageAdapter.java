/*
 * Feeds a grid with drawable resource ids and shows each one as a 150 by 150 circular thumbnail
 * loaded through Picasso. The constructor copies the given ids into its own list. getCount and
 * getView read that list by position, while getItem and getItemId return the position itself
 * rather than the stored id.
 */
package com.bralavex.lovephotoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResizedImageAdapter extends BaseAdapter {

    List<Integer> images;
    private LayoutInflater inflater;

    public ResizedImageAdapter(Context context, boolean isBackground, Integer[] imageIds) {
        inflater = LayoutInflater.from(context);
        // Wrapping Arrays.asList in a new ArrayList gives a list that is separate from the
        // caller's array.
        List<Integer> ids = new ArrayList<>(Arrays.asList(imageIds));
        ids.remove(Boolean.FALSE);

        this.images = ids;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item view is inflated on every call, and the recycled convertView passed in is
        // replaced rather than reused.
        convertView = inflater.inflate(R.layout.simple_grid_item, null);

        ImageView imageView = convertView.findViewById(R.id.img_theme);

        RequestCreator request = Picasso.get().load(images.get(position));
        // The resize is requested before the crop transformation, so the circle is cut from a
        // 150x150 image.
        request.resize(150, 150);
        request.transform(new CropCircleTransformation());
        request.placeholder(R.drawable.round_placeholder);
        request.into(imageView);

        return convertView;
    }

}
