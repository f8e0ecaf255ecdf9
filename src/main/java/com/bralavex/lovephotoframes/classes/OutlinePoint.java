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

    /** The shared vertices of the layouts: {fracX, fracY, offsetX, offsetY}. */
    private static final double[][] POINTS = {
    };

    public static OutlinePoint fromIndex(int index) {
        double[] p = POINTS[index];
        return new OutlinePoint(p[0], p[1], p[2], p[3]);
    }
}
