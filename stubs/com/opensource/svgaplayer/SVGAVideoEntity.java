// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (not served): the movie's size, frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int width, height, fps, frames;

    SVGAVideoEntity(int width, int height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
