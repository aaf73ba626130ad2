/*
 * Stand-in for the CTS OutputSurface of API 18 (EGL14): see OutputSurface.
 */
package android.media.cts;

public class OutputSurface18 extends OutputSurface {
    public OutputSurface18(int width, int height) {
        super(width, height);
    }
}
