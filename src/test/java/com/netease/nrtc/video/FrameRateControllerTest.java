/*
 * Tests FrameRateController thinning with fake time: ShadowSystemClock advances the clock between
 * calls, so frame timing is exact and repeatable.
 */
package com.netease.nrtc.video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FrameRateControllerTest {

    @Test
    public void thirtyFpsInputIsThinnedToTheFifteenFpsTarget() {
        FrameRateController controller = new FrameRateController();
        controller.setTargetFps(15);
        int kept = 0;
        for (int i = 0; i < 60; i++) {
            controller.countInput();
            if (!controller.shouldDropFrame()) {
                kept++;
            }
            // A 33 ms step gives about 30 fps input, so 60 frames cover roughly 2 s; at a 15 fps
            // target, 30 frames should be kept.
            ShadowSystemClock.advanceBy(Duration.ofMillis(33));
        }
        assertEquals("30 kept, in 30 fps, out 15 fps", kept + " kept, in " + controller.getInputFps()
                + " fps, out " + controller.getOutputFps() + " fps");
    }

    @Test
    public void framesMissedDuringAPauseAreNotLetThroughAtOnce() {
        FrameRateController controller = new FrameRateController();
        controller.setTargetFps(10);
        // The first call only sets a starting point before the 5 s pause.
        controller.shouldDropFrame();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // After the pause, the first frame is let through and a second at the same instant is
        // dropped. The roughly 50 frames missed at 10 fps are not released as a burst.
        assertEquals("false true", controller.shouldDropFrame() + " " + controller.shouldDropFrame());
    }
}
