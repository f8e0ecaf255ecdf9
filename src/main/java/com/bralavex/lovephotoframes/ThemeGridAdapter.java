/*
 * Grid adapter over a fixed Integer[] of drawable ids that shows each item as a circular crop,
 * loaded with Picasso and shown with a placeholder. getItem returns null and getItemId returns 0
 * for every position, so a click handler can only rely on the position.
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

public class ThemeGridAdapter extends BaseAdapter {

    private final Integer[] images;
    private Context context;
    /**
     * Attached as the tag of every item view. The constructor does not set it, so it stays null
     * unless assigned from outside.
     */
    Tag tag;

    public ThemeGridAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }


    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call, and convertView is ignored.
        View gridView = inflator.inflate(R.layout.edit_grid_item, null);
        ImageView imageView = gridView.findViewById(R.id.img_theme);
        gridView.setTag(tag);
        // No resize is requested, so the circle crop works on the image at its decoded size.
        RequestCreator request = Picasso.get().load(images[position]);
        request.transform(new CropCircleTransformation());
        request.placeholder(R.drawable.round_placeholder);
        request.into(imageView);
        return gridView;
    }

    static class Tag {

    }
}
