/*
 * Holds the parameters of one video stream in public mutable fields. equals and hashCode compare
 * all five values, so two instances built from the same numbers match as map keys or set members.
 */
package veg.mediacapture.sdk.streaming.video;

/**
 * Size, frame rate, bitrate (bit/s) and orientation (degrees) of a video stream.
 */
public class VideoQuality {

    /**
     * Shared static instance: assigning to its fields changes it for every reader, while clone
     * gives an independent copy.
     */
    public static final VideoQuality defaultVideoQualiy = new VideoQuality(640, 480, 30, 2000000, 0);

    public int resX;
    public int resY;
    public int framerate;
    public int bitrate;
    public int orientation;

    public VideoQuality(int resX, int resY, int framerate, int bitrate, int orientation) {
        this.resX = resX;
        this.resY = resY;
        this.framerate = framerate;
        this.bitrate = bitrate;
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VideoQuality)) return false;
        VideoQuality q = (VideoQuality) o;
        return q.resX == resX && q.resY == resY && q.framerate == framerate
                && q.bitrate == bitrate && q.orientation == orientation;
    }

    @Override
    public int hashCode() {
        return ((resX * 31 + resY) * 31 + framerate) * 31 + bitrate + orientation;
    }

    @Override
    public VideoQuality clone() {
        // Builds a fresh instance from the five fields instead of calling Object.clone, so the
        // class needs no Cloneable.
        return new VideoQuality(resX, resY, framerate, bitrate, orientation);
    }
}
