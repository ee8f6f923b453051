/*
 * Boots the game through Device and follows start-up. It checks the launcher layout, the input
 * handler and the splash. The splash must hand over to loading within a bounded frame window. The
 * loading bar must never shrink. The menu must then have its textures, sounds, atlas and music
 * ready, and a saved setting can keep the music off.
 */
package com.ixvefen.game.juicy;

import android.content.Context;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.Game;
import engine.InputHandler;
import engine.Touch;
import game.LoadingScreen;
import game.MenuScreen;
import game.SplashScreen;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheGameViewTheBannerAndTheSplash() {
        Device device = Device.boot();
        ViewGroup content = device.launcher.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // The game view is child 0 and the banner child 1, so in the layout the banner draws over
        // the game.
        assertEquals(device.gameView(), layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertTrue(Gdx.input.getInputProcessor() instanceof InputHandler);
        assertTrue(Touch.enabled);
        assertTrue(device.onScreen(SplashScreen.class));
    }

    @Test
    public void splashGivesWayToLoadingAfterItsAnimation() {
        Device device = Device.boot();
        // The splash must still show after 250 frames and be gone within 400 more, which bounds
        // its animation on both sides.
        device.frames(250);
        assertTrue(device.onScreen(SplashScreen.class));
        assertTrue(device.frameUntil(() -> device.onScreen(LoadingScreen.class), 400));
    }

    @Test
    public void loadingFillsTheBarAndTheNameMapsThenOpensTheMenuWithMusic() {
        Device device = Device.boot();
        assertTrue(device.frameUntil(() -> device.onScreen(LoadingScreen.class), 700));
        Object loading = device.screen();
        int widest = 0;
        // barWidth is sampled on each frame while loading lasts, and each value must be at least
        // the widest seen so far.
        while (device.onScreen(LoadingScreen.class)) {
            int width = ReflectionHelpers.getField(loading, "barWidth");
            assertTrue(width >= widest);
            widest = width;
            device.frame();
        }
        // The widest value must exceed 280, so the bar advanced well beyond its start.
        assertTrue(widest > 280);
        assertTrue(device.onScreen(MenuScreen.class));
        Texture menu = Game.assets.getTexture("menupage");
        // The menu texture is 480 wide, the width of the view.
        assertEquals(480, menu.getWidth());
        assertNotNull(Game.assets.getSound("ball_break"));
        // Region map with index 4 must be present in the level atlas.
        assertNotNull(Game.assets.getLevelAtlas().findRegion("map", 4));
        assertTrue(Game.assets.getMusic("backgroundMusic").isPlaying());
    }

    @Test
    public void savedMusicOffKeepsTheMenuQuiet() {
        // Stores true under the key muisc in My_sound before boot; commit writes at once rather
        // than in the background.
        RuntimeEnvironment.getApplication().getSharedPreferences("My_sound", Context.MODE_PRIVATE).edit()
                .putBoolean("muisc", true).commit();
        Device device = Device.boot();
        assertTrue(device.frameWithin(() -> device.onScreen(MenuScreen.class), 60000));
        assertFalse(Game.assets.getMusic("backgroundMusic").isPlaying());
    }
}
