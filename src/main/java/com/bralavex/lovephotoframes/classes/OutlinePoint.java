package com.bralavex.lovephotoframes.classes;

/**
 * A polygon vertex of a FrameLayer: a fraction of the drawn rect plus an offset in units of the
 * gap thickness.
 */
public class OutlinePoint {
    public double fracX;
    public double fracY;
    public double offsetX;
    public double offsetY;

    public OutlinePoint(double fracX, double fracY, double offsetX, double offsetY) {
        this.fracX = fracX;
        this.fracY = fracY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Half a thickness across a 45-degree edge moves its crossings with x or y by sqrt2/2. */
    private static final double D = Math.sqrt(2) / 2;

    /**
     * The shared vertices of the layouts: {fracX, fracY, offsetX, offsetY}. 0-3: the corners; 4-15:
     * the four triangles to the centre (top, right, bottom, left), each its two corners then the
     * centre; 16-23: the edge midpoints, one per side of the line through them; 24-27: the centre
     * for the top-left, top-right, bottom-right and bottom-left piece.
     */
    private static final double[][] POINTS = {
            {0, 0, 1, 1}, {1, 0, -1, 1}, {1, 1, -1, -1}, {0, 1, 1, -1},
            {0, 0, 1 + D, 1}, {1, 0, -1 - D, 1}, {0.5, 0.5, 0, -D},
            {1, 0, -1, 1 + D}, {1, 1, -1, -1 - D}, {0.5, 0.5, D, 0},
            {1, 1, -1 - D, -1}, {0, 1, 1 + D, -1}, {0.5, 0.5, 0, D},
            {0, 0, 1, 1 + D}, {0, 1, 1, -1 - D}, {0.5, 0.5, -D, 0},
            {0.5, 0, -0.5, 1}, {0.5, 0, 0.5, 1}, {1, 0.5, -1, -0.5}, {1, 0.5, -1, 0.5},
            {0.5, 1, 0.5, -1}, {0.5, 1, -0.5, -1}, {0, 0.5, 1, 0.5}, {0, 0.5, 1, -0.5},
            {0.5, 0.5, -0.5, -0.5}, {0.5, 0.5, 0.5, -0.5}, {0.5, 0.5, 0.5, 0.5}, {0.5, 0.5, -0.5, 0.5},
    };

    public static OutlinePoint fromIndex(int index) {
        double[] p = POINTS[index];
        return new OutlinePoint(p[0], p[1], p[2], p[3]);
    }
}
