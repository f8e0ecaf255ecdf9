/*
 * Builds the collage editor around CollageView, which draws a FrameLayer layout, and
 * LayoutThumbAdapter, which renders each layout id as a thumbnail and swaps it onto the view. A
 * tap is mapped to the topmost layer under it, that index travels to the gallery picker as its
 * type, and onImagesPicked uses the returned type to place the photo. CanvasHolder is shared
 * static state: it holds the canvas FrameLayout and the view's size, and deselectAll clears
 * sticker selection before Save renders the canvas.
 */
package com.bralavex.lovephotoframes.photo.photolib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavex.lovephotoframes.CanvasHolder;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.StickerFragment;
import com.bralavex.lovephotoframes.classes.FrameLayer;
import com.bralavex.lovephotoframes.classes.MaskItem;
import com.bralavex.lovephotoframes.photo.corephoto.BaseMediaActivity;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The frame collage editor: one of FrameLayer's 64 layouts on the canvas, a tap on a layer fills it
 * with a gallery photo, stickers go on top, Save writes the canvas into the album folder. Started
 * with "INTENT_PATHS", those photos fill the layers in order.
 */
public class PhotoCollageBaseActivity extends BaseMediaActivity implements ImagePickerCallbacks {

    /**
     * Layout ids 0 to 63 go to FrameLayer.createLayers and fill the thumbnail row.
     */
    static final int LAYOUT_COUNT = 64;

    FrameLayout canvasLayout;
    CollageView collageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);

        canvasLayout = findViewById(R.id.flCollageCanvas);
        // A static field, so it refers to the most recently created editor's canvas.
        CanvasHolder.canvasLayout = canvasLayout;
        collageView = new CollageView(this);
        canvasLayout.addView(collageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        collageView.setLayers(FrameLayer.createLayers(0));

        String[] paths = getIntent().getStringArrayExtra("INTENT_PATHS");
        // Path i fills layer i. Extra paths are stored in the view's photo list but not drawn
        // until a layout has that many layers.
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                collageView.setPhoto(i, decodePhoto(paths[i]));
            }
        }

        collageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Acting on ACTION_UP only gives one picker per tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap outside every layer gives -1, and no picker opens.
                    int layer = collageView.layerAt((int) event.getX(), (int) event.getY());
                    if (layer >= 0) {
                        // The layer travels as the picker's type and comes back with the photo.
                        ImagePicker.openGallery(PhotoCollageBaseActivity.this, layer);
                    }
                }
                // Returning true, including for ACTION_DOWN, keeps the view receiving the gesture,
                // so the ACTION_UP arrives.
                return true;
            }
        });

        int[] layouts = new int[LAYOUT_COUNT];
        for (int i = 0; i < LAYOUT_COUNT; i++) layouts[i] = i;
        RecyclerView layoutList = findViewById(R.id.rvCollageLayouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new LayoutThumbAdapter(layouts, collageView));

        findViewById(R.id.btnCollageSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No sticker outline in the picture.
                CanvasHolder.deselectAll();
                // As in the shape screen, the whole FrameLayout is drawn, so stickers in it are
                // part of the picture.
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                canvasLayout.draw(new Canvas(bitmap));
                saveToAlbum(bitmap, "Collage");
            }
        });

        // On recreation the fragment manager restores the existing sticker fragment, so a new one
        // is added only the first time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flCollageStickers, new StickerFragment()).commit();
        }
    }

    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        // The type is the layer index sent with openGallery from the tap.
        collageView.setPhoto(type, decodePhoto(files.get(0).getAbsolutePath()));
    }

    @Override
    public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {
        // The layer keeps whatever it showed before.
        Toast.makeText(this, "Could not load the photo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
    }

    /** Decodes a photo halved until its longer side is at most 1024 px. */
    public static Bitmap decodePhoto(String path) {
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. Example: 4000x3000 gives 4000 >
        // 1024, then 2000 > 1024, then 1000, so the sample size is 4 and the result is 1000x750.
        // If the bounds cannot be read, outWidth is -1, the loop is skipped, and decodeFile
        // returns null, which draws as the empty colour.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Draws the layers of a FrameLayer layout over the whole (square) view, each filled with its photo
     * (centre-cropped into the layer's bounds) or, while it has none, a plain colour. Its size is
     * CanvasHolder's width and height, which computeBounds and hitTest read.
     */
    public static class CollageView extends View {
        static final int EMPTY_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);

        /**
         * Raw list of FrameLayer objects, cast where used.
         */
        List layers = new ArrayList();
        /** The photo of each layer by index; kept when the layout changes. */
        ArrayList<Bitmap> photos = new ArrayList<Bitmap>();

        public CollageView(Context context) {
            super(context);
        }

        public void setLayers(List layers) {
            loadMasks(getResources(), layers);
            this.layers = layers;
            invalidate();
        }

        public void setPhoto(int layer, Bitmap photo) {
            while (photos.size() <= layer) photos.add(null);
            // Missing slots are padded with null. For example, setPhoto(3, p) on an empty list
            // adds four nulls, then sets index 3.
            photos.set(layer, photo);
            invalidate();
        }

        /** The topmost layer under the point, or -1. */
        public int layerAt(int x, int y) {
            // Searches from the last layer because onDraw paints in index order, so the layer seen
            // on top wins where shapes overlap.
            for (int i = layers.size() - 1; i >= 0; i--) {
                if (((FrameLayer) layers.get(i)).hitTest(new Point(x, y))) return i;
            }
            return -1;
        }

        /** As large a square as the parent allows. */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: 1080x1600 available gives a 1080x1080 view.
            int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Written on every size change, so FrameLayer reads the current view size.
            CanvasHolder.width = w;
            CanvasHolder.height = h;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < layers.size(); i++) {
                // Layers without a photo get null and show the empty colour.
                drawLayer(canvas, (FrameLayer) layers.get(i), i < photos.size() ? photos.get(i) : null, getWidth(), getHeight());
            }
        }

        /**
         * Both mask and cut images are loaded, and null lists are skipped. setLayers and the
         * adapter call this before any drawLayer on those layers.
         */
        static void loadMasks(Resources resources, List layers) {
            for (Object layer : layers) {
                for (List masks : new List[]{((FrameLayer) layer).maskImages, ((FrameLayer) layer).cutImages}) {
                    if (masks == null) continue;
                    for (Object mask : masks) ((MaskItem) mask).load(resources);
                }
            }
        }

        /** The layer's shape drawn opaque offscreen, then the photo or the plain colour drawn into it (SRC_IN). */
        static void drawLayer(Canvas canvas, FrameLayer layer, Bitmap photo, int width, int height) {
            // Each layer gets its own offscreen bitmap, so SRC_IN is keyed only to this layer's
            // shape and not to layers already on the canvas.
            Bitmap layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layerBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(Color.BLACK);
            // Only the shape's alpha matters for the SRC_IN step, so black is used.
            layer.draw(layerCanvas, new RectF(0, 0, width, height), paint);
            if (photo == null) {
                // Mask bitmaps keep their own colour, so the plain colour goes in like a photo.
                layerCanvas.drawColor(EMPTY_COLOR, PorterDuff.Mode.SRC_IN);
            } else {
                // The photo goes into the layer's bounds rather than the whole view, so the shape
                // outside those bounds stays empty.
                RectF box = layer.computeBounds();
                // Centre crop: the largest part of the photo with the box's aspect ratio.
                float scale = Math.max(box.width() / photo.getWidth(), box.height() / photo.getHeight());
                // Example: a 500x250 box and a 1000x1000 photo give scale max(0.5, 0.25) = 0.5 and
                // a 1000x500 source with left 0 and top 250. That is the middle band.
                int srcWidth = (int) (box.width() / scale);
                int srcHeight = (int) (box.height() / scale);
                int left = (photo.getWidth() - srcWidth) / 2;
                int top = (photo.getHeight() - srcHeight) / 2;
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                layerCanvas.drawBitmap(photo, new Rect(left, top, left + srcWidth, top + srcHeight), box, paint);
            }
            // The finished layer is composited with normal source-over, and its offscreen bitmap
            // is recycled right after.
            canvas.drawBitmap(layerBitmap, 0, 0, null);
            layerBitmap.recycle();
        }
    }

    /** A row of layout thumbnails; a tap puts that layout on the target view. */
    public static class LayoutThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int[] layouts;
        private final CollageView target;

        public LayoutThumbAdapter(int[] layouts, CollageView target) {
            this.layouts = layouts;
            this.target = target;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grid, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int layout = layouts[position];
            ImageView view = (ImageView) holder.itemView;
            // The row's layout width is used as a pixel size for both sides of the thumbnail.
            int size = view.getLayoutParams().width;
            // Fresh layers are built per bind, and their masks are loaded before drawing.
            List layers = FrameLayer.createLayers(layout);
            CollageView.loadMasks(view.getResources(), layers);
            Bitmap thumb = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);
            // White background, then every layer in the empty colour, shows the layout's shapes.
            canvas.drawColor(Color.WHITE);
            for (Object layer : layers) {
                CollageView.drawLayer(canvas, (FrameLayer) layer, null, size, size);
            }
            view.setImageBitmap(thumb);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // New layers are created for the view. setLayers loads their masks and keeps
                    // the existing photos.
                    target.setLayers(FrameLayer.createLayers(layout));
                }
            });
        }

        @Override
        public int getItemCount() {
            return layouts.length;
        }
    }
}
