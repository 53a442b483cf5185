/*
 * Integer rectangle with origin x, y and width, height. Static helpers test overlap, point
 * containment and bounding union, and intersects delegates to overlaps with this rectangle as the
 * second one.
 */
package unnamed;

// Axis-aligned integer rectangle.
public final class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // Tests whether the given rectangle overlaps this one.
    public final boolean intersects(int bx, int by, int bw, int bh) {
        return overlaps(bx, by, bw, bh, x, y, width, height);
    }

    public static boolean overlaps(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        // Strict comparisons mean rectangles that only touch at an edge do not overlap:
        // (0,0,10,10) and (10,0,5,5) fail because 0+10 <= 10.
        if (ax + aw <= bx) {
            return false;
        }
        if (ax >= bx + bw) {
            return false;
        }
        if (ay + ah <= by) {
            return false;
        }
        if (ay >= by + bh) {
            return false;
        }
        return true;
    }

    public static boolean containsPoint(int px, int py, int rx, int ry, int rw, int rh) {
        // Edges count as inside: point (10,10) lies in (0,0,10,10), since 10 > 0+10 is false.
        if (px < rx || py < ry || px > rx + rw || py > ry + rh) {
            return false;
        }
        return true;
    }

    // Returns new Rect enclosing the union of `a` and `b`.
    public static Rect union(Rect a, Rect b) {
        // Takes the smaller near corner and the larger far corner of the two rectangles, so
        // (0,0,2,2) and (5,1,1,4) give (0,0,6,5).
        int ux = a.x;
        int uy = a.y;
        int ux2 = a.x + a.width;
        int uy2 = a.y + a.height;
        if (b.x < ux) ux = b.x;
        if (b.y < uy) uy = b.y;
        if (b.x + b.width > ux2) ux2 = b.x + b.width;
        if (b.y + b.height > uy2) uy2 = b.y + b.height;
        return new Rect(ux, uy, ux2 - ux, uy2 - uy);
    }
}
