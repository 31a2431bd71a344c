/*
 * Nothing here sets the fields, so the getters always return false or zero.
 */
package model;

/**
 * Stand-in for the native audio engine's video frame description (the engine is a device and
 * renderer that isn't here). The stand-in decodes no video, so no frame is ever loaded.
 */
public class VideoFrameInfo {

    private boolean videoLoaded;
    private boolean newImage;
    private int width;
    private int height;
    private int bufferIndex;

    public VideoFrameInfo() {
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public boolean isNewImage() {
        return newImage;
    }

    /**
     * Marks the current image as drawn.
     */
    public void setImageDrawn() {
        newImage = false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBufferIndex() {
        return bufferIndex;
    }
}
