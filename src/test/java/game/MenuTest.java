/*
 * Drives the main menu through the Device harness and checks what taps, the back key and frames
 * lead to: the settings panel sliding in and out, the music and sound toggles, the reset dialog,
 * the share and store intents, the exit alert and screens that only code opens. Every test starts
 * from Flow.menu(), taps in the game's drawing coordinates (y from the bottom of the 480 x 800
 * screen) and runs frames so animations end before asserting. Results are read from static fields
 * of the screens, from fields read through Flow.field, and from the preferences files the game
 * writes.
 */
package game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.Game;
import config.GameConfig;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The defaults passed when reading these files are -1 or the opposite boolean, so a key the
     * game never wrote makes the assertion fail.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Taps the settings button, then runs 60 frames (about 960 ms of device clock at 16 ms a
     * frame) so the panel has finished sliding before the caller taps inside it.
     */
    private static Device openSettings() {
        Device device = Flow.menu();
        device.tapAt(190, 135);
        device.frames(60);
        return device;
    }

    @Test
    public void settingsSlideInAndTheCrossSlidesThemOutAndSaves() {
        Device device = openSettings();
        MenuScreen menu = (MenuScreen) device.screen();
        assertTrue(Flow.<Boolean>field(menu, "panelOpen"));
        // Once the slide ends, the panel sprite rests at y 210, within half a unit.
        assertEquals(210, Flow.<Sprite>field(menu, "panelSprite").getY(), 0.5f);
        // The cross is at (420, 434). Closing the panel is what writes the sound key.
        device.tapAt(420, 434);
        device.frames(60);
        assertFalse(Flow.<Boolean>field(menu, "panelOpen"));
        assertTrue(prefs("My_sound").contains("sound"));
    }

    @Test
    public void backClosesTheSettingsOnlyOnceTheSlideHasEnded() {
        Device device = Flow.menu();
        MenuScreen menu = (MenuScreen) device.screen();
        device.tapAt(190, 135);
        // Back comes before any slide frame, so the panel stays open and the menu stays on top.
        // Only after 60 frames does back close the panel.
        device.back();
        assertTrue(device.onScreen(MenuScreen.class));
        assertTrue(Flow.<Boolean>field(menu, "panelOpen"));
        device.frames(60);
        device.back();
        device.frames(60);
        assertFalse(Flow.<Boolean>field(menu, "panelOpen"));
        assertTrue(device.onScreen(MenuScreen.class));
    }

    @Test
    public void musicToggleStopsAndRestartsTheMusicAndSaves() {
        Device device = openSettings();
        device.tapAt(380, 320);
        assertFalse(Game.assets.getMusic("backgroundMusic").isPlaying());
        // The key is spelled muisc, as the game writes it, and it is true while the music is
        // stopped. The second toggle must store false, which is why the default below is true.
        assertTrue(prefs("My_sound").getBoolean("muisc", false));
        device.tapAt(380, 320);
        assertTrue(Game.assets.getMusic("backgroundMusic").isPlaying());
        assertFalse(prefs("My_sound").getBoolean("muisc", true));
    }

    @Test
    public void soundToggleFlipsTheSettingTheCloseSavesItAndTheGamesSoundsFollow() {
        Device device = openSettings();
        device.tapAt(380, 255);
        assertTrue(MenuScreen.soundOn);
        // The toggle changes soundOn at once but writes nothing until the cross closes the panel.
        assertFalse(prefs("My_sound").contains("sound"));
        device.tapAt(420, 434);
        assertTrue(prefs("My_sound").getBoolean("sound", false));
        device.frames(60);
        // Counts daily_reward plays from here on. Play opens the map, whose dialog must close
        // within 300 frames without that sound being counted.
        AtomicInteger reward = Flow.countPlays("daily_reward");
        device.tapAt(240, 500);
        assertTrue(LevelMapScreen.showingDialog);
        assertTrue(device.frameUntil(() -> !LevelMapScreen.showingDialog, 300));
        assertEquals(0, reward.get());
    }

    private static Device openReset() {
        Device device = openSettings();
        // Progress is moved away from its starting values so that the reset shows in every field.
        MenuScreen.stars[3] = 2;
        MenuScreen.scores[3] = 900;
        MenuScreen.totalCoins = 200;
        LevelMapScreen.unlockedLevels = 7;
        LevelMapScreen.scrollBase = -300;
        device.tapAt(380, 385);
        device.frames(120);
        assertTrue(MenuScreen.resetDialogShown);
        return device;
    }

    @Test
    public void resetYesRestoresTheStartingProgressAndSavesIt() {
        Device device = openReset();
        device.tapAt(180, 250);
        // Yes writes the starting values at once: star3 and score3 0, level 1, 50 coins, scroll 0
        // and date 0.
        assertEquals(0, prefs("star").getInt("star3", -1));
        assertEquals(0, prefs("My_score").getInt("score3", -1));
        assertEquals(1, prefs("My_level").getInt("level", -1));
        assertEquals(50, prefs("My_totalCoins").getInt("My_totalCoins", -1));
        assertEquals(0, prefs("scroll_value").getFloat("scroll_value", -1), 0);
        assertEquals(0, prefs("My_Date").getLong("date", -1));
        device.frames(60);
        assertFalse(MenuScreen.resetDialogShown);
    }

    @Test
    public void resetNoClosesTheDialogAndKeepsTheProgress() {
        Device device = openReset();
        device.tapAt(300, 250);
        device.frames(60);
        assertFalse(MenuScreen.resetDialogShown);
        assertEquals(200, MenuScreen.totalCoins);
        assertEquals(2, MenuScreen.stars[3]);
        // No writes nothing, so the coins file has no key and the 200 coins stay in memory.
        assertFalse(prefs("My_totalCoins").contains("My_totalCoins"));
    }

    @Test
    public void shareHandsTheShareTextToTheLaunchersChooser() {
        Device device = Flow.menu();
        device.tapAt(90, 135);
        // getNextStartedActivity takes the intent off Robolectric's queue. The chooser carries the
        // send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(GameConfig.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreGamesOpensTheDeveloperPageOncePerMenu() {
        Device device = Flow.menu();
        device.tapAt(290, 135);
        Intent view = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(GameConfig.storeHomeUrl, view.getDataString());
        device.tapAt(290, 135);
        // The second tap on the same menu started nothing, so the queue is empty.
        assertNull(shadowOf(device.launcher).getNextStartedActivity());
    }

    @Test
    public void playOpensTheMap() {
        Device device = Flow.menu();
        device.tapAt(240, 500);
        assertTrue(device.onScreen(LevelMapScreen.class));
    }

    @Test
    public void exitAlertYesEndsTheApp() {
        Device device = Flow.menu();
        device.back();
        // back() draws one frame itself. The alert is on top only after one more frame.
        device.frame();
        assertTrue(device.onScreen(ExitAlertScreen.class));
        device.tapAt(240, 510);
        device.frame();
        assertTrue(device.launcher.isFinishing());
    }

    @Test
    public void exitAlertRateOpensThisGamesPageOnceAndNoOrBackReturn() {
        Device device = Flow.menu();
        device.back();
        device.frame();
        device.tapAt(240, 410);
        Intent view = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(GameConfig.storeDetailsUrl, view.getDataString());
        device.tapAt(240, 410);
        assertNull(shadowOf(device.launcher).getNextStartedActivity());
        // No at (240, 300) returns to the menu. Back pressed on the alert does the same.
        device.tapAt(240, 300);
        assertTrue(device.onScreen(MenuScreen.class));
        device.back();
        device.frame();
        assertTrue(device.onScreen(ExitAlertScreen.class));
        device.back();
        assertTrue(device.onScreen(MenuScreen.class));
    }

    @Test
    public void screensThatOnlyCodeOpensDrawAndLeave() {
        Device device = Flow.menu();
        Class<?>[] screens = {GameBackgroundScreen.class, LevelCompleteScreen.class, GamePageScreen.class,
                HelpScreen.class, SoundDialogScreen.class};
        // Codes pair by index with the classes above, for example 8 with GamePageScreen and 11
        // with SoundDialogScreen.
        int[] codes = {4, 5, 8, 10, 11};
        for (int i = 0; i < codes.length; i++) {
            ((BaseScreen) device.screen()).changeScreen(codes[i]);
            device.frames(2);
            assertTrue(device.onScreen(screens[i]));
            // Back is checked only from index 2 on. Codes 4 and 5 are therefore sent from the
            // screens the previous code left on top.
            if (i >= 2) {
                device.back();
                assertTrue(device.onScreen(MenuScreen.class));
            }
        }
        ((BaseScreen) device.screen()).changeScreen(5);
        device.frame();
        // On the level-complete screen, (200, 310) leads to the menu and (390, 310) to the level
        // map.
        device.tapAt(200, 310);
        assertTrue(device.onScreen(MenuScreen.class));
        ((BaseScreen) device.screen()).changeScreen(5);
        device.frame();
        device.tapAt(390, 310);
        assertTrue(device.onScreen(LevelMapScreen.class));
    }
}
