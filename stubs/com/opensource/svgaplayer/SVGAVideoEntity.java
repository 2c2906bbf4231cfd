// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (not served): the movie's frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps, frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
