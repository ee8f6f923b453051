package game;

import com.badlogic.gdx.audio.Sound;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.Game;
import host.Device;

import static org.junit.Assert.assertTrue;

/** The user's ways through the game, from the program's start. */
final class Flow {

    private Flow() {
    }

    /** A new process starts with the game's shared state at its defaults. */
    static Device boot() {
        LevelMapScreen.unlockedLevels = 1;
        LevelMapScreen.selectedLevel = 0;
        LevelMapScreen.scrollY = LevelMapScreen.scrollBase = 0;
        LevelMapScreen.scrollRemainder = LevelMapScreen.scrollVelocity = LevelMapScreen.holdFrames = 0;
        LevelMapScreen.scrolling = LevelMapScreen.touchHeld = LevelMapScreen.avatarMode = false;
        LevelMapScreen.profileImage = null;
        MenuScreen.totalCoins = 50;
        Config.animating = Config.isDragging = Config.clearingAll = false;
        return Device.boot();
    }

    static Device menu() {
        Device device = boot();
        assertTrue(device.frameWithin(() -> device.onScreen(MenuScreen.class), 60000));
        device.frame();
        return device;
    }

    static Device map() {
        Device device = menu();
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
        HashMap<String, Sound> sounds = ReflectionHelpers.getField(Game.assets, "soundMap");
        Sound sound = sounds.get(name);
        AtomicInteger plays = new AtomicInteger();
        sounds.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play")) plays.incrementAndGet();
                    return method.invoke(sound, args);
                }));
        return plays;
    }
}
