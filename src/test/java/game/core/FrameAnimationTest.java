/*
 * Checks FrameAnimation's clock while Harness feeds 0.25 seconds per frame, so each half-second
 * frame lasts two getKeyFrame calls. delta goes back to 1/60 after each test so the other tests
 * keep their timing.
 */
package game.core;

import static org.junit.jupiter.api.Assertions.*;

import app.screen.Harness;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FrameAnimationTest {

    final TextureRegion[] frames = {new TextureRegion(), new TextureRegion(), new TextureRegion()};

    @BeforeEach
    void quarterSecondFrames() {
        Harness.delta = 0.25f;
    }

    @AfterEach
    void restore() {
        Harness.delta = Harness.DELTA;
    }

    @Test
    void oneShotStepsEachFrameDurationAndHoldsOnItsLastFrame() {
        FrameAnimation once = new FrameAnimation(0.5f, frames);
        // The six calls reach 0.25, 0.5, 0.75, 1.0, 1.25 and 1.5 seconds, giving indices 0, 1, 1,
        // 2, 2 and 3; the last one holds at 2.
        assertSame(frames[0], once.getKeyFrame(false));
        assertSame(frames[1], once.getKeyFrame(false));
        once.getKeyFrame(false);
        assertSame(frames[2], once.getKeyFrame(false));
        once.getKeyFrame(false);
        assertSame(frames[2], once.getKeyFrame(false));
        assertEquals(2, once.frameIndex);
    }

    @Test
    void loopingWrapsToTheFirstFrame() {
        FrameAnimation loop = new FrameAnimation(0.5f, frames);
        // Five calls reach 1.25 seconds, index 2; the sixth reaches 1.5, index 3, which wraps to 0
        // with three frames.
        for (int i = 0; i < 5; i++) {
            loop.getKeyFrame(true);
        }
        assertSame(frames[0], loop.getKeyFrame(true));
        assertEquals(0, loop.frameIndex);
    }

    @Test
    void copyKeepsItsOwnClock() {
        FrameAnimation original = new FrameAnimation(0.5f, frames);
        original.getKeyFrame(false);
        original.getKeyFrame(false);
        // The copy starts its own clock at 0, while the original keeps stateTime 0.5 and index 1.
        FrameAnimation copy = new FrameAnimation(original);
        assertSame(frames[0], copy.getKeyFrame(false));
        assertEquals(0.5f, original.stateTime);
        assertEquals(1, original.frameIndex);
    }
}
