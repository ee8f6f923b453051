/*
 * Sets up the game's shared engine objects and drives the per-frame loop. The constructor stores
 * the platform object in a static field. loadTextures() creates a new AssetLoader and queues every
 * texture, sound and music file under a lookup name, and loadLevelPack() adds the level atlas to
 * that same loader, so it must run afterwards. create() builds the batch and both cameras before
 * the ScreenManager, whose constructor pushes the splash screen, and then installs the input
 * handler. render() then updates and draws only the top screen each frame, and afterwards advances
 * Touch.
 */
package app;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import config.GameConfig;
import engine.AssetLoader;
import engine.InputHandler;
import engine.ScreenManager;
import engine.Touch;
import game.MenuScreen;

/**
 * Initializes game engine components and switches to the start {@link Screen screen}.
 * Has method for adding the game assets to the {@link AssetLoader}.
 */
public class Game extends ApplicationAdapter {

	public static String message;
	/**
	 * Reset to false in create(); being static, it keeps any earlier value until then.
	 */
	public static boolean debugMode;
	
	/* This object is needed for platform-specific functions */
	public static Sharer platform;
	
	/* Game-wide assets accessed by the screen classes */
	public static AssetLoader assets;
		
	/* Camera used to draw the game-world */
	private OrthographicCamera camera;
	
	/* Manages the screens */
	private ScreenManager screens;
	
	/* Camera and batch used for drawing the HUD */
	private OrthographicCamera hudCamera;
	/**
	 * Created in create() and disposed in dispose(); screens reach it through getBatch(), via
	 * ScreenManager.getGame().
	 */
	private SpriteBatch batch;

	/**
	 * Storing the platform in a static field lets static methods and screens reach it without a
	 * Game reference; constructing a second Game replaces the value for everyone.
	 */
	public Game(Sharer platform) {		
		Game.platform = platform;
	}
	
	public static void requestPublishPermission(int code) {
		Array<String> permissions = new Array<String>();
		permissions.add("publish_actions");
	}
	
	public static void requestReadPermissions(int code) {
		Array<String> permissions = new Array<String>();
		permissions.add("email");
		permissions.add("public_profile");
		permissions.add("user_friends");
	}
	public static void inviteFriends(){
		System.out.println("Friends inviting initiated");
	}
	public static void onTouchArea(int x, int y){
	}

	/**
	 * Specifies the {@link Texture textures}, {@link Sound sounds} and music required to play.
	 * The {@link AssetLoader} is provided the paths of the assets here so that they can be
	 * asynchronously loaded later.*/
	public static void loadTextures() {

		// Each call replaces the static loader, so anything queued or loaded in an earlier loader
		// is no longer reachable through Game.assets. The queue calls below only register files
		// with the AssetManager. getTexture() and the other getters return nothing usable until
		// the manager has finished loading and loadAll() has copied each asset into its name map.
		assets = new AssetLoader();

		/* Texture files */
		assets.queueTexture("res/images/red.png", "red");
		// The second argument is the lookup key for getTexture(), and the path is the AssetManager
		// key. The two need not match: vine.png is fetched as "vv" and ice_0.png as "ice".
		assets.queueTexture("res/images/blue.png", "blue");
		assets.queueTexture("res/images/green.png", "green");
		assets.queueTexture("res/images/gamepage.jpg", "gamepage");
		assets.queueTexture("res/images/stonedelete.png", "stonedelete");
		assets.queueTexture("res/images/stonerigid.png", "stonerigid");

		assets.queueTexture("res/images/bombblue.png", "bombblue");
		assets.queueTexture("res/images/bombgreen.png", "bombgreen");
		assets.queueTexture("res/images/bombred.png", "bombred");

		assets.queueTexture("res/images/powerblue.png", "powerblue");
		assets.queueTexture("res/images/powergreen.png", "powergreen");
		assets.queueTexture("res/images/powerred.png", "powerred");

		assets.queueTexture("res/images/ramboblue.png", "ramboblue");
		assets.queueTexture("res/images/rambogreen.png", "rambogreen");
		assets.queueTexture("res/images/rambored.png", "rambored");

		assets.queueTexture("res/images/bird.png", "bird");
		assets.queueTexture("res/images/progressbarbg.png", "progressbarbg");
		assets.queueTexture("res/images/progressbar.png", "progressbar");
		assets.queueTexture("res/images/ice_0.png", "ice");
		assets.queueTexture("res/images/vine.png", "vv");
		assets.queueTexture("res/images/iceball.png", "iceBall");
		assets.queueTexture("res/images/icesqure.png", "iceSqure");
		assets.queueTexture("res/images/vshapLevel8.png", "vshapLevel8");
		assets.queueTexture("res/images/yellow.png", "yellow");
		assets.queueTexture("res/images/bombyellow.png", "bombyellow");
		assets.queueTexture("res/images/poweryellow.png", "poweryellow");
		assets.queueTexture("res/images/ramboyellow.png", "ramboyellow");
		assets.queueTexture("res/images/bottonbg.png", "bottonbg");
		assets.queueTexture("res/images/bottonbg1.png", "bottonbg1");
		assets.queueTexture("res/images/bottonbg_10.png", "bottonbg_10");
		assets.queueTexture("res/images/bottonbg_simple.png", "bottonbg_simple");
		assets.queueTexture("res/images/roundlevel10.png", "roundlevel10");
		assets.queueTexture("res/images/roundlevel10_2.png", "roundlevel10_2");
		assets.queueTexture("res/images/bodylevel12.png", "bodylevel12");
		assets.queueTexture("res/images/bottonbg_12.png", "bottonbg_12");

		assets.queueTexture("res/images/coin.png", "coins");
		assets.queueTexture("res/images/brush.png","brush");
		assets.queueTexture("res/images/bomb.png","bomb");
		assets.queueTexture("res/images/humer.png","humer");
		assets.queueTexture("res/images/brush_inactive.png","brush_inactive");
		assets.queueTexture("res/images/bomb_inactive.png","bomb_inactive");
		assets.queueTexture("res/images/humer_inactive.png","humer_inactive");
		assets.queueTexture("res/images/iceStatic.png", "iceStatic");
		assets.queueTexture("res/images/iceWithoutBird.png", "iceWithoutBird");
		assets.queueTexture("res/images/hammersprite.png","hammersprite");

		assets.queueTexture("res/images/star.png","star");

		assets.queueTexture("res/images/toploading.png","toploading");
		assets.queueTexture("res/images/loading.png","loading");
		assets.queueTexture("res/images/backloading.png","backloading");

		assets.queueTexture("res/images/unlock.png", "unlock");
		assets.queueTexture("res/images/lock.png", "lock");
		assets.queueTexture("res/images/ns.png", "ns");
		assets.queueTexture("res/images/n_sheet.png", "n_sheet");

		assets.queueTexture("res/images/targetbg.png", "targetbg");
		assets.queueTexture("res/images/redFruit.png", "redFruit");
		assets.queueTexture("res/images/blueFruit.png", "blueFruit");
		assets.queueTexture("res/images/greenFruit.png", "greenFruit");
		assets.queueTexture("res/images/yellowFruit.png", "yellowFruit");


		assets.queueTexture("res/images/header.png", "header");
		assets.queueTexture("res/images/header_play.png", "header_play");
		assets.queueTexture("res/images/grap.png", "grap");

		assets.queueTexture("res/images/yes.png", "yes");
		assets.queueTexture("res/images/transparent.png", "trans");
		assets.queueTexture("res/images/t_page.png", "trans_light");

		assets.queueTexture("res/images/pauseButton.png", "pauseButton");

		assets.queueTexture("res/images/tringleShap.png","tringleShap");
		assets.queueTexture("res/images/circlebody.png","circlebody");
		assets.queueTexture("res/images/polyshapLevel11.png","polyshapLevel11");
		assets.queueTexture("res/images/level24.png", "level24");
		assets.queueTexture("res/images/level26.png", "level26");
		assets.queueTexture("res/images/level29.png", "level29");
		assets.queueTexture("res/images/level30.png", "level30");
		assets.queueTexture("res/images/level44.png", "level44");
		assets.queueTexture("res/images/level44_2.png", "level44_2");
		assets.queueTexture("res/images/level45.png", "level45");
		assets.queueTexture("res/images/level50.png", "level50");
		assets.queueTexture("res/images/level52.png", "level52");
		assets.queueTexture("res/images/level53.png", "level53");
		assets.queueTexture("res/images/level53_2.png", "level53_2");
		assets.queueTexture("res/images/level54.png", "level54");
		assets.queueTexture("res/images/level55.png", "level55");
		assets.queueTexture("res/images/level56.png", "level56");
		assets.queueTexture("res/images/level56_2.png", "level56_2");
		assets.queueTexture("res/images/level57.png", "level57");
		assets.queueTexture("res/images/level58.png", "level58");
		assets.queueTexture("res/images/level58_1.png", "level58_1");
		assets.queueTexture("res/images/level58_2.png", "level58_2");
		assets.queueTexture("res/images/level58_3.png", "level58_3");
		assets.queueTexture("res/images/level59.png", "level59");
		assets.queueTexture("res/images/level60.png", "level60");
		assets.queueTexture("res/images/level60_1.png", "level60_1");
		assets.queueTexture("res/images/level60_2.png", "level60_2");

        assets.queueTexture("res/images/no.png","no");

		assets.queueTexture("res/images/exitalert.png","exitalert");

		assets.queueTexture("res/images/goal.png","goal");

		assets.queueTexture("res/images/levelcomplete.png","levelcomplete");

		assets.queueTexture("res/images/levelfailed.png","levelfailed");

		assets.queueTexture("res/images/fruitbase.png","fruitbase");

		assets.queueTexture("res/images/retry.png","retry");

		assets.queueTexture("res/images/pausedDialog.png","pausedDialog");

		assets.queueTexture("res/images/moves.png", "moves");

		assets.queueTexture("res/images/numberSheet.png", "numberSheet");

        assets.queueTexture("res/images/cross.png","cross");

		assets.queueTexture("res/images/score.png","score");

        assets.queueTexture("res/images/bestScore.png", "bestScore");

		assets.queueTexture("res/images/numsheetblack.png", "numberBlack");

		assets.queueTexture("res/images/movesBlack.png", "movesBlack");

		assets.queueTexture("res/images/iceWithoutBird1.png", "iceWithoutBird1");

		assets.queueTexture("res/images/iceStatic1.png", "iceStatic1");

		assets.queueTexture("res/images/iceball1.png", "iceball1");

		// Same path and name as the earlier "levelcomplete" entry, so after loadAll() the name
		// still resolves to that one file.
		assets.queueTexture("res/images/levelcomplete.png","levelcomplete");

		assets.queueTexture("res/images/dialogbox.png","dialogbox");

		assets.queueTexture("res/images/homebutton2.png","homebutton");

		assets.queueTexture("res/images/ratebutton.png","ratebutton");

		assets.queueTexture("res/images/next.png","nextbutton");

		assets.queueTexture("res/images/fingure.png","fingure");

		assets.queueTexture("res/images/grass.png","grass");

		assets.queueTexture("res/images/yesbutton2.png","yesbutton");

		assets.queueTexture("res/images/nobutton2.png","nobutton");

		assets.queueTexture("res/images/menupage.jpg","menupage");

		assets.queueTexture("res/images/soundoff.png", "soundoff");

        assets.queueTexture("res/images/soundon1.png","soundon");

		assets.queueTexture("res/images/resumebutton1.png","resumebutton");

		assets.queueTexture("res/images/setting.png","setting");

        assets.queueTexture("res/images/more.png","more");

        assets.queueTexture("res/images/highlight.png","highlight");

		assets.queueTexture("res/images/help.png", "help");

		assets.queueTexture("res/images/share.png", "share");

        assets.queueTexture("res/images/play.png","play");

		assets.queueTexture("res/images/musicon.png", "musicon");

		assets.queueTexture("res/images/off.png", "off");

		assets.queueTexture("res/images/reset.png","reset");

		assets.queueTexture("res/images/resetrotate.png","resetrotate");

		assets.queueTexture("res/images/settingAlert.png","settingAlert");

		// "soundon" was already queued with soundon1.png. AssetLoader.loadTextures() puts names
		// into its map in queue order, so this later entry overwrites the earlier one. After
		// loadAll(), getTexture("soundon") returns soundon.png, and soundon1.png is loaded but not
		// reachable by name.
		assets.queueTexture("res/images/soundon.png","soundon");

		assets.queueTexture("res/images/alert_reset.png","alert_reset");
		assets.queueTexture("res/images/no_reset.png","no_reset");
		assets.queueTexture("res/images/yes_reset.png","yes_reset");

		assets.queueTexture("res/images/dialog_move.png","dialog_move");

		assets.queueTexture("res/images/post_success.png","post_success");

		assets.queueTexture("res/images/hide.png","hide");

		assets.queueTexture("res/images/crossFB.png","crossFB");

		assets.queueTexture("res/images/facebookShareAlert.jpg","facebookShareAlert");

		assets.queueTexture("res/images/facebook_login.png","facebook_login");

		assets.queueTexture("res/images/facebook_connect.png","facebook_connect");
		assets.queueTexture("res/images/invite_friends.png","invite_friends");
		assets.queueTexture("res/images/shareButton.png","shareButton");
		assets.queueTexture("res/images/picture.jpg","defaultImage");
	    assets.queueTexture("res/images/dpborder.png","dpborder");

		assets.queueTexture("res/images/noMoreMatch.png","noMoreMatch");
		assets.queueTexture("res/images/coine_arert.png","coine_arert");
		assets.queueTexture("res/images/outofmove.png","outofmove");

		assets.queueTexture("res/images/lets_play.png","lets_play");

		assets.queueTexture("res/images/cross_i.png","cross_i");

		/* Sound and music files */
		assets.queueSound("res/sfx/ballbreak.ogg", "ball_break");
		// Sounds and music go into their own name maps, separate from textures. A sound name is
		// therefore fetched only with getSound(), and music with getMusic(), for example
		// getMusic("backgroundMusic").
		assets.queueSound("res/sfx/ballswap.ogg", "ball_swap");
		assets.queueSound("res/sfx/dailyreward.ogg", "daily_reward");
		assets.queueSound("res/sfx/icebreak.ogg", "ice_break");
		assets.queueSound("res/sfx/levelcomplete.ogg", "level_complete");
		assets.queueSound("res/sfx/starlevelcomplete.ogg", "star_levelcomplete");
		assets.queueSound("res/sfx/levelfailed.ogg", "level_failed");
		assets.queueSound("res/sfx/staraward.ogg", "star_award");
		assets.queueSound("res/sfx/stonebreak.ogg", "stone_break");
		assets.queueSound("res/sfx/bomb.ogg","bomb_blastSound");
		assets.queueSound("res/sfx/horzintalvertical.ogg","horzintalvertical");
		assets.queueSound("res/sfx/rambopower.ogg","rambopower");
		assets.queueSound("res/sfx/start.ogg","start");
		assets.queueMusic("res/music/bbsong.mp3", "backgroundMusic");
	}

	/**
	 * Uses the loader created by loadTextures(). If that has not run, assets is still null and
	 * this call throws a NullPointerException. queueAtlas() discards the "level" name, and
	 * getLevelAtlas() fetches the atlas by a fixed path, so this path must stay identical to the
	 * one in AssetLoader.
	 */
	public static void loadLevelPack() {
		assets.queueAtlas("res/level/level.pack", "level");
	}

	@Override
	public void create() {
		// The token has to be loaded before accessTokenOk is read on the next lines; otherwise the
		// flag reflects whatever state MenuScreen held before.
		MenuScreen.loadAccessToken();
		debugMode=false;
		if (MenuScreen.accessTokenOk) {
			requestReadPermissions(0);
		}
		// These static GameConfig fields are set before the ScreenManager is built, so any screen
		// constructed afterwards already sees them.
		GameConfig.developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
		GameConfig.storeUrl = "https://play.google.com/store/apps/details?id=com.example.game";
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// false means y grows upward with the origin at the bottom left, over a fixed 480 by 800
		// world. SpriteButton.updateTouch() relies on the same 800 height when it flips Touch.y.
		// For example, a touch at y = 100 becomes world y = 700.
		camera.setToOrtho(false, 480.0F, 800.0F);
		hudCamera = new OrthographicCamera();
		hudCamera.setToOrtho(false, 480.0F, 800.0F);
		Touch.enabled = true;
		// The ScreenManager constructor pushes screen code 6, the splash screen. From this point
		// the stack is non-empty, which render() needs because it peeks without checking.
		screens = new ScreenManager(this);
		// The input processor is installed last, so no input events arrive before the screens and
		// Touch are ready.
		Gdx.input.setInputProcessor(new InputHandler());
	}

	@Override
	public void dispose() {
		System.out.println("dispose");
		// The batch holds native GPU resources and must be disposed explicitly. The cameras hold
		// none.
		batch.dispose();
	}

	/**
	 * @return The {@link Game}'s {@link OrthographicCamera}.
	 */
	public OrthographicCamera getCamera() {
		// The same instance is returned on every call, so a screen that moves this camera changes
		// what every other user of it sees.
		return camera;
	}

	/**
	 * @return The {@link Game}'s HUD {@link OrthographicCamera}.
	 */
	public OrthographicCamera getHudCamera() {
		return hudCamera;
	}

	/**
	 * @return The {@link Game}'s {@link SpriteBatch}.
	 */
	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public void pause() {}

	@Override
	public void render() {
		// getFramesPerSecond() is refreshed by the backend, so the title shows the latest measured
		// rate. On desktop this appears in the window title.
		Gdx.graphics.setTitle("Juicy Drop Pop -- FPS: " + Gdx.graphics.getFramesPerSecond());
		// getDeltaTime() is the time in seconds since the previous frame. Update runs before
		// render so that each frame draws the state that was just computed, and only the screen on
		// top of the stack receives either call.
		screens.updateCurrent(Gdx.graphics.getDeltaTime());
		screens.renderCurrent();



		// Runs after the screens have read the touch state for this frame, so they all see the
		// same values during both update and render.
		Touch.update();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {
		System.out.println("resume");
	}
}
