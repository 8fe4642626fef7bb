// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed animation. The stand-in keeps the file's
// bytes and plays a fixed timeline (frames at fps); it renders nothing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;
    private final int frames;
    private final int fps;
    private final SVGARect videoSize;
    /** Whether frames are drawn anti-aliased (nothing is drawn here). */
    public boolean antiAlias = true;

    public SVGAVideoEntity(byte[] data, int frames, int fps) {
        this.data = data;
        this.frames = frames;
        this.fps = fps;
        this.videoSize = new SVGARect(0, 0, 0, 0);
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getDataSize() {
        return data == null ? 0 : data.length;
    }
}
