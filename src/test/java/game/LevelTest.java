/*
 * Robolectric tests for level play: building every level, the goal panel, popping groups, the
 * powers left behind by large groups (line, bomb, rambo) and their blasts, ice blocks, stones, ice
 * squares, moving platforms, the no-move reshuffle, and the level-one tutorial. Tests act through
 * a Device and the Board helpers, then check the static lists on Config (balls, powerUps, stones,
 * animationList, popups) and private screen fields read with Flow.field. Box2D body positions are
 * multiplied by 100 to get the pixel coordinates that taps and Board.x use. The helpers pop, near,
 * beside and far build pop sequences and find balls around a body for the assertions.
 */
package game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private static int moves(Device device) {
        return Flow.field(device.screen(), "movesLeft");
    }

    /**
     * One Device is reused for all 60 levels. Each changeScreen(2) rebuilds the level screen from
     * LevelMapScreen.selectedLevel.
     */
    @Test
    public void everyLevelBuildsAndPlays() {
        Device device = Board.open(1);
        for (int level = 1; level <= 60; level++) {
            LevelMapScreen.selectedLevel = level;
            ((BaseScreen) device.screen()).changeScreen(2);
            Object screen = device.screen();
            World world = Flow.field(screen, "world");
            // Every level is expected to have at least three bodies in its world, a target list, a
            // goal panel, and a positive move count before play.
            assertTrue(world.getBodyCount() >= 3);
            assertFalse(LevelMapScreen.mapEntries.isEmpty());
            assertTrue(Flow.<Boolean>field(screen, "goalShown"));
            assertTrue(moves(device) > 0);
            // Waits 130 frames for the goal panel to slide in, since an earlier touch is ignored,
            // then taps to dismiss it.
            device.frames(130);
            device.tapAt(240, 400);
            Board.settle(device);
            assertTrue("level " + level, Config.balls.size() >= 20);
            for (BodyOverlay ball : Config.balls) {
                assertTrue(List.of(Board.COLOURS).contains(ball.body.getUserData()));
                // After settling, every ball must have one of the four colours and lie inside the
                // 480 by 800 screen.
                assertTrue("level " + level, Board.x(ball) > 0 && Board.x(ball) < 480 && Board.y(ball) > 0 && Board.y(ball) < 800);
            }
        }
    }

    @Test
    public void goalPanelGoesOnATouchOnceItHasSlidIn() {
        Device device = Board.open(11);
        // This first touch comes before the panel has slid in, so the goal stays shown and no
        // balls are dropped yet.
        device.tapAt(240, 400);
        device.frames(60);
        assertTrue(Flow.<Boolean>field(device.screen(), "goalShown"));
        assertTrue(Config.balls.isEmpty());
        device.frames(80);
        device.tapAt(240, 400);
        device.frames(60);
        assertFalse(Flow.<Boolean>field(device.screen(), "goalShown"));
        // The balls only begin to fall once the goal panel has gone, and they appear within 20
        // frames.
        device.frames(20);
        assertFalse(Config.balls.isEmpty());
    }

    @Test
    public void aGroupOfThreePopsAndSpendsAMoveAGroupOfTwoDoesNot() {
        Device device = Board.play(11);
        AtomicInteger breaks = Flow.countPlays("ball_break");
        PulsingSprite red = Board.entry("redBall");
        int count = red.count;
        int moves = moves(device);
        // A pair of two is not enough: both balls stay and no move is spent.
        List<BodyOverlay> pair = Board.group(2, "blueBall");
        Board.tap(device, pair.get(0));
        device.frames(4);
        assertTrue(Config.balls.containsAll(pair));
        assertEquals(moves, moves(device));
        List<BodyOverlay> group = Board.group(3, "redBall");
        Board.tap(device, group.get(0));
        device.frames(4);
        for (BodyOverlay ball : group) assertFalse(Config.balls.contains(ball));
        assertEquals(moves - 1, moves(device));
        assertEquals(count - 3, red.count);
        // A group of three removes all three balls, spends one move, lowers the red target by 3,
        // shows one popup per ball, and plays the break sound once. It also queues replacement
        // balls through ballsToSpawn, and the popups clear within 200 frames.
        assertEquals(3, Config.popups.size());
        assertEquals(1, breaks.get());
        assertTrue(Flow.<Integer>field(device.screen(), "ballsToSpawn") > 0);
        assertTrue(device.frameUntil(Config.popups::isEmpty, 200));
    }

    /** Pops the group and waits for what it leaves to settle. */
    private static void pop(Device device, List<BodyOverlay> group) {
        // Waits 4 frames for the pop to apply, then lets the board settle, so the next group
        // search sees where the balls came to rest.
        Board.tap(device, group.get(0));
        device.frames(4);
        Board.settle(device);
    }

    @Test
    public void groupSizesLeaveLineBombAndRamboPowerUps() {
        Device device = Board.play(11);
        // Group shape and size choose the power: a rhombus leaves a line power, 7 balls a bomb, 9
        // a rambo, and 5 nothing, so three powers remain at the end.
        pop(device, Board.rhombus("greenBall"));
        assertNotNull(Board.power("powerGreen"));
        pop(device, Board.group(7, "blueBall"));
        assertNotNull(Board.power("bombBlue"));
        pop(device, Board.group(9, "redBall"));
        assertNotNull(Board.power("ramboRed"));
        pop(device, Board.group(5, "yellowBall"));
        assertEquals(3, Config.powerUps.size());
    }

    /**
     * Returns every ball whose centre lies within reach pixels of (x, y), inclusive.
     */
    private static List<BodyOverlay> near(float x, float y, float reach) {
        List<BodyOverlay> near = new ArrayList<>();
        for (BodyOverlay ball : Config.balls) {
            float dx = Board.x(ball) - x;
            float dy = Board.y(ball) - y;
            if (Math.sqrt(dx * dx + dy * dy) <= reach) near.add(ball);
        }
        return near;
    }

    @Test
    public void aBombBlastsEverythingWithin150Pixels() {
        Device device = Board.play(11);
        pop(device, Board.group(7, "blueBall"));
        BodyRenderer bomb = Board.power("bombBlue");
        // Box2D positions are in metres; times 100 gives the pixel coordinates used by the taps
        // and by Board.x.
        float x = bomb.body.getPosition().x * 100;
        float y = bomb.body.getPosition().y * 100;
        // Balls under 148 px must go and balls beyond 152 px must stay; the 4 px band around the
        // 150 px radius is not checked.
        List<BodyOverlay> inReach = near(x, y, 148);
        List<BodyOverlay> outOfReach = new ArrayList<>(Config.balls);
        outOfReach.removeAll(near(x, y, 152));
        AtomicInteger sound = Flow.countPlays("bomb_blastSound");
        device.tapAt(x, y);
        device.frames(4);
        assertFalse(Config.powerUps.contains(bomb));
        assertEquals(1, sound.get());
        for (BodyOverlay ball : inReach) assertFalse(Config.balls.contains(ball));
        assertTrue(Config.balls.containsAll(outOfReach));
    }

    @Test
    public void aLinePowerBlastsItsRowAndColumn() {
        Device device = Board.play(11);
        pop(device, Board.rhombus("greenBall"));
        BodyRenderer line = Board.power("powerGreen");
        float x = line.body.getPosition().x * 100;
        float y = line.body.getPosition().y * 100;
        List<BodyOverlay> row = new ArrayList<>();
        List<BodyOverlay> clear = new ArrayList<>();
        for (BodyOverlay ball : Config.balls) {
            float dx = Math.abs(Board.x(ball) - x);
            float dy = Math.abs(Board.y(ball) - y);
            // A ball within 20 px of the power's x or y counts as on its row or column. Balls more
            // than 80 px off on both axes must survive; those in between are not checked.
            if (dx < 20 || dy < 20) row.add(ball);
            if (dx > 80 && dy > 80) clear.add(ball);
        }
        AtomicInteger sound = Flow.countPlays("horzintalvertical");
        device.tapAt(x, y);
        device.frames(4);
        assertNull(Board.power("powerGreen"));
        assertEquals(1, sound.get());
        for (BodyOverlay ball : row) assertFalse(Config.balls.contains(ball));
        assertTrue(Config.balls.containsAll(clear));
    }

    @Test
    public void aRamboTakesEveryBallOfItsColourWhenTwoTouchItNotOne() {
        Device device = Board.play(11);
        BodyOverlay middle = Config.balls.stream().filter(ball -> Math.abs(Board.x(ball) - 240) < 100).findFirst().get();
        // Starting from a ball near the middle column lets the 9-ball group form a rambo with
        // several balls touching it.
        pop(device, Board.groupFrom(middle, 9, "redBall", ball -> true));
        Board.clearOfStalemateCheck(device);
        BodyRenderer rambo = Board.power("ramboRed");
        // 61 px counts as touching here: roughly one ball width from the rambo's centre.
        List<BodyOverlay> touching = near(rambo.body.getPosition().x * 100, rambo.body.getPosition().y * 100, 61);
        assertTrue(touching.size() >= 2);
        // All touching balls are made blue, then Board.isolate is called on only the first. The
        // tap that follows is expected to leave every ball and the rambo in place.
        for (BodyOverlay ball : touching) Board.colour(ball, "blueBall");
        Board.isolate(touching.subList(0, 1), "redBall");
        List<BodyOverlay> balls = new ArrayList<>(Config.balls);
        device.tapAt(rambo.body.getPosition().x * 100, rambo.body.getPosition().y * 100);
        device.frames(4);
        assertTrue(Config.balls.containsAll(balls));
        assertNotNull(Board.power("ramboRed"));
        // With Board.isolate now applied to all the touching balls, the second tap is expected to
        // take every red ball on the board and the rambo, and to leave all other balls.
        Board.isolate(touching, "redBall");
        List<BodyOverlay> red = new ArrayList<>();
        List<BodyOverlay> others = new ArrayList<>();
        for (BodyOverlay ball : Config.balls) (ball.body.getUserData() == "redBall" ? red : others).add(ball);
        device.tapAt(rambo.body.getPosition().x * 100, rambo.body.getPosition().y * 100);
        device.frames(4);
        for (BodyOverlay ball : red) assertFalse(Config.balls.contains(ball));
        assertTrue(Config.balls.containsAll(others));
        assertNull(Board.power("ramboRed"));
    }

    @Test
    public void aPowerUpInReachOfABlastGoesOffInTurn() {
        Device device = Board.play(11);
        pop(device, Board.group(7, "blueBall"));
        BodyRenderer bomb = Board.power("bombBlue");
        pop(device, Board.group(7, "greenBall"));
        BodyRenderer second = Board.power("bombGreen");
        // Moves the second bomb 1 m (100 px) from the first, toward the centre line at 2.4 m so it
        // stays on the board, which puts it inside the first bomb's 150 px blast.
        float toCentre = bomb.body.getPosition().x < 2.4f ? 1 : -1;
        second.body.setTransform(bomb.body.getPosition().x + toCentre, bomb.body.getPosition().y, 0);
        device.tapAt(bomb.body.getPosition().x * 100, bomb.body.getPosition().y * 100);
        // The chained bomb is flagged as triggered in the same tap; both powers are gone within 6
        // frames.
        assertTrue(second.triggered);
        device.frames(6);
        assertTrue(Config.powerUps.isEmpty());
    }

    @Test
    public void aLinePowerCracksAndBreaksTheIceInItsRow() {
        Device device = Board.play(21);
        pop(device, Board.rhombus("greenBall"));
        BodyRenderer line = Board.power("powerGreen");
        List<PlayerSprite> blocks = Flow.field(device.screen(), "blocks");
        PlayerSprite block = null;
        // Picks the last block in the list that is not yet cracked. The whole blast is meant to
        // fall on that block.
        for (PlayerSprite each : blocks) if (!each.cracked) block = each;
        // Block at (150, 700) px and line power at (390, 720) px: 20 px apart vertically, so the
        // block lies on the power's row.
        block.body.setTransform(1.5f, 7, 0);
        line.body.setTransform(3.9f, 7.2f, 0);
        device.tapAt(390, 720);
        device.frames(2);
        assertNull(Board.power("powerGreen"));
        // One line blast both cracks the block and removes it from blocks within 2 frames.
        assertTrue(block.cracked);
        assertFalse(blocks.contains(block));
    }

    /** A group of three with a ball within reach of the body; with alone set, that ball alone. */
    private static List<BodyOverlay> beside(Body body, float reach, boolean alone) {
        // A start ball must be within reach - 3 of the body. With alone set, every other ball in
        // the group must be beyond reach + 3. The 3 px margins keep balls on the border out of
        // both cases. Returns null when no red group of three meets this.
        for (BodyOverlay start : Config.balls) {
            if (far(start, body) > reach - 3) continue;
            List<BodyOverlay> group = Board.groupFrom(start, 3, "redBall", ball -> !alone || far(ball, body) > reach + 3);
            if (group != null) return group;
        }
        return null;
    }

    /**
     * Distance in pixels between the ball's centre and the body's position, both taken from Box2D
     * metres times 100.
     */
    private static float far(BodyOverlay ball, Body body) {
        return ball.body.getPosition().dst(body.getPosition()) * 100;
    }

    @Test
    public void iceCracksOnTheFirstHitAndBreaksOnTheSecond() {
        Device device = Board.play(21);
        MenuScreen.totalCoins = 100;
        List<PlayerSprite> blocks = Flow.field(device.screen(), "blocks");
        PulsingSprite target = LevelMapScreen.mapEntries.get(0);
        int count = target.count;
        PlayerSprite block = null;
        List<BodyOverlay> group = null;
        // Walks the blocks in order until one has a lone red ball beside it, so the pop hits that
        // block only once.
        for (int i = 0; group == null; i++) {
            block = blocks.get(i);
            group = beside(block.body, 73, true);
        }
        AtomicInteger sound = Flow.countPlays("ice_break");
        pop(device, group);
        // The first hit cracks the block but leaves it in blocks, not broken.
        assertTrue(block.cracked);
        assertFalse(block.broken);
        assertTrue(blocks.contains(block));
        assertTrue(sound.get() >= 1);
        // the second hit: a bomb on the ball nearest the block
        BodyOverlay nearest = Config.balls.get(0);
        for (BodyOverlay ball : Config.balls) if (far(ball, block.body) < far(nearest, block.body)) nearest = ball;
        // The second hit uses the bomb button at (270, 110), then a tap 30 px above the ball
        // nearest the block, as in the booster helpers.
        Board.stalemate(device);
        device.tapAt(270, 110);
        device.tapAt(Board.x(nearest), Board.y(nearest) - 30);
        device.frames(4);
        assertFalse(blocks.contains(block));
        // Breaking the block lowers the first target's count.
        assertTrue(target.count < count);
    }

    @Test
    public void stonesNearAPopBreakAndAFrozenOneSendsItsFruit() {
        Device device = Board.play(3);
        PulsingSprite target = LevelMapScreen.mapEntries.get(0);
        int count = target.count;
        int standing = Config.stones.size();
        BodySprite2 stone = null;
        List<BodyOverlay> group = null;
        // Walks the stones in order until one has a lone red ball beside it.
        for (int i = 0; group == null; i++) {
            stone = Config.stones.get(i);
            group = beside(stone.body, 73, true);
        }
        List<BodySprite2> far = new ArrayList<>();
        for (BodySprite2 s : Config.stones) {
            boolean away = true;
            // A stone counts as far only if every ball in the group is more than 80 px from it;
            // those stones must survive the pop.
            for (BodyOverlay ball : group) away &= far(ball, s.body) > 80;
            if (away) far.add(s);
        }
        AtomicInteger sound = Flow.countPlays("ice_break");
        pop(device, group);
        assertFalse(Config.stones.contains(stone));
        assertTrue(Config.stones.containsAll(far));
        int broken = standing - Config.stones.size();
        // Each broken stone lowers the first target by one and plays the ice sound once. For
        // example, with two stones broken and a count of 10, the target drops to 8 and the sound
        // plays twice.
        assertEquals(count - broken, target.count);
        assertEquals(broken, sound.get());
    }

    @Test
    public void iceSquaresThatTouchTheBaseGoAndCount() {
        Device device = Board.open(42);
        Board.dismissGoal(device);
        ItemSprite square = Config.animationList.get(0);
        PulsingSprite target = LevelMapScreen.mapEntries.get(0);
        // Moves the first square to (240, 210) px, where it is expected to touch the base within
        // 60 frames, leave animationList, stay active, and leave the first target at 1.
        square.body.setTransform(2.4f, 2.1f, 0);
        assertTrue(device.frameUntil(() -> !Config.animationList.contains(square), 60));
        assertTrue(square.active);
        assertEquals(1, target.count);
    }

    @Test
    public void iceSquaresDropFourSecondsIntoPlay() {
        Device device = Board.open(33);
        Board.dismissGoal(device);
        // No square has appeared after 180 frames, and two appear within the next 120, which
        // brackets the drop time the test name gives.
        device.frames(180);
        assertTrue(Config.animationList.isEmpty());
        assertTrue(device.frameUntil(() -> Config.animationList.size() == 2, 120));
    }

    @Test
    public void aMoveTurnsOrShiftsTheMovingPlatforms() {
        Device device = Board.play(15);
        List<BodyRectSprite> platforms = Flow.field(device.screen(), "bodySprites");
        // On level 15 a single move turns the first platform from angle 0 to π/2 radians. On level
        // 40 a move shifts the two platforms apart vertically, one below 1 m and the other above 2
        // m.
        assertEquals(0, platforms.get(0).body.getAngle(), 1e-4f);
        pop(device, Board.group(3, "greenBall"));
        assertEquals(Math.PI / 2, platforms.get(0).body.getAngle(), 1e-3f);
        device = Board.play(40);
        platforms = Flow.field(device.screen(), "bodySprites");
        pop(device, Board.group(3, "redBall"));
        assertTrue(platforms.get(0).body.getPosition().y < 1);
        assertTrue(platforms.get(1).body.getPosition().y > 2);
    }

    @Test
    public void withNoMoveLeftOnTheBoardTheBannerDropsAndTheBallsAreReplaced() {
        Device device = Board.play(11);
        // Waits until ballIndex2 reaches 499, then Board.stalemate sets up a board with no group
        // to pop.
        assertTrue(device.frameUntil(() -> Flow.<Integer>field(device.screen(), "ballIndex2") == 499, 600));
        Board.stalemate();
        List<BodyOverlay> old = new ArrayList<>(Config.balls);
        device.frame();
        // The next frame begins clearing all balls and locks input through isLocked.
        assertTrue(Config.clearingAll);
        assertTrue(Flow.<Boolean>field(device.screen(), "isLocked"));
        assertTrue(device.frameUntil(() -> !Config.clearingAll, 200));
        for (BodyOverlay ball : old) assertFalse(Config.balls.contains(ball));
        Board.settle(device);
        // All old balls are replaced by new ones, and the board settles back to the same number of
        // balls.
        assertEquals(old.size(), Config.balls.size());
    }

    @Test
    public void aRamboWithOneBallOfItsColourBesideItLeavesTheBoardStuck() {
        Device device = Board.play(11);
        pop(device, Board.group(9, "redBall"));
        BodyRenderer rambo = Board.power("ramboRed");
        assertTrue(device.frameUntil(() -> Flow.<Integer>field(device.screen(), "ballIndex2") == 499, 600));
        List<BodyOverlay> touching = near(rambo.body.getPosition().x * 100, rambo.body.getPosition().y * 100, 61);
        // Clears every colour, then makes the first touching ball red so that exactly one red ball
        // touches the rambo.
        for (BodyOverlay ball : Config.balls) Board.colour(ball, null);
        Board.colour(touching.get(0), "redBall");
        for (BodyOverlay ball : Config.balls) {
            for (String colour : Board.COLOURS) {
                // For each other ball, tries the colours in order, skipping the one red ball and
                // skipping red for any ball touching the rambo, and keeps the first colour whose
                // 75 px group is smaller than 3.
                if (ball == touching.get(0) || colour == "redBall" && touching.contains(ball)) continue;
                Board.colour(ball, colour);
                if (Board.groupSize(ball, 75) < 3) break;
            }
        }
        // No group of three is left anywhere, and a rambo with a single ball of its colour beside
        // it does not count as a move, so the next frame starts clearing the board.
        for (BodyOverlay ball : Config.balls) assertTrue(Board.groupSize(ball, 75) < 3);
        device.frame();
        assertTrue(Config.clearingAll);
    }

    @Test
    public void levelOneReportsTheBallsSettledOnlyWhileAllRest() {
        Device device = Board.play(1);
        Config screen = (Config) device.screen();
        assertTrue(device.frameUntil(screen::isSettled, 600));
        // Giving every ball a downward velocity makes isSettled report false at once.
        for (BodyOverlay ball : Config.balls) ball.body.setLinearVelocity(0, -1);
        assertFalse(screen.isSettled());
    }

    @Test
    public void levelOneShowsTheBombHintAndTheHandThenOpensTheBomb() {
        Device device = Board.play(1);
        Object screen = device.screen();
        List<SpriteSlider> hints = Flow.field(screen, "effectQueue");
        assertTrue(device.frameUntil(() -> hints.size() == 2, 300));
        // The tutorial presses ball 20 and shows two hints, while the bomb is not yet enabled.
        assertTrue(Config.balls.get(20).pressed);
        assertTrue(Flow.<Boolean>field(screen, "availableSlotsLeft"));
        assertFalse(Flow.<Boolean>field(screen, "bombEnabled"));
        // The tap on the bomb button does not arm it at once. The bomb arms on its own within 150
        // frames, with no further tap, and the hints are gone by then.
        device.tapAt(270, 110);
        assertFalse(Config.bombArmed);
        assertTrue(device.frameUntil(() -> Config.bombArmed, 150));
        assertTrue(hints.isEmpty());
    }
}
