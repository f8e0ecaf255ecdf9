/*
 * Describes and renders the regions of a layout on a canvas: createLayers turns a shape number
 * into a list of FrameLayer objects, each holding a polygon to fill, a polygon to erase, bitmaps
 * to draw and bitmaps to erase. All of these are placed by fractions of the canvas plus offsets
 * counted in border thicknesses. draw paints one layer, filling and drawing first and then erasing
 * with DST_OUT, so the erase parts cut holes into whatever is already on the canvas. computeBounds
 * measures the filled part on the CanvasHolder canvas and caches the result against CanvasHolder's
 * scale, width and height, and hitTest reuses draw on a small off-screen bitmap to decide whether
 * a point lands on the layer. The thickness is CanvasHolder.scale times the longer side; the
 * helpers give sides on the canvas edge a full thickness of inset and shared inner sides half of
 * one, so neighbouring regions end up one thickness apart.
 */
package com.bralavex.lovephotoframes.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.bralavex.lovephotoframes.CanvasHolder;
import com.bralavex.lovephotoframes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * draw, computeBounds and hitTest read the four public lists and never modify them. Any of the
 * lists may be null or empty and is then skipped; the only per-instance state besides the lists is
 * the cached bounding rectangle.
 */
public class FrameLayer {
    /**
     * Result holder for computeBounds. The same RectF instance is returned on every call, so a
     * caller that edits the returned rectangle also edits the cached value.
     */
    private RectF bounds = new RectF();
    /**
     * Scale and canvas size the cached bounds were last computed for. The -1 starting values do
     * not match a real canvas size, so the first computeBounds call recomputes.
     */
    private float cachedScale = -1;
    private int cachedWidth = -1;
    private int cachedHeight = -1;

    /**
     * OutlinePoint polygon that draw fills with the caller's paint. Each vertex lands at
     * fracX·width + offsetX·thickness and fracY·height + offsetY·thickness, so positive offsets
     * move a vertex right or down. computeBounds measures this polygon.
     */
    public List outlinePoints = null;
    /**
     * Polygon erased with DST_OUT after the fill. Its offsets are subtracted rather than added, so
     * a createQuad list with ±0.5 offsets shrinks by half a thickness per side when used as an
     * outline and grows by half a thickness per side when used here. A fill and a clip built from
     * the same quad therefore sit one thickness apart.
     */
    public List clipPoints = null;
    /**
     * MaskItem bitmaps drawn with the caller's paint after the outline. Their side factors are
     * added, which pulls the box inward, and computeBounds includes their rectangles.
     */
    public List maskImages = null;
    /**
     * MaskItem bitmaps drawn with DST_OUT. Their factors are subtracted, so the erased box is
     * larger than the same item would be when drawn as a mask. computeBounds ignores these bitmaps
     * because they only remove area.
     */
    public List cutImages = null;
    /**
     * sqrt2 ≈ 1.414 is held as a float and sqrt5 ≈ 2.236 as a double. Both are set at their
     * declarations below and read only by createLayers.
     */
    static float sqrt2 = (float)Math.sqrt(2.0f);
    static double sqrt5 = Math.sqrt(5);

    /**
     * Keeps the four lists by reference without copying them. createLayers passes null for any
     * part a layer does not use, and every reader checks for null before iterating.
     */
    public FrameLayer(List outlinePoints, List clipPoints, List maskImages, List cutImages) {
        this.outlinePoints = outlinePoints;
        this.clipPoints = clipPoints;
        this.maskImages = maskImages;
        this.cutImages = cutImages;
    }

    /**
     * Returns the rectangle's corners in the order top-left, top-right, bottom-right, bottom-left
     * (y grows downward), each with an offset that points into the rectangle. Example:
     * createQuad(0, 0, 0.5f, 1) on a 1000×800 bounds with thickness 10 draws corners at (10,10),
     * (495,10), (495,790) and (10,790): the canvas edges get a full 10 px and the shared side at x
     * 0.5 gets 5 px.
     */
    public static List createQuad(float minX, float minY, float maxX, float maxY) {
        List sidePoints = new ArrayList();
        // The tests are exact float comparisons. Only a side given as exactly 0 or exactly 1
        // counts as a canvas edge and gets ±1; every other value, including sides beyond the
        // canvas such as -0.5, gets ±0.5.
        sidePoints.add(new OutlinePoint(minX, minY, minX==0 ? 1 : 0.5, minY==0 ? 1 : 0.5));
        sidePoints.add(new OutlinePoint(maxX, minY, maxX==1 ? -1 : -0.5, minY==0 ? 1 : 0.5));
        sidePoints.add(new OutlinePoint(maxX, maxY, maxX==1 ? -1 : -0.5, maxY==1 ? -1 : -0.5));
        sidePoints.add(new OutlinePoint(minX, maxY, minX==0 ? 1 : 0.5, maxY==1 ? -1 : -0.5));
        return sidePoints;
    }

    /**
     * Builds a MaskItem whose centre is the midpoint of the box and whose width and height are its
     * extent, with side factors set by the same edge rule as createQuad. Example: createMask(id,
     * 0, 0, 0.5f, 1) gives centre (0.25, 0.5), size 0.5×1, left and top factor 1, right factor
     * -0.5 and bottom factor -1. The mode is left as the MaskItem constructor sets it.
     */
    public static MaskItem createMask(int resId, float minX, float minY, float maxX, float maxY) {
        MaskItem mi = new MaskItem(resId, (minX + maxX) / 2.0f, (minY + maxY) / 2.0f, maxX - minX, maxY - minY);
        mi.leftFactor = minX == 0 ? 1 : 0.5f;
        mi.rightFactor = maxX == 1 ? -1 : -0.5f;
        mi.topFactor = minY == 0 ? 1 : 0.5f;
        mi.bottomFactor = maxY == 1 ? -1 : -0.5f;
        return mi;
    }

    /**
     * Same as createMask but also sets mode. draw and computeBounds scale both width and height by
     * the shorter canvas side when mode is 0, and use the canvas width and height separately for
     * any other value. Every call in createLayers passes 0.
     */
    public static MaskItem createMaskWithFlag(int resId, float minX, float minY, float maxX, float maxY, int mode) {
        MaskItem mi = new MaskItem(resId, (minX + maxX) / 2.0f, (minY + maxY) / 2.0f, maxX - minX, maxY - minY);
        mi.leftFactor = minX == 0 ? 1 : 0.5f;
        mi.rightFactor = maxX == 1 ? -1 : -0.5f;
        mi.topFactor = minY == 0 ? 1 : 0.5f;
        mi.bottomFactor = maxY == 1 ? -1 : -0.5f;
        mi.mode = mode;
        return mi;
    }

    /**
     * Returns the layers for shape numbers 0 to 63 in the order they are added; any other number
     * matches no case and yields an empty list. Each layer built here has an outline polygon, mask
     * images or both. Every layer gets its own point and mask lists, even where several layers use
     * identical values.
     */
    public static List createLayers(int shape) {
        List frameLayers = new ArrayList();
        switch (shape) {
            // Three regions. Each of the first two is closed by an explicit point at the canvas
            // centre with x offset ∓0.5 and y offset -0.5·(sqrt2 − 1) ≈ -0.207 thickness; with
            // thickness 10 that moves the point about 2.07 px up.
            case 0:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(16));
                // sqrt2 is a float, so this offset is computed from the float value ≈ 1.4142135
                // before being widened to the OutlinePoint argument.
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, -0.5 * (sqrt2 - 1)));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(17));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, -0.5 * (sqrt2 - 1)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(12));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Same construction as shape 0, with the centre points' y offsets at +0.207 thickness
            // instead of -0.207, and the regions built from a different set of indexed points.
            case 1:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(6));
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(21));
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, 0.5*(sqrt2-1)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(20));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, 0.5*(sqrt2-1)));
                sidePoints.add(OutlinePoint.fromIndex(7));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Like shape 0 with the axes exchanged: the two centre points carry an x offset of
            // -0.207 thickness and y offsets of ∓0.5.
            case 2:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(9));
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(23));
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5 * (sqrt2 - 1), -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(OutlinePoint.fromIndex(22));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5 * (sqrt2 - 1), 0.5));
                sidePoints.add(OutlinePoint.fromIndex(10));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Counterpart of shape 2, with the centre points' x offset at +0.207 thickness.
            case 3:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(15));
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(19));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(11));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5*(sqrt2-1), 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(18));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5*(sqrt2-1), -0.5));
                sidePoints.add(OutlinePoint.fromIndex(4));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four regions. Two of them are built around centre points whose x offsets are ∓(0.5 +
            // sqrt2·0.5) ≈ ∓1.207 thickness, both with y offset +0.5.
            case 4:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(18));
                sidePoints.add(OutlinePoint.fromIndex(23));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(22));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5 - sqrt2 * 0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.5, sqrt2 * 0.5 + 0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(19));
                sidePoints.add(OutlinePoint.fromIndex(8));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(12));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Mirror of shape 4, with the centre points' y offset at -0.5 and the x offsets again
            // ≈ ∓1.207 thickness.
            case 5:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(6));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5 - sqrt2 * 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(23));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.5, sqrt2 * 0.5 + 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(18));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(22));
                sidePoints.add(OutlinePoint.fromIndex(19));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(3));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Left and right pieces wrap around a central rectangle spanning x 0.2–0.8 and y
            // 0.25–0.75. Each side piece runs in to x 0.5 and then follows the rectangle's edges
            // with offsets pointing away from it, while the rectangle's own offsets point inward,
            // so one thickness separates them.
            case 6:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(16));
                sidePoints.add(new OutlinePoint(0.5, 0.25, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.20f, 0.25, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.20f, 0.75, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.75, -0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(21));
                sidePoints.add(OutlinePoint.fromIndex(3));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(20));
                sidePoints.add(new OutlinePoint(0.5, 0.75, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.80f, 0.75, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.80f, 0.25, 0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.25, 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(17));
                sidePoints.add(OutlinePoint.fromIndex(1));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                // Inner square
                sidePoints.add(new OutlinePoint(0.20f, 0.25, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.80f, 0.25, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.80f, 0.75, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.20f, 0.75, 0.5, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Top and bottom halves each erase the central rectangle, and the last layer fills it.
            // With thickness 10 on a 1000-wide canvas the erased hole's left edge is at 200 − 5 =
            // 195 px and the inner fill's left edge at 200 + 5 = 205 px.
            case 7:
            {
                // The split at y 0.5 is an inner side, so each half keeps half a thickness from
                // it.
                List sidePointsOutside = createQuad(0, 0, 1, 0.5f);

                List clipPointsInside = createQuad(0.2f, 0.25f, 0.8f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                sidePointsOutside = createQuad(0, 0.5f, 1, 1);

                clipPointsInside = createQuad(0.2f, 0.25f, 0.8f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                // Inside only
                List clipPoints = createQuad(0.2f, 0.25f, 0.8f, 0.75f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // A left strip (x 0–0.2) and a right strip (x 0.8–1), each carrying two mask bitmaps
            // over its top and bottom quarters. The left masks reach right to x 0.53 and the right
            // masks start at x 0.47. The central rectangle follows as its own layer.
            case 8:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp8_1, 0, 0, 0.53f, 0.25f));
                images.add(createMask(R.drawable.mask_sp8_1, 0, 0.75f, 0.53f, 1));

                List sidePoints = createQuad(0f, 0, 0.2f, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp8_2, 0.47f, 0, 1, 0.25f));
                images2.add(createMask(R.drawable.mask_sp8_2, 0.47f, 0.75f, 1, 1));

                sidePoints = createQuad(0.8f, 0, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, images2, null));

                sidePoints = createQuad(0.2f, 0.25f, 0.8f, 0.75f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Left and right halves each erase a centred circle whose diameter is half the shorter
            // side, and the last layer draws that circle. On a 1000×1000 canvas with thickness 10
            // the circle is drawn over 255–745 and erased over 245–755, leaving a 10 px ring.
            case 9:
            {
                List images = new ArrayList();
                images.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                List sidePointsOutside = createQuad(0f, 0, 0.5f, 1);

                frameLayers.add(new FrameLayer(sidePointsOutside, null, null, images));

                List images2 = new ArrayList();
                images2.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                List sidePointsOutside2 = createQuad(0.5f, 0, 1, 1);

                frameLayers.add(new FrameLayer(sidePointsOutside2, null, null, images2));

                List images3 = new ArrayList();
                images3.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(null, null, images3, null));
            }
            break;

            // Two indexed triangles, each erasing the centred circle as in shape 9, followed by
            // the circle as its own layer.
            case 10:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(3));

                List images = new ArrayList();
                images.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));

                List images2 = new ArrayList();
                images2.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images2));

                List images3 = new ArrayList();
                images3.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(null, null, images3, null));
            }
            break;

            // Left and right pieces meet along a zigzag through x 0.45 and 0.55 at y 0.1, 0.3,
            // 0.5, 0.7 and 0.9. The left piece's zigzag points take x offset -0.5 and the right
            // piece's +0.5, and the y offsets fall from 0.8 to -0.8 along the line in both pieces.
            case 11:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(16));
                sidePoints.add(new OutlinePoint(0.45, 0.1, -0.5, 0.8));
                sidePoints.add(new OutlinePoint(0.55, 0.3, -0.5, 0.4));
                sidePoints.add(new OutlinePoint(0.45, 0.5, -0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.55, 0.7, -0.5, -0.4));
                sidePoints.add(new OutlinePoint(0.45, 0.9, -0.5, -0.8));
                sidePoints.add(OutlinePoint.fromIndex(21));
                sidePoints.add(OutlinePoint.fromIndex(3));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(17));
                sidePoints.add(new OutlinePoint(0.45, 0.1, 0.5, 0.8));
                sidePoints.add(new OutlinePoint(0.55, 0.3, 0.5, 0.4));
                sidePoints.add(new OutlinePoint(0.45, 0.5, 0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.55, 0.7, 0.5, -0.4));
                sidePoints.add(new OutlinePoint(0.45, 0.9, 0.5, -0.8));
                sidePoints.add(OutlinePoint.fromIndex(20));
                sidePoints.add(OutlinePoint.fromIndex(2));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Top and bottom pieces meet along a zigzag through y 0.55 and 0.45 at x 0.1 to 0.9 in
            // steps of 0.2, matching shape 11 with the axes swapped. The top piece uses y offset
            // -0.5 and the bottom piece +0.5.
            case 12:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(23));
                sidePoints.add(new OutlinePoint(0.1, 0.55, 0.8, -0.5));
                sidePoints.add(new OutlinePoint(0.3, 0.45, 0.4, -0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.55, 0.0, -0.5));
                sidePoints.add(new OutlinePoint(0.7, 0.45, -0.4, -0.5));
                sidePoints.add(new OutlinePoint(0.9, 0.55, -0.8, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(18));
                sidePoints.add(OutlinePoint.fromIndex(1));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(OutlinePoint.fromIndex(22));
                sidePoints.add(new OutlinePoint(0.1, 0.55, 0.8, 0.5));
                sidePoints.add(new OutlinePoint(0.3, 0.45, 0.4, 0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.55, 0.0, 0.5));
                sidePoints.add(new OutlinePoint(0.7, 0.45, -0.4, 0.5));
                sidePoints.add(new OutlinePoint(0.9, 0.55, -0.8, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(19));
                sidePoints.add(OutlinePoint.fromIndex(2));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two mask bitmaps side by side whose boxes overlap between x 0.4466667 and 0.56.
            // Their inner sides are not 0 or 1, so each gets a factor of ±0.5.
            case 13:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp13_1, 0, 0, 0.56f, 1));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp13_2, 0.4466667f, 0, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images2, null));
            }
            break;

            // Vertical counterpart of shape 13: the boxes overlap between y 0.4466667 and 0.56.
            case 14:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp14_1, 0, 0, 1, 0.56f));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp14_2, 0, 0.4466667f, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images2, null));
            }
            break;

            // Four pieces, each mixing indexed points with explicit points at (0.4, 0.25), (0.75,
            // 0.4), (0.6, 0.75) and (0.25, 0.6). Each explicit point appears in two neighbouring
            // pieces, with offsets that differ in sign on one axis.
            case 15:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(16));
                sidePoints.add(new OutlinePoint(0.4, 0.25, -0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(24));
                sidePoints.add(new OutlinePoint(0.25, 0.6, 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(23));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(18));
                sidePoints.add(new OutlinePoint(0.75, 0.4, -0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(25));
                sidePoints.add(new OutlinePoint(0.4, 0.25, 0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(17));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(20));
                sidePoints.add(new OutlinePoint(0.6, 0.75, 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(26));
                sidePoints.add(new OutlinePoint(0.75, 0.4, -0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(19));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(OutlinePoint.fromIndex(22));
                sidePoints.add(new OutlinePoint(0.25, 0.6, 0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(27));
                sidePoints.add(new OutlinePoint(0.6, 0.75, -0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(21));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four mask bitmaps whose boxes overlap around the centre: x 0–0.5 by y 0–0.63, x
            // 0.37–1 by y 0–0.5, x 0.5–1 by y 0.37–1, and x 0–0.63 by y 0.5–1.
            case 16:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp16_1, 0f, 0f, 0.5f, 0.63f));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp16_2, 0.37f, 0, 1, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images2, null));

                List images3 = new ArrayList();
                images3.add(createMask(R.drawable.mask_sp16_3, 0.5f, 0.37f, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images3, null));

                List images4 = new ArrayList();
                images4.add(createMask(R.drawable.mask_sp16_4, 0, 0.5f, 0.63f, 1));
                frameLayers.add(new FrameLayer(null, null, images4, null));
            }
            break;

            // Four indexed triangles, each erasing the centred circle, followed by the circle
            // itself, as in shape 10 but with four outer pieces.
            case 17:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(6));
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                List images = new ArrayList();
                images.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(9));
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                List images2 = new ArrayList();
                images2.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images2));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(12));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                List images3 = new ArrayList();
                images3.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images3));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(15));
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                List images4 = new ArrayList();
                images4.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, images4));

                List images5 = new ArrayList();
                images5.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(null, null, images5, null));
            }
            break;

            // Four quadrants, each erasing the centred square x and y 0.25–0.75, then the square
            // as its own layer. Each quadrant gets a fresh clip list from its own createQuad call.
            case 18:
            {
                List sidePointsOutside = createQuad(0, 0, 0.5f, 0.5f);

                List clipPointsInside = createQuad(0.25f, 0.25f, 0.75f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                sidePointsOutside = createQuad(0.5f, 0, 1, 0.5f);

                clipPointsInside = createQuad(0.25f, 0.25f, 0.75f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                sidePointsOutside = createQuad(0.5f, 0.5f, 1, 1);

                clipPointsInside = createQuad(0.25f, 0.25f, 0.75f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                sidePointsOutside = createQuad(0, 0.5f, 0.5f, 1);
                clipPointsInside = createQuad(0.25f, 0.25f, 0.75f, 0.75f);

                frameLayers.add(new FrameLayer(sidePointsOutside, clipPointsInside, null, null));

                // Inside only
                List clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Left and right halves each erase the diamond with vertices (0.5, 0.25), (0.75, 0.5),
            // (0.5, 0.75) and (0.25, 0.5), and the diamond is then filled. Each vertex's offset
            // points toward the diamond's centre, so the diamond shrinks as a fill and grows as a
            // clip.
            case 19:
            {
                List clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                List sidePoints = createQuad(0, 0, 0.5f, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                sidePoints = createQuad(0.5f, 0, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                sidePoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                sidePoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Same pattern as shape 9 with the mask_pentagon drawable over 0.2–0.8 on both axes.
            // createMask is used here, so the mode is whatever the MaskItem constructor sets.
            case 20:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_pentagon, 0.2f, 0.2f, 0.8f, 0.8f));
                List sidePointsOutside = createQuad(0f, 0, 0.5f, 1);

                frameLayers.add(new FrameLayer(sidePointsOutside, null, null, images));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_pentagon, 0.2f, 0.2f, 0.8f, 0.8f));

                sidePointsOutside = createQuad(0.5f, 0, 1, 1);

                frameLayers.add(new FrameLayer(sidePointsOutside, null, null, images2));

                List images3 = new ArrayList();
                images3.add(createMask(R.drawable.mask_pentagon, 0.2f, 0.2f, 0.8f, 0.8f));
                frameLayers.add(new FrameLayer(null, null, images3, null));
            }
            break;

            // Four quadrants, each erasing the centred circle, then the circle as its own layer.
            case 21:
            {
                List images = new ArrayList();
                images.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                List sidePoints = createQuad(0, 0, 0.5f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images));

                List images2 = new ArrayList();
                images2.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                sidePoints = createQuad(0.5f, 0, 1, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images2));

                List images3 = new ArrayList();
                images3.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                sidePoints = createQuad(0.5f, 0.5f, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images3));

                List images4 = new ArrayList();
                images4.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                sidePoints = createQuad(0, 0.5f, 0.5f, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images4));

                List images5 = new ArrayList();
                images5.add(createMaskWithFlag(R.drawable.circle, 0.25f, 0.25f, 0.75f, 0.75f, 0));
                frameLayers.add(new FrameLayer(null, null, images5, null));
            }
            break;

            // Four quadrants, each erasing the diamond of shape 19, then the diamond itself.
            case 22:
            {
                List clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                List sidePoints = createQuad(0, 0, 0.5f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                sidePoints = createQuad(0.5f, 0, 1, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                sidePoints = createQuad(0.5f, 0.5f, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                clipPoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                clipPoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                clipPoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                sidePoints = createQuad(0f, 0.5f, 0.5f, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.25, 0.0, 0.5));
                sidePoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.5, 0.75, 0.0, -0.5));
                sidePoints.add(new OutlinePoint(0.25, 0.5, 0.5, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four indexed triangles, each erasing the centred square x and y 0.25–0.75, then the
            // square as its own layer.
            case 23:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(6));
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                List clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(9));
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(12));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(15));
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Inside only
                clipPoints = createQuad(0.25f, 0.25f, 0.75f, 0.75f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Two overlapping two-thirds squares, lower-left (x 0–2/3, y 1/3–1) and upper-right (x
            // 1/3–1, y 0–2/3), each erasing an indexed triangle, plus the two one-third corner
            // squares at top-left and bottom-right.
            case 24:
            {
                List clipPoints = new ArrayList();
                clipPoints.add(OutlinePoint.fromIndex(4));
                clipPoints.add(OutlinePoint.fromIndex(1));
                clipPoints.add(OutlinePoint.fromIndex(8));
                List sidePoints = createQuad(0, 0.3333333f, 0.6666667f, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(OutlinePoint.fromIndex(13));
                clipPoints.add(OutlinePoint.fromIndex(10));
                clipPoints.add(OutlinePoint.fromIndex(3));
                sidePoints = createQuad(0.3333333f, 0, 1, 0.6666667f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Here are two empty rectangles
                sidePoints = createQuad(0, 0, 0.3333333f, 0.3333333f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = createQuad(0.6666667f, 0.6666667f, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Counterpart of shape 24 using upper-left (0–2/3) and lower-right (1/3–1) squares,
            // each erasing an indexed triangle, plus the bottom-left and top-right one-third
            // corner squares.
            case 25:
            {
                List clipPoints = new ArrayList();
                clipPoints.add(OutlinePoint.fromIndex(11));
                clipPoints.add(OutlinePoint.fromIndex(7));
                clipPoints.add(OutlinePoint.fromIndex(2));
                List sidePoints = createQuad(0, 0, 0.6666667f, 0.6666667f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                clipPoints = new ArrayList();
                clipPoints.add(OutlinePoint.fromIndex(0));
                clipPoints.add(OutlinePoint.fromIndex(5));
                clipPoints.add(OutlinePoint.fromIndex(14));
                sidePoints = createQuad(0.3333333f, 0.3333333f, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = createQuad(0f, 0.6666667f, 0.3333333f, 1f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = createQuad(0.6666667f, 0, 1, 0.3333333f);
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // The whole canvas minus two circles centred on the corners (0, 1) and (1, 0), then
            // each circle as its own layer. With mode 0 the diameter equals the shorter side.
            // Every side of these boxes gets ±0.5, because none of them lies exactly on 0 or 1.
            case 26:
            {
                List images = new ArrayList();
                images.add(createMaskWithFlag(R.drawable.circle, -0.5f, 0.5f, 0.5f, 1.5f, 0));
                images.add(createMaskWithFlag(R.drawable.circle, 0.5f, -0.5f, 1.5f, 0.5f, 0));
                List sidePoints = createQuad(0, 0, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images));

                List images2 = new ArrayList();
                images2.add(createMaskWithFlag(R.drawable.circle, -0.5f, 0.5f, 0.5f, 1.5f, 0));
                frameLayers.add(new FrameLayer(null, null, images2, null));

                List images3 = new ArrayList();
                images3.add(createMaskWithFlag(R.drawable.circle, 0.5f, -0.5f, 1.5f, 0.5f, 0));
                frameLayers.add(new FrameLayer(null, null, images3, null));
            }
            break;

            // Four indexed triangles with no clips or masks.
            case 27:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(6));
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(9));
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(12));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(15));
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two triangles built only from indexed points, with no clips or masks.
            case 28:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(11));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two triangles from indexed points only.
            case 29:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(3));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Three triangles from indexed points only.
            case 30:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(6));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                sidePoints.add(OutlinePoint.fromIndex(15));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(11));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Three triangles from indexed points only.
            case 31:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(6));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                sidePoints.add(OutlinePoint.fromIndex(9));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(3));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Three triangles from indexed points only.
            case 32:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(14));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(8));
                sidePoints.add(OutlinePoint.fromIndex(9));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                sidePoints.add(OutlinePoint.fromIndex(12));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Three triangles from indexed points only.
            case 33:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(11));
                sidePoints.add(OutlinePoint.fromIndex(12));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(14));
                sidePoints.add(OutlinePoint.fromIndex(15));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two indexed triangles, each erasing the top-right quadrant, then that quadrant as
            // its own layer.
            case 34:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(14));
                List clipPoints = createQuad(0.5f, 0, 1f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(11));
                clipPoints = createQuad(0.5f, 0, 1f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Here is a rectangle
                clipPoints = createQuad(0.5f, 0, 1f, 0.5f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Two indexed triangles, each erasing the top-left quadrant, then that quadrant as its
            // own layer.
            case 35:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));
                List clipPoints = createQuad(0f, 0, 0.5f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(3));
                clipPoints = createQuad(0f, 0, 0.5f, 0.5f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Here is a rectangle
                clipPoints = createQuad(0f, 0, 0.5f, 0.5f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Two indexed triangles, each erasing the bottom-left quadrant, then that quadrant as
            // its own layer.
            case 36:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(5));
                sidePoints.add(OutlinePoint.fromIndex(14));
                List clipPoints = createQuad(0f, 0.5f, 0.5f, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(7));
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(11));
                clipPoints = createQuad(0f, 0.5f, 0.5f, 1);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Here is a rectangle
                clipPoints = createQuad(0f, 0.5f, 0.5f, 1f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Two indexed triangles, each erasing the bottom-right quadrant, then that quadrant as
            // its own layer.
            case 37:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(4));
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(8));
                List clipPoints = createQuad(0.5f, 0.5f, 1f, 1f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(13));
                sidePoints.add(OutlinePoint.fromIndex(10));
                sidePoints.add(OutlinePoint.fromIndex(3));
                clipPoints = createQuad(0.5f, 0.5f, 1f, 1f);
                frameLayers.add(new FrameLayer(sidePoints, clipPoints, null, null));

                // Here is a rectangle
                clipPoints = createQuad(0.5f, 0.5f, 1f, 1f);
                frameLayers.add(new FrameLayer(clipPoints, null, null, null));
            }
            break;

            // Three bands: a triangle from an indexed corner to (0, 0.5) and (1, 0), a four-sided
            // middle piece, and a triangle from another indexed corner. The offsets use sqrt5/4 ≈
            // 0.559, sqrt5/4 + 1 ≈ 1.559 and sqrt5/2 + 1 ≈ 2.118 thicknesses.
            case 38:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, -sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -(sqrt5 / 2.0 + 1.0), 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -1.0, sqrt5 / 4.0 + 1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, -sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(0.0, 1.0, 1.0, -(sqrt5 / 4.0 + 1.0)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(0.0, 1.0, sqrt5 / 2.0 + 1.0, -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Mirror of shape 38: the band edges run from (1, 0.5) to (0, 0) and from (0, 0.5) to
            // (1, 1), with the same sqrt5-based offsets.
            case 39:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, -sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(0.0, 0.0, sqrt5 / 2.0 + 1.0, 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(0.0, 0.0, 1.0, sqrt5 / 4.0 + 1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, -sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(1.0, 1.0, -1.0, -(sqrt5 / 4.0 + 1.0)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, sqrt5 / 4.0));
                sidePoints.add(new OutlinePoint(1.0, 1.0, -(sqrt5 / 2.0 + 1.0), -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Like shape 38 turned on its side: the band edges run from (0.5, 0) to (0, 1) and
            // from (0.5, 1) to (1, 0).
            case 40:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.5, 0.0, -sqrt5 / 4.0, 1.0));
                sidePoints.add(new OutlinePoint(0.0, 1.0, 1.0, -(sqrt5 / 2.0 + 1.0)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.0, sqrt5 / 4.0, 1.0));
                sidePoints.add(new OutlinePoint(0.0, 1.0, sqrt5 / 4.0 + 1.0, -1.0));
                sidePoints.add(new OutlinePoint(0.5, 1.0, -sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -(sqrt5 / 4.0 + 1.0), 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.5, 1.0, sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -1.0, sqrt5 / 2.0 + 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Mirror of shape 40: the band edges run from (0.5, 1) to (0, 0) and from (0.5, 0) to
            // (1, 1).
            case 41:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.5, 1.0, -sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.0, 1.0, sqrt5 / 2.0 + 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 1.0, sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.0, sqrt5 / 4.0 + 1.0, 1.0));
                sidePoints.add(new OutlinePoint(0.5, 0.0, -sqrt5 / 4.0, 1.0));
                sidePoints.add(new OutlinePoint(1.0, 1.0, -(sqrt5 / 4.0 + 1.0), -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(0.5, 0.0, sqrt5 / 4.0, 1.0));
                sidePoints.add(new OutlinePoint(1.0, 1.0, -1.0, -(sqrt5 / 2.0 + 1.0)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two side triangles and a middle triangle with corners (0, 0), (1, 0) and (0.5, 1).
            // The middle triangle's apex is pushed up by sqrt5/2 + 1 ≈ 2.118 thicknesses.
            case 42:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.5, 1.0, -sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.0, 1.0, sqrt5 / 2.0 + 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.0, 0.0, sqrt5 / 4.0 + 1.0, 1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -(sqrt5 / 4.0 + 1.0), 1.0));
                sidePoints.add(new OutlinePoint(0.5, 1.0, 0.0, -(sqrt5 / 2.0 + 1.0)));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.5, 1.0, sqrt5 / 4.0, -1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.0, -1.0, sqrt5 / 2.0 + 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two corner triangles, cut off by a line through (0.5, 0) and (0, 0.5) and a line
            // through (0.5, 1) and (1, 0.5), and the six-sided band between them. The offsets use
            // (sqrt2 + 1)/2 ≈ 1.207 and (sqrt2 − 1)/2 ≈ 0.207 thicknesses, computed in float
            // arithmetic.
            case 43:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.5, 0.0, -(sqrt2 + 1.0f) / 2.0f, 1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, -(sqrt2 + 1.0f) / 2.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(0.5, 0.0, (sqrt2 - 1.0f) / 2.0f, 1.0));
                sidePoints.add(new OutlinePoint(0.0, 0.5, 1.0, (sqrt2 - 1.0f) / 2.0f));
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.5, 1.0, -(sqrt2 - 1.0f) / 2.0f, -1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, -(sqrt2 - 1.0f) / 2.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.5, 1.0, (sqrt2 + 1.0f) / 2.0f, -1.0));
                sidePoints.add(new OutlinePoint(1.0, 0.5, -1.0, (sqrt2 + 1.0f) / 2.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four quadrilaterals meeting at the centre (0.5, 0.5). Each runs from an indexed
            // point through two of the edge points (0.75, 0), (1, 0.75), (0.25, 1) and (0, 0.25).
            // Shape 45 uses (0.25, 0), (1, 0.25), (0.75, 1) and (0, 0.75) to turn the other way.
            case 44:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.75, 0.0, -0.5, 1.0));
                // The shared centre gets a different diagonal offset in each piece, (∓0.5, ∓0.5),
                // so the four pieces pull apart from it in four directions.
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.25, 1.0, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(1.0, 0.75, -1.0, -0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.75, 0.0, 0.5, 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.25, 1.0, 0.5, -1.0));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.75, -1.0, 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.0, 0.25, 1.0, 0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.25, 1.0, -0.5, -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Pinwheel like shape 44 in the opposite direction.
            case 45:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.25, 0.0, -0.5, 1.0));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.75, 1.0, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(1.0, 0.25, -1.0, -0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.25, 0.0, 0.5, 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.75, 1.0, 0.5, -1.0));
                sidePoints.add(new OutlinePoint(0.5, 0.5, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.25, -1.0, 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.0, 0.75, 1.0, 0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.5, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.75, 1.0, -0.5, -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four layers. Each draws a circle of size 1×1 in canvas fractions centred on one edge
            // midpoint and erases the circle on the next midpoint clockwise: top (0.5, 0), right
            // (1, 0.5), bottom (0.5, 1), left (0, 0.5). These MaskItems come straight from the
            // constructor, so their factors and mode are whatever it sets.
            case 46:
            {
                List images = new ArrayList();
                images.add(new MaskItem(R.drawable.circle, 0.5f, 0f, 1f, 1f));
                List images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.circle, 1f, 0.5f, 1f, 1f));
                frameLayers.add(new FrameLayer(null, null, images, images2));

                images = new ArrayList();
                images.add(new MaskItem(R.drawable.circle, 1f, 0.5f, 1f, 1f));
                images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.circle, 0.5f, 1f, 1f, 1f));
                frameLayers.add(new FrameLayer(null, null, images, images2));

                images = new ArrayList();
                images.add(new MaskItem(R.drawable.circle, 0.5f, 1f, 1f, 1f));
                images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.circle, 0f, 0.5f, 1f, 1f));
                frameLayers.add(new FrameLayer(null, null, images, images2));

                images = new ArrayList();
                images.add(new MaskItem(R.drawable.circle, 0f, 0.5f, 1f, 1f));
                images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.circle, 0.5f, 0f, 1f, 1f));
                frameLayers.add(new FrameLayer(null, null, images, images2));
            }
            break;

            // The whole canvas minus four circles of size 1×1 centred on the corners, then each
            // corner circle as its own layer. Every side of these boxes gets ±0.5, since none lies
            // exactly on 0 or 1.
            case 47:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.circle, -0.5f, -0.5f, 0.5f, 0.5f));
                images.add(createMask(R.drawable.circle, 0.5f, -0.5f, 1.5f, 0.5f));
                images.add(createMask(R.drawable.circle, 0.5f, 0.5f, 1.5f, 1.5f));
                images.add(createMask(R.drawable.circle, -0.5f, 0.5f, 0.5f, 1.5f));
                List sidePoints = createQuad(0, 0, 1, 1);
                frameLayers.add(new FrameLayer(sidePoints, null, null, images));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.circle, -0.5f, -0.5f, 0.5f, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images2, null));

                List images3 = new ArrayList();
                images3.add(createMask(R.drawable.circle, 0.5f, -0.5f, 1.5f, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images3, null));

                List images4 = new ArrayList();
                images4.add(createMask(R.drawable.circle, 0.5f, 0.5f, 1.5f, 1.5f));
                frameLayers.add(new FrameLayer(null, null, images4, null));

                List images5 = new ArrayList();
                images5.add(createMask(R.drawable.circle, -0.5f, 0.5f, 0.5f, 1.5f));
                frameLayers.add(new FrameLayer(null, null, images5, null));
            }
            break;

            // One heart over the whole canvas. Its box sides are all 0 or 1, so the mask is inset
            // by a full thickness on every side.
            case 48:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_heart, 0, 0, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images, null));
            }
            break;

            // Two heart masks, one over the bottom-right quarter and one over 0–0.85 on both axes;
            // their boxes overlap over 0.5–0.85.
            case 49:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_heart, 0.5f, 0.5f, 1f, 1f));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_heart, 0, 0, 0.85f, 0.85f));
                frameLayers.add(new FrameLayer(null, null, images2, null));
            }
            break;

            // One star over the whole canvas, inset by a full thickness on every side.
            case 50:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_star, 0, 0, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images, null));
            }
            break;

            // Two mask bitmaps built directly by the constructor, centred at x 0.3233333 and
            // 0.6766667 with width 0.6466666 and full height. Their boxes span 0–0.6466666 and
            // 0.3533334–1, so they overlap in the middle.
            case 51:
            {
                List images = new ArrayList();
                images.add(new MaskItem(R.drawable.mask_sp51_1, 0.3233333f, 0.5f, 0.6466666f, 1));

                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.mask_sp51_2, 0.6766667f, 0.5f, 0.6466666f, 1));

                frameLayers.add(new FrameLayer(null, null, images2, null));
            }
            break;

            // Five pieces sharing the explicit points (0.5, 0), (1/3, 0.2), (0, 0.25), (0, 0.75),
            // (1/3, 0.8), (0.5, 1) and (0.75, 0.5). The top and bottom edge points in the first
            // and third pieces take x offset sqrt2·-0.5 ≈ -0.707 thickness.
            case 52:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(new OutlinePoint(0.5, 0.0, sqrt2 * -0.5, 1.0));
                sidePoints.add(new OutlinePoint(0.33333334f, 0.20f, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.25, 1.0, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.33333334f, 0.20f, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.25, 1.0, 0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.75, 1.0, -0.5));
                sidePoints.add(new OutlinePoint(0.33333334f, 0.80f, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.75, 0.5, -0.5, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(new OutlinePoint(0.0, 0.75, 1.0, 0.5));
                sidePoints.add(new OutlinePoint(0.33333334f, 0.80f, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.5, 1.0, sqrt2 * -0.5, -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(new OutlinePoint(0.5, 0.0, 0.5, 1.0));
                sidePoints.add(new OutlinePoint(0.33333334f, 0.20f, 0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.75, 0.5, 0.5, -0.5));
                sidePoints.add(OutlinePoint.fromIndex(18));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(new OutlinePoint(0.5, 1.0, 0.5, -1.0));
                sidePoints.add(new OutlinePoint(0.33333334f, 0.80f, 0.5, 0.0));
                sidePoints.add(new OutlinePoint(0.75, 0.5, 0.5, 0.5));
                sidePoints.add(OutlinePoint.fromIndex(19));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four triangles reach from the canvas edges to an inner quadrilateral (0.35, 0.25),
            // (0.75, 0.35), (0.65, 0.75), (0.25, 0.65), which is then filled. The triangles'
            // canvas corners are pushed in by up to two thicknesses.
            case 53:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.0f, 0.0f, 2.0f, 1.0f));
                sidePoints.add(new OutlinePoint(1.0f, 0.0f, -2.0f, 1.0f));
                sidePoints.add(new OutlinePoint(0.75, 0.35, 0.0, -1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(1.0f, 0.0f, -1.0f, 2.0f));
                sidePoints.add(new OutlinePoint(1.0f, 1.0f, -1.0f, -2.0f));
                sidePoints.add(new OutlinePoint(0.65, 0.75, 1.0, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(1.0f, 1.0f, -2.0f, -1.0f));
                sidePoints.add(new OutlinePoint(0.0f, 1.0f, 2.0f, -1.0f));
                sidePoints.add(new OutlinePoint(0.25, 0.65, 0.0, 1.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.0f, 0.0f, 1.0f, 2.0f));
                sidePoints.add(new OutlinePoint(0.0f, 1.0f, 1.0f, -2.0f));
                sidePoints.add(new OutlinePoint(0.35, 0.25, -1.0, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                // All offsets are zero, so this quadrilateral is drawn at its exact fractions and
                // its size does not change with the thickness.
                sidePoints.add(new OutlinePoint(0.35, 0.25, 0.0, 0.0));
                sidePoints.add(new OutlinePoint(0.75, 0.35, 0.0, 0.0));
                sidePoints.add(new OutlinePoint(0.65, 0.75, 0.0, 0.0));
                sidePoints.add(new OutlinePoint(0.25, 0.65, 0.0, 0.0));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Four corner pieces and a central hexagon with vertices (0.5, 0.2), (1, 1/3), (1,
            // 2/3), (0.5, 0.8), (0, 2/3) and (0, 1/3). Hexagon vertices on the canvas sides get x
            // offset ±1, and its top and bottom vertices get only a y offset.
            case 54:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(0));
                sidePoints.add(OutlinePoint.fromIndex(16));
                sidePoints.add(new OutlinePoint(0.5, 0.20f, -0.5, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.33333334f, 1.0, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(1));
                sidePoints.add(OutlinePoint.fromIndex(17));
                sidePoints.add(new OutlinePoint(0.5, 0.20f, 0.5, -0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.33333334f, -1.0, -0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(2));
                sidePoints.add(OutlinePoint.fromIndex(20));
                sidePoints.add(new OutlinePoint(0.5, 0.80f, 0.5, 0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.6666667f, -1.0, 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(OutlinePoint.fromIndex(3));
                sidePoints.add(OutlinePoint.fromIndex(21));
                sidePoints.add(new OutlinePoint(0.5, 0.80f, -0.5, 0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.6666667f, 1.0, 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));

                sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5, 0.20f, 0.0, 0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.33333334f, -1.0, 0.5));
                sidePoints.add(new OutlinePoint(1.0, 0.6666667f, -1.0, -0.5));
                sidePoints.add(new OutlinePoint(0.5, 0.80f, 0.0, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.6666667f, 1.0, -0.5));
                sidePoints.add(new OutlinePoint(0.0, 0.33333334f, 1.0, 0.5));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Two circle masks of size 2/sqrt2 = sqrt2 ≈ 1.414, centred on the top-left (0, 0) and
            // bottom-right (1, 1) corners, built with the longer MaskItem constructor.
            case 55:
            {
                List images = new ArrayList();
                images.add(new MaskItem(R.drawable.circle, 0, 0, (2 / sqrt2), (2 / sqrt2), 0, 0, 0, 0));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(new MaskItem(R.drawable.circle, 1, 1, (2 / sqrt2), (2 / sqrt2), 0, 0, 0, 0));
                frameLayers.add(new FrameLayer(null, null, images2, null));
            }
            break;

            // Four mask bitmaps whose boxes overlap: the top-left box reaches to x 0.66 and the
            // bottom-right box starts at x 0.34.
            case 56:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp56_1, 0, 0, 0.66f, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp56_2, 0.5f, 0, 1, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images2, null));

                List images3 = new ArrayList();
                images3.add(createMask(R.drawable.mask_sp56_3, 0, 0.5f, 0.5f, 1));
                frameLayers.add(new FrameLayer(null, null, images3, null));

                List images4 = new ArrayList();
                images4.add(createMask(R.drawable.mask_sp56_4, 0.34f, 0.5f, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images4, null));
            }
            break;

            // Four quadrant masks, with mask_sp57_1 on the top-left and bottom-right and
            // mask_sp57_2 on the other two.
            case 57:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.mask_sp57_1, 0, 0, 0.5f, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images, null));

                List images2 = new ArrayList();
                images2.add(createMask(R.drawable.mask_sp57_2, 0.5f, 0, 1, 0.5f));
                frameLayers.add(new FrameLayer(null, null, images2, null));

                List images3 = new ArrayList();
                images3.add(createMask(R.drawable.mask_sp57_1, 0.5f, 0.5f, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images3, null));

                List images4 = new ArrayList();
                images4.add(createMask(R.drawable.mask_sp57_2, 0, 0.5f, 0.5f, 1));
                frameLayers.add(new FrameLayer(null, null, images4, null));
            }
            break;

            // One circle over the whole canvas, inset by a full thickness on every side.
            case 58:
            {
                List images = new ArrayList();
                images.add(createMask(R.drawable.circle, 0, 0, 1, 1));
                frameLayers.add(new FrameLayer(null, null, images, null));
            }
            break;

            // One upward triangle with vertices (0.5, 0.1), (0.1, 0.9) and (0.9, 0.9), each pushed
            // inward by one thickness on the axes it moves along.
            case 59:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5f, 0.1f, 0.0f, 1.0f));
                sidePoints.add(new OutlinePoint(0.1f, 0.9f, 1.0f, -1.0f));
                sidePoints.add(new OutlinePoint(0.9f, 0.9f, -1.0f, -1.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // Downward counterpart of shape 59, with vertices (0.5, 0.9), (0.1, 0.1) and (0.9,
            // 0.1).
            case 60:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5f, 0.9f, 0.0f, -1.0f));
                sidePoints.add(new OutlinePoint(0.1f, 0.1f, 1.0f, 1.0f));
                sidePoints.add(new OutlinePoint(0.9f, 0.1f, -1.0f, 1.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // One diamond with vertices 0.4 from the centre along each axis, each pushed one
            // thickness toward the centre.
            case 61:
            {
                List sidePoints = new ArrayList();
                sidePoints.add(new OutlinePoint(0.5f, 0.1f, 0.0f, 1.0f));
                sidePoints.add(new OutlinePoint(0.9f, 0.5f, -1.0f, 0.0f));
                sidePoints.add(new OutlinePoint(0.5f, 0.9f, 0.0f, -1.0f));
                sidePoints.add(new OutlinePoint(0.1f, 0.5f, 1.0f, 0.0f));
                frameLayers.add(new FrameLayer(sidePoints, null, null, null));
            }
            break;

            // One centred hexagonal mask 0.783 wide by 0.9 tall, passed to the constructor with an
            // extra argument 0.
            case 62:
            {
                List images = new ArrayList();
                images.add(new MaskItem(R.drawable.mask_hexagonal_1, 0.5f, 0.5f, 0.783f, 0.9f, 0));
                frameLayers.add(new FrameLayer(null, null, images, null));
            }
            break;

            // Counterpart of shape 62 using mask_hexagonal_2 and a box 0.9 wide by 0.783 tall.
            case 63:
            {
                List images = new ArrayList();
                images.add(new MaskItem(R.drawable.mask_hexagonal_2, 0.5f, 0.5f, 0.9f, 0.783f, 0));
                frameLayers.add(new FrameLayer(null, null, images, null));
            }
            break;
        }

        return frameLayers;
    }

    /**
     * Paints this layer with (0, 0) of the canvas as its origin, using only the width and height
     * of bounds and never its left or top. Fills come first with the caller's paint, then erasures
     * with DST_OUT, which remove pixels already present, including anything drawn earlier on the
     * same canvas. The xfermode is put back at the end; colour, style and antialias are used as
     * given.
     */
    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        // Border thickness in pixels: CanvasHolder.scale times the longer side of bounds. With
        // scale 0.01 and bounds 1000×800 it is 10. With scale 0, every offset and factor has no
        // effect and the border strips are skipped.
        float clipThickness = CanvasHolder.scale * Math.max(bounds.width(), bounds.height());

        // A null or empty outline draws nothing here; mask-only layers rely on their bitmaps
        // instead.
        if (outlinePoints != null && outlinePoints.size() > 0) {
            Path filledPath = new Path();
            // Example: fracX 0.5 with offsetX -0.5 on a 1000-wide bounds with thickness 10 lands
            // at x 495.
            filledPath.moveTo(
                    (float)(((OutlinePoint) outlinePoints.get(0)).fracX * bounds.width() + ((OutlinePoint) outlinePoints.get(0)).offsetX * clipThickness),
                    (float)(((OutlinePoint) outlinePoints.get(0)).fracY * bounds.height() + ((OutlinePoint) outlinePoints.get(0)).offsetY * clipThickness));

            // Vertices are joined in list order, so reordering a list changes the outline itself,
            // not just its starting point.
            for (int i = 1; i < outlinePoints.size(); i++) {
                filledPath.lineTo(
                        (float)(((OutlinePoint) outlinePoints.get(i)).fracX * bounds.width() + ((OutlinePoint) outlinePoints.get(i)).offsetX * clipThickness),
                        (float)(((OutlinePoint) outlinePoints.get(i)).fracY * bounds.height() + ((OutlinePoint) outlinePoints.get(i)).offsetY * clipThickness));
            }
            // Returns to the first vertex instead of calling close(); for a filled path this gives
            // the same closed outline.
            filledPath.lineTo(
                    (float)(((OutlinePoint) outlinePoints.get(0)).fracX * bounds.width() + ((OutlinePoint) outlinePoints.get(0)).offsetX * clipThickness),
                    (float)(((OutlinePoint) outlinePoints.get(0)).fracY * bounds.height() + ((OutlinePoint) outlinePoints.get(0)).offsetY * clipThickness));
            // Filled only if the caller's paint has the fill style, which the default Paint used
            // by hitTest does.
            canvas.drawPath(filledPath, paint);
        }

        // Mask bitmaps are drawn after the polygon and before any erasing, so a layer's own clip
        // and cut images also remove parts of its masks.
        if (maskImages != null && maskImages.size() > 0) {
            for (int i = 0; i < maskImages.size(); i++) {
                // Every entry must be a MaskItem with a loaded bitmap; otherwise the cast or the
                // getWidth call throws.
                MaskItem mi = (MaskItem) maskImages.get(i);
                RectF destRect = new RectF();

                // Mode 0 scales both axes by the shorter side, so an item with equal width and
                // height gets a square box even on a non-square canvas. Other modes stretch with
                // the canvas. On 1000×800, mode 0 gives rw = rh = 800.
                float rw = mi.mode == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.width();
                float rh = mi.mode == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.height();

                // Each side starts from centre·canvas size ± half-extent·rw or rh and then moves
                // by its factor times the thickness. Example: createMask(id, 0, 0, 0.5f, 1) on
                // 1000×1000 with thickness 10 gives left 250 − 250 + 10 = 10, right 250 + 250 − 5
                // = 495, top 10 and bottom 990.
                destRect.left = mi.centerX * bounds.width() - (mi.width / 2) * rw +  mi.leftFactor * clipThickness;
                destRect.top = mi.centerY * bounds.height() - (mi.height / 2) * rh + mi.topFactor * clipThickness;
                destRect.right = mi.centerX * bounds.width() + (mi.width / 2) * rw + mi.rightFactor * clipThickness;
                destRect.bottom = mi.centerY * bounds.height() + (mi.height / 2) * rh + mi.bottomFactor * clipThickness;

                // The whole bitmap is scaled into destRect, so its aspect ratio follows the box
                // rather than the image.
                canvas.drawBitmap(mi.bitmap, new Rect(0, 0, mi.bitmap.getWidth(), mi.bitmap.getHeight()), destRect, paint);
            }

            // Applies only to layers with mask images and a positive thickness. A strip one
            // thickness wide is erased along each side of bounds, so nothing a mask bitmap drew,
            // such as a corner circle, stays within one thickness of the edge.
            if (clipThickness > 0) {
                // The caller's xfermode is saved so it can be put back once the four strips are
                // erased.
                Xfermode oldMode = paint.getXfermode();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                // Cut a strip of the frame thickness off each of the four borders
                Path clipPath = new Path();
                // Left strip: x from 0 to the thickness, full height.
                clipPath.moveTo(0, 0);
                clipPath.lineTo(0, bounds.height());
                clipPath.lineTo(clipThickness, bounds.height());
                clipPath.lineTo(clipThickness, 0);
                clipPath.lineTo(0, 0);
                canvas.drawPath(clipPath, paint);

                // Top strip: y from 0 to the thickness, full width. Corners are erased twice,
                // which changes nothing the second time.
                clipPath = new Path();
                clipPath.moveTo(0, 0);
                clipPath.lineTo(bounds.width(), 0);
                clipPath.lineTo(bounds.width(), clipThickness);
                clipPath.lineTo(0, clipThickness);
                clipPath.lineTo(0, 0);
                canvas.drawPath(clipPath, paint);

                // Right strip: the last thickness of the width, full height.
                clipPath = new Path();
                clipPath.moveTo(bounds.width(), 0);
                clipPath.lineTo(bounds.width(), bounds.height());
                clipPath.lineTo(bounds.width() - clipThickness, bounds.height());
                clipPath.lineTo(bounds.width() - clipThickness, 0);
                clipPath.lineTo(bounds.width(), 0);
                canvas.drawPath(clipPath, paint);

                // Bottom strip: the last thickness of the height, full width.
                clipPath = new Path();
                clipPath.moveTo(0, bounds.height());
                clipPath.lineTo(bounds.width(), bounds.height());
                clipPath.lineTo(bounds.width(), bounds.height() - clipThickness);
                clipPath.lineTo(0, bounds.height() - clipThickness);
                clipPath.lineTo(0, bounds.height());
                canvas.drawPath(clipPath, paint);

                // Puts the caller's mode back before the clip step saves it again.
                paint.setXfermode(oldMode);
            }
        }

        // Exclude inner part

        Xfermode oldMode = paint.getXfermode();
        // The erasing mode is set even when the layer has nothing to erase, and it is restored at
        // the end either way.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Clip vertices subtract their offsets, the reverse of the fill. A createQuad vertex at
        // fracX 0.2 with offsetX 0.5 on a 1000-wide bounds with thickness 10 lands at 195 here and
        // at 205 as a fill, leaving a 10 px gap.
        if (clipPoints != null && clipPoints.size() > 0) {
            Path clipPath = new Path();
            clipPath.moveTo(
                    (float)(((OutlinePoint) clipPoints.get(0)).fracX * bounds.width() - ((OutlinePoint) clipPoints.get(0)).offsetX * clipThickness),
                    (float)(((OutlinePoint) clipPoints.get(0)).fracY * bounds.height() - ((OutlinePoint) clipPoints.get(0)).offsetY * clipThickness));
            for (int i = 1; i < clipPoints.size(); i++) {
                clipPath.lineTo(
                        (float)(((OutlinePoint) clipPoints.get(i)).fracX * bounds.width() - ((OutlinePoint) clipPoints.get(i)).offsetX * clipThickness),
                        (float)(((OutlinePoint) clipPoints.get(i)).fracY * bounds.height() - ((OutlinePoint) clipPoints.get(i)).offsetY * clipThickness));
            }
            // Closes back to the first clip vertex, as the fill path does.
            clipPath.lineTo(
                    (float)(((OutlinePoint) clipPoints.get(0)).fracX * bounds.width() - ((OutlinePoint) clipPoints.get(0)).offsetX * clipThickness),
                    (float)(((OutlinePoint) clipPoints.get(0)).fracY * bounds.height() - ((OutlinePoint) clipPoints.get(0)).offsetY * clipThickness));

            // DST_OUT keeps destination·(1 − source alpha), so an opaque paint clears the area
            // completely, while a translucent paint colour clears it only in part.
            canvas.drawPath(clipPath, paint);
        }

        // Cut bitmaps are drawn with the erasing paint: their opaque pixels clear the canvas,
        // their transparent pixels leave it unchanged, and partly transparent pixels clear it in
        // part.
        if (cutImages != null && cutImages.size() > 0) {
            for (int i = 0; i < cutImages.size(); i++) {
                MaskItem mi = (MaskItem) cutImages.get(i);
                RectF destRect = new RectF();

                float rw = mi.mode == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.width();
                float rh = mi.mode == 0 ? Math.min(bounds.width(), bounds.height()) : bounds.height();

                // Factors are subtracted here, growing the box outward. A createMaskWithFlag
                // circle over 0.25–0.75 on 1000×1000 with thickness 10 is erased over 245–755,
                // while the same item drawn as a mask covers 255–745.
                destRect.left = mi.centerX * bounds.width() - (mi.width / 2) * rw -  mi.leftFactor * clipThickness;
                destRect.top = mi.centerY * bounds.height() - (mi.height / 2) * rh - mi.topFactor * clipThickness;
                destRect.right = mi.centerX * bounds.width() + (mi.width / 2) * rw - mi.rightFactor * clipThickness;
                destRect.bottom = mi.centerY * bounds.height() + (mi.height / 2) * rh - mi.bottomFactor * clipThickness;

                canvas.drawBitmap(mi.bitmap, new Rect(0, 0, mi.bitmap.getWidth(), mi.bitmap.getHeight()), destRect, paint);
            }
        }

        // Restores the mode that was in place when the clip step began, so the paint leaves with
        // the xfermode it came in with.
        paint.setXfermode(oldMode);
    }

    /**
     * Returns the area this layer fills on the CanvasHolder canvas, using the same formulas draw
     * applies to bounds of CanvasHolder.width × height, clamped to the canvas. Clip polygons and
     * cut images are ignored because they only remove area. Mask bitmaps count by their whole box,
     * not by their opaque pixels.
     */
    public RectF computeBounds() {
        // A cache hit needs scale, width and height all exactly equal to the last computed values.
        // The lists are not part of the key, so changes to them after a first call are not picked
        // up until one of the three values changes.
        if (CanvasHolder.scale == cachedScale && cachedWidth == CanvasHolder.width && cachedHeight == CanvasHolder.height) {
            return bounds;
        }

        // The key is recorded before computing, so the next call with the same canvas returns this
        // result.
        cachedScale = CanvasHolder.scale;
        cachedWidth = CanvasHolder.width;
        cachedHeight = CanvasHolder.height;

        // Starts inverted, with left at the full width and right at 0, so the first point measured
        // pulls each side to itself. A layer with neither outline nor masks would keep left =
        // width and right = 0 through the clamp below.
        bounds.left = CanvasHolder.width;
        bounds.right = 0;

        bounds.top = CanvasHolder.height;
        bounds.bottom = 0;

        // Same thickness rule as draw, taken from the CanvasHolder size: with scale 0.01 on
        // 1000×800 it is 10.
        float clipThickness = CanvasHolder.scale * Math.max(CanvasHolder.width, CanvasHolder.height);

        if (outlinePoints != null && outlinePoints.size() > 0) {
            // Unchecked cast of the raw list; every element must be an OutlinePoint or the loop
            // throws.
            for (OutlinePoint op : (List<OutlinePoint>) outlinePoints) {
                // Example: createQuad's top-left corner (0, 0) with offset (1, 1) and thickness 10
                // measures at (10, 10).
                float x = (float)(op.fracX * CanvasHolder.width + op.offsetX * clipThickness);
                float y = (float)(op.fracY * CanvasHolder.height + op.offsetY * clipThickness);

                bounds.left = Math.min(bounds.left, x);
                bounds.top = Math.min(bounds.top, y);
                bounds.right = Math.max(bounds.right, x);
                bounds.bottom = Math.max(bounds.bottom, y);
            }
        }

        if (maskImages != null && maskImages.size() > 0) {
            for (int i = 0; i < maskImages.size(); i++) {
                MaskItem mi = (MaskItem) maskImages.get(i);
                RectF destRect = new RectF();

                // Same mode rule as draw, so measured mask boxes match the drawn ones for the same
                // canvas size.
                float rw = mi.mode == 0 ? Math.min(CanvasHolder.width, CanvasHolder.height) : CanvasHolder.width;
                float rh = mi.mode == 0 ? Math.min(CanvasHolder.width, CanvasHolder.height) : CanvasHolder.height;

                destRect.left = mi.centerX * CanvasHolder.width - (mi.width / 2) * rw +  mi.leftFactor * clipThickness;
                destRect.top = mi.centerY * CanvasHolder.height - (mi.height / 2) * rh + mi.topFactor * clipThickness;
                destRect.right = mi.centerX * CanvasHolder.width + (mi.width / 2) * rw + mi.rightFactor * clipThickness;
                destRect.bottom = mi.centerY * CanvasHolder.height + (mi.height / 2) * rh + mi.bottomFactor * clipThickness;

                // Grows the running rectangle to include this mask's box.
                bounds.left = Math.min(bounds.left, destRect.left);
                bounds.top = Math.min(bounds.top, destRect.top);
                bounds.right = Math.max(bounds.right, destRect.right);
                bounds.bottom = Math.max(bounds.bottom, destRect.bottom);

            }

        }

        // Clamps to the canvas, because vertices and mask boxes may fall outside it. On 1000×1000
        // with thickness 10, the top-left circle of shape 47 spans -495 to 495 and contributes a
        // left side of 0 after this step.
        bounds.left = Math.max(0, bounds.left);
        bounds.top = Math.max(0, bounds.top);
        bounds.right = Math.min(CanvasHolder.width, bounds.right);
        bounds.bottom = Math.min(CanvasHolder.height, bounds.bottom);

        return bounds;
    }

    /**
     * Scratch objects shared by all instances. Each hitTest call replaces bitmap and canvas and
     * reconfigures the single Paint.
     */
    static Bitmap bitmap;
    static Canvas canvas;
    static Paint paint = new Paint();

    /**
     * Reports whether point p, in CanvasHolder pixels, falls on a pixel this layer leaves
     * non-transparent. It draws the layer into a 200×200 bitmap and reads one pixel. The layer is
     * squeezed into that square and the point is scaled per axis to match, so on a 1000-pixel side
     * each test pixel stands for 5 canvas pixels.
     */
    public boolean hitTest(Point p) {
        try {
            // Size of the test image: 200 × 200 × 4 bytes = 160 000 bytes allocated on every call.
            final int HIT_CANVAS_SIZE = 200;
            bitmap = Bitmap.createBitmap(HIT_CANVAS_SIZE, HIT_CANVAS_SIZE, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // With antialiasing, edge pixels come out partly opaque, and any pixel that is not
            // exactly 0 counts as a hit.
            paint.setAntiAlias(true);
            // A new bitmap starts fully transparent, and drawing ARGB with alpha 0 leaves it that
            // way.
            canvas.drawARGB(0, 0, 0, 0);
            // Only alpha matters for the test; white gives drawn areas full opacity.
            paint.setColor(Color.WHITE);
            // Bounds match the bitmap, so the thickness here is CanvasHolder.scale × 200 and the
            // offsets shrink in proportion.
            draw(canvas, new RectF(0, 0, HIT_CANVAS_SIZE, HIT_CANVAS_SIZE), paint);
            // Maps the point from canvas pixels to test pixels per axis. On a 1000×800 canvas, p =
            // (500, 400) gives px = (int)(500 × 0.2) = 100 and py = (int)(400 × 0.25) = 100.
            int px = (int) (p.x * ((float) HIT_CANVAS_SIZE / CanvasHolder.width));
            int py = (int) (p.y * ((float) HIT_CANVAS_SIZE / CanvasHolder.height));
            // Only the upper limits are checked; a negative coordinate makes getPixel throw, and
            // the catch below turns that into false.
            if (px < bitmap.getWidth() && py < bitmap.getHeight() && bitmap.getPixel(px, py) != Color.TRANSPARENT) {
                return true;
            }
        }
        catch (Exception e) {
            // Any failure here, such as an out-of-range pixel or a MaskItem without a bitmap, is
            // printed and reported as no hit.
            e.printStackTrace();
        }
        // Reached for a transparent pixel, for a point beyond the right or bottom of the test
        // image, or after an exception.
        return false;
    }
}
