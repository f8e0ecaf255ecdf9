/*
 * Lets the user pick a cell layout from a thumbnail strip, tap a cell in the square FrameView to
 * take a camera shot for it, and save the drawn collage. The cell index goes out as the camera
 * request's type and comes back in onImagesPicked. There the shot is decoded downsampled, passed
 * through BitmapUtils.transform with its EXIF orientation, and stored in FrameView.shots under
 * that index. FrameView draws each cell grey or with its shot centre-cropped, both on screen and
 * into the 1080 px bitmap that is saved to the album.
 */
package com.bralavex.lovephotoframes.photo.corephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.photo.corephoto.camera.effects.collage.CellLayout;
import com.bralavex.lovephotoframes.photo.corephoto.collage.layouts.*;
import com.bralavex.lovephotoframes.photo.corephoto.util.BitmapUtils;
import com.bralavex.lovephotoframes.util.common.AppUtils;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePicker;
import com.bralavex.lovephotoframes.utils.media.picker.ImagePickerCallbacks;

import java.io.File;
import java.util.List;

/**
 * The collage camera: pick a layout, tap a cell to fill it with a camera shot, save the collage.
 */
public class CameraSelfieActivity extends BaseMediaActivity implements ImagePickerCallbacks {

    /** Size in pixels of the saved collage, and the longest side a shot is decoded to. */
    private static final int SIZE = 1080;

    /**
     * Set in onCreate; it holds the current layout and the shots.
     */
    private FrameView frame;

    /**
     * Returns new layout instances on each call; the order sets the thumbnail order, and index 0
     * is the starting layout.
     */
    static CellLayout[] layouts() {
        return new CellLayout[]{
                new SingleCellLayout(), new SingleCellLayoutE(), new SingleCellLayoutF(), new SingleCellLayoutG(),
                new TwoCellLayout(), new TwoTierLayout1(), new TwoTierLayout2(), new TwoTierLayout3(),
                new TwoTierLayout4(), new TwoTierLayout5(),
                new ThreeTierLayout1(), new ThreeTierLayout2(), new ThreeTierLayout3(), new ThreeTierLayout4(),
                new ThreeTierLayout5(), new ThreeTierLayout6(), new ThreeTierLayout7(), new ThreeCellGridLayoutA(),
                new ThreeCellGridLayoutB(), new ThreeCellGridLayoutC(), new ThreeCellGridLayoutD(),
                new ThreeCellGridLayoutE(),
                new FourCellLayout(), new FourCellLayoutB(), new FourCellLayoutC(), new FourCellLayoutD(),
                new FourCellLayoutE(), new FourCellLayoutF(), new FourCellLayoutG(), new FourCellLayoutH(),
                new FourCellGridLayoutA(), new FourTierLayout1(), new FourTierLayout2(), new FourTierLayout3(),
                new FiveCellGridLayoutA(), new FiveCellGridLayoutB(), new FiveCellGridLayoutC(),
                new FiveCellGridLayoutD(), new FiveTierLayout1(), new FiveTierLayout2(), new FiveTierLayout3(),
                new FiveTierLayout4(), new FiveTierLayout5(), new FiveTierLayout6(), new FiveTierLayout7(),
                new FiveTierLayout8(),
                new SixCellLayout(), new SixCellLayoutB(), new SixCellLayoutC(), new SixCellLayoutD(),
                new SixCellLayoutE(), new SixCellGridLayoutA(), new SixCellGridLayoutB(), new SixCellGridLayoutC(),
                new RowSplitLayout(new int[]{1, 2}), new RowSplitLayout(new int[]{2, 2}),
                new RowSplitLayout(new int[]{1, 2, 3}), new RowSplitLayout(new int[]{3, 3}),
                new ReversedRowSplitLayout(new int[]{1, 2}), new ReversedRowSplitLayout(new int[]{2, 2}),
                new ReversedRowSplitLayout(new int[]{1, 2, 3}), new ReversedRowSplitLayout(new int[]{3, 3})};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie);
        frame = findViewById(R.id.selfieFrame);
        LinearLayout list = findViewById(R.id.selfieLayouts);
        CellLayout[] layouts = layouts();
        // The frame draws from layout, so it must be set before the first draw.
        frame.layout = layouts[0];

        // Each thumbnail carries its layout as its tag, so this one listener serves them all.
        View.OnClickListener chooseLayout = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shots stay keyed by cell index across layout changes: cell 0 of the new layout
                // shows the old cell 0 shot, and shots above the new cell count stay stored but
                // are not drawn.
                frame.layout = (CellLayout) v.getTag();
                frame.invalidate();
            }
        };
        // Thumbnails are 64dp, with a sixteenth of that, 4dp, as padding on each side.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (CellLayout layout : layouts) {
            ImageView thumb = new ImageView(this);
            thumb.setImageBitmap(layout.createThumbnail());
            thumb.setPadding(size / 16, size / 16, size / 16, size / 16);
            thumb.setTag(layout);
            thumb.setOnClickListener(chooseLayout);
            list.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }

        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the camera, so one tap opens it once; returning true keeps
                // the gesture coming to this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // hitTest takes y measured from the bottom of the frame
                    int cell = frame.layout.hitTest(event.getX() / v.getWidth(), 1.0f - event.getY() / v.getHeight());
                    // A negative result means no cell was hit.
                    if (cell >= 0) {
                        // The cell index is sent as the request type and comes back as type in
                        // onImagesPicked.
                        ImagePicker.openCamera(CameraSelfieActivity.this, cell);
                    }
                }
                return true;
            }
        });

        findViewById(R.id.selfieSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved collage is always 1080 x 1080 px, whatever the frame's size on screen,
                // because drawCollage scales the fractional cells to the size it is given.
                Bitmap collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                frame.drawCollage(new Canvas(collage), SIZE, SIZE);
                saveToAlbum(collage, "Selfie");
            }
        });
    }

    /** The camera's type is the cell the shot is for. */
    @Override
    public void onImagesPicked(List<File> files, ImagePicker.ImageSource source, int type) {
        // Only the first file is used.
        String path = files.get(0).getAbsolutePath();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The first pass reads only the size. The sample size is the whole-number ratio of the
            // longer side to 1080: a 4000 x 3000 shot gives 3, which the decoder may round down to
            // a power of two, and a longer side under 2160 px gives 1, full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / SIZE);
            options.inJustDecodeBounds = false;
            // The orientation is read from the file's EXIF data and handed to
            // BitmapUtils.transform together with the decoded bitmap.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // put replaces any earlier shot for the same cell.
            frame.shots.put(type, BitmapUtils.transform(BitmapFactory.decodeFile(path, options), orientation));
            // The camera file is deleted once decoded; only the bitmap is kept.
            files.get(0).delete();
            frame.invalidate();
        } catch (Exception e) {
            // A failure to read the file or its EXIF goes to the error callback, and the cell
            // keeps what it showed before.
            onImagePickerError(e, source, type);
        }
    }

    @Override
    public void onImagePickerError(Exception error, ImagePicker.ImageSource source, int type) {
        AppUtils.logException(error);
        Toast.makeText(this, "Could not read the photo, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCanceled(ImagePicker.ImageSource source, int type) {
        // Deletes the file of the cancelled shot when the picker reports one.
        File file = ImagePicker.getLastCanceledCameraPhoto(this);
        if (file != null) {
            file.delete();
        }
    }

    /** A square frame showing the layout's cells, each with its shot. */
    public static class FrameView extends View {
        CellLayout layout;
        /**
         * Keyed by cell index; a cell without an entry is drawn grey.
         */
        final SparseArray<Bitmap> shots = new SparseArray<>();
        /**
         * FILTER_BITMAP_FLAG smooths a shot drawn at a different size from its pixels.
         */
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        public FrameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the smaller available side for both, which keeps the frame square.
            int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The same drawing as the saved bitmap, at the view's size.
            drawCollage(canvas, getWidth(), getHeight());
        }

        void drawCollage(Canvas canvas, int width, int height) {
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < layout.getCellCount(); i++) {
                // A cell is left, top, width and height as fractions of the frame
                RectF cell = layout.getCell(i);
                // A cell at left 0.5, top 0, width 0.5, height 1 in a 1080 frame becomes 540,0 to
                // 1080,1080.
                RectF dst = new RectF(cell.left * width, cell.top * height,
                        (cell.left + cell.right) * width, (cell.top + cell.bottom) * height);
                Bitmap shot = shots.get(i);
                if (shot == null) {
                    // An empty cell is filled light grey as a placeholder to tap.
                    paint.setColor(Color.LTGRAY);
                    canvas.drawRect(dst, paint);
                    continue;
                }
                // Centre crop: the middle of the shot in the cell's proportions
                float scale = Math.min(shot.getWidth() / dst.width(), shot.getHeight() / dst.height());
                int w = Math.round(dst.width() * scale), h = Math.round(dst.height() * scale);
                int left = (shot.getWidth() - w) / 2, top = (shot.getHeight() - h) / 2;
                paint.setColor(Color.BLACK);
                canvas.drawBitmap(shot, new Rect(left, top, left + w, top + h), dst, paint);
            }
        }
    }
}
