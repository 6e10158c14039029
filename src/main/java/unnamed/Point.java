/*
 * An immutable pair of pixel coordinates with final, package-visible fields.
 */
package unnamed;

public final class Point {
    final int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
