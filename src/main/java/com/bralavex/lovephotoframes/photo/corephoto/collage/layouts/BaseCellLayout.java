/*
 * Base for collage layouts that keep every cell as a rectangle in frame fractions, with shared
 * drawing, thumbnail and touch lookup over that one array. Subclasses fill the array in
 * layoutCells. The counted constructors set margin and gap first and then run it, so a later
 * margin change moves no cell until layoutCells runs again.
 */
package com.bralavex.lovephotoframes.photo.corephoto.collage.layouts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import com.bralavex.lovephotoframes.photo.corephoto.camera.effects.collage.CellLayout;
import com.bralavex.lovephotoframes.photo.corephoto.util.BitmapUtils;

public abstract class BaseCellLayout implements CellLayout {
    // Each cell holds left, top, width and height as fractions of the frame.
    protected RectF[] cells;
    /**
     * Spacing a subclass may use for its own offsets. It is 0.2 unless a subclass passes another
     * value, and 0 after the no-argument constructor.
     */
    protected float gap;
    /**
     * Space around and between cells; 0.02 after the counted constructors.
     */
    protected float margin;
    private int level;

    /**
     * Leaves cells null and margin and gap at zero, for subclasses that must set their own fields
     * before they call layoutCells themselves.
     */
    public BaseCellLayout() {
    }

    public BaseCellLayout(int cellCount) {
        this(cellCount, 0.2f);
    }

    public BaseCellLayout(int cellCount, float gap) {
        this.margin = 0.02f;
        this.gap = gap;
        this.cells = new RectF[cellCount];
        layoutCells();
    }

    /**
     * Fills the whole canvas with the fixed background color, then draws each cell in black,
     * scaling fractions by the canvas size. With width 120, a cell with left 0.02 and width 0.96
     * spans 2.4 to 117.6.
     */
    public void drawCells(Canvas canvas, int width, int height) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-16737319);
        canvas.drawPaint(paint);
        paint.setColor(Color.BLACK);
        for (RectF cell : this.cells) {
            canvas.drawRect(cell.left * width, cell.top * height, (cell.left + cell.right) * width, (cell.top + cell.bottom) * height, paint);
        }
    }

    @Override
    public String[] getNames() {
        return null;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String describe() {
        // Cell count and level, for example "4 - 0" for a new four-cell layout.
        return this.cells.length + " - " + this.level;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public RectF getCell(int i) {
        return this.cells[i];
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void setMargin(float margin) {
        this.margin = margin;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public abstract void layoutCells();

    @Override
    public Bitmap createThumbnail() {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
        drawCells(new Canvas(bitmap), 120, 120);
        return BitmapUtils.transform(bitmap, ExifInterface.ORIENTATION_NORMAL);
    }

    @Override
    public int hitTest(float x, float y) {
        // The touch y axis is flipped against the cells' top-down axis.
        y = 1.0f - y;
        // Stays -1 when no cell contains the point; points on an edge miss because the comparisons
        // are strict.
        int res = -1;
        for (int i = 0; i < this.cells.length; i++) {
            RectF cell = this.cells[i];
            if (cell.left < x && cell.left + cell.right > x && cell.top < y && cell.top + cell.bottom > y) {
                // Later cells replace earlier matches, so where cells overlap the highest index
                // wins. With one cell at 0.02, 0.02, 0.96, 0.96, a touch at x 0.5, y 0.3 becomes y
                // 0.7 and returns 0.
                res = i;
            }
        }
        return res;
    }

    @Override
    public String getShaderSnippet() {
        // GLSL fragment: a negative splitMode samples the split texture, zero keeps the texel, and
        // a positive mode mixes 40 percent texel with 60 percent gray.
        return "if(splitMode<0){\n\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n}else if(splitMode==0){\n\t//render camera\n}else{\n\ttexel=texel*0.4+ vec3(0.6,0.6,0.6);\n}\n";
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public int getCellCount() {
        return this.cells.length;
    }
}
