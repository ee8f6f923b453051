/*
 * Test helpers that open a level from the map and wait for its physics pile to settle. Boards are
 * then arranged by rewriting each ball's body user data, which the game treats as its colour.
 * Positions come from Box2D bodies times 100, and balls within 61 of each other count as touching.
 * Colours are compared by reference, so only the COLOURS constants or the same string instances
 * should be used. Most helpers read Config.balls and Config.powerUps directly and expect play() or
 * settle() to have run.
 */
package game;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import host.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A level in play, and boards arranged on it by recolouring settled balls. */
final class Board {

    static final String[] COLOURS = {"redBall", "blueBall", "greenBall", "yellowBall"};

    private Board() {
    }

    /** Opens a level from the map as its tap does; the goal panel shows. */
    static Device open(int level) {
        // Writes the current time under the date key in My_Date first; commit makes it visible
        // before the map is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("My_Date", Context.MODE_PRIVATE).edit()
                .putLong("date", System.currentTimeMillis()).commit();
        Device device = Flow.map();
        LevelMapScreen.selectedLevel = level;
        ((BaseScreen) device.screen()).changeScreen(2);
        device.frame();
        return device;
    }

    /** Opens a level, dismisses the goal panel and waits until the balls have fallen and settled. */
    static Device play(int level) {
        Device device = open(level);
        dismissGoal(device);
        settle(device);
        return device;
    }

    /** Waits for the goal panel to slide in, then touches the screen to slide it out. */
    static void dismissGoal(Device device) {
        // 130 frames for the panel to slide in, a tap at the view centre, then 60 frames for it to
        // slide out.
        device.frames(130);
        device.tapAt(240, 400);
        device.frames(60);
        assertFalse(Flow.<Boolean>field(device.screen(), "goalShown"));
    }

    static void settle(Device device) {
        // Settled means no balls left to spawn and every ball and power-up slower than 0.1,
        // reached within 3000 frames; on failure the message names the level.
        assertTrue("level " + LevelMapScreen.selectedLevel + ": the balls never come to rest", device.frameUntil(() -> {
            if (Flow.<Integer>field(device.screen(), "ballsToSpawn") > 0) return false;
            for (BodyOverlay ball : Config.balls) {
                if (ball.body.getLinearVelocity().len() > 0.1f) return false;
            }
            for (BodyRenderer power : Config.powerUps) {
                if (power.body.getLinearVelocity().len() > 0.1f) return false;
            }
            return true;
        }, 3000));
    }

    static float x(BodyOverlay ball) {
        // Body positions are in world units; times 100 gives view units, so 2.4 becomes 240.
        return ball.body.getPosition().x * 100;
    }

    static float y(BodyOverlay ball) {
        return ball.body.getPosition().y * 100;
    }

    static float distance(BodyOverlay a, BodyOverlay b) {
        return a.body.getPosition().dst(b.body.getPosition()) * 100;
    }

    static boolean touching(BodyOverlay a, BodyOverlay b) {
        // A ball never touches itself; centres 60 apart touch, 62 apart do not.
        return a != b && distance(a, b) <= 61;
    }

    static void tap(Device device, BodyOverlay ball) {
        device.tapAt(x(ball), y(ball));
    }

    static void colour(BodyOverlay ball, String colour) {
        ball.body.setUserData(colour);
    }

    /** Gives the balls this colour and every ball touching them another, so they form one group. */
    static List<BodyOverlay> isolate(List<BodyOverlay> group, String colour) {
        // Each other ball of the group's colour that touches any member is switched to the first
        // colour, or to the second if the group already has the first. The group then cannot merge
        // with its neighbours.
        for (BodyOverlay ball : group) colour(ball, colour);
        for (BodyOverlay other : Config.balls) {
            if (group.contains(other) || other.body.getUserData() != colour) continue;
            for (BodyOverlay ball : group) {
                if (touching(ball, other)) {
                    colour(other, colour == COLOURS[0] ? COLOURS[1] : COLOURS[0]);
                    break;
                }
            }
        }
        return group;
    }

    /** A group of exactly this many touching balls, all of one colour. */
    static List<BodyOverlay> group(int size, String colour) {
        for (BodyOverlay start : Config.balls) {
            // The first ball from which a group of the size can be grown wins; any ball may join.
            List<BodyOverlay> group = groupFrom(start, size, colour, ball -> true);
            if (group != null) return group;
        }
        throw new AssertionError("no " + size + " touching balls");
    }

    /** A group grown from this ball over the balls allowed, or null when it can't reach the size. */
    static List<BodyOverlay> groupFrom(BodyOverlay start, int size, String colour, Predicate<BodyOverlay> allowed) {
        List<BodyOverlay> group = new ArrayList<>();
        group.add(start);
        // Breadth-first: i walks the group as it grows, and each member adds its touching balls
        // until the size is reached. For size 3 from A, A's first two neighbours join and the loop
        // stops.
        for (int i = 0; i < group.size() && group.size() < size; i++) {
            for (BodyOverlay ball : Config.balls) {
                if (group.size() < size && !group.contains(ball) && allowed.test(ball) && touching(group.get(i), ball)) {
                    group.add(ball);
                }
            }
        }
        // If too few balls are reachable, the result is null and the caller tries another start.
        return group.size() == size ? isolate(group, colour) : null;
    }

    /** Four balls in a rhombus, a first ball touching two that touch each other and a fourth. */
    static List<BodyOverlay> rhombus(String colour) {
        for (BodyOverlay a : Config.balls) {
            for (BodyOverlay b : Config.balls) {
                for (BodyOverlay c : Config.balls) {
                    // a, b and c must all touch one another; b == c is ruled out here, and
                    // touching already rules out a being b or c.
                    if (b == c || !touching(a, b) || !touching(a, c) || !touching(b, c)) continue;
                    for (BodyOverlay d : Config.balls) {
                        // d touches b and c but not a; d != a is needed because touching(a, a) is
                        // false.
                        if (d != a && touching(b, d) && touching(c, d) && !touching(a, d)) {
                            List<BodyOverlay> group = new ArrayList<>(List.of(a, b, c, d));
                            return isolate(group, colour);
                        }
                    }
                }
            }
        }
        throw new AssertionError("no rhombus of balls");
    }

    /** As stalemate(), with the game's own stalemate check at least 100 frames away. */
    static void stalemate(Device device) {
        clearOfStalemateCheck(device);
        stalemate();
    }

    /** Waits until the game's own stalemate check, every 500 idle frames, is at least 100 frames away. */
    static void clearOfStalemateCheck(Device device) {
        // ballIndex2 below 400 leaves at least 100 of the 500 idle frames before the check; up to
        // 200 frames are waited for that.
        assertTrue(device.frameUntil(() -> Flow.<Integer>field(device.screen(), "ballIndex2") < 400, 200));
    }

    /** Colours every ball so that no three of one colour touch, nor come to touch as the pile settles. */
    static void stalemate() {
        // All colours are cleared first so old colours cannot count in groupSize.
        for (BodyOverlay ball : Config.balls) colour(ball, null);
        for (BodyOverlay ball : Config.balls) {
            for (String colour : COLOURS) {
                // Each ball keeps the first colour under which its cluster has fewer than three
                // balls; if none qualifies, it keeps the last one tried and the check below fails.
                colour(ball, colour);
                // A reach of 75 exceeds the touching distance of 61, leaving margin for balls that
                // close in as the pile shifts.
                if (groupSize(ball, 75) < 3) break;
            }
        }
        // A second pass checks every ball once all colours are set.
        for (BodyOverlay ball : Config.balls) {
            assertNotNull(ball.body.getUserData());
            assertTrue(groupSize(ball, 75) < 3);
        }
    }

    static int groupSize(BodyOverlay start, float reach) {
        List<BodyOverlay> group = new ArrayList<>(List.of(start));
        // Flood fill over balls of the start's colour within reach of any member; with a null
        // colour, uncoloured balls group together.
        for (int i = 0; i < group.size(); i++) {
            for (BodyOverlay ball : Config.balls) {
                if (!group.contains(ball) && ball.body.getUserData() == start.body.getUserData()
                        && ball != group.get(i) && distance(ball, group.get(i)) <= reach) group.add(ball);
            }
        }
        return group.size();
    }

    static PulsingSprite entry(String label) {
        for (PulsingSprite entry : LevelMapScreen.mapEntries) {
            // Labels are compared with equals; the first match is returned.
            if (entry.label.equals(label)) return entry;
        }
        throw new AssertionError("no target " + label);
    }

    static BodyRenderer power(String userData) {
        for (BodyRenderer power : Config.powerUps) {
            // User data is matched by reference; null means no power-up carries it.
            if (power.body.getUserData() == userData) return power;
        }
        return null;
    }
}
