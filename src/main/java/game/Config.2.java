package game;

import app.Game;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import engine.ContactHandler;
import engine.LevelCounters;
import engine.ScreenManager;
import engine.SpriteButton;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen for one level. Everything is built in this constructor from
 * LevelMapScreen.selectedLevel. It resets shared static state, loads sprites and buttons, creates
 * a Box2D world, then places the level's static bodies and fills the target entries.
 */
public class Config extends BaseScreen {
	/**
	 * These fields are static, so they outlive a screen instance. The constructor resets the ones
	 * it assigns. Any static not assigned on a given path keeps the value an earlier screen left.
	 */
	public static boolean gameOver;
	public static ArrayList<BodyOverlay> ballsToRemove;
	public static ArrayList<BodyOverlay> balls;
	public static ArrayList<BodyOverlay> candidates1;
	public static ArrayList<ParticleSprite> popups;
	// Per-level colour switches: blue, green, red and yellow balls are left out when set
	public static boolean isCleared;
	public static boolean isRestarting;
	public static boolean extraLifeGiven;
	public static boolean yellowBallDisabled;
	public static boolean isMuted;
	public static boolean isFirstMove;
	public static ArrayList<ParticleEffect> particleEffects;
	public static boolean firstUnlocked;
	public static ArrayList<ItemSprite> animationList;
	public static boolean bonusPending;
	public static boolean gotExtraLife;
	public static boolean isScrolling;
	public static boolean isLevelWon;
	public static int frameCount;
	public static ArrayList<BodyRenderer> powerUps;
	public static ArrayList<BodySprite2> stones;
	public static ArrayList<BodySprite> mines;
	private Body anchorBody;
	private FixtureDef fixtureDef;
	private Body[][] bodyGrid;
	private Body[] bodySlots;
	private boolean bombReady;
	Circle touchCircle;
	ArrayList<Circle> circles;
	boolean isLocked;
	boolean isWaiting;
	boolean isReady;
	private boolean introStarted;
	private boolean ballSwapPending;
	private boolean canMove;
	private boolean canSwap;
	private boolean isSwapping;
	private int shotBallCount;
	private boolean isDragging;
	private boolean availableSlotsLeft;
	private boolean canDrop;
	private boolean soundOn;
	private boolean isComboActive;
	int shotsFired;
	private ArrayList<BodyOverlay> selectedBalls;
	private boolean flashing;
	private boolean offsetApplied;
	private int offsetX;
	private int offsetY;
	private boolean levelSaved;
	private int bonusCounter;
	private int hintCount;
	private int ballIndex;
	private int columnCount;
	private boolean showHint;
	private boolean showTarget;
	private boolean canShoot;
	private boolean startTween;
	private boolean animating;
	private boolean firstFrame;
	private boolean isAnimating;
	private boolean fadingOut;
	private boolean bonusActive;
	private boolean allCleared;
	private float startScale;
	private boolean inviteRequested;
	private boolean drewCursor;
	private boolean ballPrepared;
	private boolean blueBallActive;
	private boolean hintVisible;
	Sprite gamePageSprite;
	private int bestCount;
	private float elapsedTime;
	private float fadeAlpha;
	private float aimAngle;
	private boolean inputEnabled;
	private boolean isDrawing;
	private boolean isShaking;
	private boolean isDropping;
	private boolean dialogShown;
	private SpriteButton[] buttons;
	private SpriteButton[] buttons2;
	private SpriteButton[] labels;
	private SpriteButton[] ballButtons;
	private SpriteButton[] hints;
	private boolean isGameStarted;
	private boolean isTouching;
	private int totalBallsSpawned;
	private int activeTarget;
	private int frameCounter;
	private int lives;
	private float targetX;
	private float targetY;
	private int spawnedCount;
	private int removedCount;
	private boolean isPaused;
	private boolean isOver;
	private BitmapFont font;
	private TweenManager tweenManager;
	private ArrayList<PlayerSprite> blocks;
	private ArrayList<BodyMeshBuilder> pathList;
	private ArrayList<PlayerSprite> ballList2;
	private ArrayList<BodySpriteDrawer> hitMarks;
	private ArrayList<SpriteSlider> ghostsA;
	private ArrayList<SpriteSlider> effectQueue;
	private ArrayList<SpriteSlider> blastQueue;
	private ArrayList<SpriteSlider> bodyPositions;
	private ArrayList<BodyOverlay> ballList;
	private ArrayList<BodyRenderer> jointListB;
	private ArrayList<BodyRectSprite> bodySprites;
	public Sprite redBallSprite;
	public Sprite blueBallSprite;
	public Sprite greenBallSprite;
	public Sprite blueBombSprite;
	public Sprite greenBombSprite;
	public Sprite redBombSprite;
	public Sprite bluePowerSprite;
	public Sprite greenPowerSprite;
	public Sprite redPowerSprite;
	public Sprite blueRamboSprite;
	public Sprite greenRamboSprite;
	public Sprite redRamboSprite;
	public Sprite boardSprite;
	public Sprite yellowBallSprite;
	public Sprite yellowRamboSprite;
	public Sprite yellowPowerSprite;
	public Sprite yellowBombSprite;
	public Sprite bombSprite;
	public Sprite ballSprite;
	public Sprite blockRegion;
	public Sprite coinsSprite;
	public Sprite bgSprite;
	public Sprite frameSprite;
	public Sprite emptyHeart;
	public Sprite starSprite;
	public Sprite blueFruitSprite;
	public Sprite greenFruitSprite;
	public Sprite overlaySprite;
	public Sprite redFruitSprite;
	public Sprite headerPlaySprite;
	public Sprite grapSprite;
	public Sprite yesSprite;
	public Sprite transSprite;
	public Sprite loseOverlay;
	public Sprite bonusBg;
	public Sprite completeBg;
	public Sprite goalSprite;
	public Sprite noticeBg;
	public Sprite movesSprite;
	public Sprite ballSprite2;
	public Sprite backgroundSprite2;
	public Sprite continueLabel;
	public Sprite fingerSprite;
	public Sprite highlightSprite;
	public Sprite dialogMoveSprite;
	public Sprite backdrop;
	public Sprite outOfMoveSprite;
	public Sprite frameSprite2;
	public Sprite hintSprite2;
	private TextureRegion hideRegion;
	private TextureRegion ballRegion;
	private PulseScale pulseScale;
	Rectangle circleArea;
	Rectangle blueButtonRect;
	Rectangle greenButtonRect;
	private World world;
	private ContactHandler contactListener;
	private Random random;
	public Sprite backgroundSprite;
	public Sprite level60Sprite;
	public Sprite level60_1Sprite;
	public Sprite level60_2Sprite;
	private int blueTargetCount;
	private int targetCountStart;
	private int ballsToSpawn;
	private int spawnLimit;
	private int ballLimit2;
	public Sprite level55Sprite;
	public Sprite grassSprite;
	public Sprite iceStaticSprite;
	public Sprite bannerSprite;
	private float spawnX;
	private float spawnY;
	public Sprite iceWithoutBirdSprite;
	public Sprite iceWithoutBirdSprite1;
	public Sprite bombSprite2;
	public Sprite iceSquareSprite;
	public Sprite level52Sprite;
	private float dropTimer;
	private boolean dropReady;
	private int frameCounter2;
	public Sprite tringleShapSprite;
	public Sprite stonerigidSprite;
	public Sprite level30Sprite;
	public Sprite level12Sprite;
	public Sprite aimSprite;
	private Texture netTexture;
	public Sprite level59Sprite;

	public Config(final ScreenManager screenManager) {
		super(screenManager);
		Body[][] bodys = (Body[][]) java.lang.reflect.Array.newInstance(Body.class, 4, 27);
		bodyGrid = (Body[][]) java.lang.reflect.Array.newInstance(Body.class, 2, 11);
		bodySlots = new Body[10];
		bombReady = false;
		touchCircle = new Circle();
		new Circle();
		circles = new ArrayList<Circle>();
		isLocked = false;
		isWaiting = false;
		isReady = false;
		introStarted = false;
		ballSwapPending = false;
		canMove = false;
		canSwap = true;
		isSwapping = false;
		shotBallCount = 0;
		isDragging = false;
		availableSlotsLeft = true;
		canDrop = true;
		soundOn = true;
		isComboActive = false;
		shotsFired = 0;
		selectedBalls = new ArrayList<BodyOverlay>();
		flashing = false;
		offsetApplied = false;
		offsetX = 0;
		offsetY = 0;
		levelSaved = false;
		bonusCounter = 0;
		new ArrayList<>();
		hintCount = 0;
		new ArrayList<>();
		new Rectangle();
		new Rectangle();
		new ShapeRenderer();
		ballIndex = 0;
		columnCount = 0;
		showHint = true;
		showTarget = true;
		canShoot = true;
		startTween = false;
		animating = false;
		firstFrame = true;
		bonusPending = false;
		frameCount = 0;
		gotExtraLife = false;
		isAnimating = false;
		// LevelCounters.primary and secondary are static. Zeroing them here stops a new level from
		// starting with the last level's counts.
		LevelCounters.primary = 0;
		LevelCounters.secondary = 0;
		isLevelWon = false;
		isScrolling = false;
		fadingOut = false;
		bonusActive = false;
		allCleared = false;
		startScale = 1.0f;
		inviteRequested = false;
		setupBody();
		// Levels 1, 13, 25, 31 and 41 set drewCursor back to true in the switch. This reset has to
		// stay ahead of the switch.
		drewCursor = false;
		ballPrepared = false;
		blueBallActive = false;
		hintVisible = true;
		gamePageSprite = new Sprite(Game.assets.get("gamepage"));
		bestCount = 0;
		elapsedTime = 0f;
		fadeAlpha = 0f;
		aimAngle = 0f;
		inputEnabled = true;
		isDrawing = false;
		isShaking = false;
		isDropping = false;
		// isMuted, firstUnlocked and isFirstMove are static. These lines also wipe whatever an
		// earlier screen stored in them.
		isMuted = false;
		firstUnlocked = false;
		isFirstMove = false;
		dialogShown = false;
		buttons = new SpriteButton[6];
		buttons2 = new SpriteButton[1];
		labels = new SpriteButton[2];
		ballButtons = new SpriteButton[4];
		hints = new SpriteButton[2];
		isGameStarted = false;
		gameOver = false;
		isTouching = false;
		totalBallsSpawned = 0;
		activeTarget = 0;
		frameCounter = 0;
		lives = 0;
		targetX = 0f;
		targetY = 0f;
		spawnedCount = 0;
		removedCount = 0;
		isPaused = false;
		isOver = false;

		// flip false keeps the glyphs upright under a y-up camera.
		font = new BitmapFont(Gdx.files.internal("res/font/font.fnt"),
				Gdx.files.internal("res/font/font.png"), false);

		// Tween animates Sprite targets only after an accessor for Sprite.class is registered.
		// Registration is global to the tween engine, and this line repeats it on every
		// construction, each call replacing the last.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		tweenManager = new TweenManager();

		blocks = new ArrayList<PlayerSprite>();
		// The static lists get fresh instances here. A reference cached from an earlier screen
		// still points at the old list, not the live one.
		balls = new ArrayList<BodyOverlay>();
		candidates1 = new ArrayList<BodyOverlay>();
		ballsToRemove = new ArrayList<BodyOverlay>();

		stones = new ArrayList<BodySprite2>();
		mines = new ArrayList<BodySprite>();

		powerUps = new ArrayList<BodyRenderer>();
		particleEffects = new ArrayList<ParticleEffect>();
		popups = new ArrayList<ParticleSprite>();

		pathList = new ArrayList<BodyMeshBuilder>();
		new ArrayList<>();
		new ArrayList<>();

		ballList2 = new ArrayList<PlayerSprite>();

		animationList = new ArrayList<ItemSprite>();
		hitMarks = new ArrayList<BodySpriteDrawer>();

		ghostsA = new ArrayList<SpriteSlider>();
		effectQueue = new ArrayList<SpriteSlider>();
		blastQueue = new ArrayList<SpriteSlider>();
		bodyPositions = new ArrayList<SpriteSlider>();

		ballList = new ArrayList<BodyOverlay>();
		jointListB = new ArrayList<BodyRenderer>();

		bodySprites = new ArrayList<BodyRectSprite>();
		bodySprites.clear();


		redBallSprite = new Sprite(Game.assets.get("red"));
		blueBallSprite = new Sprite(Game.assets.get("blue"));
		greenBallSprite = new Sprite(Game.assets.get("green"));
		blueBombSprite = new Sprite(Game.assets.get("bombblue"));
		greenBombSprite = new Sprite(Game.assets.get("bombgreen"));
		redBombSprite = new Sprite(Game.assets.get("bombred"));
		bluePowerSprite = new Sprite(Game.assets.get("powerblue"));
		greenPowerSprite = new Sprite(Game.assets.get("powergreen"));
		redPowerSprite = new Sprite(Game.assets.get("powerred"));
		blueRamboSprite = new Sprite(Game.assets.get("ramboblue"));
		greenRamboSprite = new Sprite(Game.assets.get("rambogreen"));
		redRamboSprite = new Sprite(Game.assets.get("rambored"));

		boardSprite = new Sprite(Game.assets.get("bird"));
		Sprite progressbarSprite = new Sprite(Game.assets.get("progressbar"));
		Sprite progressbarbgSprite = new Sprite(Game.assets.get("progressbarbg"));

		yellowBallSprite = new Sprite(Game.assets.get("yellow"));
		yellowRamboSprite = new Sprite(Game.assets.get("ramboyellow"));
		yellowPowerSprite = new Sprite(Game.assets.get("poweryellow"));
		yellowBombSprite = new Sprite(Game.assets.get("bombyellow"));

		bombSprite = new Sprite(Game.assets.get("bomb"));
		ballSprite = new Sprite(Game.assets.get("brush"));

		blockRegion = new Sprite(Game.assets.get("humer"));
		coinsSprite = new Sprite(Game.assets.get("coins"));

		bgSprite = new Sprite(Game.assets.get("bomb_inactive"));
		frameSprite = new Sprite(Game.assets.get("brush_inactive"));
		emptyHeart = new Sprite(Game.assets.get("humer_inactive"));
		Sprite pauseButton = new Sprite(Game.assets.get("pauseButton"));
		Sprite hammerSprite = new Sprite(Game.assets.get("hammersprite"));
		Texture star_tex = new Texture(Gdx.files.internal("res/images/hammersprite.png"));
		starSprite = new Sprite(Game.assets.get("star"));
		// Rotation and scaling pivot on the origin. Centring it makes the star turn and scale in
		// place rather than about its lower-left corner.
		starSprite.setOrigin(Game.assets.get("star").getWidth() / 2, Game.assets
				.get("star").getHeight() / 2);

		Sprite levelSprite = new Sprite(Game.assets.get("targetbg"));
		blueFruitSprite = new Sprite(Game.assets.get("blueFruit"));
		greenFruitSprite = new Sprite(Game.assets.get("greenFruit"));
		overlaySprite = new Sprite(Game.assets.get("yellowFruit"));
		redFruitSprite = new Sprite(Game.assets.get("redFruit"));
		headerPlaySprite = new Sprite(Game.assets.get("header_play"));
		grapSprite = new Sprite(Game.assets.get("grap"));
		yesSprite = new Sprite(Game.assets.get("yes"));
		transSprite = new Sprite(Game.assets.get("trans"));
		loseOverlay = new Sprite(Game.assets.get("trans_light"));
		bonusBg = new Sprite(Game.assets.get("levelfailed"));
		completeBg = new Sprite(Game.assets.get("levelcomplete"));
		goalSprite = new Sprite(Game.assets.get("goal"));
		Sprite fruitBaseSprite = new Sprite(Game.assets.get("fruitbase"));
		Sprite refreshSprite = new Sprite(Game.assets.get("retry"));
		noticeBg = new Sprite(Game.assets.get("pausedDialog"));

		movesSprite = new Sprite(Game.assets.get("moves"));
		ballSprite2 = new Sprite(Game.assets.get("cross"));
		backgroundSprite2 = new Sprite(Game.assets.get("bestScore"));
		continueLabel = new Sprite(Game.assets.get("score"));
		Sprite progressSprite = new Sprite(Game.assets.get("movesBlack"));
		fingerSprite = new Sprite(Game.assets.get("fingure"));
		highlightSprite = new Sprite(Game.assets.get("highlight"));
		dialogMoveSprite = new Sprite(Game.assets.get("dialog_move"));
		backdrop = new Sprite(Game.assets.get("coine_arert"));

		outOfMoveSprite = new Sprite(Game.assets.get("outofmove"));
		frameSprite2 = new Sprite(Game.assets.get("noMoreMatch"));
		hintSprite2 = new Sprite(Game.assets.get("lets_play"));

		loadNumberRegions();

		hideRegion = new TextureRegion(Game.assets.get("hide"));
		createButton(hideRegion, 360, 510);

		ballRegion = new TextureRegion(Game.assets.get("crossFB"));
		pulseScale = new PulseScale(0.0005f, 0.00033333333f, 0.9f, 0.9f);
		initTitle(ballRegion, pulseScale);

		// The (texture, width, height) constructor cuts the region from the texture's top-left
		// corner, so only the first 82 x 82 pixels are used. The pause button takes 60 x 60, the
		// labels 130 x 60 and the hint buttons 120 x 43 in the same way.
		buttons[0] = new SpriteButton(new TextureRegion(
				Game.assets.get("resumebutton"), 82, 82), uiCamera);
		buttons[1] = new SpriteButton(new TextureRegion(
				Game.assets.get("nextbutton"), 82, 82), uiCamera);
		buttons[2] = new SpriteButton(new TextureRegion(
				Game.assets.get("nobutton"), 82, 82), uiCamera);
		buttons[3] = new SpriteButton(new TextureRegion(
				Game.assets.get("pauseButton"), 60, 60), uiCamera);
		buttons[4] = new SpriteButton(new TextureRegion(
				Game.assets.get("homebutton"), 82, 82), uiCamera);
		buttons[5] = new SpriteButton(new TextureRegion(
				Game.assets.get("retry"), 82, 82), uiCamera);

		ballButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.get("red"), 60, 60), uiCamera);
		ballButtons[1] = new SpriteButton(new TextureRegion(
				Game.assets.get("blue"), 60, 60), uiCamera);
		ballButtons[2] = new SpriteButton(new TextureRegion(
				Game.assets.get("green"), 60, 60), uiCamera);
		ballButtons[3] = new SpriteButton(new TextureRegion(
				Game.assets.get("yellow"), 60, 60), uiCamera);

		labels[0] = new SpriteButton(new TextureRegion(
				Game.assets.get("nextbutton"), 130, 60), uiCamera);
		labels[1] = new SpriteButton(new TextureRegion(
				Game.assets.get("nextbutton"), 130, 60), uiCamera);

		hints[0] = new SpriteButton(new TextureRegion(
				Game.assets.get("invite_friends"), 120, 43), uiCamera);
		hints[1] = new SpriteButton(new TextureRegion(
				Game.assets.get("shareButton"), 120, 43), uiCamera);

		buttons2[0] = new SpriteButton(new TextureRegion(
				Game.assets.get("cross_i"), 50, 50), uiCamera);

		circleArea = new Rectangle(241, 80, 60, 60);
		blueButtonRect = new Rectangle(307, 82, 51, 51);
		greenButtonRect = new Rectangle(372, 78, 56, 56);

		TextureRegion bonusBar = new TextureRegion(
				Game.assets.get("gamepage"), 0, 0, 480, 800);

		// Gravity of -3 on y is about a third of Earth's 9.8. The second argument lets resting
		// bodies sleep. The world must exist before addGround and the level switch, because level
		// 26 calls world.createBody directly.
		world = new World(new Vector2(0, -3), true);

		// Create ContactListener instance and set to world
		contactListener = new ContactHandler();
		// The handler is set before any level body is added, so contacts from the first step
		// onward reach it.
		world.setContactListener(contactListener);

		Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
		random = new Random();
		addGround();
		// Level-specific values
		switch (LevelMapScreen.selectedLevel) {
		case 1:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			drewCursor = true;
			// Every numbered case assigns all four static switches. Because they are static, a
			// case that skipped one would inherit the previous level's value.
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			// Every case gives blueTargetCount and targetCountStart the same number, and does the
			// same for ballsToSpawn and spawnLimit.
			blueTargetCount = 50;
			targetCountStart = 50;
			ballsToSpawn = 40;
			spawnLimit = 40;
			// ballLimit2 is never assigned in levels 13, 25, 26, 31, 32, 33, 40 and 41, so there
			// it stays at the int default of 0.
			ballLimit2 = 70;
			// This is a full-width static box: x 240 is the middle of the 480-wide page and the
			// width is 480. Most levels place it at 170; level 10 uses 169 and level 59 uses 168.
			// It is left out of the ball-net levels (2, 13, 19, 25, 31, 41), levels 8, 26, 30 and
			// 48, and the bottonbg_10 levels except 37.
			addStaticBox(240, 170, 480, 0.5f, 0f);
			// mapEntries is static on LevelMapScreen, so each level clears it before adding its
			// own entries. The default case skips the clear.
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 35, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 50, "yellowBall"));
			break;

		case 2:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 20;
			targetCountStart = 20;
			ballsToSpawn = 30;
			ballLimit2 = 50;
			spawnLimit = 30;
			// badlogic.png is loaded before buildBallNet and initRenderResources in each of the
			// six levels that call them (2, 13, 19, 25, 31, 41).
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 20, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 20, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 20, "yellowBall"));
			break;

		case 3:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			iceTileSprite = new Sprite(Game.assets.get("ice"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 11;
			targetCountStart = 11;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			spawnX = 0.3f;
			spawnY = 1.98f;

			// Ice block layout
			for (int i = 0; i < 16; i++) {
				// There are two rows of eight, at y 1.98 and 2.56 (0.58 apart). At i == 7 the x
				// position wraps back to 0.3.
				addObject(spawnX, spawnY, BodyType.StaticBody, "stoneBodyDelete", iceTileSprite);
				spawnX += 0.6f;
				if (i == 7) {
					spawnY += 0.58f;
					spawnX = 0.3f;
				}
			}

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			// In the block levels the grape ("null") count equals the number of breakable pieces
			// placed. Those pieces are ice tiles from addObject, addBlock "iceStatic" blocks, and
			// addIceBlock calls; addStaticIceBlock pieces are not counted. Here it is 16 ice tiles
			// and a count of 16.
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 16, "null"));
			break;

		case 4:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.get("ice"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 20;
			targetCountStart = 20;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			spawnX = 0.3f;
			spawnY = 1.98f;

			for (int i = 0; i < 24; i++) {
				// Indices 10-13 and 16-23 get stones and the other 12 get ice. Row one (0-7) is
				// all ice. Row two has ice at 8, 9, 14 and 15. Row three (16-23) is all stone.
				if (i == 10 || i == 11 || i == 12 || i == 13 || i == 16
						|| i == 17 || i == 18 || i == 19 || i == 20 || i == 21
						|| i == 22 || i == 23) {
					addObject(spawnX, spawnY, BodyType.StaticBody,
							"stoneBodyDelete", bombSprite2);
				} else {
					addObject(spawnX, spawnY, BodyType.StaticBody,
							"stoneBodyDelete", iceTileSprite);
				}

				spawnX += 0.6f;
				if (i == 7 || i == 15) {
					spawnY += 0.58f;
					spawnX = 0.3f;
				}

				// These two calls sit inside the tile loop, so the list is emptied and refilled 24
				// times. The last pass leaves a single grape entry of 12, which equals the 12 ice
				// tiles placed by this loop.
				LevelMapScreen.mapEntries.clear();
				LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
						grapSprite, 12, "null"));
			}

			break;

		case 5:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			iceTileSprite = new Sprite(Game.assets.get("ice"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 18;
			targetCountStart = 18;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			spawnX = 0.3f;
			spawnY = 1.98f;

			// Ice block layout
			for (int i = 0; i < 24; i++) {
				// These are 24 tiles in three rows of eight, at y 1.98, 2.58 and 3.18. Rows here
				// are 0.6 apart, while levels 3, 4 and 6 use 0.58. The grape count below is 24.
				addObject(spawnX, spawnY, BodyType.StaticBody, "stoneBodyDelete", iceTileSprite);

				spawnX += 0.6f;
				if (i == 7 || i == 15) {
					spawnY += 0.6f;
					spawnX = 0.3f;
				}
			}

			addStaticBox(240, 170, 480, 0.5f, 0f);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 24, "null"));
			break;

		case 6:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.get("ice"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 22;
			targetCountStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout, alternating with stones
			spawnX = 0.3f;
			spawnY = 1.98f;

			// i runs from 1 to 24, so the 12 even values get stones and the 12 odd values get ice.
			// The row breaks come after i == 8 and i == 16. The 12 ice tiles match the grape count
			// of 12.
			for (int i = 1; i < 25; i++) {
				Sprite sprite2 = ((i % 2 == 0) ? bombSprite2 : iceTileSprite);
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", sprite2);
				spawnX += 0.6f;
				if (i == 8 || i == 16) {
					spawnY += 0.58f;
					spawnX = 0.3f;
				}
			}
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 12, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					overlaySprite, 25, "yellowBall"));

			break;

		case 7:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 27;
			targetCountStart = 27;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 24;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.get("ice"));

			// Stone frame: up the left side, across the top, down the right
			spawnX = 0.3f;
			spawnY = 2.00f;

			// Traced, the left column is i 1-5 (x 0.3, y 2.0 to 4.4). The top row is i 5-12 (y
			// 4.4, x 0.3 to 4.5). The right column is i 12-16 (x 4.5, back down to y 2.0). Corner
			// stones are shared, giving 16 stones.
			for (int i = 1; i < 17; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				if (i <= 4) {
					spawnY += 0.6f;
				}
				if (i >= 5 && i <= 11) {
					spawnX += 0.6f;
				}
				if (i >= 12) {
					spawnY -= 0.6f;
				}
			}
			spawnX = 0.9f;
			spawnY = 2.00f;
			// A 6 x 4 ice grid, x 0.9 to 3.9 and y 2.0 to 3.8, sits just inside the stone frame.
			// Its 24 tiles match the grape count of 24.
			for (int i = 1; i < 25; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", iceTileSprite);
				spawnX += 0.6f;
				if (i == 6 || i == 12 || i == 18) {
					spawnX = 0.9f;
					spawnY += 0.6f;
				}
			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 24, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 24, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 24, "yellowBall"));
			break;

		case 8:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			vineSprite = new Sprite(Game.assets.get("vv"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 27;
			targetCountStart = 27;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 55;
			addShapeFromFile(240, 398f, vineSprite.getWidth(), "res/images/vine.json",
					"vine", 0, vineSprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 15, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 20, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 9:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));
			aimSprite = new Sprite(Game.assets.get("circlebody"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 45;
			targetCountStart = 45;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			// Two circlebody shapes sit at y 450, mirrored about x 240 (120 and 360), and a third
			// sits lower at (240, 300). Level 27 flips this, with two at y 300 and one at y 450.
			addShapeFromFile(120, 450, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			addShapeFromFile(360, 450, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			addShapeFromFile(240, 300, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 10:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg1"));
			level29Sprite = new Sprite(Game.assets.get("level29"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 28;
			targetCountStart = 28;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 120;
			addStaticBox(240, 169, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level29Sprite.getWidth(),
					"res/images/level29.json", "level29", 0f, level29Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 10, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 15, "yellowBall"));
			break;

		case 11:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg1"));
			level26Sprite = new Sprite(Game.assets.get("level26"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level26Sprite.getWidth(),
					"res/images/level26.json", "level26", 0f, level26Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 35, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 12:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			level53Sprite = new Sprite(Game.assets.get("level53"));
			level53_2Sprite = new Sprite(Game.assets.get("level53_2"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level53Sprite.getWidth(),
					"res/images/level53.json", "level53", 0f, level53Sprite);
			addShapeFromFile(240, 470, level53_2Sprite.getWidth(),
					"res/images/level53_2.json", "level53_2", 0f,
					level53_2Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 10, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 20, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 13:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			drewCursor = true;
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 23;
			targetCountStart = 23;
			ballsToSpawn = 30;
			spawnLimit = 30;
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 20, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 14:
			// Levels built on the bottonbg_10 shape (14-18 and 36-39) assign bottomSprite but not
			// backgroundSprite, which stays null on these paths.
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			polyshapLevel11Sprite = new Sprite(Game.assets.get("polyshapLevel11"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 28;
			targetCountStart = 28;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 60;
			addShapeFromFile(100, 500, polyshapLevel11Sprite.getWidth(),
					"res/images/polyshapLevel11.json", "polyshapLevel11", 0f,
					polyshapLevel11Sprite);
			addShapeFromFile(300, 350, polyshapLevel11Sprite.getWidth(),
					"res/images/polyshapLevel11.json", "polyshapLevel11", 0f,
					polyshapLevel11Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 15, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));

			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 15, "yellowBall"));

			break;

		case 15:
			level44_2Sprite = new Sprite(Game.assets.get("level44_2"));
			level44Sprite = new Sprite(Game.assets.get("level44"));
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			isCleared = true;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 29;
			targetCountStart = 29;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 137;
			elapsedTime = 0f;
			breakPending = false;

			addShapeFromFile(240, 360, level44Sprite.getWidth(),
					"res/images/level44.json", "level44", 0f, level44Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 16:
			level50Sprite = new Sprite(Game.assets.get("level50"));
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 18;
			dropTimer = 0f;
			dropReady = true;

			addShapeFromFile(240, 450, level50Sprite.getWidth(),
					"res/images/level50.json", "level50", 0f, level50Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 15, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			break;

		case 17:
			level57Sprite = new Sprite(Game.assets.get("level57"));
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addShapeFromFile(240, 450, level57Sprite.getWidth(),
					"res/images/level57.json", "level57", 0f, level57Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 20, "yellowBall"));
			break;

		case 18:
			level44_2Sprite = new Sprite(Game.assets.get("level44_2"));
			level45Sprite = new Sprite(Game.assets.get("level45"));
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			isCleared = true;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 27;
			targetCountStart = 27;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 30;

			addShapeFromFile(240, 365, level45Sprite.getWidth(),
					"res/images/level45.json", "level45", 0f, level45Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 20, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 25, "yellowBall"));
			break;

		case 19:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 22;
			targetCountStart = 22;
			ballsToSpawn = 35;
			ballLimit2 = 100;
			spawnLimit = 35;
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			break;

		case 20:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 22;
			targetCountStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 20;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));
			spawnX = 0.3f;
			spawnY = 2f;

			// Four columns 1.2 apart (x 0.3, 1.5, 2.7, 3.9) each get five blocks rising 0.58 from
			// y 2.0. That makes 20 blocks for a grape count of 20.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 5; j++) {
					addBlock(spawnX, spawnY, BodyType.StaticBody,
							"iceStatic", iceStaticSprite, bannerSprite);
					spawnY += 0.58f;
				}
				spawnX += 1.2f;
				spawnY = 2f;

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 20, "null"));
			break;

		case 21:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 10;
			addStaticBox(240, 170, 480, 0.5f, 0f);

			stonerigidSprite = new Sprite(Game.assets.get("stonerigid"));
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			spawnX = 2.4f;
			spawnY = 2.65f;
			// This is a column of five rigid stones at x 2.4, from y 2.65 up to 4.97 (2.65 + 4 x
			// 0.58).
			for (int i = 0; i < 5; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyrigid", stonerigidSprite);
				spawnY += 0.58f;
			}

			spawnX = 0.3f;
			spawnY = 2f;

			// This gives two columns of five at x 0.3 and 4.5, from y 2.0 to 4.4. The i == 4 reset
			// comes after that pass's y step, so it overrides the step, and the next block starts
			// at y 2.0. The grape count is 10.
			for (int i = 0; i < 10; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnY += 0.6f;
				if (i == 4) {
					spawnX = 4.5f;
					spawnY = 2f;

				}

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 10, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 50, "blueBall"));

			break;

		case 22:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 20;
			targetCountStart = 20;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 10;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			// This repeats level 21's ten-block layout without the stone column. The grape count
			// is 10.
			for (int i = 0; i < 10; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnY += 0.6f;
				if (i == 4) {
					spawnX = 4.5f;
					spawnY = 2f;

				}

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 10, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));

			break;

		case 23:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 30;
			targetCountStart = 30;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 6;

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.9f;
			spawnY = 2f;

			// The stones fill rows at y 2.0, 2.6, 3.2 and 3.8 (6 + 6 + 6 + 8 = 26) but leave six
			// cells open: (0.3, 2.0), (4.5, 2.0), (2.1, 2.6), (2.7, 2.6), (0.3, 3.2) and (4.5,
			// 3.2). The extra 1.2 at i == 8 opens the two middle gaps in row two.
			for (int i = 0; i < 26; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 0.6f;
				if (i == 5) {
					spawnY += 0.6f;
					spawnX = 0.3f;
				}
				if (i == 8) {
					spawnX += 1.20f;
				}
				if (i == 11) {
					spawnX = 0.9f;
					spawnY += 0.6f;
				}
				if (i == 17) {
					spawnY += 0.6f;
					spawnX = 0.3f;
				}

			}

			spawnX = 0.3f;
			spawnY = 2f;

			// Traced, these six blocks land exactly in the six cells the stones left open. Each
			// jump runs after the 0.6 step, so it replaces that step. The grape count is 6.
			for (int i = 0; i < 6; i++) {

				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnX += 0.6f;

				if (i == 0) {
					spawnX = 4.5f;
					spawnY = 2f;

				}
				if (i == 1) {
					spawnX = 2.1f;
					spawnY += 0.6f;

				}
				if (i == 3) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}
				if (i == 4) {
					spawnX = 4.5f;
				}

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, greenFruitSprite, 50, "greenBall"));

			break;

		case 24:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 33;
			targetCountStart = 33;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 24;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			// Rows at y 2.0, 2.6 and 3.2 hold x 0.3, 0.9, 3.9 and 4.5. Row y 3.8 holds only 0.3
			// and 4.5, and y 4.4 is a full row of eight. That is 4 + 4 + 4 + 2 + 8 = 22 blocks,
			// matching the grape count.
			for (int i = 0; i < 22; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnX += 0.6f;
				if (i == 1) {
					spawnX = 3.9f;
				}
				if (i == 3) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}
				if (i == 5) {
					spawnX = 3.9f;
				}
				if (i == 7) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}
				if (i == 9) {
					spawnX = 3.9f;
				}
				if (i == 11) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}
				if (i == 12) {
					spawnX = 4.5f;
				}
				if (i == 13) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 22, "null"));
			break;

		case 25:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			drewCursor = true;
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 29;
			targetCountStart = 29;
			ballsToSpawn = 30;
			spawnLimit = 30;
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 26:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg1"));
			vshapLevel8Sprite = new Sprite(Game.assets.get("vshapLevel8"));
			ShapeLoader loader = new ShapeLoader(
					Gdx.files.internal("res/images/vshapLevel8.json"));

			// Level 26 builds its body directly instead of through addShapeFromFile. The 0.005 x
			// offset plus the 4.795 scale passed below add up to the 4.8 camera width.
			BodyDef bdef = new BodyDef();
			bdef.position.set(0.005f, 0);

			bdef.type = BodyType.StaticBody;

			FixtureDef fdef = new FixtureDef();
			fdef.density = 1f;
			// Restitution 0 stops anything from bouncing off this shape, and friction 0.75 slows
			// what slides along it.
			fdef.restitution = 0;
			fdef.friction = 0.75f;

			// lastBody is overwritten here, so code that reads it after construction gets this
			// body.
			lastBody = world.createBody(bdef);
			loader.attachFixture(lastBody, "vshapLevel8",
					fdef, 4.795f);

			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 50, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 50, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 50, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 50, "yellowBall"));
			break;

		case 27:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));
			aimSprite = new Sprite(Game.assets.get("circlebody"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 32;
			targetCountStart = 32;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(120, 300, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			addShapeFromFile(360, 300, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			addShapeFromFile(240, 450, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 10, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 10, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 28:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			level56Sprite = new Sprite(Game.assets.get("level56"));
			level56_2Sprite = new Sprite(Game.assets.get("level56_2"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 26;
			targetCountStart = 26;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level56Sprite.getWidth(),
					"res/images/level56.json", "level56", 0f, level56Sprite);
			// The two level56_2 shapes at x 475 and 5 mirror each other about x 240 (240 ± 235).
			addShapeFromFile(475, 315, level56_2Sprite.getWidth(),
					"res/images/level56_2.json", "level56_2", 0f,
					level56_2Sprite);
			addShapeFromFile(5, 315, level56_2Sprite.getWidth(),
					"res/images/level56_2.json", "level56_2", 0f,
					level56_2Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 50, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 25, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 50, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 25, "yellowBall"));
			break;

		case 29:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			level54Sprite = new Sprite(Game.assets.get("level54"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 33;
			targetCountStart = 33;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level54Sprite.getWidth(),
					"res/images/level54.json", "level54", 0f, level54Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 30:
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 50;
			targetCountStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));
			level24Sprite = new Sprite(Game.assets.get("level24"));
			addShapeFromFile(240, 406, level24Sprite.getWidth(),
					"res/images/level24.json", "level24", 0f, level24Sprite);

			spawnX = 0.3f;
			spawnY = 4.28f;

			// There are two rows of eight, at y 4.28 and 4.88. The 16 blocks match the grape
			// count.
			for (int i = 0; i < 16; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnX += 0.6f;
				if (i == 7) {
					spawnY += 0.6f;
					spawnX = 0.3f;
				}
			}
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 16, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 35, "blueBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			break;

		case 31:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			drewCursor = true;
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 22;
			targetCountStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 40, "blueBall"));

			break;

		case 32:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 12;
			targetCountStart = 12;
			ballsToSpawn = 35;
			spawnLimit = 35;
			iceSprite = new Sprite(Game.assets.get("iceBall"));
			iceShadow = new Sprite(Game.assets.get("iceball1"));
			breakDelay = 3;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));

			break;

		case 33:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 22;
			targetCountStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			// dropTimer and dropReady are set only in levels 16, 33, 34, 47, 49 and 55; elsewhere
			// they keep the field defaults of 0 and false. frameCounter2 is 2 in those same levels
			// except 16, and 0 everywhere else.
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));
			frameCounter2 = 2;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));

			break;

		case 34:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 36;
			targetCountStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));
			frameCounter2 = 2;

			addStaticBox(240, 170, 480, 0.5f, 0f);
			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));
			spawnX = 0.3f;
			spawnY = 2.00f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 0.6f;
			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 12, "null"));

			break;

		case 35:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 36;
			targetCountStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;
			iceSprite = new Sprite(Game.assets.get("iceBall"));
			iceShadow = new Sprite(Game.assets.get("iceball1"));
			breakDelay = 3;

			addStaticBox(240, 170, 480, 0.5f, 0f);
			stonerigidSprite = new Sprite(Game.assets.get("stonerigid"));

			spawnX = 4.50f;
			spawnY = 2.00f;

			// From y 2.0 upward in 0.6 steps, the right column's x runs 4.5, 4.5, 3.9, 3.9, 4.5,
			// 4.5. Each x switch comes after the y step, so it applies to the next stone. The loop
			// below mirrors this on the left with 0.3 and 0.9.
			for (int i = 0; i < 6; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyrigid", stonerigidSprite);
				spawnY += 0.6f;
				if (i == 1) {
					spawnX = 3.9f;
				}
				if (i == 3) {
					spawnX = 4.50f;
				}
			}
			spawnX = 0.3f;
			spawnY = 2.00f;

			for (int i = 0; i < 6; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyrigid", stonerigidSprite);
				spawnY += 0.6f;
				if (i == 1) {
					spawnX = 0.9f;
				}
				if (i == 3) {
					spawnX = 0.3f;
				}
			}
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 12, "null"));
			break;

		case 36:
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			roundlevel10_2Sprite = new Sprite(Game.assets.get("roundlevel10_2"));
			roundlevel10Sprite = new Sprite(Game.assets.get("roundlevel10"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 36;
			targetCountStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 150;
			elapsedTime = 0f;
			breakPending = false;

			addShapeFromFile(240, 380, roundlevel10Sprite.getWidth(),
					"res/images/roundlevel10.json", "roundlevel10", 0f,
					roundlevel10Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));

			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));

			break;

		case 37:
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			level58_2Sprite = new Sprite(Game.assets.get("level58_2"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 33;
			targetCountStart = 33;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 150;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(90, 504, level58_2Sprite.getWidth(),
					"res/images/level58_2.json", "level58_2", 0f,
					level58_2Sprite);
			addShapeFromFile(140, 390, level58_2Sprite.getWidth(),
					"res/images/level58_2.json", "level58_2", 0f,
					level58_2Sprite);
			addShapeFromFile(250, 310, level58_2Sprite.getWidth(),
					"res/images/level58_2.json", "level58_2", 0f,
					level58_2Sprite);
			addShapeFromFile(380, 260, level58_2Sprite.getWidth(),
					"res/images/level58_2.json", "level58_2", 0f,
					level58_2Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 25, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 15, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));

			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 38:
			level44_2Sprite = new Sprite(Game.assets.get("level44_2"));
			level44Sprite = new Sprite(Game.assets.get("level44"));
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 25;
			targetCountStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 150;
			elapsedTime = 0f;
			breakPending = false;

			addShapeFromFile(240, 360, level44Sprite.getWidth(),
					"res/images/level44.json", "level44", 0f, level44Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 25, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 25, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 25, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 25, "yellowBall"));

			break;

		case 39:
			bottomSprite = new Sprite(Game.assets.get("bottonbg_10"));
			level58Sprite = new Sprite(Game.assets.get("level58"));
			level58_1Sprite = new Sprite(Game.assets.get("level58_1"));
			level58_2Sprite = new Sprite(Game.assets.get("level58_2"));
			level58_3Sprite = new Sprite(Game.assets.get("level58_3"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 45;
			targetCountStart = 45;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;

			addShapeFromFile(240, 400, level58Sprite.getWidth(),
					"res/images/level58.json", "level58", 0f, level58Sprite);
			addShapeFromFile(185, 510, level58_1Sprite.getWidth(),
					"res/images/level58_1.json", "level58_1", 0f,
					level58_1Sprite);
			addShapeFromFile(350, 350, level58_2Sprite.getWidth(),
					"res/images/level58_2.json", "level58_2", 0f,
					level58_2Sprite);
			addShapeFromFile(240, 114, bottomSprite.getWidth(),
					"res/images/level_10.json", "bottonbg_10", 0f,
					bottomSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 60, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 60, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 60, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 60, "yellowBall"));
			break;

		case 40:
			grassSprite = new Sprite(Game.assets.get("grass"));
			level59Sprite = new Sprite(Game.assets.get("level59"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 23;
			targetCountStart = 23;
			ballsToSpawn = 30;
			spawnLimit = 30;

			iceSprite = new Sprite(Game.assets.get("iceBall"));
			iceShadow = new Sprite(Game.assets.get("iceball1"));
			breakDelay = 3;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(160, 250, level59Sprite.getWidth(),
					"res/images/level59.json", "level59", 0f, level59Sprite);
			addShapeFromFile(320, 45, level59Sprite.getWidth(),
					"res/images/level59.json", "level59", 0f, level59Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 9, "null"));

			break;

		case 41:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			drewCursor = true;
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 32;
			targetCountStart = 32;
			ballsToSpawn = 30;
			spawnLimit = 30;
			netTexture = new Texture(Gdx.files.internal("badlogic.png"));
			buildBallNet();
			initRenderResources();

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 60, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 50, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 70, "yellowBall"));

			break;

		case 42:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 25;
			targetCountStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 2;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2.8f;

			// Five blocks at (0.3, 2.8), (0.9, 2.8), (0.9, 3.4), (0.9, 4.0) and (0.3, 4.0) wrap
			// around (0.3, 3.4) on three sides. The next loop mirrors this around (4.5, 3.4).
			for (int i = 0; i < 5; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i < 1) {
					spawnX += 0.6f;
				}
				if (i == 1 || i == 2) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX -= 0.6f;
				}
			}
			spawnX = 4.5f;
			spawnY = 2.8f;

			for (int i = 0; i < 5; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i < 1) {
					spawnX -= 0.6f;
				}
				if (i == 1 || i == 2) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX += 0.6f;
				}
			}

			// Each call fills one enclosed cell. In every level that calls addIceBlock, the grape
			// count equals the number of these calls: 2 here, then 6, 3, 4, 6, 8, 2, 8, 2 and 4 in
			// levels 43-46 and 50-53 and 56.
			addIceBlock(0.3f, 3.4f);
			addIceBlock(4.5f, 3.4f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 2, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 20, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 20, "blueBall"));
			break;

		case 43:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 6;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2f;

			// The column at x 0.9 runs from y 2.0 to 5.0. The column at x 0.3 only gets blocks at
			// 2.0, 3.2 and 4.4: i == 6 steps back down and left, then i == 7 drops by 1.2. The
			// gaps at 2.6, 3.8 and 5.0 are the ones addIceBlock fills below.
			for (int i = 0; i < 9; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i == 0) {
					spawnX += 0.6f;
				}
				if (i >= 1 && i <= 5) {
					spawnY += 0.6f;
				}
				if (i == 6) {
					spawnY -= 0.6f;
					spawnX -= 0.6f;
				}
				if (i == 7) {
					spawnY -= 1.2f;
				}

			}

			spawnX = 4.5f;
			spawnY = 2f;

			for (int i = 0; i < 9; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i == 0) {
					spawnX -= 0.6f;
				}
				if (i >= 1 && i <= 5) {
					spawnY += 0.6f;
				}
				if (i == 6) {
					spawnY -= 0.6f;
					spawnX += 0.6f;
				}
				if (i == 7) {
					spawnY -= 1.2f;
				}

			}

			addIceBlock(0.3f, 2.6f);
			addIceBlock(0.3f, 3.8f);
			addIceBlock(0.3f, 5f);

			addIceBlock(4.5f, 2.6f);
			addIceBlock(4.5f, 3.8f);
			addIceBlock(4.5f, 5f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));

			break;

		case 44:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 3;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2.8f;

			for (int i = 0; i < 5; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i < 1) {
					spawnX += 0.6f;
				}
				if (i == 1 || i == 2) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX -= 0.6f;
				}
			}
			spawnX = 4.5f;
			spawnY = 2.8f;

			for (int i = 0; i < 5; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				if (i < 1) {
					spawnX -= 0.6f;
				}
				if (i == 1 || i == 2) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX += 0.6f;
				}
			}

			spawnX = 1.8f;
			spawnY = 2.6f;

			for (int i = 0; i < 5; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				if (i < 1) {
					spawnY -= 0.6f;
				}
				if (i == 1 || i == 2) {
					spawnX += 0.6f;
				}
				if (i == 3) {
					spawnY += 0.6f;
				}
			}

			addIceBlock(0.3f, 3.4f);
			addIceBlock(4.5f, 3.4f);
			addIceBlock(2.9f, 2.6f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 3, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			break;

		case 45:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 34;
			targetCountStart = 34;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 4;

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 3f;

			for (int i = 0; i < 16; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				spawnX += 0.6f;
				if (i == 7) {
					spawnY += 0.6f;
					spawnX = 0.3f;
				}
			}

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 4.2f;

			for (int i = 0; i < 4; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 1.2f;
			}

			addIceBlock(0.9f, 4.5f);
			addIceBlock(2.1f, 4.5f);
			addIceBlock(3.3f, 4.5f);
			addIceBlock(4.5f, 4.5f);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 4, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 35, "blueBall"));
			break;

		case 46:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 30;
			targetCountStart = 30;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 6;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2.61f;

			for (int i = 0; i < 6; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				spawnY += 1.2f;
				if (i == 2) {
					spawnX += 0.6f;
					spawnY = 3.21f;
				}
				if (i == 4) {
					spawnX += 0.6f;
					spawnY = 3.81f;
				}
			}

			spawnX = 4.5f;
			spawnY = 2.61f;

			for (int i = 0; i < 6; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				spawnY += 1.2f;
				if (i == 2) {
					spawnX -= 0.6f;
					spawnY = 3.21f;
				}
				if (i == 4) {
					spawnX -= 0.6f;
					spawnY = 3.81f;
				}
			}

			addIceBlock(0.3f, 2.91f);
			addIceBlock(0.3f, 4.11f);
			addIceBlock(0.9f, 3.51f);

			addIceBlock(4.5f, 2.91f);
			addIceBlock(4.5f, 4.11f);
			addIceBlock(3.9f, 3.51f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 20, "redBall"));
			break;

		case 47:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 40;
			targetCountStart = 40;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 18;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));
			aimSprite = new Sprite(Game.assets.get("circlebody"));
			frameCounter2 = 2;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(150, 500, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);
			addShapeFromFile(330, 300, aimSprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, aimSprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 10, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			break;

		case 48:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));
			level12Sprite = new Sprite(Game.assets.get("bodylevel12"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 40;
			targetCountStart = 40;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 50;
			addShapeFromFile(240, 412, level12Sprite.getWidth(),
					"res/images/bodylevel12.json", "bodylevel12", 0f,
					level12Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));
			break;

		case 49:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg1"));
			level30Sprite = new Sprite(Game.assets.get("level30"));
			isCleared = false;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 50;
			targetCountStart = 50;
			ballsToSpawn = 36;
			spawnLimit = 36;
			ballLimit2 = 20;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));
			frameCounter2 = 2;
			addStaticBox(240, 170, 480, 0.5f, 0f);

			addShapeFromFile(240, 400, level30Sprite.getWidth(),
					"res/images/level30.json", "level30", 0f, level30Sprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 4, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 40, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 40, "yellowBall"));
			break;

		case 50:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 25;
			targetCountStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 8;

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 0.6f;
			}

			spawnX = 0.3f;
			spawnY = 2.6f;

			// Each step adds 1.2, so blocks alternate with gaps. Row y 2.6 holds x 0.3, 1.5, 3.3
			// and 4.5. Row 3.2 holds 0.9, 2.1, 2.7 and 3.9. Row 3.8 holds 1.5 and 3.3, and row 4.4
			// holds 2.1 and 2.7. The extra plus or minus 0.6 jumps keep the stack symmetric about
			// x 2.4. The addIceBlock calls below fill the gaps in the first three rows.
			for (int i = 0; i < 12; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 1.2f;
				if (i == 1) {
					spawnX += 0.6f;
				}
				if (i == 3) {
					spawnX = 0.9f;
					spawnY += 0.6f;
				}

				if (i == 5) {
					spawnX -= 0.6f;
				}

				if (i == 7) {
					spawnX = 1.5f;
					spawnY += 0.6f;
				}
				if (i == 8) {
					spawnX += 0.6f;
				}
				if (i == 9) {
					spawnX = 2.1f;
					spawnY += 0.6f;
				}
				if (i == 10) {
					spawnX -= 0.6f;
				}

			}

			addIceBlock(0.9f, 2.6f);
			addIceBlock(2.1f, 2.6f);
			addIceBlock(2.7f, 2.6f);
			addIceBlock(3.9f, 2.6f);

			addIceBlock(1.5f, 3.2f);
			addIceBlock(3.3f, 3.2f);

			addIceBlock(2.1f, 3.8f);
			addIceBlock(2.7f, 3.8f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 8, "null"));
			break;

		case 51:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 35;
			targetCountStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 2;

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 1.5f;
			spawnY = 3.21f;

			// The pitch here is 0.58. There are rows of four at y 3.21 and 4.37. The middle row at
			// 3.79 holds only the two end blocks, because the 1.16 jump at i == 4 skips the
			// centre.
			for (int i = 0; i < 10; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 0.58f;
				if (i == 3) {
					spawnX = 1.5f;
					spawnY += 0.58f;
				}
				if (i == 4) {
					spawnX += 1.16f;
				}
				if (i == 5) {
					spawnX = 1.5f;
					spawnY += 0.58f;
				}
			}

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 0.6f;

			}

			addIceBlock(2.1f, 3.51f);
			addIceBlock(2.7f, 3.51f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 2, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 40, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 40, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 40, "blueBall"));

			break;

		case 52:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 50;
			targetCountStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 8;

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2f;

			// For the left three columns, x 0.3 holds y 2.0, 3.2, 4.4 and 5.0. x 0.9 holds 2.0,
			// 2.6, 3.8 and 5.0. x 1.5 is full from 2.0 to 5.0. The doubled steps at i 0, 1, 5 and
			// 6 leave the gaps that addIceBlock fills below. The next loop mirrors this from x
			// 4.5.
			for (int i = 0; i < 14; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnY += 0.6f;
				if (i == 0 || i == 1) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX += 0.6f;
					spawnY = 2f;
				}
				if (i == 5 || i == 6) {
					spawnY += 0.6f;
				}

				if (i == 7) {
					spawnX += 0.6f;
					spawnY = 2f;
				}

			}

			spawnX = 4.5f;
			spawnY = 2f;

			for (int i = 0; i < 14; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnY += 0.6f;
				if (i == 0 || i == 1) {
					spawnY += 0.6f;
				}
				if (i == 3) {
					spawnX -= 0.6f;
					spawnY = 2f;
				}
				if (i == 5 || i == 6) {
					spawnY += 0.6f;
				}

				if (i == 7) {
					spawnX -= 0.6f;
					spawnY = 2f;
				}

			}

			spawnX = 2.1f;
			spawnY = 4.40f;

			for (int i = 0; i < 4; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);

				spawnX += 0.6f;
				if (i == 1) {
					spawnX = 2.10f;
					spawnY += 0.6f;
				}

			}

			addIceBlock(0.3f, 2.6f);
			addIceBlock(0.3f, 3.81f);

			addIceBlock(0.9f, 3.2f);
			addIceBlock(0.9f, 4.4f);

			addIceBlock(4.5f, 2.6f);
			addIceBlock(4.5f, 3.81f);

			addIceBlock(3.9f, 3.2f);
			addIceBlock(3.9f, 4.4f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 8, "null"));
			break;

		case 53:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 30;
			targetCountStart = 30;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 2;

			stonerigidSprite = new Sprite(Game.assets.get("stonerigid"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// stonerigid layout
			spawnX = 0.91f;
			spawnY = 3.2f;

			// There are two columns of five rigid stones, at x 0.91 and 3.89, running from y 3.2
			// to 5.6. The static ice and ice blocks placed below sit outside them, at x 0.3 and
			// 4.5.
			for (int i = 0; i < 10; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyrigid", stonerigidSprite);

				spawnY += 0.6f;
				if (i == 4) {
					spawnX = 3.89f;
					spawnY = 3.2f;
				}

			}

			spawnX = 0.3f;
			spawnY = 3.2f;

			for (int i = 0; i < 2; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);
				spawnY += 0.6f;
				if (i == 0) {
					spawnX = 4.5f;
					spawnY = 3.2f;
				}
			}

			addIceBlock(0.3f, 4.1f);
			addIceBlock(4.5f, 4.1f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 2, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));

			break;

		case 54:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));
			tringleShapSprite = new Sprite(Game.assets.get("tringleShap"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 27;
			targetCountStart = 27;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 12;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 414, tringleShapSprite.getWidth(),
					"res/images/tringleShap.json", "tringleShap", 0f,
					tringleShapSprite);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			spawnX = 0.9f;
			spawnY = 2.6f;

			// Row y 2.6 holds six blocks from x 0.9 to 3.9. Then x 3.9 rises to y 3.8, and row 3.8
			// runs back left to 2.1. That is 6 + 2 + 3 = 11 blocks for a grape count of 11.
			for (int i = 0; i < 11; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				if (i <= 4) {
					spawnX += 0.6f;
				}
				if (i >= 5 && i <= 6) {
					spawnY += 0.6f;
				}
				if (i >= 7) {
					spawnX -= 0.6f;
				}
			}
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 11, "nulls"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 30, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 15, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 30, "yellowBall"));

			break;

		case 55:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg"));
			level52Sprite = new Sprite(Game.assets.get("level52"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = true;
			blueTargetCount = 50;
			targetCountStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 18;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));
			frameCounter2 = 2;
			addStaticBox(240, 170, 480, 0.5f, 0f);

			addShapeFromFile(240, 430, level52Sprite.getWidth(),
					"res/images/level52.json", "level52", 0f, level52Sprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 18, "null"));

			break;

		case 56:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 40;
			targetCountStart = 40;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 4;

			bombSprite2 = new Sprite(Game.assets.get("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.get("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", bombSprite2);
				spawnX += 0.6f;
			}

			spawnX = 0.3f;
			spawnY = 2.6f;

			// There are full rows of eight at y 2.6 and 3.8. The middle row at y 3.2 holds only x
			// 0.9, 2.1, 2.7 and 3.9, because of the extra 0.6 jumps at i == 8 and i == 10.
			for (int i = 0; i < 20; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 0.6f;
				if (i == 7) {
					spawnX = 0.9f;
					spawnY += 0.6f;
				}

				if (i == 8) {
					spawnX += 0.6f;
				}

				if (i == 10) {
					spawnX += 0.6f;
				}

				if (i == 11) {
					spawnX = 0.3f;
					spawnY += 0.6f;
				}

			}

			addIceBlock(0.3f, 2.9f);
			addIceBlock(1.5f, 2.9f);
			addIceBlock(3.3f, 2.9f);
			addIceBlock(4.5f, 2.9f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 4, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 50, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, greenFruitSprite, 50, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 50, "yellowBall"));

			break;

		case 57:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = true;
			yellowBallDisabled = false;
			blueTargetCount = 28;
			targetCountStart = 28;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 6;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));
			iceWithoutBirdSprite = new Sprite(Game.assets.get("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.get("iceWithoutBird1"));

			spawnX = 0.9f;
			spawnY = 3.8f;

			// There are three rows of six from x 0.9 to 3.9. Static ice sits at y 3.8 and 2.6,
			// with addBlock ice in the middle at 3.2. Only the six addBlock pieces match the grape
			// count of 6.
			for (int i = 0; i < 6; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 0.6f;
			}

			spawnX = 0.9f;
			spawnY = 3.2f;

			for (int i = 0; i < 6; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnX += 0.6f;

			}
			spawnX = 0.9f;
			spawnY = 2.6f;

			for (int i = 0; i < 6; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 0.6f;
			}
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 50, "yellowBall"));
			break;

		case 58:
			grassSprite = new Sprite(Game.assets.get("grass"));
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_simple"));
			isCleared = true;
			isRestarting = true;
			extraLifeGiven = false;
			yellowBallDisabled = true;
			blueTargetCount = 25;
			targetCountStart = 25;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 18;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.get("iceStatic"));
			bannerSprite = new Sprite(Game.assets.get("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			// The left column holds x 0.3 at y 2.0, 2.6 and 3.2, then (0.9, 3.8). The next loop
			// mirrors this with 4.5 and 3.9, and the last one lays a full row at y 4.4. That is 4
			// + 4 + 8 = 16 blocks, matching the grape count.
			for (int i = 0; i < 4; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnY += 0.6f;
				if (i == 2) {
					spawnX += 0.6f;
				}
			}

			spawnX = 4.5f;
			spawnY = 2f;

			for (int i = 0; i < 4; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnY += 0.6f;
				if (i == 2) {
					spawnX = 3.9f;
				}
			}

			spawnX = 0.3f;
			spawnY = 4.4f;

			for (int i = 0; i < 8; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, bannerSprite);
				spawnX += 0.6f;

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 16, "null"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, redFruitSprite, 50, "redBall"));

			break;

		case 59:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg1"));
			level55Sprite = new Sprite(Game.assets.get("level55"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 45;
			targetCountStart = 45;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;

			addStaticBox(240, 168, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level55Sprite.getWidth(),
					"res/images/level55.json", "level55", 0f, level55Sprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 50, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 50, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 50, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 50, "yellowBall"));
			break;
		case 60:
			backgroundSprite = new Sprite(Game.assets.get("bottonbg_12"));
			level60Sprite = new Sprite(Game.assets.get("level60"));
			level60_1Sprite = new Sprite(Game.assets.get("level60_1"));
			level60_2Sprite = new Sprite(Game.assets.get("level60_2"));
			isCleared = false;
			isRestarting = false;
			extraLifeGiven = false;
			yellowBallDisabled = false;
			blueTargetCount = 37;
			targetCountStart = 37;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			// level60_1 and level60_2 sit at 240 ± 229, and the two level60 shapes below sit at
			// 240 ± 235, all at y 400.
			addShapeFromFile(11, 400, level60_1Sprite.getWidth(),
					"res/images/level60_1.json", "level60_1", 0f,
					level60_1Sprite);
			addShapeFromFile(469, 400, level60_2Sprite.getWidth(),
					"res/images/level60_2.json", "level60_2", 0f,
					level60_2Sprite);
			addShapeFromFile(475, 400, level60Sprite.getWidth(),
					"res/images/level60.json", "level60", 0f, level60Sprite);
			addShapeFromFile(5, 400, level60Sprite.getWidth(),
					"res/images/level60.json", "level60", 0f, level60Sprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 70, "redBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					greenFruitSprite, 70, "greenBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, blueFruitSprite, 70, "blueBall"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, overlaySprite, 70, "yellowBall"));
			break;
		// Any selectedLevel outside 1-60 lands here and adds no level bodies. The static switches
		// and LevelMapScreen.mapEntries keep the previous level's values, and the per-level ints
		// such as blueTargetCount stay at 0.
		default:
			break;
		}
		// Spread the target icons evenly across the top bar
		int i = 0;
		// The only increment is the ++i inside the posX expression. If that increment moves out of
		// the expression, another one has to be added or the loop never ends. An empty list skips
		// the loop entirely.
		while (i < LevelMapScreen.mapEntries.size()) {
			final PulsingSprite entry = LevelMapScreen.mapEntries.get(i);
			// The share is integer division, 240 / (1 + size). ++i raises i before the multiply,
			// which is why the next line reads index i - 1 for the same entry. With four entries
			// the share is 240 / 5 = 48, so posX runs 48 - 40 = 8, then 56, 104 and 152. With one
			// entry it is 120 - 40 = 80.
			entry.posX = 240 / (1 + LevelMapScreen.mapEntries.size()) * ++i
					- 15 - 25;
			LevelMapScreen.mapEntries.get(i - 1).posY = 755f;
		}

		camera = new OrthographicCamera();

		// These are world units: 4.8 x 8 is the 480 x 800 page scaled by 1/100. The block layouts
		// depend on this width: eight centres 0.6 apart starting at x 0.3 end at 4.5, leaving 0.3
		// on each side.
		final float VIRTUAL_WIDTH = 4.8f;
		final float VIRTUAL_HEIGHT = 8f;

		// yDown is false, so the origin is bottom-left and y grows upward. The rows at y 2.0 in
		// the layouts are therefore the lowest.
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		animateSpriteIn(60, 900, 60, 210, 1.5f);
		loadRegularFont();
		loadBoldFont();
	}

}
