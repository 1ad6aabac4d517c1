package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds, on a clock of its own. Callers
 * pass no time: getKeyFrame advances the clock by the frame time, and callers restart an animation
 * by setting stateTime and frameIndex back to 0.
 */
public final class FrameAnimation {

    final float frameDuration;

    final TextureRegion[] frames;

    public int frameIndex;

    public float stateTime;

    public FrameAnimation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /**
     * Same frames and duration as other, with a clock of its own.
     */
    public FrameAnimation(FrameAnimation other) {
        // Shares the frames array; only the clock is separate, and it starts at 0.
        this(other.frameDuration, other.frames);
    }

    /**
     * Advances the clock by the frame time and returns the frame it reaches. A looping animation
     * wraps to frame 0; a one-shot one holds on its last frame.
     */
    public TextureRegion getKeyFrame(boolean looping) {
        stateTime += Gdx.graphics.getDeltaTime();
        // The clock moves before indexing: with delta 0.25 and frameDuration 0.5, calls give
        // frames 0, 1, 1, 2.
        frameIndex = (int) (stateTime / frameDuration);
        // An empty frames array throws in either branch.
        if (looping) {
            frameIndex %= frames.length;
        } else {
            frameIndex = Math.min(frameIndex, frames.length - 1);
        }
        return frames[frameIndex];
    }
}
