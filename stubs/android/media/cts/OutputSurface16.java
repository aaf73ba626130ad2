/*
 * Stand-in for the CTS OutputSurface of API 16 (EGL10): see OutputSurface.
 */
package android.media.cts;

public class OutputSurface16 extends OutputSurface {
    public OutputSurface16(int width, int height) {
        super(width, height);
    }
}
