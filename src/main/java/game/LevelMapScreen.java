/*
 * Renders and drives a vertically scrolling level map: four stacked 800-pixel map pages, sixty
 * level nodes with lock or unlock markers, star counts, number badges, the player's picture and a
 * coin counter header. update reads touch input to fling the map or open a tapped unlocked level,
 * while render applies and decays the fling velocity, clamps the scroll to the map ends and draws
 * every layer. The vertical offset of everything on the map is the sum of scrollY, scrollRemainder
 * and scrollBase, and most of that state is static, so it outlives any one instance. A daily
 * reward dialog slides in and out through tweens, and an avatar mode animates the picture from one
 * node to another before opening a level.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StreamUtils;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;
import engine.Touch;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class LevelMapScreen extends BaseScreen {

	/**
	 * Coins still to add while the daily reward runs; the constructor sets it to 50 and render
	 * counts it down to zero.
	 */
	public static int rewardCountdown;
	/**
	 * Count of playable levels; node indices below this value draw unlocked, can be tapped and
	 * show stars.
	 */
	public static int unlockedLevels = 1;
	public static int startLevel;
	/**
	 * topY and bottomY are recomputed each frame from the scroll offsets and used only to clamp
	 * scrolling at the map ends.
	 */
	public static float topY, bottomY, scrollY;
	/**
	 * Static, so once the picture has downloaded, later instances skip the download in the
	 * constructor.
	 */
	public static TextureRegion profileImage;
	public static boolean levelOpened, showingDialog;
	public static float mapTop;
	public static ArrayList<PulsingSprite> mapEntries;
	/**
	 * 0 means no dialog, 1 means sliding in and then awarding, 2 means sliding out, after which
	 * the dialog hides.
	 */
	public static int dialogState;
	private int frameCounter;
	private TextureRegion[] pageRegions = new TextureRegion[4];
	private Sprite dialogBox;
	public Texture lockTexture;
	public Texture unlockTexture;
	private Sprite[] starSprites;
	public TextureRegion badgeRegion;
	public TextureRegion digitSheet;
	private Sprite headerSprite;
	private Sprite starSprite;
	private Sprite dialogSprite;
	private TweenManager tweens;
	private TweenManager tweenTimeline;
	private Sprite transitionSprite;
	private boolean dialogHidden;
	/**
	 * Node centres in map coordinates, 0-based by level; mapTop and the scroll offsets are added
	 * when drawing.
	 */
	public ArrayList<Vector2> nodePositions;
	private PulseScale pulse;
	private float dragPercent;
	private int selectedIndex = 0;
	/**
	 * Never set in this file, so releases are only filtered by showingDialog.
	 */
	private boolean inputBlocked;
	public int pageCount = 4;
	private SpriteButton[] nextButtons;
	private SpriteButton[] crossButtons;
	private boolean dragging;
	private boolean snapping;
	private float heldTouchY;
	private float lastPageY;
	/**
	 * When true, a release moves the selected node to the touch and prints the touched point as a
	 * node line.
	 */
	private boolean hasSelection = false;
	private float dragX;
	private float dragY;
	public static boolean touchHeld;
	private boolean rewarding;
	private boolean rewardPending;
	public static long swipeStartTime, swipeEndTime;
	/**
	 * Per-frame change to scrollBase set by a fling and decayed to zero in render.
	 */
	public static int scrollVelocity;
	/**
	 * Frames the touch has stayed at the same Y; a long hold stops a new fling velocity being set
	 * on release.
	 */
	public static int holdFrames;
	/**
	 * In avatar mode touch input is skipped and the picture slides from startLevel to finalLevel.
	 */
	public static boolean avatarMode, transitionPending;
	public static int finalLevel;
	public static int scrollRemainder;
	public static int selectedLevel;
	public static float scrollBase;
	SpriteSlider avatar;
	public static boolean scrolling;
	Date now;
	Date savedDate;
	

	/**
	 * The steps run in order: pages and textures first, then the nodes that the avatar path
	 * indexes, then the intro tween, the MenuScreen loads and the daily reward check.
	 */
	public LevelMapScreen(ScreenManager manager) {
		super(manager);
		// Each page is one 800-pixel-high atlas region, numbered 1 to 4 in the atlas; linear
		// filtering smooths them when scaled.
		pageRegions[0] = Game.assets.getLevelAtlas().findRegion("map", 1);
		pageRegions[0].getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		pageRegions[1] = Game.assets.getLevelAtlas().findRegion("map", 2);
		pageRegions[1].getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		pageRegions[2] = Game.assets.getLevelAtlas().findRegion("map", 3);
		pageRegions[2].getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		pageRegions[3] = Game.assets.getLevelAtlas().findRegion("map", 4);
		pageRegions[3].getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		dialogBox = new Sprite(Game.assets.getTexture("dialogbox"));
		transitionSprite = new Sprite(Game.assets.getTexture("trans"));
		lockTexture = Game.assets.getTexture("lock");
		unlockTexture = Game.assets.getTexture("unlock");
		headerSprite = new Sprite(Game.assets.getTexture("header"));

		starSprite = new Sprite(Game.assets.getTexture("star"));
		mapEntries = new ArrayList<PulsingSprite>();

		nodePositions = new ArrayList<Vector2>();
		initNodes();
		pulse = new PulseScale(0.001f, 0.002f, 0.8f, 0.8f);

		badgeRegion = new TextureRegion(Game.assets.getTexture("ns"));

		digitSheet = new TextureRegion(Game.assets.getTexture("n_sheet"));
		this.nextButtons = new SpriteButton[1];
		this.crossButtons = new SpriteButton[1];
		this.nextButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("nextbutton"), 70, 70), this.gameCamera);
		this.crossButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("cross_i"), 50, 50), this.gameCamera);

		levelOpened = false;
		showingDialog = false;
		dialogHidden = true;
		rewarding = false;
		rewardPending = false;
		rewardCountdown = 50;
		dialogState = 0;

		// Readies the dialog tween even when no dialog is shown, so render can update tweens once
		// showDialog is called.
		startIntroTween(95, 850, 95, 270);

		MenuScreen.loadScrollPrefs();
		MenuScreen.loadLevel();

		// The URL is built from Game.message; the download runs on its own thread, and until it
		// completes the default image is drawn.
		if (profileImage == null) {
			loadProfileImage("https://graph.facebook.com/" + Game.message
					+ "/picture");
		}
		if (avatarMode) {
			avatar = new SpriteSlider();
			// Converts the 1-based start and final levels to indices into nodePositions; render
			// adds one back when the slide ends.
			startLevel--;
			finalLevel--;
			System.out.println("initial level " + startLevel);
			System.out.println("final level " + finalLevel);
			// The slide runs between the screen positions of the two nodes, 40 pixels left of each
			// centre, using the current scroll offsets.
			avatar.reset(nodePositions.get(startLevel).x - 40, nodePositions
					.get(startLevel).y
					+ mapTop
					+ scrollY
					+ scrollRemainder + scrollBase,
					nodePositions.get(finalLevel).x - 40, nodePositions.get(
							finalLevel).y
							+ mapTop
							+ scrollY + scrollRemainder + scrollBase, 100);
		}
		transitionPending = false;
		initStars();
		now = new Date(System.currentTimeMillis());
		MenuScreen.loadDate();
		savedDate = new Date(MenuScreen.lastDate);

		// The reward dialog opens only when the current time is later than the saved date and the
		// calendar year, month or day differs, so it shows at most once per day.
		if (now.after(savedDate) && now.getYear() != savedDate.getYear()
				|| now.after(savedDate) && now.getMonth() != savedDate.getMonth()
				|| now.after(savedDate)&& now.getDate() != savedDate.getDate()) {

			showDialog();

		}
	}

	private void initStars() {
		tweenTimeline = new TweenManager();
		starSprites = new Sprite[1];
		for (int i = 0; i < starSprites.length; i++) {
			starSprites[i] = new Sprite();
		}
	}

	/**
	 * Node positions are listed from the bottom of the map upward, sixty in all, with y values
	 * from 92 up to 3111.
	 */
	private void initNodes() {
		nodePositions.add(new Vector2(316, 92));
		nodePositions.add(new Vector2(319, 169));
		nodePositions.add(new Vector2(217, 174));
		nodePositions.add(new Vector2(109, 181));
		nodePositions.add(new Vector2(94, 282));
		nodePositions.add(new Vector2(177, 339));
		nodePositions.add(new Vector2(286, 343));
		nodePositions.add(new Vector2(390, 445));
		nodePositions.add(new Vector2(288, 496));
		nodePositions.add(new Vector2(173, 505));
		nodePositions.add(new Vector2(117, 581));
		nodePositions.add(new Vector2(221, 617));
		nodePositions.add(new Vector2(248, 688));
		nodePositions.add(new Vector2(352, 798));
		nodePositions.add(new Vector2(194, 852));
		nodePositions.add(new Vector2(101, 918));
		nodePositions.add(new Vector2(138, 1011));
		nodePositions.add(new Vector2(235, 1008));
		nodePositions.add(new Vector2(360, 1016));
		nodePositions.add(new Vector2(347, 1149));
		nodePositions.add(new Vector2(257, 1152));
		nodePositions.add(new Vector2(146, 1180));
		nodePositions.add(new Vector2(90, 1275));
		nodePositions.add(new Vector2(156, 1364));
		nodePositions.add(new Vector2(139, 1440));
		nodePositions.add(new Vector2(162, 1540));
		nodePositions.add(new Vector2(116, 1638));
		nodePositions.add(new Vector2(189, 1714));
		nodePositions.add(new Vector2(280, 1684));
		nodePositions.add(new Vector2(388, 1709));
		nodePositions.add(new Vector2(380, 1796));
		nodePositions.add(new Vector2(295, 1852));
		nodePositions.add(new Vector2(174, 1861));
		nodePositions.add(new Vector2(82, 1906));

		nodePositions.add(new Vector2(105, 2015));
		nodePositions.add(new Vector2(222, 2012));
		nodePositions.add(new Vector2(347, 2022));
		nodePositions.add(new Vector2(344, 2101));
		nodePositions.add(new Vector2(225, 2136));
		nodePositions.add(new Vector2(189, 2192));
		nodePositions.add(new Vector2(94, 2306));
		nodePositions.add(new Vector2(183, 2360));
		nodePositions.add(new Vector2(300, 2392));
		nodePositions.add(new Vector2(358, 2485));
		nodePositions.add(new Vector2(252, 2519));
		nodePositions.add(new Vector2(118, 2514));
		nodePositions.add(new Vector2(75, 2620));
		nodePositions.add(new Vector2(148, 2667));
		nodePositions.add(new Vector2(258, 2671));
		nodePositions.add(new Vector2(354, 2698));
		nodePositions.add(new Vector2(393, 2776));
		nodePositions.add(new Vector2(340, 2839));
		nodePositions.add(new Vector2(187, 2816));
		nodePositions.add(new Vector2(90, 2887));
		nodePositions.add(new Vector2(142, 2943));
		nodePositions.add(new Vector2(258, 2940));
		nodePositions.add(new Vector2(286, 3003));
		nodePositions.add(new Vector2(185, 3027));
		nodePositions.add(new Vector2(100, 3048));
		nodePositions.add(new Vector2(93, 3111));

	}

	/**
	 * Draws count stars in a row centred on x, each 20 pixels wide and spaced 19 apart. For count
	 * 3 the integer start is x minus 57/2, which is x minus 28, and the middle star sits 30 pixels
	 * above y instead of 25.
	 */
	private void drawStars(SpriteBatch batch, float x, float y, int count) {
		int startX = (int) (x - (count * 19) / 2);
		for (int i = 1; i <= count; i++) {

			float yOffset;
			if (count == 3 && (i == 2)) {
				yOffset = 30;
			} else {
				yOffset = 25;
			}

			// The y passed in already includes mapTop, so only the three scroll offsets are added
			// here.
			batch.draw(starSprite, (startX), (yOffset + y + scrollBase+ scrollY + scrollRemainder),
					20, 20);
			startX += 19;

		}

	}

	/**
	 * Draws the fixed header bar, close button and coin count in screen coordinates, so it does
	 * not move with the map.
	 */
	private void drawHud(SpriteBatch batch) {
		batch.draw(headerSprite, 0, 746, 480, 54);
		crossButtons[0].drawAt(batch, 435, 777);

		// Splits the count into decimal digits drawn 20 pixels apart from x 60; for 345 it draws
		// 3, 4 and 5 at x 60, 80 and 100. Counts above 9999 draw no digits.
		if (MenuScreen.totalCoins <= 9) {
			drawDigit(batch, digitSheet, MenuScreen.totalCoins, 60, 763, 28f,
					28f);
		} else if (MenuScreen.totalCoins > 9 && MenuScreen.totalCoins <= 99) {
			drawDigit(batch, digitSheet,
					MenuScreen.totalCoins / 10, 60, 763, 28f, 28f);
			drawDigit(batch, digitSheet,
					MenuScreen.totalCoins % 10, 60 + 20, 763, 28f, 28f);

		} else if (MenuScreen.totalCoins > 99 && MenuScreen.totalCoins <= 999) {
			drawDigit(batch, digitSheet,
					MenuScreen.totalCoins / 100, 60, 763, 28f, 28f);
			drawDigit(batch, digitSheet,
					(MenuScreen.totalCoins % 100) / 10, 60 + 20, 763, 28f, 28f);
			drawDigit(batch, digitSheet,
					(MenuScreen.totalCoins % 100) % 10, 60 + 40, 763, 28f, 28f);

		} else if (MenuScreen.totalCoins > 999 && MenuScreen.totalCoins <= 9999) {
			drawDigit(batch, digitSheet,
					MenuScreen.totalCoins / 1000, 60, 763, 28f, 28f);
			drawDigit(batch, digitSheet,
					(MenuScreen.totalCoins % 1000) / 100, 60 + 20, 763, 28f, 28f);
			drawDigit(batch, digitSheet,
					((MenuScreen.totalCoins % 1000) % 100) / 10,
					60 + 40, 763, 28f, 28f);
			drawDigit(
					batch,
					digitSheet,
					(((MenuScreen.totalCoins % 1000) % 100) % 10),
					60 + 60, 763, 28f, 28f);
		}

	}

	/**
	 * Copies one cell of a sheet whose digits sit left to right in cells of the given width. Digit
	 * 7 with width 28 reads from regionX plus 196, drawn at native size.
	 */
	private void drawDigit(SpriteBatch batch, TextureRegion digitSheet,
			int digit, float x, float y, float width, float height) {
		batch.draw(digitSheet.getTexture(), x, y,
				(int) (digitSheet.getRegionX() + (digit * width)),
				digitSheet.getRegionY(), (int) width, (int) height);
	}

	/**
	 * Runs once per update outside avatar mode. While a touch is held it counts still frames; on
	 * release it sets the fling velocity, folds scrollRemainder into scrollY and treats a short
	 * move as a tap on a node.
	 */
	private void updateInput() {

		if (touchHeld) {

			// Any change in Y restarts the still count, so only an unbroken hold reaches ten
			// frames.
			if (heldTouchY == Touch.lastY) {
				holdFrames += 1;
			} else {
				heldTouchY = Touch.lastY;
				holdFrames = 0;

			}
		} else {
			if (Touch.isReleased(0) && !inputBlocked && !showingDialog) {
				new MemoryLogger();

				// Reduces to Touch.y minus Touch.lastY, the vertical distance of the swipe.
				float touchYDiff = (800 - Touch.lastY)
						- (800 - (Touch.y));
				float duration = swipeEndTime - swipeStartTime;
				
				if (hasSelection) {
					if (dragging) {

						dragging = false;
						nodePositions.get(selectedIndex).x = dragX - 25;
						nodePositions.get(selectedIndex).y = -touchYDiff
								+ dragY - 25;

					}

					int positions = 1;
					for (int i = 0; i < positions; i++)

					{

						// prints the touched point as a node position line
						System.out.println("position.add(new Vector2("
								+ Touch.lastX
								+ "f,"
								+ (800 - (Touch.lastY) + lastPageY + scrollY + scrollRemainder + scrollBase)
								+ "f));");
					}
				}

				if (holdFrames < 10) {

					// Velocity is distance per unit of swipe time scaled by 45; a result of plus
					// or minus 1 is zeroed because render's decay cannot shrink it, since halving
					// it gives zero.
					dragPercent = touchYDiff / duration;
					scrollVelocity = (int) (dragPercent * 45);
					if (scrollVelocity == 1 || scrollVelocity == -1) {
						scrollVelocity = 0;

					}
					holdFrames = 0;

				}

				// Folding scrollRemainder into scrollY leaves the total offset unchanged while
				// keeping scrollRemainder at zero between gestures.
				scrollY += scrollRemainder;
				scrollRemainder = 0;
				scrolling = true;

				// Taps are ignored while a fling is still decaying, so stopping a moving map does
				// not open a level.
				if (!snapping) {
					// A move under 6 pixels either way counts as a tap.
					if (touchYDiff < 6 && touchYDiff > -6) {
						for (int j = 0; j < nodePositions.size(); j++) {
							// Hit box is 50 by 50 starting 24 left and 21 below the node centre,
							// tested against the touch with Y flipped from the 800-high screen.
							if (new Rectangle(nodePositions.get(j).x - 24,
									nodePositions.get(j).y
											- 21 + scrollY + scrollRemainder + scrollBase,
							50, 50).contains(Touch.x , 800 - Touch.y)) {
								// selectedLevel is 1-based, so node index 4 opens level 5; scroll
								// and level are saved before changing to screen 2.
								if (!hasSelection && j < unlockedLevels) {
									selectedLevel = j + 1;
									System.out
											.println("level selected "
													+ selectedLevel);
									MenuScreen.saveScroll();
									MenuScreen.saveLevel();
									levelOpened = true;
									changeScreen(2);
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Downloads the picture on a worker thread, then creates the texture on the render thread
	 * through postRunnable, since libGDX needs GL work on that thread.
	 */
	private void loadProfileImage(String profileImageUrl) {
		System.out.println("in laod image");
		System.out.println("image urllll" + profileImageUrl);

		new Thread(new Runnable() {
			public void run() {
				// Fixed 200 KB buffer; a length of 0 from downloadBytes means failure and leaves
				// profileImage unchanged.
				byte[] pixels = new byte[200 * 1024];
				int len = downloadBytes(pixels, profileImageUrl);
				if (len != 0) {
					System.out.println("download success");

					final Pixmap pixmap = new Pixmap(pixels, 0, len);
					final int w = pixmap.getWidth();
					final int h = pixmap.getHeight();
					// Copies the image into a power-of-two canvas, for example 50 by 50 into 64 by
					// 64, and the region later crops back to the real w by h.
					final Pixmap tex = new Pixmap(
							MathUtils.nextPowerOfTwo(pixmap.getWidth()),
							MathUtils.nextPowerOfTwo(pixmap.getHeight()),
							pixmap.getFormat());
					tex.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(),
							pixmap.getHeight());
					pixmap.dispose();

					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							profileImage = new TextureRegion(new Texture(tex),
									0, 0, w, h);
							tex.dispose();
							System.out.println("region created");
						}
					});
				}

			}

			// Reads until end of stream, filling the buffer from the last offset, and returns the
			// byte count; any exception yields 0. The stream is closed in every case.
			private int downloadBytes(byte[] buffer, String profile_url) {
				HttpURLConnection connection = null;
				InputStream inStream = null;
				try {

					URL url = new URL(profile_url);
					connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.setDoOutput(false);
					connection.setUseCaches(true);
					connection.connect();
					inStream = connection.getInputStream();
					System.out.println("connection attempted");

					int readBytes = 0;
					while (true) {
						int readed = inStream.read(buffer, readBytes,
								buffer.length - readBytes);
						if (readed == -1)
							break;
						readBytes += readed;
					}
					return readBytes;
				} catch (Exception e) {

					System.out.println("error in connection");

					return 0;
				} finally {
					StreamUtils.closeQuietly(inStream);
				}
			}

		}).start();
	}

	/**
	 * Drops the dialog from y 850, above the 800-high screen, to y 270 with a Back.OUT overshoot
	 * after a 0.8 second delay.
	 */
	private void startIntroTween(float fromX, float fromY, float toX, float toY) {

		// initialise our dialog sprite as normal
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		tweens = new TweenManager();
		dialogSprite = new Sprite();
		dialogSprite.setX(fromX);
		dialogSprite.setY(fromY);
		Tween t = Tween.to(dialogSprite, 3, 0.5f).target(toX, toY)
				.ease(Back.OUT).delay(0.8f);
		t.start(tweens);

	}

	/**
	 * Like startIntroTween but with Back.IN and a 0.85 second delay; a new TweenManager replaces
	 * the old one, so render waits only on this tween.
	 */
	private void startRewardTween(float fromX, float fromY, float toX, float toY) {

		// initialise our dialog sprite as normal
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		tweens = new TweenManager();
		dialogSprite = new Sprite();
		dialogSprite.setX(fromX);
		dialogSprite.setY(fromY);
		Tween t = Tween.to(dialogSprite, 3, 0.5f).target(toX, toY)
				.ease(Back.IN).delay(0.85f);
		t.start(tweens);

	}

	@Override
	public void show() {

	}

	/**
	 * Each frame: decay and apply the fling, clamp the scroll, draw pages, node markers, stars,
	 * badges and the picture, then the dialog, reward and HUD, then handle the close button and
	 * back key.
	 */
	@Override
	public void render()

	{

		Gdx.gl.glClearColor(0, 0, 0, 1);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gameCamera.update();

		batch.setProjectionMatrix(gameCamera.combined);
		batch.begin();
		if (scrolling) {

			// Decay steps: 10 goes to 8, 6, 4, 2 and 0, since v divided by half of v is 2 or 3; 5
			// goes to 3 then 0. snapping stays true until the velocity reaches zero.
			if (scrollVelocity < 0) {
				if ((scrollVelocity / 2) < 0) {
					snapping = true;
					scrollVelocity += (scrollVelocity / (scrollVelocity / 2));

				}

			}
			if (scrollVelocity > 0) {
				if ((scrollVelocity / 2) > 0) {
					snapping = true;
					scrollVelocity -= (scrollVelocity / (scrollVelocity / 2));

				}

			}
			if (scrollVelocity == 0) {
				scrolling = false;
				scrollVelocity = 0;
				snapping = false;
			}
		}

		scrollBase = scrollBase + scrollVelocity;
		// topY is the screen Y of the bottom page and bottomY that of the top page, with three
		// pages of 800 between them.
		topY = mapTop + (0 * 800) + scrollY + scrollRemainder + scrollBase;
		bottomY = mapTop + ((pageRegions.length - 1) * 800) + scrollY
				+ scrollRemainder + scrollBase;
		// Once the bottom page would rise above the screen bottom, all offsets reset to zero and
		// the fling stops.
		if (topY >= 0) {
			scrollRemainder = 0;
			scrollY = 0;
			scrollVelocity = 0;
			scrollBase = 0;
		}
		// Past the other end, scrollY is set to minus 2400 for four pages, pinning the top page to
		// the screen bottom.
		if (bottomY <= 0) {

			scrollY = -totalHeight();
			scrollBase = 0;
			scrollRemainder = 0;
			scrollVelocity = 0;
		}

		for (int k = 0; k < pageCount; k++) {
			lastPageY = (mapTop + (k * 800));
			batch.draw(pageRegions[k], 0, lastPageY + scrollY + scrollRemainder
					+ scrollBase, 480, 800);

		}

		// Counts from 0 to 360 and wraps.
		frameCounter++;
		if (frameCounter == 361)
			frameCounter = 0;

		// drawing locks and unlocks
		for (int p = 0; p < nodePositions.size(); p++) {
			// Markers are drawn 61 by 39, offset by half the texture's own size rather than half
			// the drawn size.
			if (p < unlockedLevels) {
				batch.draw(unlockTexture, ((nodePositions.get(p).x)
						- unlockTexture.getWidth() / 2), (nodePositions.get(p).y
						+ mapTop - unlockTexture.getHeight() / 2 + scrollY
						+ scrollRemainder + scrollBase), 61, 39);
			} else {
				batch.draw(lockTexture, ((nodePositions.get(p).x)
						- lockTexture.getWidth() / 2),
						(nodePositions.get(p).y + mapTop
								- lockTexture.getHeight() / 2 + scrollY
								+ scrollRemainder + scrollBase), 61, 39);

			}
		}
		batch.end();
		for (int i = 0; i < nodePositions.size(); i++) {

		}
		this.batch.begin();

		for (int i = 0; i < nodePositions.size(); i++) {
			if (i < unlockedLevels) {
				// MenuScreen.stars is indexed by 0-based level and needs an entry for every node
				// drawn here.
				drawStars(batch, (nodePositions.get(i).x),
						(nodePositions.get(i).y + mapTop),MenuScreen.stars[i]);
			}
		}
		// drawing levelnumbers begins from here
		for (int i = 0; i < nodePositions.size(); i++) {
			// Badge numbers are 1-based. Node index 11 shows 12, drawn as 1 at x minus 22 and 2 at
			// x minus 4; sixty nodes never reach the three-digit branch.
			if (i < 9) {

				drawDigit(batch, badgeRegion, i + 1, (nodePositions.get(i).x - 14), (nodePositions
						.get(i).y
						+ mapTop - 2 + scrollY + scrollRemainder + scrollBase),26f,
						26f);
			} else if (i >= 9 && i < 99) {

				drawDigit(batch, badgeRegion, (i + 1) / 10,
						(nodePositions.get(i).x - 22), (nodePositions
								.get(i).y
								+ mapTop - 2 + scrollY + scrollRemainder + scrollBase), 26f,
						26f);
				drawDigit(batch, badgeRegion, (i + 1) % 10,
						(nodePositions.get(i).x - 4), (nodePositions
								.get(i).y + mapTop - 2 + scrollY
								+ scrollRemainder + scrollBase), 26f, 26f);
			} else if (i >= 99 && i < 999) {

				drawDigit(batch, badgeRegion, (i + 1) / 100,
						(nodePositions.get(i).x - 10), (nodePositions
								.get(i).y
								+ mapTop - 10 + scrollY + scrollRemainder + scrollBase), 26f,
						26f);
				drawDigit(batch, badgeRegion, ((i + 1) % 100) / 10,
						(5 + nodePositions.get(i).x),
						(nodePositions.get(i).y + mapTop - 10
								+ scrollY + scrollRemainder + scrollBase), 26f,
						26f);
				drawDigit(batch, badgeRegion, ((i + 1) % 100) % 10,
						(20 + nodePositions.get(i).x),
						(nodePositions.get(i).y + mapTop - 10
								+ scrollY + scrollRemainder + scrollBase), 26f,
						26f);
			}
		}
		for (int i = 0; i < nodePositions.size(); i++) {
			// The avatar is drawn at the start node plus the slider's offsets; when the slide
			// finishes, the final level opens exactly as a tap would.
			if (avatarMode) {
				if (profileImage != null) {
					batch.draw(profileImage,
							nodePositions.get(startLevel).x + 30
									+ avatar.offsetX, nodePositions
									.get(startLevel).y
									+ mapTop
									+ scrollY
									+ scrollRemainder + scrollBase + 10 + avatar.offsetY, 40, 40);

				} else {
					batch.draw(Game.assets.getTexture("defaultImage"),
							nodePositions.get(startLevel).x + avatar.offsetX + 30,
							nodePositions.get(startLevel).y + mapTop + scrollY
									+ scrollRemainder + scrollBase + 10 + avatar.offsetY);
				}
				batch.draw(Game.assets.getTexture("dpborder"),
						nodePositions.get(startLevel).x + avatar.offsetX + 30,
						nodePositions.get(startLevel).y + mapTop + scrollY
								+ scrollRemainder + scrollBase + 10 + avatar.offsetY);
				if (avatar.isFinished()) {
					selectedLevel = finalLevel + 1;
					System.out.println("level selected " + selectedLevel);
					MenuScreen.saveScroll();
					MenuScreen.saveLevel();
					levelOpened = true;
					changeScreen(2);

				}
				// The avatar is drawn once, not once per node.
				break;

			} else

			{
				// Outside avatar mode the picture sits beside the highest unlocked node.
				if (i == unlockedLevels - 1) {
					if (profileImage != null) {
						batch.draw(profileImage, nodePositions.get(i).x + 30,
								nodePositions.get(i).y + mapTop + scrollY
										+ scrollRemainder + scrollBase + 10, 40, 40);

					} else {
						batch.draw(Game.assets.getTexture("defaultImage"),
								nodePositions.get(i).x + 30, nodePositions
										.get(i).y
										+ mapTop
										+ scrollY
										+ scrollRemainder + scrollBase + 10);
					}
					batch.draw(Game.assets.getTexture("dpborder"), nodePositions
							.get(i).x + 30, nodePositions.get(i).y + mapTop
							+ scrollY + scrollRemainder + scrollBase + 10);

				}
			}
		}
		// A full-screen overlay behind the dialog, drawn before the HUD so the header stays
		// visible on top of it.
		if (!dialogHidden) {
			batch.draw(transitionSprite, 0, 0, 480, 800);

		}

		drawHud(batch);

		if (!dialogHidden) {

			batch.draw(dialogBox, dialogSprite.getX(), dialogSprite.getY(),
					310, 250);

			// Tweens advance only while the dialog is visible, so the intro tween waits until
			// showDialog is called.
			tweens.update(Gdx.graphics.getDeltaTime());
			if (tweens.getRunningTweensCount() == 0) {
				if(dialogState == 1){
					rewarding = true;
				}
				
			}
			// After the exit tween in state 2 finishes, the dialog hides and touch input resumes,
			// since updateInput skips releases while showingDialog is true.
			if (tweens.getRunningTweensCount() == 0) {
				if(dialogState == 2){
					dialogHidden = true;
					showingDialog = false;
				}
				
			}
		}
		// Adds all remaining coins in this frame; on the last coin the date and coins are saved
		// and the exit tween is queued.
		if (rewarding) {
			while(rewardCountdown>=1)
			{
			MenuScreen.totalCoins = MenuScreen.totalCoins + 1;
			if (rewardCountdown == 1) {
				MenuScreen.saveDate(now.getTime());
				MenuScreen.saveCoins();
				rewardPending = true;
				rewarding = false;
			}
			--rewardCountdown;
		}

		}
		
		
		  if(rewardPending)
		  { 
			  // Sends the dialog from where it is to y minus 500, below the screen, and moves to
			  // state 2.
			  startRewardTween(
	        		  dialogSprite.getX(),dialogSprite.getY(),95,(-500));
	        		  rewardPending = false; 
	        		  dialogState =2; 
	        		  if (MenuScreen.soundOn == false) {
	        			  Game.assets.getSound("daily_reward").play(); 
	        			  }
	        		 }
		  
		  batch.end();
		 
		if(crossButtons[0].isPressed()){
			changeScreen(1);
			}
		
		// Outside avatar mode the back key returns to screen 1 only when no dialog shows, but the
		// flag is cleared either way; in avatar mode it stays set.
		if(BaseScreen.backKeyPressed)
		{
			
			
			if(avatarMode==false)
			{
				if(dialogHidden){
					BaseScreen.backKeyPressed=false;
					changeScreen(1);
					
				}
				
				BaseScreen.backKeyPressed=false;
				
			}
		}
		
		
		}
	
		/**
		 * Per-frame logic before render: buttons read touch, then map input or the avatar step,
		 * then the pulse and star tweens advance.
		 */
		@Override
		public void update(float delta) {
			
			crossButtons[0].updateTouch(delta);
			if(avatarMode==false)
			{
			updateInput();
			
		}


		if (avatarMode) {
			avatar.step();
		}
		pulse.update();
		tweenTimeline.update(delta);
		SpriteButton[] buttons;
		int count = (buttons = nextButtons).length;
		for (int i = 0; i < count; i++) {
			SpriteButton b = buttons[i];
			b.updateTouch(delta);
		}
		
	}

	/**
	 * Starts the reward dialog; the intro tween already queued in the constructor then plays as
	 * render updates it.
	 */
	public void showDialog() {
		dialogHidden = false;
		dialogState = 1;
		showingDialog = true;

	}

	/**
	 * Scroll span in pixels: with four pages, three page heights of 800 give 2400.
	 */
	public float totalHeight() {
		return ((pageCount - 1) * 800);

	}
	
	
}
