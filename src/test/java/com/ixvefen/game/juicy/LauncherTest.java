/*
 * Tests the Android launcher activity booted through Device. They cover back and volume keys, the
 * share chooser and its coin reward, store links chosen by GameConfig.storeType, permission
 * results, call states that pause the music, and the ad views. Private launcher fields such as
 * permissionGranted, telephonyManager and the ads' request and adListener are reached by
 * ReflectionHelpers. Renaming any of them breaks these tests. Static game state is set directly
 * before each check, and anything changed globally is restored in finally.
 */
package com.ixvefen.game.juicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.audio.Music;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.Game;
import config.GameConfig;
import game.BaseScreen;
import game.MenuScreen;
import host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The phone-state permission handed to onRequestPermissionsResult.
     */
    private static final String[] PHONE = {"android.permission.READ_PHONE_STATE"};

    private static KeyEvent key(int code, int repeat) {
        // An ACTION_DOWN event with the given repeat count; a count above zero marks an
        // auto-repeat from a held key.
        return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, repeat);
    }

    @Test
    public void backRaisesTheGamesBackFlagOncePerPress() {
        Device device = Device.boot();
        BaseScreen.backKeyPressed = false;
        // Both presses must return true, so the launcher consumes back even when it ignores the
        // repeat.
        assertTrue(device.launcher.onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.KEYCODE_BACK, 0)));
        assertTrue(BaseScreen.backKeyPressed);
        BaseScreen.backKeyPressed = false;
        // Repeat 1 stands for a held key; the flag must stay false, so holding back acts once.
        assertTrue(device.launcher.onKeyDown(KeyEvent.KEYCODE_BACK, key(KeyEvent.KEYCODE_BACK, 1)));
        assertFalse(BaseScreen.backKeyPressed);
    }

    @Test
    public void volumeKeysAdjustTheMusicStream() {
        Device device = Device.boot();
        AudioManager audio = device.launcher.getSystemService(AudioManager.class);
        // The volume is read back rather than assumed; each press moves it one step, so 5 goes to
        // 6 and then two presses down give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        device.launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, key(KeyEvent.KEYCODE_VOLUME_UP, 0));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        device.launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, key(KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        device.launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, key(KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aSharedTextEarnsFiftyCoinsOnce() {
        Device device = Device.boot();
        MenuScreen.totalCoins = 50;
        // The share must start a chooser for a result; the reward then waits for that result to
        // come back.
        device.launcher.shareText("pop with me");
        ShadowActivity.IntentForResult chooser = shadowOf(device.launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("pop with me", send.getStringExtra(Intent.EXTRA_TEXT));
        // The first RESULT_OK adds fifty, 50 to 100, in both the static field and the
        // My_totalCoins preference.
        shadowOf(device.launcher).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(100, MenuScreen.totalCoins);
        assertEquals(100, RuntimeEnvironment.getApplication().getSharedPreferences("My_totalCoins", Context.MODE_PRIVATE)
                .getInt("My_totalCoins", 0));
        // A second result for the same chooser leaves 100, so the reward is paid only once.
        shadowOf(device.launcher).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(100, MenuScreen.totalCoins);
    }

    @Test
    public void storeLinksFollowTheStoreType() {
        Device.boot();
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvefen.game.juicy", GameConfig.storeDetailsUrl);
        assertTrue(GameConfig.storeHomeUrl.startsWith("https://play.google.com/store/apps/developer"));
        // The store code is read when a launcher is created, hence the fresh buildActivity after
        // changing it.
        GameConfig.storeType = 10007;
        try {
            Robolectric.buildActivity(AndroidLauncher.class).create();
            assertEquals("sam://details?id=com.ixvefen.game.juicy", GameConfig.storeDetailsUrl);
            assertTrue(GameConfig.storeHomeUrl.startsWith("http://www.samsung.com/"));
        } finally {
            // Restores the default code so later tests in the same process get the default links.
            GameConfig.storeType = 10003;
        }
    }

    @Test
    public void permissionResultsGrantDenyOrPassOn() {
        Device device = Device.boot();
        // Forces the private flag false so the grant below visibly sets it.
        ReflectionHelpers.setField(device.launcher, "permissionGranted", false);
        device.launcher.onRequestPermissionsResult(123, PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ReflectionHelpers.<Boolean>getField(device.launcher, "permissionGranted"));
        // A denial for request code 7 is passed on: after a frame the activity is still open.
        device.launcher.onRequestPermissionsResult(7, PHONE, new int[] {PackageManager.PERMISSION_DENIED});
        device.frame();
        assertFalse(device.launcher.isFinishing());
        // The same denial for code 123 must finish the activity.
        device.launcher.onRequestPermissionsResult(123, PHONE, new int[] {PackageManager.PERMISSION_DENIED});
        device.frame();
        assertTrue(device.launcher.isFinishing());
    }

    @Test
    public void belowApi23CallsStopTheMusicAndARingingSpellRestartsIt() {
        Device device = Device.boot();
        // Waits up to 60000 frames for the menu; before the grant no TelephonyManager field is
        // set.
        assertTrue(device.frameWithin(() -> device.onScreen(MenuScreen.class), 60000));
        assertNull(ReflectionHelpers.getField(device.launcher, "telephonyManager"));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked to 22 only around the grant and restored in finally, so only this call
        // takes the path for levels below 23.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            device.launcher.onRequestPermissionsResult(123, PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        TelephonyManager phone = device.launcher.getSystemService(TelephonyManager.class);
        Music music = Game.assets.getMusic("backgroundMusic");
        assertTrue(music.isPlaying());
        // Ringing pauses the music, idle resumes it and off-hook pauses it again, so each call
        // state change is acted on.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(music.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(music.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(music.isPlaying());
    }

    @Test
    public void theBannerSitsAtTheBottomWithARequestAndTheInterstitialHasItsListener() {
        Device device = Device.boot();
        ViewGroup layout = (ViewGroup) ((ViewGroup) device.launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the launcher's layout must be the banner.
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof AdView);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // getRules is indexed by rule; TRUE at ALIGN_PARENT_BOTTOM pins the banner to the bottom
        // edge.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertNotNull(ReflectionHelpers.getField(banner, "request"));
        assertNotNull(ReflectionHelpers.getField(device.launcher.interstitialAd, "adListener"));
    }
}
