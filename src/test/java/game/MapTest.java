/*
 * Robolectric tests for the level map and the daily reward: drawing nodes, locks, stars and coins;
 * drag, fling and clamped scrolling; opening levels by tapping nodes; leaving for the menu; the
 * once-a-day coin reward; and the default profile picture. Each test seeds the SharedPreferences
 * files the game reads before opening the map with Flow.map or the menu with Flow.menu, then
 * checks static LevelMapScreen and MenuScreen fields and the draws recorded by DrawLog. Most tests
 * call rewardedToday first so the reward dialog does not cover the map.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.Game;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Saves today as the last reward day, so the map opens without the reward dialog. */
    private static void rewardedToday() {
        prefs("My_Date").edit().putLong("date", System.currentTimeMillis()).commit();
    }

    /**
     * The map offset is the sum of three static parts; a tests compares this total, not any single
     * part.
     */
    private static float scroll() {
        return LevelMapScreen.scrollY + LevelMapScreen.scrollRemainder + LevelMapScreen.scrollBase;
    }

    private static Texture texture(String name) {
        return Game.assets.getTexture(name);
    }

    @Test
    public void mapDrawsPagesNodesNumbersMarksStarsAndCoins() {
        rewardedToday();
        prefs("My_level").edit().putInt("level", 5).commit();
        // With level 5 reached, the map draws 5 unlocked and 55 locked nodes out of 60. Stars show
        // for levels 1 and 2 only (3 + 1 = 4 drawn); star9 belongs to a locked level and is not
        // drawn.
        prefs("star").edit().putInt("star0", 3).putInt("star1", 1).putInt("star9", 2).commit();
        prefs("My_totalCoins").edit().putInt("My_totalCoins", 123).commit();
        Device device = Flow.map();
        DrawLog log = DrawLog.into((BaseScreen) device.screen());
        device.frame();
        assertEquals(4, log.count(Game.assets.getLevelAtlas().getTextures().first()));
        assertEquals(5, log.count(texture("unlock")));
        assertEquals(55, log.count(texture("lock")));
        assertEquals(4, log.count(texture("star")));
        assertEquals(9 + 51 * 2, log.count(texture("ns")));
        assertEquals(3, log.count(texture("n_sheet")));
    }

    @Test
    public void dragMovesTheMapAndTheReleaseFlingsItToRest() throws InterruptedException {
        rewardedToday();
        Device device = Flow.map();
        device.down(240, 500);
        device.drag(240, 300);
        // Dragging from y 500 to 300 moves the map by exactly -200.
        assertEquals(-200, scroll(), 0);
        Thread.sleep(400);
        device.up(240, 300);
        float released = scroll();
        device.frames(30);
        // After release the map keeps moving in the drag's direction, more than 50 further over 30
        // frames, then stops with scrolling off and zero velocity.
        assertTrue(scroll() < released - 50);
        assertFalse(LevelMapScreen.scrolling);
        assertEquals(0, LevelMapScreen.scrollVelocity);
    }

    @Test
    public void scrollStopsAtTheTopAndBottomEdges() {
        rewardedToday();
        Device device = Flow.map();
        device.down(240, 300);
        device.drag(240, 500);
        device.up(240, 500);
        device.frames(5);
        // Dragging down at the top clamps the offset at 0, and a long drag up clamps it at -2400.
        assertEquals(0, scroll(), 0);
        device.down(240, 700);
        device.drag(240, 100);
        device.up(240, 100);
        device.frames(5);
        assertEquals(-2400, scroll(), 0);
    }

    @Test
    public void tapOnAnUnlockedNodeOpensThatLevelALockedOneNothing() {
        rewardedToday();
        prefs("My_level").edit().putInt("level", 5).commit();
        Device device = Flow.map();
        ArrayList<Vector2> nodes = Flow.field(device.screen(), "nodePositions");
        // nodePositions index 5 is level 6, which is locked at level 5, so tapping it stays on the
        // map. Each tap is 4 px below the node.
        device.tapAt(nodes.get(5).x, nodes.get(5).y + 4);
        device.frame();
        assertTrue(device.onScreen(LevelMapScreen.class));
        assertEquals(5, LevelMapScreen.unlockedLevels);
        Vector2 node = nodes.get(4);
        device.tapAt(node.x, node.y + 4);
        // Index 4 is level 5, which opens the level screen with selectedLevel 5 and saves both the
        // level and the scroll position.
        assertTrue(device.onScreen(Config.class));
        assertEquals(5, LevelMapScreen.selectedLevel);
        assertTrue(prefs("My_level").contains("level"));
        assertTrue(prefs("scroll_value").contains("scroll_value"));
    }

    @Test
    public void crossOrBackLeaveForTheMenuButBackWaitsForTheRewardDialog() {
        rewardedToday();
        Device device = Flow.map();
        device.tapAt(435, 777);
        assertTrue(device.onScreen(MenuScreen.class));
        // A saved date of 0 makes the reward due, so the next visit from the menu opens the map
        // with the reward dialog.
        prefs("My_Date").edit().putLong("date", 0).commit();
        device.frame();
        device.tapAt(240, 500);
        device.frame();
        assertTrue(LevelMapScreen.showingDialog);
        // Back is ignored while the dialog shows, and only leaves for the menu once the dialog
        // closes on its own.
        device.back();
        assertTrue(device.onScreen(LevelMapScreen.class));
        assertTrue(device.frameUntil(() -> !LevelMapScreen.showingDialog, 300));
        device.back();
        assertTrue(device.onScreen(MenuScreen.class));
    }

    @Test
    public void dailyRewardPaysFiftyCoinsOncePerDay() {
        // The last reward day is set two days back, so the reward is due.
        prefs("My_Date").edit().putLong("date", System.currentTimeMillis() - 2 * 86_400_000L).commit();
        Device device = Flow.menu();
        MenuScreen.totalCoins = 100;
        AtomicInteger sound = Flow.countPlays("daily_reward");
        device.tapAt(240, 500);
        device.frame();
        assertTrue(LevelMapScreen.showingDialog);
        assertTrue(device.frameUntil(() -> !LevelMapScreen.showingDialog, 300));
        // The reward adds 50 coins (100 becomes 150), saves them, stamps the current time, and
        // plays its sound once.
        assertEquals(150, MenuScreen.totalCoins);
        assertEquals(150, prefs("My_totalCoins").getInt("My_totalCoins", 0));
        assertTrue(System.currentTimeMillis() - prefs("My_Date").getLong("date", 0) < 60_000);
        assertEquals(1, sound.get());
        device.tapAt(435, 777);
        device.frame();
        device.tapAt(240, 500);
        device.frame();
        // Returning the same day shows no dialog and leaves the coins at 150.
        assertFalse(LevelMapScreen.showingDialog);
        assertEquals(150, MenuScreen.totalCoins);
    }

    @Test
    public void withoutTheDownloadedPictureTheDefaultMarksTheNewestLevel() {
        rewardedToday();
        prefs("My_level").edit().putInt("level", 3).commit();
        Device device = Flow.map();
        DrawLog log = DrawLog.into((BaseScreen) device.screen());
        device.frames(10);
        assertNull(LevelMapScreen.profileImage);
        ArrayList<Vector2> nodes = Flow.field(device.screen(), "nodePositions");
        // With level 3 reached, the default image is drawn at the third node, offset by 30 px in x
        // and 10 px in y.
        assertTrue(log.drewAt(texture("defaultImage"), nodes.get(2).x + 30, nodes.get(2).y + 10));
    }
}
