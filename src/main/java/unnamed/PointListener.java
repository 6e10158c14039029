/*
 * Callback that receives a point as x and y coordinates.
 */
package unnamed;

public interface PointListener {
    void onPoint(int x, int y);

}
