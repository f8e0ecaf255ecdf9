/*
 * Checks the outline points that FrameLayer.createLayers gives each piece of a frame layout, on a
 * square canvas S pixels wide with lines drawn T thick. Each OutlinePoint holds a canvas fraction
 * plus an offset, and at() scales that offset by a thickness. dist() measures a point's distance
 * to an edge, either at a thickness or as the bare segment. The first test finds edges that two
 * pieces share and checks that their offset copies end up T apart. The second draws every piece
 * and checks pixel coverage against the gaps those distances predict.
 */
package com.bralavex.lovephotoframes;

import static org.junit.Assert.*;

import android.graphics.*;
import com.bralavex.lovephotoframes.classes.FrameLayer;
import com.bralavex.lovephotoframes.classes.OutlinePoint;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutlinePointTest {
    /**
     * Canvas side in pixels; T = 0.03 × 360 = 10.8 px is the line thickness both tests assume.
     */
    static final int S = 360;
    static final float T = 0.03f * S;

    /** Facing edges of two pieces (one canvas line) are one thickness apart at both ends. */
    @Test
    public void sharedEdgesLeaveOneGap() {
        for (int n : new int[]{0, 1, 2, 3, 4, 5, 27, 28, 30, 31, 32, 33}) {
            List<FrameLayer> ls = FrameLayer.createLayers(n);
            int shared = 0;
            for (int i = 0; i < ls.size(); i++) for (int j = i + 1; j < ls.size(); j++) {
                List<OutlinePoint> a = ls.get(i).outlinePoints, b = ls.get(j).outlinePoints;
                for (int k = 0; k < a.size(); k++) for (int m = 0; m < b.size(); m++) {
                    OutlinePoint a0 = a.get(k), a1 = a.get((k + 1) % a.size());
                    OutlinePoint b0 = b.get(m), b1 = b.get((m + 1) % b.size());
                    double[] c = {(b0.fracX + b1.fracX) * S / 2, (b0.fracY + b1.fracY) * S / 2};
                    // An edge of b counts as shared only when both its ends lie on a's infinite
                    // line and its midpoint lies on a's bare segment, so collinear edges that only
                    // continue past each other are skipped.
                    if (dist(at(b0, 0), a0, a1, 0) + dist(at(b1, 0), a0, a1, 0) > 1e-3
                            || dist(c, a0, a1, -1) > 1e-3) continue;
                    // With both edges moved by their offsets at thickness T, each moved end of b
                    // sits T from a's moved line, one full gap between neighbours.
                    assertEquals("" + n, T, dist(at(b0, T), a0, a1, T), 1e-3);
                    assertEquals("" + n, T, dist(at(b1, T), a0, a1, T), 1e-3);
                    shared++;
                }
            }
            // Pieces that tile the canvas must touch along at least size − 1 edges, so fewer
            // shared edges means one was missed.
            assertTrue("" + n, shared >= ls.size() - 1);
        }
    }

    /** Drawn by FrameLayer.draw: no pixel in two pieces, each pixel off the gaps in one. */
    @Test
    public void piecesCoverTheCanvasButTheGaps() {
        // Matches the 0.03 factor that T is built from.
        CanvasHolder.scale = 0.03f;
        for (int n : new int[]{0, 4, 15, 27}) {
            List<FrameLayer> ls = FrameLayer.createLayers(n);
            int[] count = new int[S * S], px = new int[S * S];
            for (FrameLayer l : ls) {
                Bitmap bm = Bitmap.createBitmap(S, S, Bitmap.Config.ARGB_8888);
                l.draw(new Canvas(bm), new RectF(0, 0, S, S), new Paint());
                bm.getPixels(px, 0, S, 0, 0, S, S);
                // count holds how many pieces painted each pixel; any non-zero ARGB value counts.
                for (int q = 0; q < px.length; q++) if (px[q] != 0) count[q]++;
            }
            // Case 15's own slanted points keep gaps a thickness wide across, off centre.
            float m = n == 15 ? T / 2 : 2;
            for (int q = 0; q < count.length; q++) {
                double[] p = {q % S + 0.5, q / S + 0.5};
                // edge ends as a signed margin: the distance to the canvas border less T, or to
                // the nearest outline segment less T/2, whichever is smaller. For the pixel centre
                // (5.5, 100.5) the border gives 5.5 − 10.8 = −5.3, so unless a segment is closer
                // that pixel must stay empty.
                double edge = Math.min(Math.min(p[0], S - p[0]), Math.min(p[1], S - p[1])) - T;
                for (FrameLayer l : ls) {
                    List<OutlinePoint> o = l.outlinePoints;
                    for (int k = 0; k < o.size(); k++)
                        edge = Math.min(edge, dist(p, o.get(k), o.get((k + 1) % o.size()), -1) - T / 2);
                }
                String w = n + " at " + q;
                assertTrue(w, count[q] <= 1);
                // Pixels within m of a gap's boundary are left unchecked, which allows for
                // antialiased edges.
                if (edge > m) assertEquals(w, 1, count[q]);
                if (edge < -m) assertEquals(w, 0, count[q]);
            }
        }
    }

    /**
     * Position of a point drawn at thickness t: its canvas fraction times S, moved t times along
     * its offset; t = 0 gives the bare corner.
     */
    static double[] at(OutlinePoint p, double t) {
        return new double[]{p.fracX * S + p.offsetX * t, p.fracY * S + p.offsetY * t};
    }

    /** From p to line a-b drawn at thickness t; t < 0: to the bare segment. */
    static double dist(double[] p, OutlinePoint pa, OutlinePoint pb, double t) {
        double[] a = at(pa, Math.max(t, 0)), b = at(pb, Math.max(t, 0));
        double dx = b[0] - a[0], dy = b[1] - a[1];
        // u is where p projects onto a-b, 0 at a and 1 at b. For p = (15, 5), a = (0, 0), b = (10,
        // 0), u is 1.5 and the distance to the line is 5, but for the segment u is clamped to 1,
        // giving hypot(5, 5) ≈ 7.07.
        double u = ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / (dx * dx + dy * dy);
        if (t < 0) u = Math.max(0, Math.min(1, u));
        return Math.hypot(p[0] - a[0] - u * dx, p[1] - a[1] - u * dy);
    }
}
