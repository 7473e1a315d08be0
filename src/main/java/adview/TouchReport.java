/*
 * A plain mutable holder set field by field: touch points as floats, the view's position and size
 * as whole numbers.
 */
package adview;

/** Where a touch on an ad view went down and up, in the view's and the screen's coordinates. */
public class TouchReport {
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int viewX;
    public int viewY;
    public int viewWidth;
    public int viewHeight;
}
