package game.core;

import com.badlogic.gdx.math.Rectangle;

public final class Collisions {

    /**
     * 
     * @param a
     *            Rectangle a.
     * @param b
     *            Rectangle b.
     * @return True if rectangles overlap.
     */
    public static boolean overlaps(Rectangle a, Rectangle b) {
        // Comparisons are strict, so rectangles that only touch along an edge do not overlap.
        return a.x < b.x + b.width && a.x + a.width > b.x
                && a.y < b.y + b.height && a.y + a.height > b.y;
    }

    /**
     * 
     * @param r
     *            Bounds.
     * @param x
     *            X component of the point.
     * @param y
     *            Y component of the point.
     * @return True if point is in the bounds.
     */
    public static boolean containsPoint(Rectangle r, float x, float y) {
        // Comparisons are inclusive, so a point lying exactly on the edge counts as inside.
        return r.x <= x && r.x + r.width >= x && r.y <= y
                && r.y + r.height >= y;
    }

}
