/*
 * Drives InputHandler through Device touch events and checks the Touch state and the level map's
 * swipe fields it leaves behind.
 */
package engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.LevelMapScreen;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    @Test
    public void edgesLastOneFrameAndHoldingLastsUntilTheRelease() {
        Device device = Device.boot();
        device.down(100, 200);
        assertTrue(Touch.isTouched(0));
        assertEquals(100, Touch.downX, 0);
        assertEquals(200, Touch.y, 0);
        // One frame clears the down edge while the held state remains.
        device.frame();
        assertFalse(Touch.isDown(0));
        assertTrue(Touch.isTouched(0));
        device.drag(120, 150);
        assertEquals(150, Touch.y, 0);
        assertEquals(200, Touch.lastY, 0);
        // lastY keeps the press position, so dragging from y 200 to 150 gives 150 - 200 = -50.
        assertEquals(-50, LevelMapScreen.scrollRemainder);
        device.up(120, 150);
        assertFalse(Touch.isTouched(0));
        assertFalse(LevelMapScreen.touchHeld);
        // Compared with >=, since press and release may fall in the same millisecond.
        assertTrue(LevelMapScreen.swipeEndTime >= LevelMapScreen.swipeStartTime);
    }

    @Test
    public void touchesAreScaledToThe480By800ViewAndIgnoredWhileDisabled() {
        Device device = Device.boot();
        // On a 960 x 1600 surface, 480 * 480 / 960 = 240 and 800 * 800 / 1600 = 400.
        device.surface(960, 1600);
        device.down(480, 800);
        assertEquals(240, Touch.x, 0);
        assertEquals(400, Touch.y, 0);
        device.up(480, 800);
        // Re-enabled in finally so later tests start with input on.
        Touch.enabled = false;
        try {
            device.down(100, 100);
            assertFalse(Touch.isTouched(0));
        } finally {
            Touch.enabled = true;
        }
    }
}
