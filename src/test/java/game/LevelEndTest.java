/*
 * Robolectric tests that drive a Device through a level to check booster prices and effects,
 * completion rewards and saved progress, the out-of-moves and game-over panels, pause, and the
 * social buttons. Each test starts a level with Board.play or Board.open, sets static state such
 * as MenuScreen.totalCoins directly, and reads the screen's private fields through Flow.field. The
 * helpers build on each other: boost calls boostAt, and completeLevel or runOutOfMoves bring the
 * screen to the end panel that the later taps in a test act on. Coins are checked both in
 * MenuScreen.totalCoins and in the SharedPreferences files the game writes.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.Game;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

    /**
     * Reads the preference file the game saved to, so a test can check what was persisted and not
     * only what is held in memory.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * movesLeft is a private field of the current screen, read reflectively through Flow.field.
     */
    private static int moves(Device device) {
        return Flow.field(device.screen(), "movesLeft");
    }

    private static boolean flag(Device device, String name) {
        return Flow.field(device.screen(), name);
    }

    /** Picks a booster at its button, then uses it on the ball: the cursor sits 30 px above the finger. */
    private static void boost(Device device, float buttonX, float buttonY, BodyOverlay ball) {
        boostAt(device, buttonX, buttonY, Board.x(ball), Board.y(ball));
    }

    /**
     * Board.stalemate runs first. Then one tap arms the booster at its button, and a second tap 30
     * px above the target makes the cursor land on the target point.
     */
    private static void boostAt(Device device, float buttonX, float buttonY, float x, float y) {
        Board.stalemate(device);
        device.tapAt(buttonX, buttonY);
        device.tapAt(x, y - 30);
    }

    /**
     * Picks the ball with the smallest Manhattan distance to (240, 320), so the booster acts well
     * inside the board. For example, a ball at (250, 330) scores 20 and beats one at (240, 300),
     * which scores 20 only on a tie and so keeps the earlier pick.
     */
    private static BodyOverlay middleBall() {
        BodyOverlay middle = Config.balls.get(0);
        for (BodyOverlay ball : Config.balls) {
            if (Math.abs(Board.x(ball) - 240) + Math.abs(Board.y(ball) - 320)
                    < Math.abs(Board.x(middle) - 240) + Math.abs(Board.y(middle) - 320)) middle = ball;
        }
        return middle;
    }

    @Test
    public void theBombBoosterBlastsWithin150PixelsForThirtyCoins() {
        Device device = Board.play(11);
        MenuScreen.totalCoins = 100;
        BodyOverlay target = middleBall();
        float x = Board.x(target);
        float y = Board.y(target);
        // The 4 px band between 148 and 152 is left out of both lists, so rounding at the 150 px
        // edge cannot fail the test either way.
        List<BodyOverlay> inReach = new ArrayList<>();
        List<BodyOverlay> outOfReach = new ArrayList<>();
        for (BodyOverlay ball : Config.balls) {
            float d = (float) Math.hypot(Board.x(ball) - x, Board.y(ball) - y);
            if (d < 148) inReach.add(ball);
            if (d > 152) outOfReach.add(ball);
        }
        boost(device, 270, 110, target);
        device.frames(4);
        // The bomb costs 30 coins, so 100 becomes 70.
        assertEquals(70, MenuScreen.totalCoins);
        for (BodyOverlay ball : inReach) assertFalse(Config.balls.contains(ball));
        assertTrue(Config.balls.containsAll(outOfReach));
    }

    @Test
    public void aBoosterTouchOnTwoBallsAtOnceIsPaidOnce() {
        // Each row holds a booster button's x, its y, and the coins the booster is expected to
        // cost.
        float[][] boosters = {{270, 110, 30}, {332, 107, 10}, {400, 106, 20}};
        for (float[] booster : boosters) {
            Device device = Board.play(11);
            MenuScreen.totalCoins = 100;
            BodyOverlay a = null;
            BodyOverlay b = null;
            // Finds the closest pair of balls below y 250. Tapping at their midpoint then touches
            // both balls at once.
            for (BodyOverlay one : Config.balls) {
                for (BodyOverlay other : Config.balls) {
                    if (one != other && Board.y(one) > 250 && Board.y(other) > 250
                            && (a == null || Board.distance(one, other) < Board.distance(a, b))) {
                        a = one;
                        b = other;
                    }
                }
            }
            // Two balls less than 57 px apart means the midpoint tap can hit both, which is the
            // case under test.
            assertTrue(Board.distance(a, b) < 57);
            boostAt(device, booster[0], booster[1], (Board.x(a) + Board.x(b)) / 2, (Board.y(a) + Board.y(b)) / 2);
            device.frames(4);
            // The expected total is 100 minus one price, e.g. 90 for the booster at 332, so the
            // charge is taken once and not once per ball.
            assertEquals("booster at " + booster[0], 100 - booster[2], MenuScreen.totalCoins, 0);
        }
    }

    @Test
    public void theBrushRecoloursTheTappedBallForTenCoins() {
        Device device = Board.play(11);
        MenuScreen.totalCoins = 100;
        BodyOverlay target = middleBall();
        AtomicInteger swap = Flow.countPlays("ball_swap");
        boost(device, 332, 107, target);
        // The brush does not recolour anything at once. It leaves ballSwapPending set and has
        // already charged 10 coins; the colour tap comes next.
        assertTrue(flag(device, "ballSwapPending"));
        assertEquals(90, MenuScreen.totalCoins);
        boolean yellow = target.body.getUserData() == "yellowBall";
        // Taps the colour picker at the point that turns a yellow ball red or any other ball
        // yellow, so the new colour always differs from the old one.
        device.tapAt(yellow ? 130 : 340, 160);
        assertEquals(yellow ? "redBall" : "yellowBall", target.body.getUserData());
        assertFalse(flag(device, "ballSwapPending"));
        assertEquals(1, swap.get());
    }

    @Test
    public void theHammerStrikesTheTappedBallForTwentyCoins() {
        Device device = Board.play(11);
        MenuScreen.totalCoins = 100;
        BodyOverlay target = middleBall();
        boost(device, 400, 106, target);
        assertEquals(80, MenuScreen.totalCoins);
        // The hammer charges at once, but the ball is only removed over the following frames, up
        // to 60.
        assertTrue(Config.balls.contains(target));
        assertTrue(device.frameUntil(() -> !Config.balls.contains(target), 60));
    }

    @Test
    public void aBoosterTapOnNoBallCostsNothing() {
        Device device = Board.play(11);
        MenuScreen.totalCoins = 100;
        // Arms the bomb, then taps at (240, 760), where the test expects no ball. That disarms the
        // bomb and takes no coins.
        device.tapAt(270, 110);
        assertTrue(Config.bombArmed);
        device.tapAt(240, 760);
        assertFalse(Config.bombArmed);
        assertEquals(100, MenuScreen.totalCoins);
    }

    @Test
    public void boosterMarksShowWhatTheCoinsCanBuy() {
        Device device = Board.play(11);
        DrawLog log = DrawLog.into((BaseScreen) device.screen());
        Texture[] locked = {Game.assets.getTexture("bomb_inactive"), Game.assets.getTexture("brush_inactive"),
                Game.assets.getTexture("humer_inactive")};
        // Each row holds a coin total, then whether the bomb, brush and humer locked textures
        // should be drawn. At 25 coins only the bomb (30) is locked; at 15 the bomb and the hammer
        // (20) are; at 5 all three are, since even the brush costs 10.
        int[][] lockedAt = {{40, 0, 0, 0}, {25, 1, 0, 0}, {15, 1, 0, 1}, {5, 1, 1, 1}};
        for (int[] row : lockedAt) {
            MenuScreen.totalCoins = row[0];
            // The log is cleared before each frame so the counts cover that frame's draws only.
            log.draws.clear();
            device.frame();
            for (int i = 0; i < 3; i++) assertEquals("coins " + row[0], row[i + 1], log.count(locked[i]));
        }
    }

    /** Leaves one target of three red balls and pops them, so the level completes. */
    private static void completeLevel(Device device) {
        // Zeroes every target so that only the three red balls set next stay as a goal; a single
        // pop of a red group of three then finishes the level.
        for (PulsingSprite entry : LevelMapScreen.mapEntries) entry.count = 0;
        Board.entry("redBall").count = 3;
        device.frame();
        Board.tap(device, Board.group(3, "redBall").get(0));
        // Waits up to 1500 frames for the completion panel, then lets its animations run and waits
        // for fadingEffects to empty, so the later taps hit the settled panel.
        assertTrue(device.frameUntil(() -> flag(device, "completeActive"), 1500));
        device.frames(100);
        assertTrue(device.frameUntil(() -> Flow.<Array<?>>field(device.screen(), "fadingEffects").isEmpty(), 100));
    }

    @Test
    public void completingTheTargetsPaysTheMovesAsCoinsAndSavesStarsAndScore() {
        Device device = Board.play(11);
        MenuScreen.totalCoins = 100;
        // One move goes on the final pop, so the moves paid out as coins are the count minus one.
        int left = moves(device) - 1;
        completeLevel(device);
        assertEquals(0, moves(device));
        assertEquals(100 + left, MenuScreen.totalCoins);
        assertEquals(100 + left, prefs("My_totalCoins").getInt("My_totalCoins", 0));
        assertEquals(3, prefs("star").getInt("star10", 0));
        // Worked example with 30 moves left: 1500 + 1000 + 30000 - 25 = 32475, saved under score10
        // for level 11.
        int score = 1500 + 5 * 200 + 1000 * left - 5 * (35 - left);
        assertEquals(score, prefs("My_score").getInt("score10", 0));
    }

    @Test
    public void nextUnlocksTheFollowingLevelAndTheMapWalksTheAvatarThere() {
        Device device = Board.play(11);
        LevelMapScreen.unlockedLevels = 11;
        completeLevel(device);
        // The tap on the completion panel at (320, 285) is expected to go to the map with the next
        // level unlocked.
        device.tapAt(320, 285);
        device.frames(60);
        assertTrue(device.onScreen(LevelMapScreen.class));
        assertEquals(12, LevelMapScreen.unlockedLevels);
        assertEquals(12, prefs("My_level").getInt("level", 0));
        assertTrue(LevelMapScreen.avatarMode);
        SpriteSlider avatar = Flow.field(device.screen(), "avatar");
        DrawLog log = DrawLog.into((BaseScreen) device.screen());
        device.frame();
        // One draw of dpborder on the first map frame marks the avatar animation.
        assertEquals(1, log.count(Game.assets.getTexture("dpborder")));
        device.frames(49);
        // After 50 frames the avatar has moved off its start. It then reaches the next level,
        // which opens within 80 more frames.
        assertTrue(avatar.offsetY != 0 || avatar.offsetX != 0);
        assertTrue(device.frameUntil(() -> device.onScreen(Config.class), 80));
        assertEquals(12, LevelMapScreen.selectedLevel);
    }

    @Test
    public void homeUnlocksTheFollowingLevelAndOpensTheMenu() {
        Device device = Board.play(11);
        LevelMapScreen.unlockedLevels = 11;
        completeLevel(device);
        // The other completion button, at (160, 285), also saves level 12 but opens the menu with
        // avatarMode off.
        device.tapAt(160, 285);
        device.frames(60);
        assertTrue(device.onScreen(MenuScreen.class));
        assertEquals(12, prefs("My_level").getInt("level", 0));
        assertFalse(LevelMapScreen.avatarMode);
    }

    /** Spends every move on a group of three each. */
    private static void runOutOfMoves(Device device) {
        while (moves(device) > 0) {
            // The colour is chosen by moves modulo 4, so each move pops a group of three in a
            // colour different from the one before.
            Board.tap(device, Board.group(3, Board.COLOURS[moves(device) % 4]).get(0));
            device.frames(4);
            Board.settle(device);
        }
        // The panel taps that follow need outOfMoves set and every popup gone; the extra 60 frames
        // let the panel finish appearing.
        assertTrue(device.frameUntil(() -> Config.outOfMoves && Config.popups.isEmpty(), 300));
        device.frames(60);
    }

    @Test
    public void outOfMovesFiveMoreCostFiftyCoins() {
        Device device = Board.play(2);
        MenuScreen.totalCoins = 80;
        runOutOfMoves(device);
        device.tapAt(235, 425);
        device.frames(60);
        // 80 coins less the 50-coin price leaves 30 saved, and five moves are granted.
        assertEquals(5, moves(device));
        assertEquals(30, prefs("My_totalCoins").getInt("My_totalCoins", 0));
        assertFalse(Config.outOfMoves);
    }

    @Test
    public void outOfMovesWithoutTheCoinsSlidesTheNoticeIn() {
        Device device = Board.play(2);
        // 40 coins is less than the 50 needed, so the tap shows the coin notice, grants no moves,
        // and leaves the out-of-moves state in place.
        MenuScreen.totalCoins = 40;
        runOutOfMoves(device);
        device.tapAt(235, 425);
        assertTrue(flag(device, "coinAlertShown"));
        assertEquals(0, moves(device));
        assertTrue(device.frameUntil(() -> !flag(device, "coinAlertShown"), 400));
        assertTrue(Config.outOfMoves);
    }

    @Test
    public void givingUpShowsGameOverWhereRetryRestartsAndTheOtherButtonOpensTheMap() {
        Device device = Board.play(2);
        runOutOfMoves(device);
        // Declining more moves leads to the game-over panel after 100 frames.
        device.tapAt(235, 320);
        device.frames(100);
        assertTrue(Config.gameOverShown);
        Object level = device.screen();
        device.tapAt(320, 290);
        device.frames(60);
        assertTrue(device.onScreen(Config.class));
        // Retry builds a new level screen object for the same level 2; it does not reuse the old
        // one.
        assertTrue(level != device.screen());
        assertEquals(2, LevelMapScreen.selectedLevel);
        assertFalse(Config.gameOverShown);
        // The retried level needs its goal dismissed and its balls settled before it can be played
        // out again to reach the other game-over button.
        Board.dismissGoal(device);
        Board.settle(device);
        runOutOfMoves(device);
        device.tapAt(235, 320);
        device.frames(100);
        device.tapAt(160, 290);
        device.frames(60);
        assertTrue(device.onScreen(LevelMapScreen.class));
    }

    @Test
    public void pauseStopsPlayAndResumeOrBackGoOnHomeLeaves() {
        Device device = Board.play(11);
        // The back key toggles the pause panel on and then off again; the button at (443, 766)
        // opens it as well.
        device.back();
        assertTrue(flag(device, "pausePanelShown"));
        device.frames(60);
        device.back();
        device.frames(60);
        assertFalse(flag(device, "pausePanelShown"));
        device.tapAt(443, 766);
        assertTrue(flag(device, "pausePanelShown"));
        device.frames(60);
        device.tapAt(320, 310);
        device.frames(60);
        assertFalse(flag(device, "pausePanelShown"));
        device.tapAt(443, 766);
        device.frames(60);
        // The pause panel button at (170, 310) leaves the level for the menu, while the one at
        // (320, 310) resumes play.
        device.tapAt(170, 310);
        device.frames(60);
        assertTrue(device.onScreen(MenuScreen.class));
    }

    @Test
    public void theGoalPanelsCrossOrTheBackKeyLeaveForTheMap() {
        // Board.open stops at the goal panel. The 130 frames let it slide in before the cross at
        // (397, 600) is tapped.
        Device device = Board.open(11);
        device.frames(130);
        device.tapAt(397, 600);
        device.frames(60);
        assertTrue(device.onScreen(LevelMapScreen.class));
        LevelMapScreen.selectedLevel = 11;
        ((BaseScreen) device.screen()).changeScreen(2);
        device.frames(130);
        device.back();
        device.frames(60);
        assertTrue(device.onScreen(LevelMapScreen.class));
    }

    @Test
    public void inviteAndShareCallTheGamesSocialMethods() {
        Device device = Board.play(11);
        completeLevel(device);
        // accessTokenOk is set so the social buttons act rather than ask to log in.
        MenuScreen.accessTokenOk = true;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The invite call reports itself by printing to standard output, so the output is
        // captured. The finally block restores System.out even if a tap throws.
        System.setOut(new PrintStream(printed, true));
        try {
            device.tapAt(160, 350);
            device.tapAt(320, 350);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Friends inviting initiated"));
        assertTrue(Config.inviteRequested);
        // Tapping at (360, 510) clears the pending invite request.
        device.tapAt(360, 510);
        assertFalse(Config.inviteRequested);
    }
}
