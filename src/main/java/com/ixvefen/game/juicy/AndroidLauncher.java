/*
 * Hosts the libGDX Game inside an Android activity. It stacks the game view and a bottom banner ad
 * in one RelativeLayout, and implements Sharer so the game can start a text share. onCreate builds
 * the window, views and ads, then calls onPermissionGranted, which below Android M registers a
 * call-state listener that stops and restarts the background music. The lifecycle methods share
 * isResumed, permissionGranted and telephonyManager: onPause unregisters the listener, onResume
 * registers it again, and onDestroy drops it. Key presses are consumed here, and a finished share
 * can credit coins.
 */
package com.ixvefen.game.juicy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.Game;
import app.Sharer;

import config.GameConfig;

import game.BaseScreen;
import game.MenuScreen;

public class AndroidLauncher extends AndroidApplication implements Sharer {

    protected AdView bannerView;
    public InterstitialAd interstitialAd;
    /**
     * Set by shareText before the chooser opens and cleared only after a RESULT_OK reward in
     * onActivityResult, so a cancelled share leaves it set.
     */
    private boolean shareRewardPending;
    public AudioManager audioManager;
    /**
     * Gates the back-key flag and every listener register or unregister call; onPermissionGranted
     * sets it, and onCreate calls that method directly.
     */
    private boolean permissionGranted;
    private View gameView;
    RelativeLayout layout;
    /**
     * True between onResume and onPause; the call listener reads it so music restarts after a call
     * only while the activity is in the foreground.
     */
    public boolean isResumed;
    PhoneStateListener phoneStateListener;
    TelephonyManager telephonyManager;

    public AndroidLauncher() {
        // Handler toggling the banner visibility; it is created but never kept
        new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what)
                {
                    case 0:
                        // hide banner
                        bannerView.setVisibility(View.GONE);
                        break;
                    case 1:
                        // show banner
                        bannerView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }

    /**
     * Marks permission as granted and, only below API level 23, creates and registers the
     * call-state listener; on newer releases telephonyManager is nulled, so each later listen call
     * in the lifecycle methods is skipped.
     */
    private void onPermissionGranted()
    {
        permissionGranted = true;
        System.out.println("in after permissisnfknskfhsifdhs");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            registerPhoneStateListener();
            System.out.println("teliphone called.....");
        }
        else {
            telephonyManager = null;
        }

    }
    private void initInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void registerPhoneStateListener() {


        phoneStateListener = new PhoneStateListener() {
            // Remembers that a ring stopped the music, so the IDLE state restarts it only after a
            // ring this listener acted on, not after every idle report.
            protected boolean wasRinging = false;
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing stops the music only while MenuScreen.musicOn is false, but off-hook
                // stops it whatever that flag holds. Example: a ring with musicOn false stops the
                // music and sets wasRinging; hanging up while resumed plays it again and resets
                // wasRinging to false.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (!MenuScreen.musicOn) {
                        Game.assets.getMusic("backgroundMusic").stop();
                        wasRinging = true;
                        System.out.println(" In ...CALL_STATE_RINGING");
                    }
                }
                else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (wasRinging) {
                        if (!MenuScreen.musicOn&&isResumed) {
                            Game.assets.getMusic("backgroundMusic").play();
                        }
                        wasRinging = false;
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (!MenuScreen.musicOn)
                        System.out.println("call received");

                    Game.assets.getMusic("backgroundMusic").stop();

                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // The manager is kept in a field so onPause, onResume and onDestroy can switch this same
        // listener between LISTEN_NONE and LISTEN_CALL_STATE.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void shareText(String fileName) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, ""+Uri.parse(fileName));
        shareRewardPending = true;
        startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enters when a share is pending or debug mode is on. A RESULT_OK outside debug mode adds
        // 50 coins and saves them (120 becomes 170) and clears the pending flag; with debug mode
        // on, no coins are added and the mode is switched off.
        if (shareRewardPending ||Game.debugMode) {
            if (resultCode == Activity.RESULT_OK && !Game.debugMode) {
                MenuScreen.totalCoins += 50;
                MenuScreen.saveCoins();
                shareRewardPending = false;
                System.out.println("Shared successfully......coin 50");
            }
            if (Game.debugMode) {
                Game.debugMode = false;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("in android launchar on create");
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;

        System.out.println("after config");

        // 10003: Google Play, 10007: Samsung Galaxy Store
        if (GameConfig.storeType == 10003) {
            GameConfig.storeHomeUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
            GameConfig.storeDetailsUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        } else if (GameConfig.storeType == 10007) {
            GameConfig.storeHomeUrl = "http://www.samsung.com/in/apps/mobile/galaxyapps/?redirectionId=http://apps.samsung.com/mercury/topApps/search.as";
            GameConfig.storeDetailsUrl = "sam://details?id=" + getApplicationContext().getPackageName();
        }
        // Window features must be requested before setContentView, which runs later in this
        // method; the flag pair forces a full-screen window with no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        System.out.println("before gameView");
        // Game receives this activity as the Sharer it calls. The game view is added first, so the
        // banner added later draws above it.
        gameView = initializeForView(new Game(this), config);
        layout.addView(gameView);
        System.out.println("after layout");
        System.out.println("initial addmob");
        bannerView = new AdView(this);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the banner to the bottom edge and centers it; its ad request starts before the
            // view is attached to the layout.
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
           bannerView.loadAd(new AdRequest.Builder().build());
        layout.addView(bannerView, adParams);
        initInterstitialAd();
        System.out.println("after admob");
        setContentView(layout);
        // onKeyDown uses this manager for the volume keys, so it is fetched here in onCreate.
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Called directly here, so permissionGranted is true once onCreate returns.
        onPermissionGranted();
        System.out.println("last on creat");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed because on API 23 and up telephonyManager stays null.
        if(telephonyManager != null && permissionGranted){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Returns true for every key, so every key-down event, including unlisted ones, is consumed
     * here and not passed to the superclass. Back sets BaseScreen.backKeyPressed only on the first
     * event of a press (repeat count 0), so holding the key sets it once. Volume keys move the
     * music stream one step and show the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    if(permissionGranted)
                        BaseScreen.backKeyPressed = true;

                }
                break;

            case KeyEvent.KEYCODE_HOME:
                break;

            case KeyEvent.KEYCODE_POWER:
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

        }

        return true;
    }



    /**
     * Clears isResumed so a call ending later does not restart the music, and stops call-state
     * callbacks while the activity is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (telephonyManager != null && permissionGranted) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }

    /**
     * Only request code 123 is handled here: a grant runs onPermissionGranted and a denial exits
     * through Gdx.app.exit. grantResults[0] is read without a length check, so the array must hold
     * at least one entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode!=123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            Gdx.app.exit();
        }
    }

    /**
     * Sets isResumed and re-registers the same listener that onPause removed, when one exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (telephonyManager != null && permissionGranted) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

}
