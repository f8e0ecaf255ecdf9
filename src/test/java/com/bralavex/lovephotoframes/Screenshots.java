package com.bralavex.lovephotoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view (already laid out) into a Bitmap and writes it as PNG under target/screenshots. */
final class Screenshots {
    private Screenshots() {}

    static File save(View view, String name) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("view not laid out: " + view);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Robolectric never draws by itself (no surface), so scrolls driven from draw() (computeScroll: ViewPager,
        // Scroller-based views) only catch up here: a first pass lets them settle and re-lay-out, the second is kept
        view.draw(new Canvas(bitmap));
        if (view.isLayoutRequested()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG compress failed for " + file);
            }
        }
        return file;
    }
}
