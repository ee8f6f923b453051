/*
 * Runs the main menu. It draws the menu page and its buttons, opens a settings panel and a
 * reset-confirmation dialog that slide in and out by tween, and loads and saves player progress in
 * libGDX Preferences. Public static fields hold progress and settings that other screens share.
 * The constructor allocates the score and star arrays, then loads stars, scroll, coins, scores and
 * sound flags before starting or stopping the background music. update polls the buttons through
 * handleInput, which starts tweens and sets flags, and render draws from those flags and closes
 * each slide once its tween ends. Both overlays share one panel sprite and one tween manager.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import app.Game;
import config.GameConfig;
import engine.ScreenManager;
import engine.SpriteButton;
import engine.Touch;

public class MenuScreen extends BaseScreen {
	/**
	 * Starts at 50. loadScrollPrefs replaces it with the stored value, and the reset restores 50.
	 */
	public static int totalCoins = 50;
	/**
	 * The constructor allocates scores and stars with 60 slots each. The static load and save
	 * methods index them by level id, so ids must be 0 to 59, and the methods fail with a
	 * NullPointerException before a MenuScreen has been built.
	 */
	public static int[] scores;
	public static int[] stars;
	public static boolean particlesVisible;
	/**
	 * When musicOn is true the background music is stopped. The constructor and the music button
	 * both play the track only when this is false.
	 */
	public static boolean musicOn;
	public static boolean soundOn;
	public static boolean resetRequested;
	public static boolean resetDialogShown;
	/**
	 * Set when the settings panel starts sliding out. render closes the panel once that slide's
	 * tween has ended.
	 */
	public static boolean transitionOut;
	public static long lastDate;
	/**
	 * Set when a reset-dialog button starts the slide-out. render hides the dialog only when this
	 * is set and no tween is running.
	 */
	public static boolean resetDialogClosing;
	public static boolean rateDone;
	public static boolean accessTokenOk;
	public static boolean adsEnabled;

	private final Texture menuTexture;
	private final Sprite offSprite;
	private final Sprite settingAlertSprite;
	private final Sprite resetAlertSprite;
	private final Sprite transitionSprite;

	private final SpriteButton[] menuButtons;
	private final SpriteButton[] playButtons;
	private final SpriteButton[] resetButtons;
	private final SpriteButton[] crossButtons;

	SpriteButton particlesButton;

	private boolean panelOpen;
	private TweenManager tweenManager;
	private Sprite panelSprite;

	/**
	 * Lets the "more" button open the store link once per MenuScreen; later presses do nothing.
	 */
	private boolean linkPending;

	public MenuScreen(ScreenManager screen) {
		super(screen);

		System.out.println("isFullPage====   " + Config.isFullPage);

		scores = new int[60];
		menuTexture = Game.assets.getTexture("menupage");

		resetAlertSprite = new Sprite(Game.assets.getTexture("alert_reset"));
		offSprite = new Sprite(Game.assets.getTexture("off"));
		settingAlertSprite = new Sprite(Game.assets.getTexture("settingAlert"));
		transitionSprite = new Sprite(Game.assets.getTexture("trans"));

		menuButtons = new SpriteButton[6];
		playButtons = new SpriteButton[1];
		resetButtons = new SpriteButton[2];
		crossButtons = new SpriteButton[1];
		stars = new int[60];
		particlesVisible = false;
		musicOn = false;
		soundOn = false;
		resetRequested = false;

		menuButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("share"), 80, 80), gameCamera);
		menuButtons[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("setting"), 80, 80), gameCamera);
		menuButtons[2] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("more"), 80, 80), gameCamera);
		menuButtons[3] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("reset"), 60, 60), gameCamera);
		menuButtons[4] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("musicon"), 60, 60), gameCamera);
		menuButtons[5] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("soundon"), 60, 60), gameCamera);

		playButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("play"), 100, 100), 240, 500,
				gameCamera, new PulseScale(0.001f, 0.001f, .9f,
						.9f));

		resetButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("yes_reset"), 70, 70), gameCamera);
		resetButtons[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("no_reset"), 70, 70), gameCamera);
		crossButtons[0] = new SpriteButton(new TextureRegion(Game.assets
				.getTexture("cross_i"), 50, 50), gameCamera);

		// A y-up camera over a 480 by 800 world, the space every draw coordinate below uses.
		gameCamera.setToOrtho(false, 480, 800);
		linkPending = true;
		// Order matters here. The star and score arrays must already exist, and loadSound must run
		// before the music branch that reads musicOn.
		loadStars();
		loadScrollPrefs();
		loadScores();
		loadSound();
		// With no stored sound prefs, musicOn stays false, so a first launch plays the looping
		// track.
		if (!musicOn) {
			Game.assets.getMusic("backgroundMusic").setLooping(true);
			Game.assets.getMusic("backgroundMusic").play();
		} else {
			Game.assets.getMusic("backgroundMusic").setLooping(false);
			Game.assets.getMusic("backgroundMusic").stop();
		}
	}

	// tween type 3 moves x and y together
	private void animatePanelIn(float fromX, float fromY, float toX,
			float toY, float duration) {
		// A new TweenManager replaces the old one, so any tween still on the previous manager
		// stops being updated. The duration argument is used as the start delay, while the slide
		// itself lasts 0.4 s.
		Tween.registerAccessor(Sprite.class,
				new SpriteAccessor());
		tweenManager = new TweenManager();
		panelSprite = new Sprite();
		panelSprite.setX(fromX);
		panelSprite.setY(fromY);
		// Back.OUT overshoots the target slightly before settling, for example when sliding from y
		// 900 down to 210.
		Tween.to(panelSprite,
				3, 0.4f)
				.target(toX, toY).ease(Back.OUT)
				.delay(duration).start(tweenManager);
	}

	/**
	 * Slides the panel out. render treats the slide as done once no tween runs.
	 */
	private void animatePanelOut(float fromX, float fromY, float toX, float toY) {
		Tween.registerAccessor(Sprite.class,
				new SpriteAccessor());
		tweenManager = new TweenManager();
		panelSprite = new Sprite();
		panelSprite.setX(fromX);
		panelSprite.setY(fromY);
		// The slide lasts 0.5 s and starts after a 0.01 s delay.
		Tween.to(panelSprite,
				3, 0.5f)
				.target(toX, toY).ease(Back.IN).delay(0.01f)
				.start(tweenManager);
	}

	public static void loadDate() {
		Preferences preferences = Gdx.app.getPreferences("My_Date");
		// Returns 0 when no date was ever saved; the reset also saves 0.
		if (preferences.contains("date")) {
			lastDate = preferences.getLong("date");
		} else
			lastDate = 0;
	}

	public static void saveDate(long _date) {
		Preferences preferences = Gdx.app.getPreferences("My_Date");
		preferences.putLong("date", _date);
		preferences.flush();
	}

	public static void saveScore(int id) {
		Preferences preferences = Gdx.app.getPreferences("My_score");
		// Each level's score has its own key, score0 through score59, and is flushed at once, so
		// the reset flushes 60 times.
		preferences.putInteger("score" + id, scores[id]);
		preferences.flush();
	}

	public static void loadSound() {
		Preferences preferences = Gdx.app.getPreferences("My_sound");

		// Absent keys leave the flags at their current values. The music key is spelled "muisc"
		// here and in saveSound, so both must change together.
		if (preferences.contains("sound")) {
			soundOn = preferences.getBoolean("sound");
		}
		if (preferences.contains("muisc")) {
			musicOn = preferences.getBoolean("muisc");
		}
	}
	
	public static void loadStars() {
		// The preferences object is fetched once per star inside the loop. Slots with no stored
		// value keep whatever they held.
		for (int i = 0; i < stars.length; i++) {
			Preferences preferences = Gdx.app.getPreferences("star");
			if (preferences.contains("star" + i)) {
				stars[i] = preferences.getInteger("star" + i);
			}
		}
	}

	public static void loadLevel() {
		Preferences preferences = Gdx.app.getPreferences("My_level");
		if (preferences.contains("level")) {
			// Writes straight into LevelMapScreen's static field; saveLevel writes it back.
			LevelMapScreen.unlockedLevels = preferences.getInteger("level");
		}
	}

	public static void loadAccessToken() {
		Preferences preferences = Gdx.app.getPreferences("access_token");
		if (preferences.contains("access_token")) {
			// Leaves accessTokenOk unchanged when nothing is stored.
			accessTokenOk = preferences.getBoolean("access_token");
		}
	}

	public static void loadScrollPrefs() {
		// The scroll base and scroll Y live in two separate preference files, each with a key of
		// the same name. The coin total is loaded in this method too.
		Preferences preference_scroll = Gdx.app.getPreferences("scroll_value");
		Preferences preference_changeY = Gdx.app.getPreferences("pos_change_Y");
		if (preference_scroll.contains("scroll_value")) {
			LevelMapScreen.scrollBase = preference_scroll.getFloat("scroll_value");
		}
		if (preference_changeY.contains("pos_change_Y")) {
			LevelMapScreen.scrollY = preference_changeY.getFloat("pos_change_Y");
		}

		Preferences preferences = Gdx.app.getPreferences("My_totalCoins");
		if (preferences.contains("My_totalCoins")) {
			totalCoins = preferences.getInteger("My_totalCoins");
		}
	}

	public static void loadScores() {
		Preferences preferences = Gdx.app.getPreferences("My_score");
		// Unlike loadStars, a missing key resets the slot to 0.
		for (int i = 0; i < scores.length; i++) {
			if (preferences.contains("score" + i)) {
				scores[i] = preferences.getInteger("score" + i);
			} else {
				scores[i] = 0;
			}
		}
	}

	public static void saveCoins() {
		Preferences preferences = Gdx.app.getPreferences("My_totalCoins");
		preferences.putInteger("My_totalCoins", totalCoins);
		preferences.flush();
	}

	public static void saveStar(int id) {
		Preferences preferences = Gdx.app.getPreferences("star");
		preferences.putInteger("star" + id, stars[id]);
		preferences.flush();
	}

	public static void saveLevel() {
		Preferences preferences = Gdx.app.getPreferences("My_level");
		preferences.putInteger("level", LevelMapScreen.unlockedLevels);
		preferences.flush();
	}

	public static void saveSound() {
		Preferences preferences = Gdx.app.getPreferences("My_sound");
		preferences.putBoolean("sound", soundOn);
		preferences.putBoolean("muisc", musicOn);
		preferences.flush();
	}

	public static void saveScroll() {
		Preferences preference_scroll = Gdx.app.getPreferences("scroll_value");
		preference_scroll.putFloat("scroll_value", LevelMapScreen.scrollBase);
		Preferences preference_changeY = Gdx.app.getPreferences("pos_change_Y");
		preference_changeY.putFloat("pos_change_Y", LevelMapScreen.scrollY);
		// Both values are written before either file is flushed.
		preference_scroll.flush();
		preference_changeY.flush();

	}

	@Override
	public void show() {
		// Intentionally left blank
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(gameCamera.combined);
		batch.begin();
		batch.draw(menuTexture, 0, 0);
		// The share, settings and more buttons stay drawn beneath any overlay; handleInput ignores
		// them while an overlay is open.
		menuButtons[0].drawAt(batch, 90, 135);
		menuButtons[1].drawAt(batch, 190, 135);
		menuButtons[2].drawAt(batch, 290, 135);
		// The play button carries a PulseScale with a step of 0.001 and a minimum of 0.9. At one
		// update per frame, a full shrink-and-grow cycle takes about 200 updates.
		playButtons[0].drawAnimated(batch, 0);
		if (panelOpen) {
			// The panel's children are placed relative to panelSprite, which the tween moves, so
			// they slide with it. The transition sprite covers the whole 480 by 800 screen behind
			// the panel.
			batch.draw(transitionSprite, 0, 0, 480, 800);
			batch.draw(settingAlertSprite, panelSprite.getX(), panelSprite.getY(),
					370, 225);
			crossButtons[0].drawAt(batch, panelSprite.getX() + 360, panelSprite.getY() + 224);
			if (musicOn) {
				menuButtons[4].drawAt(batch, panelSprite.getX() + 320, panelSprite.getY() + 110);
				// With musicOn set, an "off" mark is drawn over the music button; the button
				// itself is drawn the same way in both branches.
				batch.draw(offSprite, panelSprite.getX() + 298,
						panelSprite.getY() + 93, 20, 20, 40, 40, 1, 1, 0);
			} else {
				menuButtons[4].drawAt(batch, panelSprite.getX() + 320, panelSprite.getY() + 110);
			}
			if (soundOn) {
				menuButtons[5].drawAt(batch, panelSprite.getX() + 320, panelSprite.getY() + 45);
				batch.draw(offSprite, panelSprite.getX() + 298,
						panelSprite.getY() + 28, 20, 20, 40, 40, 1, 1, 0);
			} else {
				menuButtons[5].drawAt(batch, panelSprite.getX() + 320, panelSprite.getY() + 45);
			}
			menuButtons[3].drawAt(batch, panelSprite.getX() + 320, panelSprite.getY() + 175);
			// Tweens advance only while an overlay is open, because the manager is updated only
			// inside these blocks.
			tweenManager.update(Gdx.graphics.getDeltaTime());
			// The running count also drops to 0 right after a slide-in ends, so transitionOut
			// tells a finished slide-out apart from a finished slide-in.
			if (tweenManager.getRunningTweensCount() == 0) {
				if (transitionOut) {
					panelOpen = false;
					// Chains the reset dialog after the settings panel has slid out. The dialog
					// slides in from y 900 to 230 after a 0.3 s delay, reusing panelSprite and
					// tweenManager.
					if (resetRequested) {
						resetRequested = false;
						resetDialogShown = true;
						animatePanelIn(60, 900, 60, 230, 0.3f);
					}
				}
			}
		}
		if (resetDialogShown) {
			batch.draw(transitionSprite, 0, 0, 480, 800);
			batch.draw(resetAlertSprite, panelSprite.getX(), panelSprite.getY(),
					362, 225);
			resetButtons[0].drawAt(batch, panelSprite.getX() + 120, panelSprite.getY() + 20);
			resetButtons[1].drawAt(batch, panelSprite.getX() + 240, panelSprite.getY() + 20);
			tweenManager.update(Gdx.graphics.getDeltaTime());
			// After its slide-in the dialog stays up, because resetDialogClosing is false until
			// yes or no is pressed.
			if (tweenManager.getRunningTweensCount() == 0 && resetDialogClosing) {
				resetDialogShown = false;
			}
		}

		if (particlesVisible) {
			particlesButton.draw(batch);
		}
		batch.end();

		// Back leaves the menu for screen 7 only when no overlay is open.
		if (BaseScreen.backKeyPressed && !panelOpen && !resetDialogShown) {
			BaseScreen.backKeyPressed = false;
			changeScreen(7);
		}

		// The close button saves the sound flags, including any sound toggle, and slides the panel
		// down to y -500.
		if (crossButtons[0].isPressed() && panelOpen) {
			saveSound();
			animatePanelOut(panelSprite.getX(), panelSprite.getY(), 60, -500);
			transitionOut = true;
		}

		// Back closes the panel only after its slide-in has finished.
		if (BaseScreen.backKeyPressed && panelOpen && tweenManager.getRunningTweensCount() == 0) {
			saveSound();
			animatePanelOut(panelSprite.getX(), panelSprite.getY(), 60, -500);
			BaseScreen.backKeyPressed = false;
			transitionOut = true;
		}
		// The back flag is cleared every frame, so a press not used this frame is dropped rather
		// than kept.
		BaseScreen.backKeyPressed = false;
	}

	@Override
	public void update(float delta) {
		handleInput();
		// Every button's touch state is refreshed on each update, including the hidden panel and
		// dialog buttons; the flag checks in handleInput keep hidden buttons from acting.
		crossButtons[0].updateTouch(delta);
		menuButtons[0].updateTouch(delta);
		menuButtons[1].updateTouch(delta);
		menuButtons[2].updateTouch(delta);
		menuButtons[3].updateTouch(delta);
		menuButtons[4].updateTouch(delta);
		menuButtons[5].updateTouch(delta);
		for (SpriteButton button : resetButtons) {
			button.updateTouch(delta);
		}
		playButtons[0].updateTouch(delta);
	}

	public void handleInput() {
		if (Touch.isTouched(0)) {
			// A MemoryLogger is constructed on each update while pointer 0 is down, and the object
			// is not kept.
			new MemoryLogger();
		}

		// Because of this else-if chain, at most one button acts per update, checked in this
		// order.
		if (menuButtons[0].isPressed() && !panelOpen && !resetDialogShown) {
			Game.platform.shareText(GameConfig.shareText);
		} else if (menuButtons[1].isPressed() && !panelOpen && !resetDialogShown) {
			panelOpen = true;
			transitionOut = false;
			// The panel slides in from y 900 to 210 after a 0.3 s delay.
			animatePanelIn(60, 900, 60, 210, 0.3f);
		} else if (menuButtons[2].isPressed() && !panelOpen && !resetDialogShown) {
			if (linkPending) {
				linkPending = false;
				Gdx.net.openURI(GameConfig.storeHomeUrl);
			}
		} else if (menuButtons[3].isPressed() && panelOpen && !resetDialogShown) {
			// The reset button closes the settings panel first; render opens the confirmation
			// dialog once that slide has ended.
			animatePanelOut(panelSprite.getX(), panelSprite.getY(), 60, -500);
			transitionOut = true;
			resetRequested = true;
			resetDialogClosing = false;

		} else if (menuButtons[4].isPressed() && panelOpen && !resetDialogShown) {
			// Flips musicOn and makes the music follow it: turning it false plays the looping
			// track, and turning it true stops it. Both flags are then saved.
			if (musicOn) {
				musicOn = false;
				Game.assets.getMusic("backgroundMusic").setLooping(true);
				Game.assets.getMusic("backgroundMusic").play();
			} else {
				musicOn = true;
				Game.assets.getMusic("backgroundMusic").setLooping(false);
				Game.assets.getMusic("backgroundMusic").stop();
			}
			saveSound();
		} else if (menuButtons[5].isPressed() && panelOpen && !resetDialogShown) {
			// The sound flag is only flipped here; it is saved when the panel closes.
			soundOn = !soundOn;
		} else if (resetButtons[0].isPressed() && resetDialogShown) {
			// On yes, all 60 stars and scores are cleared, the scroll returns to 0, unlocked
			// levels to 1, coins to 50 and the date to 0. Each value is saved before the dialog
			// slides out.
			for (int i = 0; i < stars.length; i++) {
				stars[i] = 0;
				saveStar(i);
			}
			for (int i = 0; i < scores.length; i++) {
				scores[i] = 0;
				saveScore(i);
			}
			LevelMapScreen.scrollBase = 0;
			LevelMapScreen.scrollY = 0;
			LevelMapScreen.unlockedLevels = 1;
			totalCoins = 50;
			saveDate(0);
			saveCoins();
			saveScroll();
			saveLevel();
			resetDialogClosing = true;
			animatePanelOut(panelSprite.getX(), panelSprite.getY(), 60, -500);
		} else if (resetButtons[1].isPressed() && resetDialogShown) {
			resetDialogClosing = true;
			animatePanelOut(panelSprite.getX(), panelSprite.getY(), 60, -500);
		} else if (playButtons[0].isPressed() && !panelOpen && !resetDialogShown) {
			// Play clears avatarMode before moving to screen 3.
			LevelMapScreen.avatarMode = false;
			changeScreen(3);
		}

	}
}
