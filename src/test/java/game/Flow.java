/*
 * Test entry points that walk from a cold start to the menu and the level map, plus reflection
 * helpers that read screen fields and count sound plays. boot() resets shared static state before
 * each Device boot, so a test does not inherit what an earlier test left.
 */
package game;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.utils.Array;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.Game;
import engine.Touch;
import host.Device;

import static org.junit.Assert.assertTrue;

/** The user's ways through the game, from the program's start. */
final class Flow {

    private Flow() {
    }

    /** A new process starts with the game's shared state as the classes declare it. */
    static Device boot() {
        for (Class<?> type : new Class<?>[] {Config.class, MenuScreen.class, LevelMapScreen.class, BaseScreen.class,
                ExitAlertScreen.class, Touch.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Final fields are skipped and every other static field is reset.
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                try {
                    if (field.getType() == boolean.class) field.setBoolean(null, false);
                    else if (field.getType().isPrimitive()) field.set(null, field.getType() == int.class ? (Object) 0
                            : field.getType() == long.class ? (Object) 0L : (Object) 0f);
                    else if (field.get(null) instanceof Array) ((Array<?>) field.get(null)).clear();
                    else field.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // After the reset, the values the tests start from: 50 coins and one unlocked level.
        MenuScreen.totalCoins = 50;
        LevelMapScreen.unlockedLevels = 1;
        return Device.boot();
    }

    static Device menu() {
        Device device = boot();
        // Up to 60000 frames for the menu, then one more frame.
        assertTrue(device.frameWithin(() -> device.onScreen(MenuScreen.class), 60000));
        device.frame();
        return device;
    }

    static Device map() {
        Device device = menu();
        // A tap at 240, 500 must open the map within five frames.
        device.tapAt(240, 500);
        assertTrue(device.frameUntil(() -> device.onScreen(LevelMapScreen.class), 5));
        device.frame();
        return device;
    }

    static <T> T field(Object screen, String name) {
        return ReflectionHelpers.getField(screen, name);
    }

    /** Counts the plays of a loaded sound, which still plays as before. */
    static AtomicInteger countPlays(String name) {
        // The private soundMap is edited in place, so later lookups by name return the proxy.
        HashMap<String, Sound> sounds = ReflectionHelpers.getField(Game.assets, "soundMap");
        Sound sound = sounds.get(name);
        AtomicInteger plays = new AtomicInteger();
        sounds.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    // Calls to play are counted, then every call is forwarded to the original
                    // sound.
                    if (method.getName().equals("play")) plays.incrementAndGet();
                    return method.invoke(sound, args);
                }));
        return plays;
    }
}
