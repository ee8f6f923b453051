/*
 * Runs one level of a ball-popping board as a libGDX screen backed by a Box2D world. The
 * constructor reads LevelMapScreen.selectedLevel, builds the side walls, the floor and that
 * level's static pieces, and fills LevelMapScreen.mapEntries with the goal icons and counts. Each
 * frame, update reads input, steps the physics and advances sliders. render then spawns balls,
 * draws the board and runs removal passes that act on flags set earlier: hit, cracked, broken,
 * active, triggered and exploded. Panels for goals, pause, completion, failure and colour choice
 * are driven by boolean fields and by waiting until tweenManager has no running tween. Physics
 * units are screen pixels divided by 100, so body positions are multiplied by 100 for drawing and
 * touch tests.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import app.Game;

import engine.ContactHandler;
import engine.LevelCounters;
import engine.ScreenManager;
import engine.SpriteButton;
import engine.Touch;

import java.util.ArrayList;
import java.util.Random;

public class Config extends BaseScreen {

    // --- Static fields ---
    private static ParticleEffectPool horiVertiPowerPool;
    /**
     * Pool of the wing effect. drawState takes up to three copies from it, one per earned star,
     * and puts them on fadingEffects.
     */
    private static ParticleEffectPool effectPool;
    /**
     * Pool of the stone-break effect. breakStones uses it for tiles drawn with stonedeleteSprite.
     */
    private static ParticleEffectPool foduPool;
    /**
     * The four colour pools are used by resolveBallHits, one burst per popped ball, chosen by the
     * ball body's user-data string.
     */
    private static ParticleEffectPool bluePool;
    private static ParticleEffectPool greenPool;
    private static ParticleEffectPool redPool;
    private static ParticleEffectPool yellowPool;
    /**
     * bombPool serves both a bomb power-up going off and the bomb booster blast in handleShot.
     * icePool serves every crack or break of ice, and explosionPool serves rambo power-ups.
     */
    private static ParticleEffectPool bombPool;
    private static ParticleEffectPool icePool;
    private static ParticleEffectPool explosionPool;
    /**
     * Static, so the failure panel state survives past one screen until the constructor resets it.
     * drawState and handleInput branch on it.
     */
    public static boolean gameOverShown;
    /**
     * Scratch list for checkStalemate's search for a group of three. It is cleared at the start of
     * each search and again for each new seed ball.
     */
    public static ArrayList<BodyOverlay> ballsToRemove;
    /**
     * Every live coloured ball. spawnBall appends to it, while resolveBallHits and resetLevel
     * remove from it. selectedIndex and hitBallIndex are indices into this list that are read
     * again on later frames.
     */
    public static ArrayList<BodyOverlay> balls;
    /**
     * The group that selectBalls grows from the touched ball. detectShotBallColor reads its first
     * entry and its size before the list is cleared.
     */
    public static ArrayList<BodyOverlay> candidates;
    /**
     * Icons flying from a removed piece to its goal icon. Panels in drawState and the win check in
     * updateLevelState wait until this list is empty. Each ParticleSprite is handed the list
     * itself when rendered.
     */
    public static ArrayList<ParticleSprite> popups;
    /**
     * While a colour's flag is false, each popped ball of that colour sends a popup to its goal
     * entry and lowers that entry's count in resolveBallHits. A level sets the flag to true for
     * colours that are not counted.
     */
    public static boolean blueNotCollected;
    public static boolean greenNotCollected;
    public static boolean redNotCollected;
    public static boolean yellowNotCollected;
    /**
     * Set when a booster button is touched with enough coins. While set, the booster icon follows
     * the touch and handleShot uses it up on the next play touch.
     */
    public static boolean bombArmed;
    public static boolean brushArmed;
    /**
     * Effects created with new ParticleEffect rather than taken from a pool. render disposes each
     * one and removes it once it is complete.
     */
    public static ArrayList<ParticleEffect> particleEffects;
    public static boolean hammerArmed;
    /**
     * Falling ice squares held as ItemSprite, made by addIceBlock and spawnIceSquare.
     * breakIceSquares removes those whose active flag is set.
     */
    public static ArrayList<ItemSprite> animationList;
    public static boolean inviteRequested;
    public static boolean isLevelWon;
    /**
     * Set by checkStalemate when no move is left. update then places every ball from bodyPositions
     * until resetLevel clears the flag.
     */
    public static boolean clearingAll;
    /**
     * Ten digit regions per colour, with the index equal to the digit. loadNumberRegions builds
     * them and drawNumber reads them.
     */
    public static TextureRegion[] whiteNumberRegions;
    public static TextureRegion[] blackNumberRegions;
    /**
     * Set once movesLeft has stayed at 0 for 50 frames. It shows the out-of-moves panel and blocks
     * play until more moves are bought or the player gives up.
     */
    public static boolean outOfMoves;
    public static int postSuccessFrames;
    /**
     * Special balls made by spawnShotEffect. Body user data names the type and colour, such as
     * "bombRed". handleTap, triggerPowerUps and explodePowerUps branch on that string.
     */
    public static ArrayList<BodyRenderer> powerUps;
    /**
     * Tiles whose sprite is stonedeleteSprite or iceTileSprite. Setting active makes breakStones
     * remove the tile on its next pass.
     */
    public static ArrayList<BodySprite2> stones;
    /**
     * Every other tile made by addObject, such as rigid stones. They are drawn each frame, and no
     * method in this class removes them.
     */
    public static ArrayList<BodySprite> mines;
    private static Array<ParticleEffectPool.PooledEffect> runningEffects = new Array<>();
    private static Array<ParticleEffectPool.PooledEffect> finishedEffects = new Array<>();
    private static Array<ParticleEffectPool.PooledEffect> completedEffects = new Array<>();

    public static int nextId = 0;

    // --- Instance fields ---
    private Body mainBody;
    /**
     * Tracks the pause panel for the back key: the first press opens the panel and the next press
     * slides it away.
     */
    private boolean isPaused;
    ShaderProgram shader;
    private SpriteButton menuButton;
    /**
     * Index into balls of the ball the hammer was dropped on. update reads it when blastQueue's
     * slider finishes.
     */
    int hitBallIndex;
    private float starScale;
    Mesh mesh;
    private float starScaleY;
    /**
     * Counts render frames. On every fifth frame one ball and one ice ball may spawn, and the
     * counter returns to 0.
     */
    int frameCounter;
    private int failFrames;
    private int birdsLeft;
    private SpriteButton inviteButton;
    /**
     * Index into balls of the ball picked with the brush. swapBallColor and render read it while
     * ballSwapPending is set.
     */
    private int selectedIndex;
    /**
     * Turned on when the last queued ball has spawned. checkStalemate searches for a possible move
     * only while it is on, and turns it off when none is found.
     */
    private boolean idleMode;
    private ParticleEffect effect;
    /**
     * An invisible sprite whose position the panel tweens move. drawState, render and handleInput
     * place dialogs and their buttons relative to it. animateSpriteIn and animateSpriteOut replace
     * it with a new sprite on every call.
     */
    private Sprite panel;
    private Sprite panelShade;
    private Body groundBody;
    private BitmapFont smallFont;
    private Body wallBody;
    private Body holderBody;
    /**
     * Set when the back key slides the pause panel away. render clears it together with the pause
     * flags once that tween has ended.
     */
    private boolean ready = false;
    /**
     * Set by updateLevelState once every goal entry is depleted. It stops new balls, stops goal
     * popups for popped balls and stops the out-of-moves count.
     */
    private boolean finished = false;
    /**
     * Second batch, used for the full-screen background, the booster cursors and the net meshes.
     * Its projection is set where it is used.
     */
    SpriteBatch batch2 = new SpriteBatch();
    /**
     * Net nodes from buildBallNet: two rows of eleven. Row 1 also anchors the bars kept in bodies,
     * and render passes the grid to the mesh strips.
     */
    private Body[][] bodyGrid;
    private Body[] bodies;
    /**
     * Set when the brush lands on a ball. While it is set, handleInput reads only the four colour
     * buttons, and render draws the ball and the buttons above a veil.
     */
    private boolean ballSwapPending;
    /**
     * Reused for every hit test with a radius of 30 pixels, slightly more than the 28-pixel ball
     * radius. The line blast in triggerPowerUps reads its last centre.
     */
    Circle touchCircle;
    /**
     * Circles of the most recent line blast: one row of 8 and one column of 13, with centres 60
     * pixels apart and a radius of 30.
     */
    ArrayList<Circle> blastCircles;
    boolean isAiming;
    boolean isSwapping;
    boolean isDropping;
    private boolean isShaking;
    private boolean coinAlertShown;
    private boolean drewCursor;
    private boolean canMove;
    private boolean fieldCleared;
    /**
     * Frame timer of the level 1 tutorial in updateLevel. Booster hints start when it reaches 200,
     * and the group hint when it reaches 350.
     */
    private int chainCount;
    private boolean isComboActive;
    private boolean bombReady;
    private boolean canSwap;
    private boolean canDrop;
    private boolean isWaiting;
    /**
     * Idle frames since the last pop, capped at 800. At 800, updateSelection shows a hint group.
     * Every pop in resolveBallHits sets it back to 0.
     */
    int ballIndex;
    private ArrayList<BodyOverlay> pendingBalls;
    private boolean introStarted;
    private boolean movesDialogShown;
    /**
     * Number of coin sliders in ghostsA that have already been released. update and render step
     * and draw only the first frameCount entries.
     */
    private int frameCount;
    /**
     * Counts frames between coin slider releases. One slider is released every 7 frames.
     */
    private int columnCount;
    /**
     * Shows the no-more-match banner while its tween runs. drawState clears it when the tween
     * ends, and handleInput blocks shots while it is set.
     */
    private boolean isLocked;
    private int resetPhase;
    /**
     * Size of the last popped group, set by detectShotBallColor. updateMode turns it into a
     * power-up kind, and spawnBall sets it back to 0.
     */
    private int shotBallCount;
    private int introPhase;
    /**
     * Tutorial step on level 1: 1 for the bomb, 2 for the brush, 3 for the hammer. Other levels
     * leave it at 0, and handleShot then skips the tutorial check on unmarked balls.
     */
    private int framesElapsed;
    private boolean bombEnabled;
    private boolean brushEnabled;
    private boolean hammerEnabled;
    private boolean active;
    
    
    private boolean letsPlayShown;
    private boolean flashing;
    private boolean countingDown;
    private boolean countdownDone;
    private float fadeAlpha2;
    private boolean fadingOut;
    private boolean fillStopped;
    private boolean bonusMode;
    
    private boolean goalShown;
    Sprite background;
    private int activeBooster;
    private float elapsedTime;
    /**
     * Vertical bob of the tutorial finger in pixels. It grows by 0.5 per frame, and at 35 a help
     * effect starts and it returns to 0.
     */
    private float aimAngle;
    /**
     * Angle in degrees of the two level 60 wheels. It changes by 5 on each frame that the
     * platforms move.
     */
    private float wheelAngle;
    private boolean movingApart;
    private boolean movingBack;
    private boolean isScrolling;
    /**
     * Set when no moves remained on winning, or once the last coin slider has landed. The same
     * places flag every ball and power-up, so the board empties before the complete panel.
     */
    private boolean allCleared;
    /**
     * Latched once every goal is met and no popup is in flight. After that, updateLevelState stops
     * checking.
     */
    private boolean boardDone;
    /**
     * Panel buttons by index, after their texture names: 0 resume, 1 next, 2 no, 3 pause, 4 home,
     * 5 retry.
     */
    private SpriteButton[] buttons;
    private SpriteButton[] goalButtons;
    private SpriteButton[] labels;
    /**
     * Colour choice for the brush, in the order swapBallColor tests them: red, blue, green,
     * yellow.
     */
    private SpriteButton[] ballButtons;
    private SpriteButton[] hints;
    private boolean completeActive;
    private boolean pausePanelShown;
    private int levelIndex;
    private OrthographicCamera camera;
    /**
     * Shared counter. In play it counts idle frames for checkStalemate, and the search runs at
     * 500. While awardPending is set, render uses it as the rotation angle of highlightSprite,
     * rising by 2 per frame and wrapping at 360.
     */
    private int ballIndex2;
    private int hitFrameCount;
    /**
     * Moves left at the moment the level was won. It sets the number of stars in drawState and a
     * part of the score.
     */
    private int bonusCounter;
    /**
     * Touch point of the last popped group, in screen pixels with y pointing up. spawnShotEffect
     * places the new power-up there after dividing by 100.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Colour of the last popped group: 1 red, 2 blue, 3 green, 4 yellow. 0 means no power-up
     * request is pending.
     */
    private int shotBallColor;
    /**
     * Kind of power-up for the pending group: 1 line power, 2 bomb, 3 rambo, 0 none.
     */
    private int mode;
    private boolean isAnimating;
    private boolean allStopped;
    private BitmapFont font;
    /**
     * The manager that all panel tweens run on. animateSprite and animateBanner replace it with a
     * fresh manager, so a tween still running on the old one is no longer advanced, and later
     * getRunningTweensCount checks see only the new tween.
     */
    private TweenManager tweenManager;
    /**
     * Ice blocks from addBlock and addStaticIceBlock. The first hit cracks a block, the second
     * breaks it, and breakBreakables removes broken ones.
     */
    private ArrayList<PlayerSprite> blocks;
    /**
     * The ten mesh strips of the net, drawn by render on the net levels.
     */
    private ArrayList<BodyMeshBuilder> pathList;
    /**
     * Falling ice balls from spawnIceBall. They crack and break like blocks, and each removal
     * counts toward goal entry 0.
     */
    private ArrayList<PlayerSprite> iceBalls;
    /**
     * Bodies of the current hint group. updateSelection builds this list and draws it.
     */
    private ArrayList<BodySpriteDrawer> hitMarks;
    /**
     * Coin sliders, one per move left when the level is won. update releases and steps them.
     */
    private ArrayList<SpriteSlider> ghostsA;
    /**
     * Booster return sliders and tutorial pointers. render draws only the first one, while update
     * steps them all and clears the whole list as soon as one finishes.
     */
    private ArrayList<SpriteSlider> effectQueue;
    /**
     * The hammer swing slider. When it finishes, update flags the target ball as hit.
     */
    private ArrayList<SpriteSlider> blastQueue;
    /**
     * One slider per ball while clearingAll is set, kept in the same order as balls.
     */
    private ArrayList<SpriteSlider> bodyPositions;
    /**
     * Group found by the tutorial search in updateLevel. render draws it above the dimmed board on
     * level 1.
     */
    private ArrayList<BodyOverlay> ballList;
    /**
     * Power-ups the tutorial points at. It is cleared whenever a group or a power-up is used.
     */
    private ArrayList<BodyRenderer> jointListB;
    /**
     * Shapes added by addShapeFromFile, in call order. render addresses entries 0 to 3 by position
     * on some levels, so the order of addShapeFromFile calls in a level case decides which piece
     * moves.
     */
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
    public Sprite birdSprite;
    public Sprite yellowBallSprite;
    public Sprite yellowRamboSprite;
    public Sprite yellowPowerSprite;
    public Sprite yellowBombSprite;
    public Sprite bombSprite;
    public Sprite brushSprite;
    public Sprite grapSprite;
    public Sprite coinsSprite;
    public Sprite bombInactiveSprite;
    public Sprite brushInactiveSprite;
    public Sprite hammerInactiveSprite;
    public Sprite starSprite;
    public Sprite blueFruitSprite;
    public Sprite greenFruitSprite;
    public Sprite overlaySprite;
    public Sprite redFruitSprite;
    public Sprite headerPlaySprite;
    public Sprite grapSprite2;
    public Sprite yesSprite;
    public Sprite transSprite;
    public Sprite transLightSprite;
    public Sprite levelFailedSprite;
    public Sprite completeBg;
    public Sprite goalSprite;
    public Sprite pausedDialogSprite;
    public Sprite movesSprite;
    public Sprite crossSprite;
    public Sprite bestScoreSprite;
    public Sprite timerSprite;
    public Sprite fingerSprite;
    public Sprite highlightSprite;
    public Sprite dialogMoveSprite;
    public Sprite coinAlertSprite;
    public Sprite outOfMoveSprite;
    public Sprite noMoreMatchSprite;
    public Sprite letsPlaySprite;
    private TextureRegion hideRegion;
    private TextureRegion ballRegion;
    private PulseScale controller;
    /**
     * Booster button areas in screen pixels with y pointing up. handleTargetTouch tests them
     * against the touch-down point after flipping its y.
     */
    Rectangle bombButtonRect;
    Rectangle brushButtonRect;
    Rectangle hammerButtonRect;
    private World world;
    private ContactHandler contactListener;
    private Random random;
    public Sprite backgroundSprite;
    public Sprite level60Sprite;
    public Sprite level60_1Sprite;
    public Sprite level60_2Sprite;
    /**
     * Moves remaining. Each pop, rambo match and successful power or bomb tap takes one, and the
     * coin count-down at the win spends the rest.
     */
    private int movesLeft;
    /**
     * Moves given at the start. The goal panel shows it, and updateScore uses it in the penalty
     * term.
     */
    private int movesAtStart;
    /**
     * Balls still to drop. spawnBall takes one on every fifth frame, and computeSpawnCount and
     * resetLevel refill it.
     */
    private int ballsToSpawn;
    /**
     * Board size that computeSpawnCount refills toward after each round of pops.
     */
    private int spawnLimit;
    /**
     * Read only by updateScore, which adds 5 points per unit.
     */
    private int ballLimit2;
    public Sprite level55Sprite;
    public Sprite grassSprite;
    public Sprite iceStaticSprite;
    public Sprite iceStaticSprite1;
    /**
     * Layout cursor for the level cases' loops, in physics units. Each loop moves it and resets it
     * at row or column breaks.
     */
    private float spawnX;
    private float spawnY;
    public Sprite iceBirdSprite;
    public Sprite iceWithoutBirdSprite1;
    public Sprite iceCubeSprite;
    public Sprite iceSquareSprite;
    public Sprite level52Sprite;
    /**
     * Seconds counted while dropReady is set. spawnIceSquare starts dropping once it reaches 4.
     */
    private float dropTimer;
    private boolean dropReady;
    private int iceSquaresToDrop;
    public Sprite tringleShapSprite;
    public Sprite sprite5;
    public Sprite level30Sprite;
    public Sprite backSprite;
    public Sprite circlebodySprite;
    private Texture texture;
    public Sprite level59Sprite;
    public Sprite iceSprite;
    public Sprite iceShadow;
    /**
     * Number of ice balls still to drop in the current wave. spawnIceBall uses one per spawn, and
     * breakStaticBlocks refills it to 3.
     */
    private int breakDelay;
    public Sprite ballSpriteAlt;
    public Sprite iceCubeSprite2;
    public Sprite iceFrameSprite;
    public Sprite level58_3Sprite;
    public Sprite level44_2Sprite;
    public Sprite frameSprite3;
    public Sprite edgeSprite;
    /**
     * Set by each move. On the rotating and sliding levels, render moves the piece one step per
     * frame until a stop angle is reached, then clears it.
     */
    private boolean rotationPending;
    public Sprite targetSprite;
    public Sprite targetShadow;
    public Sprite completeSprite;
    public Sprite iceBlockSprite;
    public Sprite iceBlockSprite2;
    public Sprite iceSquareSprite2;
    public Sprite iceBirdSprite3;
    /**
     * The last body created by addShapeFromFile or by the inline level 26 shape.
     */
    Body lastBody;
    public Sprite topSprite;
    public Sprite greenBallSprite2;
    public Sprite ballSprite3;
    public Sprite spawnSprite;
    public Sprite blastSprite;
    public Sprite frameSprite4;
    public Sprite redBallSprite2;
    public Sprite hintSprite5;
    public Sprite glowSprite;
    public Sprite sprite;
    /**
     * Shared fixture definition, replaced with a new one by each addShapeFromFile call.
     */
    private FixtureDef fixtureDef;
	public Sprite iceTileSprite;
	public Sprite stonedeleteSprite;
	/**
	 * iceEffects and fadingEffects hold pooled effects, which render frees back to their pool when
	 * complete. activeEffects are disposed instead.
	 */
	private static Array<PooledEffect> iceEffects = new Array();
	private static Array<PooledEffect> fadingEffects = new Array();
	private static Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<>();

	private Sprite anchorSprite;
	boolean flag;
	private Body blueBallBody;

	/**
	 * Score of the current level. It is static, and updateScore recomputes it on every frame.
	 */
	public static int score = 0;

	/**
	 * Must be set for any booster button to arm. The level 1 tutorial turns it off between steps.
	 */
	private boolean availableSlotsLeft;

	/**
	 * Makes the star sound, the star effects and the save in drawState run only once per
	 * completion.
	 */
	private boolean starEffectsPlayed;

	private BitmapFont boldFont;
	/**
	 * The most recent standalone effect: a booster hover circle, a tutorial help burst or a
	 * power-up's own animation. spawnShotEffect passes the object to spawnBall, so a later
	 * reassignment does not change what an earlier power-up was given.
	 */
	private ParticleEffect circleEffect;
	public Sprite scoreSprite;
	public Sprite hammerIconSprite;
	public Sprite badgeSprite;
	private boolean drewState;
	public Sprite blockHitFlag;
	/**
	 * Set when a button starts a slide-out whose end should change the screen, close the pause
	 * panel or open the failure panel.
	 */
	boolean confirmPending;
	private Body redBallBody, greenBallBody, yellowBallBody;
	private SpriteButton header;
	/**
	 * selectBalls uses its first growth rule only when both flags are true and its second only
	 * when both are false. Under the second rule, only balls whose visible flag is false join a
	 * group.
	 */
	private boolean specialChain, specialMode;
    /**
     * While set, render spins highlightSprite near the coin icon during the coin count-down.
     */
    private boolean awardPending;
    boolean canDrop2;
    private int frameRate;
    private int touches;
    private FixtureDef ballDef;
    private int targetCount;
    /**
     * Angle in degrees for rotating platforms. On levels 40 and 60 it is instead an offset in
     * hundredths of a unit, added to the platform positions on each frame.
     */
    private float platformAngle;
    boolean isClearable;
    /**
     * Texture drawn on the net meshes. It is loaded only on the net levels.
     */
    private Texture netTexture;
    public Sprite vshapLevel8Sprite;
	public static boolean gotExtraLife;
	private Body anchorBody;
	private boolean soundOn;
	int shotsFired;
	private boolean offsetApplied;
	private boolean levelSaved;
	private boolean canShoot;
	private boolean startTween;
	private float startScale;
	private boolean ballPrepared;
	private boolean isDrawing;
	private boolean dialogShown;
	private boolean isGameStarted;
	private boolean isTouching;
	private int totalBallsSpawned;
	private float targetX;
	private float targetY;
	private int spawnedCount;
	private int removedCount;
	private boolean isOver;
	public Sprite iceWithoutBirdSprite;
	public Sprite stonerigidSprite;
	public Sprite level12Sprite;

	// Read by the menu and the exit alert.
	public static boolean isFullPage;
	public static boolean exitAlertShown;
	public Sprite bottomSprite;
	public Sprite vineSprite;
	public Sprite polyshapLevel11Sprite;
	public Sprite level24Sprite;
	public Sprite level26Sprite;
	public Sprite level29Sprite;
	public Sprite level44Sprite;
	public Sprite level45Sprite;
	public Sprite level50Sprite;
	public Sprite level53Sprite;
	public Sprite level53_2Sprite;
	public Sprite level54Sprite;
	public Sprite level56Sprite;
	public Sprite level56_2Sprite;
	public Sprite level57Sprite;
	public Sprite level58Sprite;
	public Sprite level58_1Sprite;
	public Sprite level58_2Sprite;

	/**
	 * Builds the whole level before the first frame. Order matters: the pools and the world must
	 * exist before any effect or body, tweenManager before the goal panel tween at the end, and
	 * mapEntries must be filled before the icons are spread. fixedCamera is not declared in this
	 * class and is used for every button.
	 */
	public Config(final ScreenManager screenManager) {
		super(screenManager);
		// Sized for buildBallNet: 2 rows by 11 nodes, and 10 bars between neighbouring upper
		// nodes.
		bodyGrid = new Body[2][11];
		bodies = new Body[10];
		bombReady = false;
		touchCircle = new Circle();
		blastCircles = new ArrayList<Circle>();
		isLocked = false;
		isWaiting = false;
		movingBack = false;
		introStarted = false;
		ballSwapPending = false;
		canMove = false;
		canSwap = true;
		isSwapping = false;
		shotBallCount = 0;
		outOfMoves = false;
		availableSlotsLeft = true;
		canDrop = true;
		soundOn = true;
		isComboActive = false;
		shotsFired = 0;
		pendingBalls = new ArrayList<BodyOverlay>();
		flashing = false;
		offsetApplied = false;
		offsetX = 0;
		offsetY = 0;
		levelSaved = false;
		bonusCounter = 0;
		shotBallColor = 0;
		ballIndex = 0;
		columnCount = 0;
		bombEnabled = true;
		goalShown = true;
		canShoot = true;
		startTween = false;
		gameOverShown = false;
		movingApart = true;
		inviteRequested = false;
		frameCount = 0;
		gotExtraLife = false;
		isAnimating = false;
		// The shared counters in LevelCounters start at zero for the new level.
		LevelCounters.primary = 0;
		LevelCounters.secondary = 0;
		isLevelWon = false;
		clearingAll = false;
		fadingOut = false;
		coinAlertShown = false;
		allCleared = false;
		startScale = 1.0f;
		inviteRequested = false;
		// The pools are static fields, so building a new screen replaces them for every method
		// that reads them.
		loadParticlePools();
		// Levels 1, 13, 25, 31 and 41 set active back to true in the switch. This reset has to
		// stay ahead of the switch.
		active = false;
		ballPrepared = false;
		brushArmed = false;
		brushEnabled = true;
		background = new Sprite(Game.assets.getTexture("gamepage"));
		hitFrameCount = 0;
		elapsedTime = 0f;
		wheelAngle = 0f;
		aimAngle = 0f;
		hammerEnabled = true;
		isDrawing = false;
		isShaking = false;
		isDropping = false;
		// bombArmed, hammerArmed and brushArmed are static. These lines also wipe
		// whatever an earlier screen stored in them.
		bombArmed = false;
		hammerArmed = false;
		brushArmed = false;
		dialogShown = false;
		buttons = new SpriteButton[6];
		goalButtons = new SpriteButton[1];
		labels = new SpriteButton[2];
		ballButtons = new SpriteButton[4];
		hints = new SpriteButton[2];
		isGameStarted = false;
		movesDialogShown = false;
		isTouching = false;
		totalBallsSpawned = 0;
		activeBooster = 0;
		frameCounter = 0;
		resetPhase = 0;
		targetX = 0f;
		targetY = 0f;
		spawnedCount = 0;
		removedCount = 0;
		isPaused = false;
		isOver = false;

		// font is assigned again by loadRegularFont at the end of the constructor, so this bitmap
		// font is held only until then.
		font = new BitmapFont(Gdx.files.internal("res/font/font.fnt"),
				Gdx.files.internal("res/font/font.png"), false);

		// Tween keeps accessors in a static registry keyed by class, so every Sprite tween on this
		// screen, panel and anchorSprite included, goes through SpriteAccessor.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// Must exist before animateSpriteIn at the end of the constructor adds the goal panel
		// tween to it.
		tweenManager = new TweenManager();

		blocks = new ArrayList<PlayerSprite>();
		// The shared static lists get fresh instances, so nothing a previous screen left in them
		// carries over.
		balls = new ArrayList<BodyOverlay>();
		candidates = new ArrayList<BodyOverlay>();
		ballsToRemove = new ArrayList<BodyOverlay>();

		stones = new ArrayList<BodySprite2>();
		mines = new ArrayList<BodySprite>();

		powerUps = new ArrayList<BodyRenderer>();
		particleEffects = new ArrayList<ParticleEffect>();
		popups = new ArrayList<ParticleSprite>();

		pathList = new ArrayList<BodyMeshBuilder>();

		iceBalls = new ArrayList<PlayerSprite>();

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


		redBallSprite = new Sprite(Game.assets.getTexture("red"));
		blueBallSprite = new Sprite(Game.assets.getTexture("blue"));
		greenBallSprite = new Sprite(Game.assets.getTexture("green"));
		blueBombSprite = new Sprite(Game.assets.getTexture("bombblue"));
		greenBombSprite = new Sprite(Game.assets.getTexture("bombgreen"));
		redBombSprite = new Sprite(Game.assets.getTexture("bombred"));
		bluePowerSprite = new Sprite(Game.assets.getTexture("powerblue"));
		greenPowerSprite = new Sprite(Game.assets.getTexture("powergreen"));
		redPowerSprite = new Sprite(Game.assets.getTexture("powerred"));
		blueRamboSprite = new Sprite(Game.assets.getTexture("ramboblue"));
		greenRamboSprite = new Sprite(Game.assets.getTexture("rambogreen"));
		redRamboSprite = new Sprite(Game.assets.getTexture("rambored"));

		// birdSprite is drawn over hint balls, and its size offsets the starting point of every
		// ice goal popup.
		birdSprite = new Sprite(Game.assets.getTexture("bird"));

		yellowBallSprite = new Sprite(Game.assets.getTexture("yellow"));
		yellowRamboSprite = new Sprite(Game.assets.getTexture("ramboyellow"));
		yellowPowerSprite = new Sprite(Game.assets.getTexture("poweryellow"));
		yellowBombSprite = new Sprite(Game.assets.getTexture("bombyellow"));

		bombSprite = new Sprite(Game.assets.getTexture("bomb"));
		brushSprite = new Sprite(Game.assets.getTexture("brush"));

		hammerIconSprite = new Sprite(Game.assets.getTexture("humer"));
		coinsSprite = new Sprite(Game.assets.getTexture("coins"));

		bombInactiveSprite = new Sprite(Game.assets.getTexture("bomb_inactive"));
		brushInactiveSprite = new Sprite(Game.assets.getTexture("brush_inactive"));
		hammerInactiveSprite = new Sprite(Game.assets.getTexture("humer_inactive"));
		starSprite = new Sprite(Game.assets.getTexture("star"));
		starSprite.setOrigin(Game.assets.getTexture("star").getWidth() / 2, Game.assets
				.getTexture("star").getHeight() / 2);

		blueFruitSprite = new Sprite(Game.assets.getTexture("blueFruit"));
		greenFruitSprite = new Sprite(Game.assets.getTexture("greenFruit"));
		overlaySprite = new Sprite(Game.assets.getTexture("yellowFruit"));
		redFruitSprite = new Sprite(Game.assets.getTexture("redFruit"));
		headerPlaySprite = new Sprite(Game.assets.getTexture("header_play"));
		grapSprite = new Sprite(Game.assets.getTexture("grap"));
		yesSprite = new Sprite(Game.assets.getTexture("yes"));
		transSprite = new Sprite(Game.assets.getTexture("trans"));
		transLightSprite = new Sprite(Game.assets.getTexture("trans_light"));
		levelFailedSprite = new Sprite(Game.assets.getTexture("levelfailed"));
		completeBg = new Sprite(Game.assets.getTexture("levelcomplete"));
		goalSprite = new Sprite(Game.assets.getTexture("goal"));
		pausedDialogSprite = new Sprite(Game.assets.getTexture("pausedDialog"));

		movesSprite = new Sprite(Game.assets.getTexture("moves"));
		crossSprite = new Sprite(Game.assets.getTexture("cross"));
		bestScoreSprite = new Sprite(Game.assets.getTexture("bestScore"));
		scoreSprite = new Sprite(Game.assets.getTexture("score"));
		fingerSprite = new Sprite(Game.assets.getTexture("fingure"));
		highlightSprite = new Sprite(Game.assets.getTexture("highlight"));
		dialogMoveSprite = new Sprite(Game.assets.getTexture("dialog_move"));
		coinAlertSprite = new Sprite(Game.assets.getTexture("coine_arert"));

		outOfMoveSprite = new Sprite(Game.assets.getTexture("outofmove"));
		noMoreMatchSprite = new Sprite(Game.assets.getTexture("noMoreMatch"));
		letsPlaySprite = new Sprite(Game.assets.getTexture("lets_play"));

		loadNumberRegions();

		hideRegion = new TextureRegion(Game.assets.getTexture("hide"));
		// The header button is the send target of the share alert in handleInput.
		createButton(hideRegion, 360, 510);

		ballRegion = new TextureRegion(Game.assets.getTexture("crossFB"));
		// controller is advanced every frame in update and is handed to inviteButton through
		// initTitle.
		controller = new PulseScale(0.0005f, 0.00033333333f, 0.9f, 0.9f);
		initTitle(ballRegion, controller);

		// Each button uses a region of the top-left 82 or 60 pixels of its texture and is placed
		// later with drawAt or setPosition.
		buttons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("resumebutton"), 82, 82), fixedCamera);
		buttons[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("nextbutton"), 82, 82), fixedCamera);
		buttons[2] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("nobutton"), 82, 82), fixedCamera);
		buttons[3] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("pauseButton"), 60, 60), fixedCamera);
		buttons[4] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("homebutton"), 82, 82), fixedCamera);
		buttons[5] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("retry"), 82, 82), fixedCamera);

		// These use the ball textures, so each choice button shows the colour it applies.
		ballButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("red"), 60, 60), fixedCamera);
		ballButtons[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("blue"), 60, 60), fixedCamera);
		ballButtons[2] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("green"), 60, 60), fixedCamera);
		ballButtons[3] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("yellow"), 60, 60), fixedCamera);

		labels[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("nextbutton"), 130, 60), fixedCamera);
		labels[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("nextbutton"), 130, 60), fixedCamera);

		hints[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("invite_friends"), 120, 43), fixedCamera);
		hints[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("shareButton"), 120, 43), fixedCamera);

		goalButtons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("cross_i"), 50, 50), fixedCamera);

		// The three areas sit over the booster icons that render draws near x 233, 300 and 367.
		bombButtonRect = new Rectangle(241, 80, 60, 60);
		brushButtonRect = new Rectangle(307, 82, 51, 51);
		hammerButtonRect = new Rectangle(372, 78, 56, 56);

		// Gravity of -3 units per second squared pulls balls down. At 100 pixels per unit this is
		// 300 pixels per second squared.
		world = new World(new Vector2(0, -3), true);

		// Create ContactListener instance and set to world
		contactListener = new ContactHandler();
		// ContactHandler receives the Box2D contact callbacks of this world.
		world.setContactListener(contactListener);

		Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
		debugRenderer.dispose();
		random = new Random();
		// Side walls at x 0 and 4.8, the edges of the 480-pixel view.
		addGround();
		// Level-specific values
		switch (LevelMapScreen.selectedLevel) {
		case 1:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			active = true;
			// The tutorial starts at its first step.
			framesElapsed = 1;
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			// Every case gives movesLeft and movesAtStart the same number, and does the
			// same for ballsToSpawn and spawnLimit.
			movesLeft = 50;
			movesAtStart = 50;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 70;
			// Floor at pixel y 170. addStaticBox divides by 100 and setAsBox takes half sizes, so
			// 480 by 0.5 becomes a box 9.6 by 0.01 units centred at (2.4, 1.7).
			addStaticBox(240, 170, 480, 0.5f, 0f);
			LevelMapScreen.mapEntries.clear();
			// Each entry pairs the tick sprite and a goal icon with a count and a label.
			// addPopupForBall matches the label against a ball's user data.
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 20;
			movesAtStart = 20;
			ballsToSpawn = 30;
			ballLimit2 = 50;
			spawnLimit = 30;
			// netTexture, buildBallNet and initRenderResources together give the meshes that
			// render draws on levels 2, 13, 19, 25, 31 and 41.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			iceTileSprite = new Sprite(Game.assets.getTexture("ice"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 11;
			movesAtStart = 11;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			spawnX = 0.3f;
			spawnY = 1.98f;

			// Ice block layout
			for (int i = 0; i < 16; i++) {
				// Two rows of eight tiles at x 0.3 to 4.5. After the eighth tile (i 7), x returns
				// to 0.3 and y rises by 0.58 to 2.56.
				addObject(spawnX, spawnY, BodyType.StaticBody, "stoneBodyDelete", iceTileSprite);
				spawnX += 0.6f;
				if (i == 7) {
					spawnY += 0.58f;
					spawnX = 0.3f;
				}
			}

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			// The ice goal of 16 matches the 16 tiles placed above.
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 16, "null"));
			break;

		case 4:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.getTexture("ice"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 20;
			movesAtStart = 20;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			spawnX = 0.3f;
			spawnY = 1.98f;

			for (int i = 0; i < 24; i++) {
				// Row 1 (i 0-7) is all ice. Row 2 has ice at i 8, 9, 14 and 15 and stones at
				// 10-13. Row 3 (i 16-23) is all stone. That leaves 12 ice tiles, matching the goal
				// of 12.
				if (i == 10 || i == 11 || i == 12 || i == 13 || i == 16
						|| i == 17 || i == 18 || i == 19 || i == 20 || i == 21
						|| i == 22 || i == 23) {
					addObject(spawnX, spawnY, BodyType.StaticBody,
							"stoneBodyDelete", stonedeleteSprite);
				} else {
					addObject(spawnX, spawnY, BodyType.StaticBody,
							"stoneBodyDelete", iceTileSprite);
				}

				spawnX += 0.6f;
				if (i == 7 || i == 15) {
					spawnY += 0.58f;
					spawnX = 0.3f;
				}

				// These lines run on every pass of the loop, so after it ends the list holds one
				// grape entry of 12.
				LevelMapScreen.mapEntries.clear();
				LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
						grapSprite, 12, "null"));
			}

			break;

		case 5:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			iceTileSprite = new Sprite(Game.assets.getTexture("ice"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 18;
			movesAtStart = 18;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			spawnX = 0.3f;
			spawnY = 1.98f;

			// Ice block layout
			for (int i = 0; i < 24; i++) {
				// Three rows of eight at y 1.98, 2.58 and 3.18 give 24 ice tiles, the goal count.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.getTexture("ice"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 22;
			movesAtStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout, alternating with stones
			spawnX = 0.3f;
			spawnY = 1.98f;

			for (int i = 1; i < 25; i++) {
				// Even i gives a stone and odd i gives ice, so 12 of the 24 places are ice,
				// matching the goal of 12.
				Sprite sprite2 = ((i % 2 == 0) ? stonedeleteSprite : iceTileSprite);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 27;
			movesAtStart = 27;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 24;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));
			iceTileSprite = new Sprite(Game.assets.getTexture("ice"));

			// Stone frame: up the left side, across the top, down the right
			spawnX = 0.3f;
			spawnY = 2.00f;

			// Trace: i 1-4 climb x 0.3 from y 2.0 to 3.8; i 5-12 cross y 4.4 from x 0.3 to 4.5; i
			// 13-16 come down x 4.5 from 3.8 to 2.0. That makes 16 stones framing the ice.
			for (int i = 1; i < 17; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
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
			// Four rows of six ice tiles, x 0.9 to 3.9 and y 2.0 to 3.8, sit inside the stone
			// frame: 24 tiles, the goal count.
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			vineSprite = new Sprite(Game.assets.getTexture("vv"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 27;
			movesAtStart = 27;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 55;
			// addShapeFromFile takes a pixel position and uses the sprite width as the shape's
			// scale.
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));
			circlebodySprite = new Sprite(Game.assets.getTexture("circlebody"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 45;
			movesAtStart = 45;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(120, 450, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
			addShapeFromFile(360, 450, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
			addShapeFromFile(240, 300, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg1"));
			level29Sprite = new Sprite(Game.assets.getTexture("level29"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 28;
			movesAtStart = 28;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg1"));
			level26Sprite = new Sprite(Game.assets.getTexture("level26"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 35;
			movesAtStart = 35;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			level53Sprite = new Sprite(Game.assets.getTexture("level53"));
			level53_2Sprite = new Sprite(Game.assets.getTexture("level53_2"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 35;
			movesAtStart = 35;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			active = true;
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 23;
			movesAtStart = 23;
			ballsToSpawn = 30;
			spawnLimit = 30;
			// ballLimit2 is not set for this level, so it stays 0 and adds nothing in updateScore.
			// The same holds for levels 25, 26, 31, 32, 33, 40 and 41.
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
			// No backgroundSprite is set. render skips drawing it on levels 14, 15, 16, 17, 18,
			// 36, 37, 38 and 39, which all use bottomSprite as a shape body instead.
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			polyshapLevel11Sprite = new Sprite(Game.assets.getTexture("polyshapLevel11"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 28;
			movesAtStart = 28;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 60;
			addShapeFromFile(100, 500, polyshapLevel11Sprite.getWidth(),
					"res/images/polyshapLevel11.json", "polyshapLevel11", 0f,
					polyshapLevel11Sprite);
			addShapeFromFile(300, 350, polyshapLevel11Sprite.getWidth(),
					"res/images/polyshapLevel11.json", "polyshapLevel11", 0f,
					polyshapLevel11Sprite);
			// The bottom piece is a shape body too, so it also sits in bodySprites and is drawn
			// with the others.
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
			level44_2Sprite = new Sprite(Game.assets.getTexture("level44_2"));
			level44Sprite = new Sprite(Game.assets.getTexture("level44"));
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			blueNotCollected = true;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 29;
			movesAtStart = 29;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 137;
			elapsedTime = 0f;
			// With rotationPending off, the platform stays still until the first move.
			rotationPending = false;

			// Entry 0 of bodySprites. render turns it a quarter turn after each move and draws
			// level44_2Sprite at its centre.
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
			level50Sprite = new Sprite(Game.assets.getTexture("level50"));
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 35;
			movesAtStart = 35;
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
			level57Sprite = new Sprite(Game.assets.getTexture("level57"));
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 35;
			movesAtStart = 35;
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
			level44_2Sprite = new Sprite(Game.assets.getTexture("level44_2"));
			level45Sprite = new Sprite(Game.assets.getTexture("level45"));
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			blueNotCollected = true;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 27;
			movesAtStart = 27;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 22;
			movesAtStart = 22;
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 22;
			movesAtStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 20;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));
			spawnX = 0.3f;
			spawnY = 2f;

			// Four columns of five blocks: x 0.3, 1.5, 2.7 and 3.9, y 2.0 to 4.32 in steps of
			// 0.58. That gives 20 blocks for the goal of 20.
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 5; j++) {
					addBlock(spawnX, spawnY, BodyType.StaticBody,
							"iceStatic", iceStaticSprite, iceStaticSprite1);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 35;
			movesAtStart = 35;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 10;
			addStaticBox(240, 170, 480, 0.5f, 0f);

			stonerigidSprite = new Sprite(Game.assets.getTexture("stonerigid"));
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			spawnX = 2.4f;
			spawnY = 2.65f;
			// A column of five rigid stones at x 2.4 from y 2.65. They go to mines, not stones,
			// and are never removed.
			for (int i = 0; i < 5; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyrigid", stonerigidSprite);
				spawnY += 0.58f;
			}

			spawnX = 0.3f;
			spawnY = 2f;

			// Two columns of five blocks, at x 0.3 and from i 5 on at x 4.5, y 2.0 to 4.4. That
			// gives 10 blocks for the goal of 10.
			for (int i = 0; i < 10; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 20;
			movesAtStart = 20;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 10;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 10; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 30;
			movesAtStart = 30;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 6;

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.9f;
			spawnY = 2f;

			for (int i = 0; i < 26; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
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

			// Trace: i 0 at (0.3, 2.0), i 1 at (4.5, 2.0), i 2 and 3 at x 2.1 and 2.7 on y 2.6, i
			// 4 at (0.3, 3.2), i 5 at (4.5, 3.2). These are six blocks in the gaps of the stone
			// rows, for the goal of 6.
			for (int i = 0; i < 6; i++) {

				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 33;
			movesAtStart = 33;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 24;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			// Rows at y 2.0, 2.6 and 3.2 get two blocks at each side (x 0.3, 0.9 and 3.9, 4.5).
			// Row y 3.8 gets one at each edge, and row y 4.4 gets a full row of eight. That makes
			// 22 blocks, the goal count.
			for (int i = 0; i < 22; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			active = true;
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 29;
			movesAtStart = 29;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg1"));
			vshapLevel8Sprite = new Sprite(Game.assets.getTexture("vshapLevel8"));
			// Level 26 builds its shape inline: a static body at (0.005, 0) scaled 4.795 and kept
			// in lastBody, not in bodySprites. render draws vshapLevel8Sprite full-screen at the
			// origin instead.
			ShapeLoader loader = new ShapeLoader(
					Gdx.files.internal("res/images/vshapLevel8.json"));

			BodyDef bdef = new BodyDef();
			bdef.position.set(0.005f, 0);

			bdef.type = BodyType.StaticBody;

			FixtureDef fdef = new FixtureDef();
			fdef.density = 1f;
			fdef.restitution = 0;
			fdef.friction = 0.75f;

			lastBody = world.createBody(bdef);
			loader.attachFixture(lastBody, "vshapLevel8",
					fdef, 4.795f);

			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 35;
			movesAtStart = 35;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));
			circlebodySprite = new Sprite(Game.assets.getTexture("circlebody"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 32;
			movesAtStart = 32;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(120, 300, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
			addShapeFromFile(360, 300, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
			addShapeFromFile(240, 450, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			level56Sprite = new Sprite(Game.assets.getTexture("level56"));
			level56_2Sprite = new Sprite(Game.assets.getTexture("level56_2"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 26;
			movesAtStart = 26;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 400, level56Sprite.getWidth(),
					"res/images/level56.json", "level56", 0f, level56Sprite);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			level54Sprite = new Sprite(Game.assets.getTexture("level54"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 33;
			movesAtStart = 33;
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
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 50;
			movesAtStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 16;
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));
			level24Sprite = new Sprite(Game.assets.getTexture("level24"));
			addShapeFromFile(240, 406, level24Sprite.getWidth(),
					"res/images/level24.json", "level24", 0f, level24Sprite);

			spawnX = 0.3f;
			spawnY = 4.28f;

			for (int i = 0; i < 16; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			active = true;
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 22;
			movesAtStart = 22;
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 12;
			movesAtStart = 12;
			ballsToSpawn = 35;
			spawnLimit = 35;
			// Ice balls drop from above instead of being placed. breakDelay 3 gives waves of
			// three, and breakStaticBlocks starts a new wave when a wave is gone.
			iceSprite = new Sprite(Game.assets.getTexture("iceBall"));
			iceShadow = new Sprite(Game.assets.getTexture("iceball1"));
			breakDelay = 3;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));

			break;

		case 33:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 22;
			movesAtStart = 22;
			ballsToSpawn = 30;
			spawnLimit = 30;
			// dropTimer and dropReady are set only in levels 16, 33, 34, 47, 49 and 55; elsewhere
			// they keep the field defaults of 0 and false. iceSquaresToDrop is 2 in those same levels
			// except 16, and 0 everywhere else.
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));
			iceSquaresToDrop = 2;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 6, "null"));

			break;

		case 34:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 36;
			movesAtStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));
			iceSquaresToDrop = 2;

			addStaticBox(240, 170, 480, 0.5f, 0f);
			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));
			spawnX = 0.3f;
			spawnY = 2.00f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
				spawnX += 0.6f;
			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 12, "null"));

			break;

		case 35:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 36;
			movesAtStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 12;
			iceSprite = new Sprite(Game.assets.getTexture("iceBall"));
			iceShadow = new Sprite(Game.assets.getTexture("iceball1"));
			breakDelay = 3;

			addStaticBox(240, 170, 480, 0.5f, 0f);
			stonerigidSprite = new Sprite(Game.assets.getTexture("stonerigid"));

			spawnX = 4.50f;
			spawnY = 2.00f;

			// Rigid stones on the right edge: two at x 4.5, two at 3.9, then two at 4.5, rising
			// 0.6 each from y 2.0 to 5.0.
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
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			targetSprite = new Sprite(Game.assets.getTexture("roundlevel10_2"));
			targetShadow = new Sprite(Game.assets.getTexture("roundlevel10"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 36;
			movesAtStart = 36;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 150;
			elapsedTime = 0f;
			rotationPending = false;

			// The round target is entry 0 of bodySprites. render turns it a quarter turn per move
			// and draws targetSprite over it.
			addShapeFromFile(240, 380, targetShadow.getWidth(),
					"res/images/roundlevel10.json", "roundlevel10", 0f,
					targetShadow);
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
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			level58_2Sprite = new Sprite(Game.assets.getTexture("level58_2"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 33;
			movesAtStart = 33;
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
			level44_2Sprite = new Sprite(Game.assets.getTexture("level44_2"));
			level44Sprite = new Sprite(Game.assets.getTexture("level44"));
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 25;
			movesAtStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 150;
			elapsedTime = 0f;
			rotationPending = false;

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
			bottomSprite = new Sprite(Game.assets.getTexture("bottonbg_10"));
			level58Sprite = new Sprite(Game.assets.getTexture("level58"));
			level58_1Sprite = new Sprite(Game.assets.getTexture("level58_1"));
			level58_2Sprite = new Sprite(Game.assets.getTexture("level58_2"));
			level58_3Sprite = new Sprite(Game.assets.getTexture("level58_3"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 45;
			movesAtStart = 45;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;

			addShapeFromFile(240, 400, level58Sprite.getWidth(),
					"res/images/level58.json", "level58", 0f, level58Sprite);
			// level58_1 is entry 1 of bodySprites, the piece that render turns a third of a turn
			// per move.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			level59Sprite = new Sprite(Game.assets.getTexture("level59"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 23;
			movesAtStart = 23;
			ballsToSpawn = 30;
			spawnLimit = 30;

			iceSprite = new Sprite(Game.assets.getTexture("iceBall"));
			iceShadow = new Sprite(Game.assets.getTexture("iceball1"));
			breakDelay = 3;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			// The two level59 pieces are entries 0 and 1 of bodySprites, which render moves apart
			// and back after each move.
			addShapeFromFile(160, 250, level59Sprite.getWidth(),
					"res/images/level59.json", "level59", 0f, level59Sprite);
			addShapeFromFile(320, 45, level59Sprite.getWidth(),
					"res/images/level59.json", "level59", 0f, level59Sprite);
			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 9, "null"));

			break;

		case 41:
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			active = true;
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 32;
			movesAtStart = 32;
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 25;
			movesAtStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 2;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2.8f;

			// Trace: i 0 at (0.3, 2.8), i 1 and 2 at x 0.9 on y 2.8 and 3.4, i 3 at (0.9, 4.0), i
			// 4 at (0.3, 4.0). With the wall at x 0, these five blocks enclose (0.3, 3.4), where
			// an ice square is added below.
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

			// Mirror of the left group, enclosing (4.5, 3.4).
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

			// Ice squares are dynamic, go into animationList and count toward entry 0.
			// addStaticIceBlock blocks have kind 1 and count for nothing when broken. Two squares
			// give the goal of 2.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 35;
			movesAtStart = 35;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 6;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2f;

			// Trace: (0.3, 2.0), then x 0.9 from y 2.0 up to 5.0, then (0.3, 4.4) and (0.3, 3.2).
			// The spots left free at x 0.3, y 2.6, 3.8 and 5.0 get the three ice squares below.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 35;
			movesAtStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 3;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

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

			// Trace: (1.8, 2.6), (1.8, 2.0), (2.4, 2.0), (3.0, 2.0), (3.0, 2.6): a cup in the
			// middle of the floor.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 34;
			movesAtStart = 34;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 4;

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 3f;

			// Two rows of eight static ice blocks at y 3.0 and 3.6, below the stone row at 4.2.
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

			// Four stones at x 0.3, 1.5, 2.7 and 3.9 alternate with the ice squares added at 0.9,
			// 2.1, 3.3 and 4.5.
			for (int i = 0; i < 4; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 30;
			movesAtStart = 30;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 6;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 40;
			movesAtStart = 40;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 18;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));
			circlebodySprite = new Sprite(Game.assets.getTexture("circlebody"));
			iceSquaresToDrop = 2;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(150, 500, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);
			addShapeFromFile(330, 300, circlebodySprite.getWidth(), "res/images/circlebody.json",
					"circlebody", 0f, circlebodySprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 10, "null"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					blueFruitSprite, 30, "blueBall"));
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					redFruitSprite, 30, "redBall"));
			break;

		case 48:
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));
			level12Sprite = new Sprite(Game.assets.getTexture("bodylevel12"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 40;
			movesAtStart = 40;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg1"));
			level30Sprite = new Sprite(Game.assets.getTexture("level30"));
			blueNotCollected = false;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 50;
			movesAtStart = 50;
			ballsToSpawn = 36;
			spawnLimit = 36;
			ballLimit2 = 20;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));
			iceSquaresToDrop = 2;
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 25;
			movesAtStart = 25;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 8;

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
				spawnX += 0.6f;
			}

			spawnX = 0.3f;
			spawnY = 2.6f;

			// Trace: row y 2.6 gets x 0.3, 1.5, 3.3, 4.5; row 3.2 gets 0.9, 2.1, 2.7, 3.9; row 3.8
			// gets 1.5, 3.3; row 4.4 gets 2.1, 2.7. The eight ice squares below fill the gaps left
			// in the first three rows.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 35;
			movesAtStart = 35;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 2;

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 1.5f;
			spawnY = 3.21f;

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
						"stoneBodyDelete", stonedeleteSprite);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 50;
			movesAtStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 8;

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			spawnX = 0.3f;
			spawnY = 2f;

			// Trace: column x 0.3 gets y 2.0, 3.2, 4.4 and 5.0; column 0.9 gets 2.0, 2.6, 3.8 and
			// 5.0; column 1.5 gets six blocks from 2.0 to 5.0. The skipped spots at (0.3, 2.6),
			// (0.3, 3.8), (0.9, 3.2) and (0.9, 4.4) are where the ice squares go.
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
						"stoneBodyDelete", stonedeleteSprite);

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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 30;
			movesAtStart = 30;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 2;

			stonerigidSprite = new Sprite(Game.assets.getTexture("stonerigid"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// stonerigid layout
			spawnX = 0.91f;
			spawnY = 3.2f;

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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));
			tringleShapSprite = new Sprite(Game.assets.getTexture("tringleShap"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 27;
			movesAtStart = 27;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 12;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			addShapeFromFile(240, 414, tringleShapSprite.getWidth(),
					"res/images/tringleShap.json", "tringleShap", 0f,
					tringleShapSprite);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			spawnX = 0.9f;
			spawnY = 2.6f;

			// Trace: i 0-4 run along y 2.6 from x 0.9 to 3.3; i 5 and 6 climb x 3.9 at y 2.6 and
			// 3.2; i 7-10 run back along y 3.8 from x 3.9 to 2.1. That gives 11 blocks, the goal
			// count.
			for (int i = 0; i < 11; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg"));
			level52Sprite = new Sprite(Game.assets.getTexture("level52"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = true;
			movesLeft = 50;
			movesAtStart = 50;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 18;
			dropTimer = 0;
			dropReady = true;

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));
			iceSquaresToDrop = 2;
			addStaticBox(240, 170, 480, 0.5f, 0f);

			addShapeFromFile(240, 430, level52Sprite.getWidth(),
					"res/images/level52.json", "level52", 0f, level52Sprite);

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 18, "null"));

			break;

		case 56:
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 40;
			movesAtStart = 40;
			ballsToSpawn = 35;
			spawnLimit = 35;
			ballLimit2 = 4;

			stonedeleteSprite = new Sprite(Game.assets.getTexture("stonedelete"));

			iceSquareSprite = new Sprite(Game.assets.getTexture("iceSqure"));

			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Bomb_Stone layout
			spawnX = 0.3f;
			spawnY = 2f;

			for (int i = 0; i < 8; i++) {
				addObject(spawnX, spawnY, BodyType.StaticBody,
						"stoneBodyDelete", stonedeleteSprite);
				spawnX += 0.6f;
			}

			spawnX = 0.3f;
			spawnY = 2.6f;

			// Trace: row y 2.6 is full from x 0.3 to 4.5; row 3.2 has x 0.9, 2.1, 2.7 and 3.9; row
			// 3.8 is full again. That makes 20 static blocks.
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = true;
			yellowNotCollected = false;
			movesLeft = 28;
			movesAtStart = 28;
			ballsToSpawn = 30;
			spawnLimit = 30;
			ballLimit2 = 6;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));
			iceWithoutBirdSprite = new Sprite(Game.assets.getTexture("iceWithoutBird"));
			iceWithoutBirdSprite1 = new Sprite(Game.assets.getTexture("iceWithoutBird1"));

			spawnX = 0.9f;
			spawnY = 3.8f;

			// The outer rows at y 3.8 and 2.6 are kind 1 blocks that count for nothing. Only the
			// six addBlock blocks in the middle row at y 3.2 count toward the goal of 6.
			for (int i = 0; i < 6; i++) {
				addStaticIceBlock(spawnX, spawnY, iceWithoutBirdSprite, iceWithoutBirdSprite1);

				spawnX += 0.6f;
			}

			spawnX = 0.9f;
			spawnY = 3.2f;

			for (int i = 0; i < 6; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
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
			grassSprite = new Sprite(Game.assets.getTexture("grass"));
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_simple"));
			blueNotCollected = true;
			greenNotCollected = true;
			redNotCollected = false;
			yellowNotCollected = true;
			movesLeft = 25;
			movesAtStart = 25;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 18;

			addStaticBox(240, 170, 480, 0.5f, 0f);

			// Ice block layout
			iceStaticSprite = new Sprite(Game.assets.getTexture("iceStatic"));
			iceStaticSprite1 = new Sprite(Game.assets.getTexture("iceStatic1"));

			spawnX = 0.3f;
			spawnY = 2f;

			// Trace for each side: x 0.3 at y 2.0, 2.6 and 3.2, then (0.9, 3.8), mirrored on the
			// right at 4.5 and 3.9. A full row of eight follows at y 4.4. That makes 16 blocks,
			// the goal count.
			for (int i = 0; i < 4; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
				spawnY += 0.6f;
				if (i == 2) {
					spawnX += 0.6f;
				}
			}

			spawnX = 4.5f;
			spawnY = 2f;

			for (int i = 0; i < 4; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
				spawnY += 0.6f;
				if (i == 2) {
					spawnX = 3.9f;
				}
			}

			spawnX = 0.3f;
			spawnY = 4.4f;

			for (int i = 0; i < 8; i++) {
				addBlock(spawnX, spawnY, BodyType.StaticBody, "iceStatic",
						iceStaticSprite, iceStaticSprite1);
				spawnX += 0.6f;

			}

			LevelMapScreen.mapEntries.clear();
			LevelMapScreen.mapEntries.add(new PulsingSprite(yesSprite,
					grapSprite, 16, "null"));
			LevelMapScreen.mapEntries
					.add(new PulsingSprite(yesSprite, redFruitSprite, 50, "redBall"));

			break;

		case 59:
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg1"));
			level55Sprite = new Sprite(Game.assets.getTexture("level55"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 45;
			movesAtStart = 45;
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
			backgroundSprite = new Sprite(Game.assets.getTexture("bottonbg_12"));
			level60Sprite = new Sprite(Game.assets.getTexture("level60"));
			level60_1Sprite = new Sprite(Game.assets.getTexture("level60_1"));
			level60_2Sprite = new Sprite(Game.assets.getTexture("level60_2"));
			blueNotCollected = false;
			greenNotCollected = false;
			redNotCollected = false;
			yellowNotCollected = false;
			movesLeft = 37;
			movesAtStart = 37;
			ballsToSpawn = 40;
			spawnLimit = 40;
			ballLimit2 = 200;
			addStaticBox(240, 170, 480, 0.5f, 0f);
			// Entries 0 and 1 of bodySprites are the side platforms, and 2 and 3 are the wheels.
			// render level 60 moves and turns them by these indices.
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
		// such as movesLeft stay at 0.
		default:
			break;
		}
		// Spread the target icons evenly across the top bar
		int i = 0;
		// Spreads n icons along the top bar: posX = 240/(n+1)*k - 40, using integer division, with
		// k counting from 1. For four entries, 240/5 = 48 gives 8, 56, 104 and 152. The
		// pre-increment inside the expression advances the loop, so the next line addresses entry
		// i - 1.
		while (i < LevelMapScreen.mapEntries.size()) {
			final PulsingSprite entry = LevelMapScreen.mapEntries.get(i);
			entry.posX = 240 / (1 + LevelMapScreen.mapEntries.size()) * ++i
					- 15 - 25;
			LevelMapScreen.mapEntries.get(i - 1).posY = 755f;
		}

		// camera covers 4.8 by 8 physics units, the 480 by 800 pixel view divided by 100. Drawing
		// in this class goes through gameCamera and fixedCamera.
		camera = new OrthographicCamera();

		final float VIRTUAL_WIDTH = 4.8f;
		final float VIRTUAL_HEIGHT = 8f;

		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		// The goal panel starts off screen at y 900 and slides to (60, 210) after 1.5 seconds.
		// goalShown is already true, so render shows the goal panel first.
		animateSpriteIn(60, 900, 60, 210, 1.5f);
		// Replaces both fonts with 12-pixel FreeType fonts before the first frame.
		loadRegularFont();
		loadBoldFont();
	}

	// Board screen logic: builds the physics world, loads particle pools, adds bodies
	// and resolves ball hits and the breaking of ice.

	
	private void addIceBlock(float x, float y) {
		// Adds a dynamic ice square 0.5 units across at (x, y) in physics units. The "iceSqure"
		// tag goes on the fixture, not the body. The mass is forced to 0.001 after the fixture is
		// made, overriding the density. The square joins animationList, where breakIceSquares
		// removes it once its ItemSprite is active and counts it against goal entry 0.
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData massData = new MassData();
		bodyDef.position.set(x, y);
		bodyDef.type = BodyType.DynamicBody;
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape2 = new PolygonShape();
		polygonShape2.setAsBox(0.25f, 0.25f);
		fixtureDef.friction = 0.01f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0f;
		fixtureDef.shape = polygonShape2;
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData("iceSqure");
		polygonShape2.dispose();
		massData = body.getMassData();
		massData.mass = 0.001f;
		body.setMassData(massData);
		animationList.add(new ItemSprite(body));
	}

	/**
	 * Two static walls, each a box 0.01 wide and 32 tall centred on y 0, at x 4.8 and x 0: the
	 * right and left edges of the view. Their fixtures are tagged "ground" and have no friction,
	 * so balls slide down them.
	 */
	private void addGround() {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape = new PolygonShape();
		bodyDef.position.set(4.8f, 0.0f);
		bodyDef.type = BodyType.StaticBody;
		body = world.createBody(bodyDef);
		polygonShape = new PolygonShape();
		polygonShape.setAsBox(0.005f, 16.0f);
		fixtureDef.shape = polygonShape;
		fixtureDef.friction = 0f;
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData("ground");
		// The same definitions are reused for the left wall, with only the position changed.
		bodyDef.position.set(0.0f, 0.0f);
		bodyDef.type = BodyType.StaticBody;
		body = world.createBody(bodyDef);
		polygonShape = new PolygonShape();
		polygonShape.setAsBox(0.005f, 16.0f);
		fixtureDef.shape = polygonShape;
		fixtureDef.friction = 0f;
		fixture = body.createFixture(fixtureDef);
		fixture.setUserData("ground");

	}

	/**
	 * Static box from pixel values. The position is divided by 100, and w and h are divided by 100
	 * and passed to setAsBox as half sizes. The fixture is tagged "base" and has no friction.
	 */
	private void addStaticBox(float x, float y, float w, float h, float angle) {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape = new PolygonShape();
		bodyDef.position.set(x / 100f, y / 100f);
		bodyDef.type = BodyType.StaticBody;
		bodyDef.angle = angle;
		body = world.createBody(bodyDef);
		polygonShape = new PolygonShape();
		polygonShape.setAsBox(w / 100f, h / 100f);
		fixtureDef.friction = 0f;
		fixtureDef.shape = polygonShape;
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData("base");

	}

	/**
	 * Loads each particle file once as a template and wraps it in a pool that keeps up to 50 free
	 * copies. Callers obtain a copy, position it and add it to iceEffects, fadingEffects or
	 * activeEffects, from which render draws it.
	 */
	private void loadParticlePools() {
		ParticleEffect iceEffect = new ParticleEffect();
		iceEffect.load(Gdx.files.internal("particles/icebreak.p"), Gdx.files.internal("particles/"));
		icePool = new ParticleEffectPool(iceEffect, 1, 50);

		ParticleEffect yellowExplosion = new ParticleEffect();
		yellowExplosion.load(Gdx.files.internal("particles/explosionYellow.p"), Gdx.files.internal("particles/"));
		yellowPool = new ParticleEffectPool(yellowExplosion, 1, 50);

		ParticleEffect redExplosion = new ParticleEffect();
		redExplosion.load(Gdx.files.internal("particles/explosionRed.p"), Gdx.files.internal("particles/"));
		redPool = new ParticleEffectPool(redExplosion, 1, 50);

		ParticleEffect greenExplosion = new ParticleEffect();
		greenExplosion.load(Gdx.files.internal("particles/explosionGreen.p"), Gdx.files.internal("particles/"));
		greenPool = new ParticleEffectPool(greenExplosion, 1, 50);

		ParticleEffect blueExplosion = new ParticleEffect();
		blueExplosion.load(Gdx.files.internal("particles/explosionBlue.p"), Gdx.files.internal("particles/"));
		bluePool = new ParticleEffectPool(blueExplosion, 1, 50);

		ParticleEffect fodu = new ParticleEffect();
		fodu.load(Gdx.files.internal("particles/foduAnim.p"), Gdx.files.internal("particles/"));
		foduPool = new ParticleEffectPool(fodu, 1, 50);

		ParticleEffect wing2 = new ParticleEffect();
		wing2.load(Gdx.files.internal("particles/wing"), Gdx.files.internal("particles/"));
		effectPool = new ParticleEffectPool(wing2, 1, 50);

		ParticleEffect horiVertiPower = new ParticleEffect();
		horiVertiPower.load(Gdx.files.internal("particles/horiVertiPower.p"), Gdx.files.internal("particles/"));
		// Scaled before pooling, so the template that the pool copies is already enlarged.
		horiVertiPower.scaleEffect(2.2f);
		horiVertiPowerPool = new ParticleEffectPool(horiVertiPower, 1, 50);

		ParticleEffect bombPower = new ParticleEffect();
		bombPower.load(Gdx.files.internal("particles/bomb"), Gdx.files.internal("particles/"));
		bombPower.scaleEffect(2.0f);
		bombPool = new ParticleEffectPool(bombPower, 1, 50);

		ParticleEffect explosion = new ParticleEffect();
		explosion.load(Gdx.files.internal("particles/explosion.p"), Gdx.files.internal("particles/"));
		explosionPool = new ParticleEffectPool(explosion, 1, 50);

	}

	/**
	 * Static shape body from a JSON file through ShapeLoader. x and y are pixels divided by 100,
	 * and scale is a pixel width divided by 100. The body and sprite are appended to bodySprites,
	 * and the body is also kept in lastBody.
	 */
	private void addShapeFromFile(float x, float y, float scale, String path, String name, float angle, Sprite sprite) {
		ShapeLoader shapeLoader = new ShapeLoader(Gdx.files.internal(path));
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(x / 100f, y / 100f);
		bodyDef.type = BodyType.StaticBody;
		bodyDef.angle = angle;
		fixtureDef = new FixtureDef();
		fixtureDef.density = 0f;
		fixtureDef.restitution = 0f;
		lastBody = world.createBody(bodyDef);
		shapeLoader.attachFixture(lastBody, name, fixtureDef, scale / 100f);
		bodySprites.add(new BodyRectSprite(lastBody, sprite));

	}

	// Two rows of small nodes linked by distance joints, with bars jointed between the upper nodes.
	private void buildBallNet() {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		for (int i = 0; i < 2; i++){
			for (int j = 0; j < 11; j++) {
				// Node x is (j*60 - 60)/100, from -0.6 to 5.4, so the end nodes sit outside the 0
				// to 4.8 view. Row 0 is at y 1.6 and row 1 at y 2.2.
				bodyDef.position.set((j * 60 - 60) / 100f, (i * 60 + 160) / 100f);
				// Row 0 is entirely static. Row 1 is dynamic except its two ends, j 0 and j 10,
				// which hold the net up.
				bodyDef.type = (i != 0 && (i != 1 || j != 0) && (i != 1 || j != 10)) ? BodyType.DynamicBody : BodyType.StaticBody;
				 Body body = world.createBody(bodyDef);
				// Every node and bar carries "redBall" as body user data, but none of them is in
				// balls, so the pop and group logic never sees them.
				body.setUserData("redBall");
				 Shape shape = new CircleShape();
				shape.setRadius(0.01f);
				fixtureDef.friction = 0.5f;
				fixtureDef.density = 0.5f;
				fixtureDef.shape = shape;
				 Fixture fixture = body.createFixture(fixtureDef);
				fixture.setUserData("body");
				shape.dispose();
				bodyGrid[i][j] = body;
			}
		}
		for (int k = 0; k < 10; k++) {
			// Bars sit halfway between neighbouring upper nodes: bar k at x (k*60 - 30)/100, from
			// -0.3 to 5.1, at y 2.2.
			bodyDef.position.set((k * 60 - 30) / 100f, 2.2f);
			bodyDef.type = BodyType.DynamicBody;
			 Body body2 = world.createBody(bodyDef);
			body2.setUserData("redBall");
			 PolygonShape polygonShape2 = new PolygonShape();
			polygonShape2.setAsBox(0.3f, 0.001f);
			fixtureDef.friction = 0.5f;
			fixtureDef.density = 0.1f;
			fixtureDef.shape = polygonShape2;
			 Fixture fixture2 = body2.createFixture(fixtureDef);
			fixture2.setUserData("body");
			polygonShape2.dispose();
			bodies[k] = body2;
		}
		for (int l = 0; l < 10; l++) {
			// Each bar is welded to the upper nodes on both sides. createWeldJoint divides the
			// anchors by 100, so for bar 0 at x -0.3 local anchor A's x becomes (-0.3 - 30)/100 =
			// -0.303 for the left weld and (-0.3 + 30)/100 = 0.297 for the right.
			createWeldJoint(world, bodies[l], bodyGrid[1][l], false, 1f, new Vector2(
					bodies[l].getPosition().x - 30.0f, bodies[l].getPosition().y),
					new Vector2(bodyGrid[1][l].getPosition().x, bodyGrid[1][l].getPosition().y));
			createWeldJoint(world, bodies[l], bodyGrid[1][l + 1], false, 1f,
					new Vector2(bodies[l].getPosition().x + 30.0f, bodies[l].getPosition().y),
					new Vector2(bodyGrid[1][l + 1].getPosition().x, bodyGrid[1][l + 1].getPosition().y));
		}
		// One definition is reused, since initialize resets the bodies, anchors and rest length
		// each time. Every node is linked to its right neighbour, to the node in the other row and
		// along both diagonals, giving a cross-braced strip with springs of 4.5 Hz and damping
		// 0.9.
		DistanceJointDef distanceJointDef = new DistanceJointDef();
		for (int m = 0; m < 2; m++) {
			for (int n = 0; n < 11; n++) {
				if (n + 1 < 11) {
					distanceJointDef.initialize(bodyGrid[m][n], bodyGrid[m][n + 1], bodyGrid[m][n].getWorldCenter(),
							bodyGrid[m][n + 1].getWorldCenter());
					distanceJointDef.collideConnected = false;
					distanceJointDef.frequencyHz = 4.5f;
					distanceJointDef.dampingRatio = 0.9f;
					world.createJoint(distanceJointDef);
				}
				if (m + 1 < 2) {
					distanceJointDef.initialize(bodyGrid[m][n], bodyGrid[m + 1][n], bodyGrid[m][n].getWorldCenter(),
							bodyGrid[m + 1][n].getWorldCenter());
					distanceJointDef.collideConnected = false;
					distanceJointDef.frequencyHz = 4.5f;
					distanceJointDef.dampingRatio = 0.9f;
					world.createJoint(distanceJointDef);
				}
				if (m + 1 < 2 && n + 1 < 11) {
					distanceJointDef.initialize(bodyGrid[m][n], bodyGrid[m + 1][n + 1],
							bodyGrid[m][n].getWorldCenter(), bodyGrid[m + 1][n + 1].getWorldCenter());
					distanceJointDef.collideConnected = false;
					distanceJointDef.frequencyHz = 4.5f;
					distanceJointDef.dampingRatio = 0.9f;
					world.createJoint(distanceJointDef);
				}
				if (m + 1 < 2 && n + 1 < 11) {
					distanceJointDef.initialize(bodyGrid[m + 1][n], bodyGrid[m][n + 1],
							bodyGrid[m + 1][n].getWorldCenter(), bodyGrid[m][n + 1].getWorldCenter());
					distanceJointDef.collideConnected = false;
					distanceJointDef.frequencyHz = 4.5f;
					distanceJointDef.dampingRatio = 0.9f;
					world.createJoint(distanceJointDef);
				}
			}
		}
	}

	/**
	 * Adds a box 0.58 units square at (x, y) in physics units, with the body user data set to data
	 * and no fixture tag. The density ends at 0 and the friction at 0.
	 */
	private void addObject(float x, float y, BodyType type, String data,
			Sprite sprite) {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		PolygonShape polygonShape = new PolygonShape();
		bodyDef.position.set(x, y);
		bodyDef.type = type;
		Body body = world.createBody(bodyDef);
		body.setUserData(data);
		polygonShape.setAsBox(0.29f, 0.29f);
		fixtureDef.density = 0.50f;
		fixtureDef.density = 0f;
		fixtureDef.friction = 0f;
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		// The list is chosen by sprite identity: stonedeleteSprite and iceTileSprite go to stones, and every
		// other sprite goes to mines.
		if (sprite == stonedeleteSprite || sprite == iceTileSprite)
			stones.add(new BodySprite2(body, sprite));
		else
			mines.add(new BodySprite(body, sprite));
	}

	// Hits are resolved on every second call only.
	private void resolveBallHits() {
		boolean condition = false;
		this.hitFrameCount++;
		if (hitFrameCount == 2) {
			// Walks balls by index. A removal steps i back, so the ball that slides into the freed
			// slot is also checked.
			for (int i = 0; i < balls.size(); i++) {
				if (balls.get(i).hit) {
					condition = true;
					PooledEffect particleEffect = null;
					// Colours are compared with == on the string. User data set from the same
					// literals is the same interned object, so these tests match balls created by
					// spawnBall.
					if (balls.get(i).body.getUserData().toString() == "blueBall") {
						particleEffect = bluePool.obtain();
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						// The burst goes to fadingEffects, which render draws and frees back to
						// its pool when complete.
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "greenBall") {
						particleEffect = greenPool.obtain();
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "redBall") {
						particleEffect = redPool.obtain();
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "yellowBall") {
						particleEffect = yellowPool.obtain();
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					}
					// A colour counts only when its notCollected flag is false and the level is
					// not finished.
					if (blueNotCollected == false)
						if (balls.get(i).body.getUserData().toString() == "blueBall" && !finished)
							addPopupForBall(i);
					if (greenNotCollected == false)
						if (balls.get(i).body.getUserData().toString() == "greenBall" && !finished)
							addPopupForBall(i);
					if (redNotCollected == false)
						if (balls.get(i).body.getUserData().toString() == "redBall" && !finished)
							addPopupForBall(i);
					if (yellowNotCollected == false) {
						if (balls.get(i).body.getUserData().toString() == "yellowBall" && !finished)
							addPopupForBall(i);
					}
					// The three neighbour passes read this ball's position, so they must run
					// before its body is destroyed and its entry removed.
					markNearbyIceBlocks(i);
					breakIceBlocks(i);
					breakIceCubes(i);
					world.destroyBody(balls.get(i).body);
					balls.remove(i);
					levelIndex++;
					// Any pop restarts both the hint and stalemate timers and drops the current
					// hint group.
					pendingBalls.clear();
					hitMarks.clear();
					ballIndex = 0;
					ballIndex2 = 0;
					i--;
				}
			}
			// hitFrameCount goes back to zero only inside this branch, so each hit check is followed
			// by one call that skips it.
			hitFrameCount = 0;
		}
		if (condition) {
			// Refills the board by the count that computeSpawnCount stores in ballsToSpawn.
			computeSpawnCount(balls.size());
		}
	
	}

	/**
	 * Removes ice balls that are both cracked and broken. Each one sends a popup toward goal entry
	 * 0 and lowers its count unless depleted. Setting i to -1 restarts the scan from 0. When the
	 * last ice ball goes while the goal is still open, breakDelay 3 lets spawnIceBall drop a new
	 * wave of three.
	 */
	private void breakStaticBlocks() {
		for (int i = 0; i < iceBalls.size(); i++) {
			if (iceBalls.get(i).cracked) {
				if (iceBalls.get(i).broken) {
					// The popup is placed at the body's scaled position less half the bird sprite
					// size; a body at x 2.4 with a 200 wide sprite gives 240 - 100 = 140.
					popups.add(new ParticleSprite((iceBalls.get(i).body.getPosition().x * 100f) - (birdSprite.getWidth() / 2),
							iceBalls.get(i).body.getPosition().y * 100f - birdSprite.getHeight() / 2,0.7f,
							LevelMapScreen.mapEntries.get(0).baseSprite, LevelMapScreen.mapEntries.get(0).posX - 5, LevelMapScreen.mapEntries.get(0).posY - 10));
					// As everywhere in this class, the sound plays only when MenuScreen.soundOn is
					// false.
					if(!MenuScreen.soundOn)
					Game.assets.getSound("ice_break").play();
					if (!LevelMapScreen.mapEntries.get(0).depleted)
						LevelMapScreen.mapEntries.get(0).count--;
					world.destroyBody(iceBalls.get(i).body);
					iceBalls.remove(i);
					i = -1;
					if (iceBalls.size() == 0 && !boardDone && LevelMapScreen.mapEntries.get(0).count > 0)
						breakDelay = 3;
				}
			}
		}
	}

	/**
	 * Removes every active ice square, with a popup, a sound, an ice effect and a count toward
	 * goal entry 0.
	 */
	private void breakIceSquares() {
		for (int j = 0; j < animationList.size(); j++) {
			if (animationList.get(j).active) {
				popups.add(new ParticleSprite((animationList.get(j).body.getPosition().x * 100f) - (birdSprite.getWidth() / 2),
						(animationList.get(j).body.getPosition().y * 100f) - (birdSprite.getHeight() / 2),0.7f,
						LevelMapScreen.mapEntries.get(0).baseSprite, LevelMapScreen.mapEntries.get(0).posX - 5, LevelMapScreen.mapEntries.get(0).posY - 10));
				if(!MenuScreen.soundOn)
				Game.assets.getSound("ice_break").play();
				if (!LevelMapScreen.mapEntries.get(0).depleted)
					LevelMapScreen.mapEntries.get(0).count--;
				PooledEffect particleEffect = icePool.obtain();
				particleEffect.setPosition(animationList.get(j).body.getPosition().x * 100,
						animationList.get(j).body.getPosition().y * 100);
				iceEffects.add(particleEffect);
				world.destroyBody(animationList.get(j).body);
				animationList.remove(j);
				j--;

			}
			// Tested inside the loop, so it can fire in the same pass that removes the last entry;
			// a list that is already empty on entry never reaches it and leaves iceSquaresToDrop as
			// it is.
			if (animationList.size() == 0 && !boardDone && LevelMapScreen.mapEntries.get(0).count > 0)
				iceSquaresToDrop = 2;
		}
	}

	/**
	 * Removes blocks that are both cracked and broken. Setting i to -1 rescans the list from the
	 * start after each removal.
	 */
	private void breakBreakables() {
		for (int i = 0; i < blocks.size(); i++) {
			if (blocks.get(i).cracked) {
				if (blocks.get(i).broken) {
					// a block of kind 1 is removed without popup, sound, effect or count
					if (blocks.get(i).type != 1) {
						popups.add(new ParticleSprite(
										(blocks.get(i).body.getPosition().x * 100f) - (birdSprite.getWidth() / 2),
										(blocks.get(i).body.getPosition().y * 100f) - (birdSprite.getHeight() / 2),0.7f,
								LevelMapScreen.mapEntries.get(0).baseSprite, LevelMapScreen.mapEntries.get(0).posX - 5, LevelMapScreen.mapEntries.get(0).posY - 10));
								if(!MenuScreen.soundOn)
								Game.assets.getSound("ice_break").play();
						if (!LevelMapScreen.mapEntries.get(0).depleted)
							LevelMapScreen.mapEntries.get(0).count--;
						PooledEffect particleEffect = icePool.obtain();
						particleEffect.setPosition(blocks.get(i).body.getPosition().x * 100,
								blocks.get(i).body.getPosition().y * 100);
						iceEffects.add(particleEffect);
					}
					world.destroyBody(blocks.get(i).body);
					blocks.remove(i);
					i = -1;
				}
			}
		}
	}

	/**
	 * Acts on a tap on a power-up. Both the touch-down point and the current point must lie within
	 * 30 pixels of its centre, so a drag that starts elsewhere does not count. Rambo types collect
	 * their colour, power types blast a row and a column, and bomb types blast a 150-pixel circle.
	 * The first power-up whose circle holds both points ends the method.
	 */
	private void handleTap() {
		for (int i = 0; i < powerUps.size(); i++) {

			touchCircle.set(powerUps.get(i).body.getPosition().x * 100, powerUps.get(i).body.getPosition().y * 100, 30);
			// Touch y is flipped with 800 - y because input counts y downward while drawing counts
			// it upward.
			if (touchCircle.contains(Touch.downX, 800 - Touch.downY)
					&& touchCircle.contains(Touch.x, 800 - Touch.y)) {


				if (powerUps.get(i).body.getUserData().toString() == "ramboRed"
						|| powerUps.get(i).body.getUserData().toString() == "ramboBlue"
						|| powerUps.get(i).body.getUserData().toString() == "ramboGreen"
						|| powerUps.get(i).body.getUserData().toString() == "ramboYellow") {

					// The power-up body seeds the group. Balls of its colour within 61 pixels of
					// the power-up itself, not of each other, are added, and contains keeps any
					// body from joining twice.
					ArrayList<Body> jointList = new ArrayList<Body>();
					jointList.add(powerUps.get(i).body);

					for (int newJoints = 0; newJoints < jointList.size(); newJoints++) {
						for (int oldJoints = 0;
								 oldJoints < jointList.size(); oldJoints++) {
							for (int t2 = 0; t2 < balls.size(); t2++) {
								if (jointList.contains(balls.get(t2).body)) continue;

								float x1, y1, x2, y2;
								x1 = balls.get(t2).body.getPosition().x;
								x2 = powerUps.get(i).body.getPosition().x;
								y1 = balls.get(t2).body.getPosition().y;
								y2 = powerUps.get(i).body.getPosition().y;
								float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
								if (powerUps.get(i).body.getUserData().toString() == "ramboRed"
										&& balls.get(t2).body.getUserData().toString() == "redBall") {
									if (distance * 100 <= 61) { // find neighbours of particle

										jointList.add(balls.get(t2).body);
										// Three bodies means the power-up plus two touching balls.
										// Every ball of that colour on the board is then flagged
										// hit and the power-up exploded. Example: a red rambo with
										// two red balls within 61 pixels pops all red balls.
										if (jointList.size() >= 3) {

											jointList.clear();
											bonusMode = false;
											jointListB.clear();
											for (int i1 = 0; i1 < balls.size(); i1++) {
												if (balls.get(i1).body.getUserData().toString() == "redBall") {
													balls.get(i1).hit = true;
													powerUps.get(i).exploded = true;
												}
											}

											movesLeft--;
											rotationPending = true;
										}
									}
								} else if (powerUps.get(i).body.getUserData().toString() == "ramboBlue"
										&& balls.get(t2).body.getUserData().toString() == "blueBall") {
									if (distance * 100 <= 61) { // find neighbours of particle
										jointList.add(balls.get(t2).body);

										if (jointList.size() >= 3) {

											jointList.clear();
											bonusMode = false;
											jointListB.clear();
											for (int i1 = 0; i1 < balls.size(); i1++) {

												if (balls.get(i1).body.getUserData().toString() == "blueBall") {
													balls.get(i1).hit = true;
													powerUps.get(i).exploded = true;
												}

											}

											movesLeft--;
											rotationPending = true;
										}
									}
								} else if (powerUps.get(i).body.getUserData().toString() == "ramboGreen"
										&& balls.get(t2).body.getUserData().toString() == "greenBall") {
									if (distance * 100 <= 61) { // find neighbours of particle
										jointList.add(balls.get(t2).body);
										if (jointList.size() >= 3) {

											jointList.clear();
											bonusMode = false;
											jointListB.clear();
											for (int i1 = 0; i1 < balls.size(); i1++) {
												if (balls.get(i1).body.getUserData().toString() == "greenBall") {
													balls.get(i1).hit = true;
													powerUps.get(i).exploded = true;
												}
											}
											movesLeft--;
											rotationPending = true;
										}
									}
								} else if (powerUps.get(i).body.getUserData().toString() == "ramboYellow"
										&& balls.get(t2).body.getUserData().toString() == "yellowBall") {
									if (distance * 100 <= 61) { // find neighbours of particle
										jointList.add(balls.get(t2).body);

										if (jointList.size() >= 3) {

											jointList.clear();
											bonusMode = false;
											jointListB.clear();
											for (int i1 = 0; i1 < balls.size(); i1++) {
												if (balls.get(i1).body.getUserData().toString() == "yellowBall") {
													balls.get(i1).hit = true;
													powerUps.get(i).exploded = true;
												}
											}

											movesLeft--;
											rotationPending = true;
										}
									}
								}
							}
							if (jointList.size() >= 3) {
								break;
							}
						}

						if (jointList.size() >= 3) {
							break;
						}
					}
					// A rambo tap always returns here, matched or not. movesLeft and rotationPending
					// change only when three bodies were collected.
					return;

				} else {


					if (powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "powerRed"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "powerBlue"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "powerGreen"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "powerYellow") {


						bonusMode = false;
						jointListB.clear();
						blastCircles.clear();
						// One row of circles through the tapped ball, then one column
						for (int ty = 30, tx = 0; tx < 8; tx++) {
							// Row circles sit at x 30, 90 ... 450 through the touch y, and column
							// circles at y 30, 90 ... 750 through the touch x, each with radius
							// 30.
							blastCircles.add(new Circle(ty, touchCircle.y, 30));
							ty += 60;
						}
						for (int ty = 30, tx = 0; tx < 13; tx++) {
							blastCircles.add(
									new Circle(touchCircle.x , ty, 30));
							ty += 60;
						}

						for (int t3 = 0; t3 < blastCircles.size(); t3++) {

							for (int t2 = 0; t2 < balls.size(); t2++) {

								float x1, y1, x2, y2;

								x1 = balls.get(t2).body.getPosition().x * 100;
								x2 = blastCircles.get(t3).x;
								y1 = balls.get(t2).body.getPosition().y * 100;
								y2 = blastCircles.get(t3).y;
								float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
								// Hits use 50 pixels from a circle centre. Neighbouring centres
								// are 60 apart, so a point midway lies inside both circles, and an
								// ice ball or block there is cracked by one circle and broken by
								// the next in the same tap.
								if (distance <= 50) {
									balls.get(t2).hit = true;
									powerUps.get(i).exploded = true;
								}
							}

							for (int t2 = 0; t2 < stones.size(); t2++) {

								float x1, y1, x2, y2;

								x1 = blastCircles.get(t3).x;
								x2 = stones.get(t2).body.getPosition().x * 100;
								y1 = blastCircles.get(t3).y;
								y2 = stones.get(t2).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
								if (distance <= 50) {
									stones.get(t2).active = true;
								}
							}

							for (int i1 = 0; i1 < iceBalls.size(); i1++) {

								float x1, y1, x2, y2;
								x1 = blastCircles.get(t3).x;
								x2 = iceBalls.get(i1).body.getPosition().x * 100;
								y1 = blastCircles.get(t3).y;
								y2 = iceBalls.get(i1).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

								if (distance <= 50) {

									if (!iceBalls.get(i1).cracked) {
										iceBalls.get(i1).cracked = true;
										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(iceBalls.get(i1).body.getPosition().x * 100,
												iceBalls.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
										if (!MenuScreen.soundOn) {
											Game.assets.getSound("ice_break")
													.play();
										}
									} else {
										iceBalls.get(i1).broken = true;


										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(iceBalls.get(i1).body.getPosition().x * 100,
												iceBalls.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
									}

								}
							}
							for (int i1 = 0; i1 < blocks.size(); i1++) {
								float x1, y1, x2, y2;
								x1 = blastCircles.get(t3).x;
								x2 = blocks.get(i1).body.getPosition().x * 100;
								y1 = blastCircles.get(t3).y;
								y2 = blocks.get(i1).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

								if (distance <= 50) {

									if (!blocks.get(i1).cracked) {
										blocks.get(i1).cracked = true;
										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
												blocks.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
										if (!MenuScreen.soundOn) {
											Game.assets.getSound("ice_break")
													.play();
										}
									} else {
										blocks.get(i1).broken = true;


										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
												blocks.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
									}

								}

							}

						}
						// Other power-ups inside the circles are triggered, so triggerPowerUps
						// fires them on the next render.
						checkTargetHits();


					} else if (powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "bombRed"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "bombBlue"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "bombGreen"
							|| powerUps.size() >= 1 && powerUps.get(i).body.getUserData().toString() == "bombYellow") {

						bonusMode = false;
						jointListB.clear();

						for (int t2 = 0; t2 < balls.size(); t2++) {

							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							x2 = balls.get(t2).body.getPosition().x;
							y1 = powerUps.get(i).body.getPosition().y;
							y2 = balls.get(t2).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
							distance *= 100;

							// The bomb reaches 150 pixels from the power-up's centre, a little
							// over two and a half ball widths.
							if (distance <= 150) {
								balls.get(t2).hit = true;
								Body body = powerUps.get(i).body;
								powerUps.get(i).exploded = true;
							}
						}

						for (int t2 = 0; t2 < stones.size(); t2++) {

							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							x2 = stones.get(t2).body.getPosition().x;
							y1 = powerUps.get(i).body.getPosition().y;
							y2 = stones.get(t2).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
							distance *= 100;

							if (distance <= 150) {
								stones.get(t2).active = true;
							}
						}

						for (int i1 = 0; i1 < iceBalls.size(); i1++) {
							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							x2 = iceBalls.get(i1).body.getPosition().x;
							y1 = powerUps.get(i).body.getPosition().y;
							y2 = iceBalls.get(i1).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
							distance *= 100;

							if (distance <= 150) {

								if (!iceBalls.get(i1).cracked) {
									iceBalls.get(i1).cracked = true;
									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(iceBalls.get(i1).body.getPosition().x * 100,
											iceBalls.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
									if (!MenuScreen.soundOn) {
										Game.assets.getSound("ice_break")
												.play();
									}
								} else {
									iceBalls.get(i1).broken = true;


									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(iceBalls.get(i1).body.getPosition().x * 100,
											iceBalls.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
								}

							}
						}
						for (int i1 = 0; i1 < blocks.size(); i1++) {
							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							x2 = blocks.get(i1).body.getPosition().x;
							y1 = powerUps.get(i).body.getPosition().y;
							y2 = blocks.get(i1).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
							distance *= 100;

							if (distance <= 150) {

								if (!blocks.get(i1).cracked) {
									blocks.get(i1).cracked = true;
									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
											blocks.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
									if (!MenuScreen.soundOn) {
										Game.assets.getSound("ice_break")
												.play();
									}
								} else {
									blocks.get(i1).broken = true;


									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
											blocks.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
								}

							}
						}

						// After the bomb, the first exploded power-up in the list triggers every
						// other power-up within 150 pixels.
						markNearbyPowerUps();
					} else {
						// Unrecognised power-up types leave without using up a ball or setting
						// rotationPending.
						return;
					}
					// Only the power and bomb branches reach here, so each successful tap of these
					// types costs exactly one from movesLeft.
					movesLeft--;
					rotationPending = true;
					return;
				}
			}
		}

	}
	
	/**
	 * Shows the few-moves-left dialog once per screen by sliding an anchor sprite in and back out,
	 * and hides it when that tween ends.
	 */
	private void drawIntro(SpriteBatch batch) {
		// The dialog starts only when the board is fully idle: no animation, popups or effects, no
		// out-of-moves panel, a level up to 15 and movesLeft exactly 5. introStarted keeps it from starting
		// a second time.
		if (!gameOverShown && !completeActive && !isWaiting && !pausePanelShown && popups.isEmpty() && fadingEffects.size == 0
				&& !introStarted && activeEffects.size == 0 && particleEffects.size() == 0 && LevelMapScreen.selectedLevel <= 15 && movesLeft == 5 && !outOfMoves) {

			introStarted = true;
			movesDialogShown = true;
			introPhase = 1;
			// Start at (50, 900), target (50, 300), no delay, 1 second, then one yoyo back after
			// 1.5 seconds. animateSprite also replaces tweenManager, so the phase check below
			// watches this tween alone.
			animateSprite(50, 900, 50, 300, 0, 1, 1.5F);
		}

		// The dialog is drawn only while movesDialogShown is set and no completion, wait or failure
		// state is showing.
		if (!completeActive && !isWaiting && !pausePanelShown && !gameOverShown && movesDialogShown) {

			// draw the sprite on to the renderer
			batch.draw(dialogMoveSprite, anchorSprite.getX(), anchorSprite.getY(), 380, 151);

			// Process the tween with the frame time
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}

		if (introPhase == 1) {

			// Once no tween runs in phase 1, movesDialogShown is cleared and the dialog is no longer
			// drawn.
			if (tweenManager.getRunningTweensCount() == 0) {

				introPhase = 0;
				movesDialogShown = false;
			}
		}

	}

	/**
	 * Moves fadeAlpha2 by 0.01 per call down to 0, then up to 1, then down again: a triangle wave
	 * of about 100 calls per leg, used as the hint marks' alpha.
	 */
	private void updateFade() {
		if (!fadingOut) {

			fadeAlpha2 -= 0.01;
			if (fadeAlpha2 <= 0) {

				fadeAlpha2 = 0;
				fadingOut = true;
			}
		} else if (fadingOut) {

			fadeAlpha2 += 0.01;
			if (fadeAlpha2 >= 0.99) {

				fadeAlpha2 = 1;
				fadingOut = false;
			}
		}
	}


	/**
	 * Draws at most one of the complete, bonus, out-of-moves or locked panels, in that priority.
	 * The first three appear only once popups is empty. The lets-play banner and the pause panel
	 * are checked separately afterwards, so they can draw on top of any of them.
	 */
	private void drawState(SpriteBatch batch) {
		if (completeActive && popups.isEmpty()) {
			batch.draw(completeBg, panel.getX(), panel.getY(), 360f, 420f);
			// drawAt takes absolute positions, so the home, next, invite and share buttons move
			// with panel.
			buttons[4].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 35);
			buttons[1].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 35);
			hints[0].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 100);
			hints[1].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 100);

			tweenManager.update(Gdx.graphics.getDeltaTime());

			batch.draw(scoreSprite, panel.getX() + 95, panel.getY() + 220, 90, 34);
			batch.draw(bestScoreSprite, panel.getX() + 58, panel.getY() + 175, 152, 34);

			// The best score for this level is stored at index selectedLevel - 1.
			drawNumber(batch, blackNumberRegions, score, (int) panel.getX() + 210, (int) panel.getY() + 223, 28, 30);

			drawNumber(batch, blackNumberRegions, MenuScreen.scores[LevelMapScreen.selectedLevel - 0 - 1],
					(int) panel.getX() + 240, (int) panel.getY() + 178, 28, 30);

			if (isScrolling) {

				// stars grow to full size, one star per earned rating step
				starScale += .025;
				// Starting from 0, a growth of 0.025 per frame reaches full size after 40 frames.
				starScaleY += .025;
				if (starScale >= 1) {
					starScale = 1;
					starScaleY = 1;
				}
				// Stars by moves left at the win: 0 or 1 gives one star, 2 or 3 give two, more
				// than 3 give three. The saved rating only rises: with 3 stored and one earned, 3
				// <= 1 fails and nothing is saved.
				if (bonusCounter == 0 || bonusCounter == 1) {
					if (!starEffectsPlayed) {
						starEffectsPlayed = true;
						if (!MenuScreen.soundOn)
							Game.assets.getSound("star_levelcomplete").play();
						ParticleEffectPool.PooledEffect effect = effectPool.obtain();
						effect.setPosition(this.panel.getX() + 36 + 38, this.panel.getY() + 269 + 38);
						fadingEffects.add(effect);
						if (MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] <= 1) {
							MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] = 1;
							MenuScreen.saveScroll();
							MenuScreen.saveStar(LevelMapScreen.selectedLevel - 0 - 1);
							MenuScreen.saveCoins();
						}
						System.out.println("star");
					}
					batch.draw(starSprite, panel.getX() + 44 + 0.5f, panel.getY() + 270, 18 * 2f, 18 * 2f, 33.5f * 2,
							33.5f * 2, starScale, starScaleY, 0);
				} else if (bonusCounter == 2 || bonusCounter == 3) {
					if (!starEffectsPlayed) {
						starEffectsPlayed = true;
						if (!MenuScreen.soundOn)
							Game.assets.getSound("star_levelcomplete").play();
						ParticleEffectPool.PooledEffect effect = effectPool.obtain();
						effect.setPosition(this.panel.getX() + 36 + 38, this.panel.getY() + 269 + 38);
						fadingEffects.add(effect);
						ParticleEffectPool.PooledEffect effect2 = effectPool.obtain();
						effect2.setPosition(this.panel.getX() + 138 + 38, this.panel.getY() + 289 + 38);
						fadingEffects.add(effect2);
						if (MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] <= 2) {
							MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] = 2;
							MenuScreen.saveScroll();
							MenuScreen.saveStar(LevelMapScreen.selectedLevel - 0 - 1);
							MenuScreen.saveCoins();
						}
					}
					batch.draw(starSprite, panel.getX() + 44 + 0.5f, panel.getY() + 270, 18 * 2f, 18 * 2f, 33.5f * 2,
							33.5f * 2, starScale, starScaleY, 0);
					batch.draw(starSprite, panel.getX() + 146 + 0.5f, panel.getY() + 290, 18 * 2f, 18 * 2f, 33.5f * 2,
							33.5f * 2, starScale, starScaleY, 0);

				} else if (bonusCounter > 3) {
					if (!starEffectsPlayed) {
						starEffectsPlayed = true;
						if (!MenuScreen.soundOn)
							Game.assets.getSound("star_levelcomplete").play();
						ParticleEffectPool.PooledEffect effect = effectPool.obtain();
						effect.setPosition(this.panel.getX() + 36 + 38, this.panel.getY() + 269 + 38);
						fadingEffects.add(effect);
						ParticleEffectPool.PooledEffect effect2 = effectPool.obtain();
						effect2.setPosition(this.panel.getX() + 138 + 38, this.panel.getY() + 289 + 38);
						fadingEffects.add(effect2);
						ParticleEffectPool.PooledEffect effect3 = effectPool.obtain();
						effect3.setPosition(this.panel.getX() + 239 + 38, this.panel.getY() + 270 + 38);
						fadingEffects.add(effect3);
						if (MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] <= 3) {
							MenuScreen.stars[LevelMapScreen.selectedLevel - 0 - 1] = 3;
							MenuScreen.saveScroll();
							MenuScreen.saveStar(LevelMapScreen.selectedLevel - 0 - 1);
							MenuScreen.saveCoins();
						}
					}
					batch.draw(starSprite, panel.getX() + 44 + 0.5f, panel.getY() + 270, 18 * 2f, 18 * 2f, 33.5f * 2,
							33.5f * 2, starScale, starScaleY, 0);
					batch.draw(starSprite, panel.getX() + 146 + 0.5f, panel.getY() + 290, 18 * 2f, 18 * 2f, 33.5f * 2,
							33.5f * 2, starScale, starScaleY, 0);
					batch.draw(starSprite, panel.getX() + 248, panel.getY() + 270 + 0.5f, 18 * 2f, 18 * 2f,
							33.5f * 2, 33.5f * 2, starScale, starScaleY, 0);
				}
			}

			// Stars start growing on a frame after no tween runs. isScrolling is never cleared in
			// this method, so once set it stays on.
			if (tweenManager.getRunningTweensCount() == 0)
				isScrolling = true;

			if (inviteRequested) {
				// The share alert is centred on (240, 400) and shows a preset message with the
				// level number and the score.
				batch.draw(Game.assets.getTexture("facebookShareAlert"),
						240 - Game.assets.getTexture("facebookShareAlert").getWidth() / 2,
						400 - Game.assets.getTexture("facebookShareAlert").getHeight() / 2);
				inviteButton.drawWithoutProjection(batch, 425, 710);

				boldFont.draw(batch, "play.google.com", 145, 640);
				font.draw(batch, "Hey.....I just completed level " + LevelMapScreen.selectedLevel + " with score "
						+ score + "," + "", 145, 640 - 20);
				font.draw(batch, "come and play with me", 145, 640 - 35);

			}

			// postSuccessFrames works as a frame timer. Once it is set to 1, post_success shows for
			// 99 frames, then the count returns to 0. Values of 0 or below, or 100 and above, show
			// nothing.
			if (postSuccessFrames >= 1 && postSuccessFrames < 100) {
				batch.draw(Game.assets.getTexture("post_success"),
						240 - Game.assets.getTexture("post_success").getWidth() / 2, 100);
				postSuccessFrames++;
				if (postSuccessFrames == 100)
					postSuccessFrames = 0;
			}

		} else if (gameOverShown && popups.isEmpty()) {

			batch.draw(levelFailedSprite, panel.getX(), panel.getY(), 360f, 420f);
			buttons[2].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 40);
			buttons[0].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 40);
			tweenManager.update(Gdx.graphics.getDeltaTime());
			// The failure panel shows each goal icon with its remaining count, placed from the
			// icon's top-bar posX and posY and the panel's current y.
			for (int i = 0; i < LevelMapScreen.mapEntries.size(); i++) {

				Sprite icon = LevelMapScreen.mapEntries.get(i).baseSprite;
				float x = 127 + (LevelMapScreen.mapEntries.get(i).posX + i * 5);
				float y = LevelMapScreen.mapEntries.get(i).posY - 590 + panel.getY();
				batch.draw(icon, x, y, 50, 50);
				drawNumber(batch, blackNumberRegions, LevelMapScreen.mapEntries.get(i).count,
						i * 6 + (int) LevelMapScreen.mapEntries.get(i).posX + 138,
						(int) LevelMapScreen.mapEntries.get(i).posY - 620 + (int) panel.getY(), 23, 23);
				// Entries not yet achieved get a crossSprite marker over their icon.
				if (!LevelMapScreen.mapEntries.get(i).depleted) {
					batch.draw(crossSprite, LevelMapScreen.mapEntries.get(i).posX + i * 5 + 140,
							LevelMapScreen.mapEntries.get(i).posY - 590 + panel.getY(), 25, 25);
				}
			}

		} else if (outOfMoves && popups.isEmpty()) {
			batch.draw(outOfMoveSprite, panel.getX(), panel.getY(), 371f, 342f);
			// The buy and give-up labels are repositioned on every frame, so their touch areas
			// follow the panel while it slides.
			labels[0].setPosition(panel.getX() + 190 - 10, panel.getY() + 255 - 40);
			labels[1].setPosition(panel.getX() + 190 - 10, panel.getY() + 255 - 145);

			tweenManager.update(Gdx.graphics.getDeltaTime());

			if (coinAlertShown) {
				batch.draw(coinAlertSprite, anchorSprite.getX(), anchorSprite.getY(), 449f, 139f);
				tweenManager.update(Gdx.graphics.getDeltaTime());
			}
		} else if (isLocked) {
			batch.draw(noMoreMatchSprite, anchorSprite.getX(), anchorSprite.getY(), 350, 55);
			tweenManager.update(Gdx.graphics.getDeltaTime());
			// The locked banner clears itself once no tween runs, so it shows only until then.
			if (tweenManager.getRunningTweensCount() == 0)
				isLocked = false;
		}
		if (letsPlayShown) {
			batch.draw(letsPlaySprite, anchorSprite.getX(), anchorSprite.getY(), 275, 83);
			tweenManager.update(Gdx.graphics.getDeltaTime());
			if (tweenManager.getRunningTweensCount() == 0)
				letsPlayShown = false;
		}

		if (pausePanelShown) {
			{
				batch.draw(pausedDialogSprite, panel.getX() + 15, panel.getY(), 345f, 350f);
				buttons[4].drawAt(batch, panel.getX() + 110, panel.getY() + 100);
				buttons[0].drawAt(batch, panel.getX() + 260, panel.getY() + 100);
				tweenManager.update(Gdx.graphics.getDeltaTime());
			}
		}

	}

	/**
	 * Builds ten static meshes of six vertices, each with a position and a texture coordinate, and
	 * the shader that draws them. Each BodyMeshBuilder is given the six corners of two triangles
	 * covering the unit square from y i to i + 1. render passes them bodyGrid, the shader and
	 * netTexture.
	 */
	private void initRenderResources() {
		for (int i = 0; i < 10; ++i) {

			mesh = new Mesh(true, 6, 0, // static mesh with 6
										// vertices and no indices
					new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
			pathList.add(
					new BodyMeshBuilder(mesh, new Vector2(0f, i), new Vector2(0f, i + 1), new Vector2(1f, i),
							new Vector2(0f, i + 1), new Vector2(1f, i + 1), new Vector2(1f, i)));
		}

		// The vertex shader multiplies the position by u_worldView and passes the texture
		// coordinate through. The fragment shader outputs the texture sample times white.
		shader = new ShaderProgram("attribute vec4 a_position;    \n" + "attribute vec4 a_color;\n"
				+ "attribute vec2 a_texCoord0;\n" + "uniform mat4 u_worldView;\n" + "varying vec4 v_color;"
				+ "varying vec2 v_texCoords;" + "void main()                  \n" + "{                            \n"
				+ "   v_color = vec4(1, 1, 1, 1); \n" + "   v_texCoords = a_texCoord0; \n"
				+ "   gl_Position =  u_worldView * a_position;  \n"
				+ "}                            \n",

				"#ifdef GL_ES\n" + "precision mediump float;\n" + "#endif\n" + "varying vec4 v_color;\n"
						+ "varying vec2 v_texCoords;\n" + "uniform sampler2D u_texture;\n"
						+ "void main()                                  \n"
						+ "{                                            \n"
						+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" + "}");
	}

	/**
	 * Turns the popped group size into a power-up kind. A size of 4 gives mode 1 only when
	 * checkValidGroup set isAnimating, 7 or 8 give 2, and 9 or more give 3. Sizes 3, 5 and 6 leave
	 * mode as it was, normally 0 after the last spawnShotEffect.
	 */
	private void updateMode() {
		switch (shotBallCount) {
		case 4:
			if (isAnimating) {
				mode = 1;
				isAnimating = false;
			}
			break;
		case 7:
		case 8:
			mode = 2;
			break;
		default:
			if (shotBallCount >= 9)
				mode = 3;
			break;
		}
	}

	/**
	 * Adds a dynamic circle body of radius 0.28 with no friction and low bounce, wraps it as a
	 * BodyRenderer, and resets the shot counters to 0.
	 */
	private void spawnBall(float x, float y, Sprite sprite, String userData, ParticleEffect effect) {

		BodyDef bd = new BodyDef();
		FixtureDef fd = new FixtureDef();
		MassData m = new MassData();
		bd.position.set(x, y);
		bd.type = BodyDef.BodyType.DynamicBody;

		Body body = world.createBody(bd);
		body.setUserData(userData);
		CircleShape circShape = new CircleShape();
		{

			circShape.setRadius(0.28f);
			fd.friction = 0.0f;

			fd.density = 0.1f;
			fd.restitution = 0.2f;
			fd.shape = circShape;

		}

		body.createFixture(fd);
		circShape.dispose();

		m = body.getMassData();
		// The mass is forced to 0.001 after the fixture is made, so the density of 0.1 does not
		// decide the mass.
		m.mass = 0.001f;

		body.setMassData(m);

		// The effect object is stored with the power-up, and render plays it through
		// drawWithEffect.
		powerUps.add(new BodyRenderer(body, sprite, effect));
		mode = 0;
		shotBallColor = 0;
		shotBallCount = 0;
	}

	/**
	 * Arms a booster when the touch-down point is on its button, then draws the icon of every
	 * armed booster at the current touch with batch2. render calls it while no complete, failure
	 * or pause panel shows.
	 */
	private void handleTargetTouch(SpriteBatch batch) {
		// Nothing is armed or drawn while the colour choice is open.
		if (!ballSwapPending) {
			if (bombButtonRect.contains(Touch.downX, 800 - Touch.downY)) {
				// Costs are 30, 10 and 20 coins for the three power-ups. Here coins are only
				// compared, not deducted. Each one also needs availableSlotsLeft, no game over, no
				// drag in progress, and its own unlock flag.
				if (MenuScreen.totalCoins >= 30 && !bombArmed && bombEnabled && availableSlotsLeft
						&& !movesDialogShown && !outOfMoves) {
					bombArmed = true;
					// activeBooster holds the most recent choice: 1 is the bomb, 2 the brush, 3
					// the hammer. A fresh circle effect is loaded on every activation.
					activeBooster = 1;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}
			if (brushButtonRect.contains(Touch.downX, 800 - Touch.downY)) {
				if (MenuScreen.totalCoins >= 10 && !brushArmed && brushEnabled && availableSlotsLeft && !movesDialogShown
						&& !outOfMoves) {
					brushArmed = true;
					activeBooster = 2;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}
			if (hammerButtonRect.contains(Touch.downX, 800 - Touch.downY)) {
				if (MenuScreen.totalCoins >= 20 && !hammerArmed && hammerEnabled && availableSlotsLeft && !movesDialogShown
						&& !outOfMoves) {
					hammerArmed = true;
					activeBooster = 3;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}

			batch2.begin();
			if (bombArmed) {
				batch2.draw(bombSprite, Touch.x - 30, 800 - Touch.y, 60, 60);
				drewCursor = true;
			}
			if (brushArmed) {
				batch2.draw(brushSprite, Touch.x - 30, 800 - Touch.y, 50, 50);
				drewCursor = true;
			}
			if (hammerArmed) {
				batch2.draw(hammerIconSprite, Touch.x - 30, 800 - Touch.y, 55, 55);
				drewCursor = true;
			}
			batch2.end();
		}
	}


	@Override
	public void show() {

	}

	private void checkTargetHits() {
		// Flag every power-up lying within 50px of a blast circle
		if (powerUps.size() > 0) {
			for (int i = 0; i < blastCircles.size(); i++) {
				for (int k = 0; k < powerUps.size(); k++) {
					float circleDif1 = blastCircles.get(i).x - powerUps.get(k).body.getPosition().x * 100;
					float circleDif2 = blastCircles.get(i).y - powerUps.get(k).body.getPosition().y * 100;
					float circleDif3 = (float) Math.sqrt(circleDif1 * circleDif1 + circleDif2 * circleDif2);
					if (circleDif3 <= 50f) {
						powerUps.get(k).triggered = true;
					}

				}

			}
		}
	}

	// Drops one ball of a random colour at a random spot above the board
	private void spawnBall() {
		// New balls appear at x 60 to 419 and y 850 to 1199 pixels, above the 800-pixel view, and
		// fall in. The colour is random from 0 to 3: red, blue, green, yellow.
		if (ballsToSpawn > 0 && finished == false) {
			BodyDef bodydef = new BodyDef();
			FixtureDef fixtureDef = new FixtureDef();
			MassData mass_data = new MassData();
			int selectBall = random.nextInt(4);
			int positionX = random.nextInt(360) + 60;
			int positionY = random.nextInt(350) + 850;
			switch (selectBall) {
			case 0:
				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body = world.createBody(bodydef);
				body.setUserData("redBall");
				CircleShape shape = new CircleShape();
				shape.setRadius(0.28f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.01f;
				fixtureDef.restitution = 0.3f;
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef).setUserData("redBall");
				shape.dispose();
				mass_data = body.getMassData();
				// Each ball's mass is forced to 0.001 whatever the density.
				mass_data.mass = 1 / 1000f;
				body.setMassData(mass_data);
				redBallBody = body;
				balls.add(new BodyOverlay(body, redBallSprite, birdSprite));

				break;
			case 1:
				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body1 = world.createBody(bodydef);
				body1.setUserData("blueBall");
				CircleShape shape1 = new CircleShape();
				shape1.setRadius(0.28f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.01f;
				fixtureDef.restitution = 0.3f;
				fixtureDef.shape = shape1;
				body1.createFixture(fixtureDef).setUserData("blueBall");
				shape1.dispose();
				mass_data = body1.getMassData();
				mass_data.mass = 1 / 1000f;
				body1.setMassData(mass_data);
				this.blueBallBody = body1;
				balls.add(new BodyOverlay(body1, blueBallSprite, birdSprite));

				break;
			case 2:
				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body2 = world.createBody(bodydef);
				body2.setUserData("greenBall");
				CircleShape shape2 = new CircleShape();
				shape2.setRadius(0.28f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.01f;
				fixtureDef.restitution = 0.3f;
				fixtureDef.shape = shape2;
				body2.createFixture(fixtureDef);
				shape2.dispose();
				mass_data = body2.getMassData();
				mass_data.mass = 1 / 1000f;
				body2.setMassData(mass_data);
				greenBallBody = body2;
				balls.add(new BodyOverlay(body2, greenBallSprite, birdSprite));

				break;
			case 3:
				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body3 = world.createBody(bodydef);
				body3.setUserData("yellowBall");
				CircleShape shape3 = new CircleShape();
				shape3.setRadius(0.28f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.01f;
				fixtureDef.restitution = 0.3f;
				fixtureDef.shape = shape3;
				body3.createFixture(fixtureDef);
				shape3.dispose();
				mass_data = body3.getMassData();
				mass_data.mass = 1 / 1000f;
				body3.setMassData(mass_data);
				this.yellowBallBody = body3;
				balls.add(new BodyOverlay(body3, yellowBallSprite, birdSprite));

				break;
			}
			ballsToSpawn--;
			// The last ball of the batch turns idleMode on and restarts both idle counters.
			if (ballsToSpawn == 0) {
				idleMode = true;
				ballIndex2 = 0;
				ballIndex = 0;
			}
		}
	}

	/**
	 * 12-pixel FreeType font from res/font, black with linear filtering. It replaces the bitmap
	 * font loaded earlier, and the generator is disposed once the font exists.
	 */
	private void loadRegularFont() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("res/font/arial.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 12;
		font = generator.generateFont(parameter);
		font.setColor(Color.BLACK);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
	}

	/**
	 * Same for the bold font in light grey, which drawState uses in the share alert.
	 */
	private void loadBoldFont() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("res/font/ARIALNB.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 12;
		boldFont = generator.generateFont(parameter);
		boldFont.setColor(Color.LIGHT_GRAY);
		boldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
	}

	/**
	 * While breakDelay is positive, drops one dynamic ice box 0.52 units across from a random
	 * point above the view, and adds it to iceBalls with its two sprites. render calls it every
	 * fifth frame, so a wave of three takes 15 frames.
	 */
	private void spawnIceBall() {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		if (breakDelay > 0) {

			int positionX = random.nextInt(360) + 60;
			int positionY = random.nextInt(350) + 850;

			bodydef.position.set(positionX / 100f, positionY / 100f);
			bodydef.type = BodyDef.BodyType.DynamicBody;
			Body body = world.createBody(bodydef);
			body.setUserData("iceBall");

			PolygonShape shape = new PolygonShape();
			shape.setAsBox(0.26f, 0.26f);
			fixtureDef.friction = 0.01f;
			fixtureDef.density = 0.1f;
			fixtureDef.restitution = 0.0f;
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			shape.dispose();
			mass_data = body.getMassData();
			mass_data.mass = 1 / 1000f;
			body.setMassData(mass_data);
			breakDelay--;
			iceBalls.add(new PlayerSprite(body, iceSprite, iceShadow));
		}
	}

	/**
	 * Breakable block: a box 0.6 units across at (posX, posY) in physics units with mass 0.001. It
	 * is added to blocks through the three-argument PlayerSprite constructor, unlike
	 * addStaticIceBlock, which passes kind 1.
	 */
	private void addBlock(float posX, float posY, BodyDef.BodyType type, String userData, Sprite sprite, Sprite shadowSprite) {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		PolygonShape polygonShape = new PolygonShape();

		bodydef.position.set(posX, posY);
		bodydef.type = type;
		Body body = world.createBody(bodydef);
		body.setUserData(userData);

		polygonShape.setAsBox(0.3f, 0.3f);
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		polygonShape.dispose();
		mass_data = body.getMassData();
		mass_data.mass = 1 / 1000f;
		body.setMassData(mass_data);
		blocks.add(new PlayerSprite(body, sprite, shadowSprite));
	}

	/**
	 * The same box, but always static and tagged "iceWithoutBird". Kind 1 makes breakBreakables
	 * remove it without a popup or a count.
	 */
	private void addStaticIceBlock(float posX, float posY, Sprite sprite, Sprite shadowSprite) {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		PolygonShape polygonShape = new PolygonShape();

		bodydef.position.set(posX, posY);
		bodydef.type = BodyDef.BodyType.StaticBody;
		Body body = world.createBody(bodydef);
		body.setUserData("iceWithoutBird");

		polygonShape.setAsBox(0.3f, 0.3f);
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		polygonShape.dispose();
		mass_data = body.getMassData();
		mass_data.mass = 1 / 1000f;
		body.setMassData(mass_data);
		blocks.add(new PlayerSprite(body, sprite, shadowSprite, 1));
	}

	/**
	 * Welds bodya to bodyb. Both anchors are divided by 100 before being used as local anchors.
	 */
	private void createWeldJoint(World world, Body bodya, Body bodyb, boolean collisionEnabled, float frequency, Vector2 anchor1,
			Vector2 anchor2) {
		WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.bodyA = bodya;
		weldJointDef.bodyB = bodyb;
		weldJointDef.collideConnected = collisionEnabled;
		weldJointDef.localAnchorA.set(anchor1.x / 100f, anchor1.y / 100f);
		weldJointDef.localAnchorB.set(anchor2.x / 100f, anchor2.y / 100f);
		weldJointDef.type = JointDef.JointType.WeldJoint;
		world.createJoint(weldJointDef);
	}

	private void createButton(TextureRegion region, float x, float y) {
		header = new SpriteButton(region, x, y);
	}

	private void spawnIceSquare() {
		// Ice squares start only after dropTimer reaches 4 seconds. iceSquaresToDrop caps how many
		// are dropped.
		if (dropTimer >= 4.0f) {
			BodyDef bodydef = new BodyDef();
			FixtureDef fixtureDef = new FixtureDef();
			MassData mass_data = new MassData();
			// After a drop, dropReady is false, so render stops adding to dropTimer. The timer
			// stays at 4 or more, and the second square of a pair falls on the next call. When
			// breakIceSquares sets iceSquaresToDrop back to 2, a new pair drops at once.
			if (iceSquaresToDrop > 0) {
				int positionX = random.nextInt(360) + 60;
				int positionY = random.nextInt(350) + 850;

				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body = world.createBody(bodydef);
				PolygonShape shape = new PolygonShape();
				shape.setAsBox(0.25f, 0.25f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.1f;
				fixtureDef.restitution = 0.0f;
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef).setUserData("iceSqure");
				shape.dispose();
				mass_data = body.getMassData();
				mass_data.mass = 1 / 1000f;
				body.setMassData(mass_data);
				animationList.add(new ItemSprite(body));
				dropReady = false;
				iceSquaresToDrop--;
			}
		}
	}

	/**
	 * Reads input for the current state: first the goal panel, then the complete panel, or else
	 * the failure panel, the pause panel, the colour choice, the out-of-moves panel and finally
	 * normal play. Most actions start a slide-out tween and take effect on a later frame once
	 * getRunningTweensCount reaches 0.
	 */
	public void handleInput() {
		// *********back key code***************//
		if (goalButtons[0].isPressed() && goalShown) {
			isSwapping = true;
			// The cross on the goal panel leaves the level through changeScreen(3) once the
			// slide-out ends.
			animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
		}
		// The back key works on the goal panel only between tweens, and the flag is consumed
		// either way.
		if (backKeyPressed && goalShown) {
			if (tweenManager.getRunningTweensCount() == 0) {
				isSwapping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				backKeyPressed = false;
			}
			backKeyPressed = false;
		}
		// The screen changes on a later frame, once no tween runs after the slide-out started
		// above.
		if (goalShown && isSwapping) {
			if (tweenManager.getRunningTweensCount() == 0) {
				isSwapping = false;
				LevelMapScreen.avatarMode = false;
				// A MemoryLogger is constructed before each screen change.
				new MemoryLogger();
				changeScreen(3);
			}
		}
		if (completeActive) {// popup menu touch(leveCompleted)
			// While the share alert is open, touching the header sends the level and score through
			// Game, and inviteButton closes the alert without sending. Any other touch is ignored.
			if (inviteRequested) {
				if (!inviteButton.isPressed()) {
					if (!header.isPressed()) {
						return;
					}
					Game.onTouchArea(LevelMapScreen.selectedLevel, score);
				}
				inviteRequested = false;
				return;
			}
			if (hints[0].isPressed()) {
				System.out.println("facebook invite touch");
				// Without an access token, each button first asks Game for read or publish
				// permission. With one, the invite opens or the share alert shows.
				if (!MenuScreen.accessTokenOk) {
					System.out.println("invite button clicked 1111111111");
					Game.requestReadPermissions(1);

				} else {
					System.out.println("invite button clicked 22222222222");
					Game.inviteFriends();
				}

			} else if (hints[1].isPressed()) {
				System.out.println("facebook share touch");
				if (!MenuScreen.accessTokenOk) {
					System.out.println("share button clicked 1111111111");
					Game.requestPublishPermission(2);
				} else {
					System.out.println("share button clicked 22222222222");
					inviteRequested = true;
				}
			}
			// Home waits until the star effects are done. When its slide-out ends, the next level
			// unlocks if this was the newest one below 60, progress is saved, and changeScreen(1)
			// leaves.
			if (fadingEffects.size == 0 && buttons[4].isPressed()) {
				isDropping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (isDropping && tweenManager.getRunningTweensCount() == 0) {
				isDropping = false;
				if (LevelMapScreen.selectedLevel == LevelMapScreen.unlockedLevels && LevelMapScreen.unlockedLevels < 60) {
					LevelMapScreen.unlockedLevels++;
				}
				MenuScreen.saveLevel();
				new MemoryLogger();
				changeScreen(1);
			} else if (fadingEffects.size == 0 && buttons[1].isPressed()) {
				isSwapping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			// Next: on the newest unlocked level, the next one unlocks (up to 60) and avatarMode,
			// startLevel and finalLevel are set for the map. Replaying an older level saves and
			// leaves without unlocking anything.
			if (isSwapping) {// next level
				if (tweenManager.getRunningTweensCount() == 0) {
					if (LevelMapScreen.selectedLevel == LevelMapScreen.unlockedLevels) {
						if (LevelMapScreen.unlockedLevels == 60) {
							LevelMapScreen.unlockedLevels = 60;
							LevelMapScreen.avatarMode = false;
						} else {
							LevelMapScreen.unlockedLevels++;
							LevelMapScreen.avatarMode = true;
							LevelMapScreen.startLevel = LevelMapScreen.unlockedLevels - 1;
							LevelMapScreen.finalLevel = LevelMapScreen.unlockedLevels;
							System.out.println("level " + LevelMapScreen.selectedLevel);
							System.out.println("final game level " + LevelMapScreen.unlockedLevels);
						}
						MenuScreen.saveLevel();
						new MemoryLogger();
					} else {
						if (LevelMapScreen.selectedLevel >= LevelMapScreen.unlockedLevels) {
							return;
						}
						MenuScreen.saveLevel();
						new MemoryLogger();
					}
					changeScreen(3);
				}
			}
		} else if (gameOverShown) { // gameover menu touch
			// Failure panel: button 0 retries through changeScreen(2) and button 2 leaves through
			// changeScreen(3), each after its slide-out.
			if (buttons[0].isPressed()) {
				isDropping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (isDropping && tweenManager.getRunningTweensCount() == 0) {
				new MemoryLogger();
				changeScreen(2);
				isDropping = false;
			} else if (buttons[2].isPressed()) {
				confirmPending = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (confirmPending) {
				if (tweenManager.getRunningTweensCount() == 0) {
					new MemoryLogger();
					changeScreen(3);
				}
			}
		} else {
			// Pause panel: home leaves through changeScreen(1). Resume slides the panel out, then
			// clears the pause flags and zeroes Touch.x and Touch.y.
			if (pausePanelShown) {
				if (buttons[4].isPressed()) {
					isDropping = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (isDropping && tweenManager.getRunningTweensCount() == 0) {
					changeScreen(1);
					isDropping = false;
				} else if (buttons[0].isPressed()) {
					confirmPending = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (confirmPending) {
					if (tweenManager.getRunningTweensCount() == 0) {
						confirmPending = false;
						isSwapping = false;
						movingBack = false;
						pausePanelShown = false;
						Touch.x = 0;
						Touch.y = 0;
					}
				}
			} else if (ballSwapPending) {
				swapBallColor();
			} else if (outOfMoves) { // out-of-moves panel touch
				if (labels[0].isPressed()) {
					// Buying costs 50 coins for 5 more moves, and the panel closes when its
					// slide-out ends. With too few coins the coin alert drops in instead and is
					// cleared when its tween ends.
					if (MenuScreen.totalCoins >= 50 && !isSwapping) {
						isDropping = true;
						movesLeft = 5;
						MenuScreen.totalCoins -= 50;
						MenuScreen.saveCoins();
						animateSpriteOut(panel.getX(), panel.getY(), 55, -500, 0.7f, 0.05f);
					} else if (MenuScreen.totalCoins < 50) {
						if (!isSwapping) {
							isSwapping = true;
							coinAlertShown = true;
							animateSprite(15, 850, 15, 300, 0f, 2.0f, 1.5f);
						}
					}
				} else if (labels[1].isPressed()) {
					if (!isSwapping) {
						confirmPending = true;
						animateSpriteOut(panel.getX(), panel.getY(), 55, -500, 0.7f, 0.05f);
					}
				}
				if (isDropping) {
					if (tweenManager.getRunningTweensCount() == 0) {
						isDropping = false;
						outOfMoves = false;
					}
				}
				// Giving up slides the panel out and then shows the failure panel.
				if (confirmPending) {
					if (tweenManager.getRunningTweensCount() == 0) {
						gameOverShown = true;
						confirmPending = false;
						animateSpriteIn(60, 900, 60, 210, 0.3f);
					}
				}
				if (isSwapping) {
					if (tweenManager.getRunningTweensCount() == 0) {
						isSwapping = false;
						coinAlertShown = false;
					}
				}
			} else {
				// During play, any touch after the goal panel's tween has ended dismisses that
				// panel.
				if (Touch.isDown(0) && goalShown && tweenManager.getRunningTweensCount() == 0) {
					isDropping = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (isDropping && tweenManager.getRunningTweensCount() == 0) {
					goalShown = false;
					isDropping = false;
				}
				// Shots are taken only when no panel or overlay is active, the stalemate lock is off and
				// shots remain. activeBooster is read after selectBalls and handleTap have run.
				if (Touch.isDown(0) && !isWaiting && !goalShown && !completeActive && !gameOverShown && !movesDialogShown && !outOfMoves
						&& !isLocked) {
					if (movesLeft > 0) {
						selectBalls();
						handleTap();
						handleShot(activeBooster);
					}
				}
				if (Touch.hasMoved(0)) {
					Touch.lastX = Touch.x;
					Touch.lastY = Touch.y;
				}
			}
		}
	}
	
	// plays the effect of every exploded power-up and removes it from the world
	private void explodePowerUps(){
		if(powerUps.size()>0){
			for(int i=0;i<powerUps.size();i++){
				if(powerUps.get(i).exploded){
					// Type tests run power first, then bomb, then rambo, each with its own pool
					// and sound. An exploded power-up of any other type is removed without an
					// effect. After each removal, i = -1 restarts the scan.
					if(powerUps.get(i).body.getUserData().toString()!="powerRed"
							&&powerUps.get(i).body.getUserData().toString()!="powerBlue"
							&&powerUps.get(i).body.getUserData().toString()!="powerGreen"
							&&powerUps.get(i).body.getUserData().toString()!="powerYellow"){
						if(powerUps.get(i).body.getUserData().toString()!="bombRed"
								&&powerUps.get(i).body.getUserData().toString()!="bombBlue"
								&&powerUps.get(i).body.getUserData().toString()!="bombGreen"
								&&powerUps.get(i).body.getUserData().toString()!="bombYellow"){
							if(powerUps.get(i).body.getUserData().toString()=="ramboRed"
									||powerUps.get(i).body.getUserData().toString()=="ramboBlue"
									||powerUps.get(i).body.getUserData().toString()=="ramboGreen"
									||powerUps.get(i).body.getUserData().toString()=="ramboYellow"){
								ParticleEffectPool.PooledEffect effect =explosionPool.obtain();
								effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
								activeEffects.add(effect);
								if(!MenuScreen.soundOn)Game.assets.getSound("rambopower").play();
							}
						}
						else{
							ParticleEffectPool.PooledEffect effect =bombPool.obtain();
							effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
							activeEffects.add(effect);
							if(!MenuScreen.soundOn)Game.assets.getSound("bomb_blastSound").play();
						}
					}
					else{
						ParticleEffectPool.PooledEffect effect =horiVertiPowerPool.obtain();
						effect.setPosition(powerUps.get(i).body.getPosition().x*100, powerUps.get(i).body.getPosition().y*100);
						activeEffects.add(effect);
						if(!MenuScreen.soundOn)Game.assets.getSound("horzintalvertical").play();
					}
					world.destroyBody(powerUps.get(i).body);
					powerUps.remove(i);
					i=-1;
				}
			}
		}
	}
	
	// marks everything hit by a triggered power-up
	private void triggerPowerUps(){
		if(powerUps.size()>0){
			for(int i=0;i<powerUps.size();i++){
				if(powerUps.get(i).triggered){
					if(powerUps.get(i).body.getUserData().toString()!="powerRed"
							&&powerUps.get(i).body.getUserData().toString()!="powerBlue"
							&&powerUps.get(i).body.getUserData().toString()!="powerGreen"
							&&powerUps.get(i).body.getUserData().toString()!="powerYellow"){
						if(powerUps.get(i).body.getUserData().toString()!="bombRed"
								&&powerUps.get(i).body.getUserData().toString()!="bombBlue"
								&&powerUps.get(i).body.getUserData().toString()!="bombGreen"
								&&powerUps.get(i).body.getUserData().toString()!="bombYellow"){
							// Rambo types are skipped here and keep their triggered flag.
							continue;
						}
						// bomb: everything within 150 pixels
						for(int j=0;j<balls.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=balls.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=balls.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								balls.get(j).hit=true;
								powerUps.get(i).exploded=true;
							}
						}
						for(int j=0;j<stones.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=stones.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=stones.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								stones.get(j).active=true;
								// Unlike the tap path, a stone in range also marks the bomb as
								// exploded here.
								powerUps.get(i).exploded=true;
							}
						}
						for(int j=0;j<blocks.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=blocks.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=blocks.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								if(!blocks.get(j).cracked){
									blocks.get(j).cracked=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
									if(!MenuScreen.soundOn)Game.assets.getSound("ice_break").play();
								}
								else{
									blocks.get(j).broken=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
								}
							}
						}
						for(int j=0;j<iceBalls.size();j++){
							float x=powerUps.get(i).body.getPosition().x;
							float x1=iceBalls.get(j).body.getPosition().x;
							float y=powerUps.get(i).body.getPosition().y;
							float y1=iceBalls.get(j).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							if((float)Math.sqrt(dx*dx+dy*dy)*100<=150){
								if(!iceBalls.get(j).cracked){
									iceBalls.get(j).cracked=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(iceBalls.get(j).body.getPosition().x*100, iceBalls.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
									if(!MenuScreen.soundOn)Game.assets.getSound("ice_break").play();
								}
								else{
									iceBalls.get(j).broken=true;
									ParticleEffectPool.PooledEffect effect =icePool.obtain();
									effect.setPosition(iceBalls.get(j).body.getPosition().x*100, iceBalls.get(j).body.getPosition().y*100);
									iceEffects.add(effect);
								}
							}
						}
					}
					else{
						// line power: a row and a column of circles through the touch circle
						blastCircles.clear();
						// The row and column run through touchCircle's centre, the last circle set
						// by a touch test, not through this power-up's body.
						float y=touchCircle.y;
						float cx=30;
						for(int j=0;j<8;j++){
							blastCircles.add(new Circle(cx,y,30));
							cx+=60;
						}
						float x=touchCircle.x;
						float cy=30;
						for(int j=0;j<13;j++){
							blastCircles.add(new Circle(x,cy,30));
							cy+=60;
						}
						for(int j=0;j<blastCircles.size();j++){
							for(int k=0;k<balls.size();k++){
								float bx=balls.get(k).body.getPosition().x*100;
								float x1=blastCircles.get(j).x;
								float by=balls.get(k).body.getPosition().y*100;
								float y1=blastCircles.get(j).y;
								float dx=bx-x1;
								float dy=by-y1;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									balls.get(k).hit=true;
									powerUps.get(i).exploded=true;
								}
							}
							for(int k=0;k<stones.size();k++){
								float x1=blastCircles.get(j).x;
								float sx=stones.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float sy=stones.get(k).body.getPosition().y*100;
								float dx=x1-sx;
								float dy=y1-sy;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									stones.get(k).active=true;
								}
							}
							for(int k=0;k<blocks.size();k++){
								float x1=blastCircles.get(j).x;
								float bx=blocks.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float by=blocks.get(k).body.getPosition().y*100;
								float dx=x1-bx;
								float dy=y1-by;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									if(!blocks.get(k).cracked){
										blocks.get(k).cracked=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(blocks.get(k).body.getPosition().x*100, blocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
										if(!MenuScreen.soundOn)Game.assets.getSound("ice_break").play();
									}
									else{
										blocks.get(k).broken=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(blocks.get(k).body.getPosition().x*100, blocks.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
									}
								}
							}
							for(int k=0;k<iceBalls.size();k++){
								float x1=blastCircles.get(j).x;
								float bx=iceBalls.get(k).body.getPosition().x*100;
								float y1=blastCircles.get(j).y;
								float by=iceBalls.get(k).body.getPosition().y*100;
								float dx=x1-bx;
								float dy=y1-by;
								if((float)Math.sqrt(dx*dx+dy*dy)<=50){
									if(!iceBalls.get(k).cracked){
										iceBalls.get(k).cracked=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(iceBalls.get(k).body.getPosition().x*100, iceBalls.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
										if(!MenuScreen.soundOn)Game.assets.getSound("ice_break").play();
									}
									else{
										iceBalls.get(k).broken=true;
										ParticleEffectPool.PooledEffect effect =icePool.obtain();
										effect.setPosition(iceBalls.get(k).body.getPosition().x*100, iceBalls.get(k).body.getPosition().y*100);
										iceEffects.add(effect);
									}
								}
							}
						}
					}
					// Each triggered power-up is resolved at once: its effect, the pop pass and
					// stone removal all run before the next entry is checked.
					explodePowerUps();
					resolveBallHits();
					breakStones();
				}
			}
		}
	}
	
	/**
	 * Removes every active stone. Ice tiles send a popup to goal entry 0 and count toward it,
	 * while stonedelete tiles only show the break effect. The scan restarts from 0 after each
	 * removal.
	 */
	private void breakStones(){
		if(stones.size()>0){
			for(int i=0;i<stones.size();i++){
				if(stones.get(i).active){
					if(stones.get(i).sprite==iceTileSprite){
						// the ball frozen in the stone flies to the queue
						popups.add(new ParticleSprite(stones.get(i).body.getPosition().x*100-brushSprite.getWidth()/2, stones.get(i).body.getPosition().y*100-brushSprite.getHeight()/2, .7f, LevelMapScreen.mapEntries.get(0).baseSprite, LevelMapScreen.mapEntries.get(0).posX - 5, LevelMapScreen.mapEntries.get(0).posY - 10));
						if(!LevelMapScreen.mapEntries.get(0).depleted)
							LevelMapScreen.mapEntries.get(0).count--;
						ParticleEffectPool.PooledEffect effect =icePool.obtain();
						effect.setPosition(stones.get(i).body.getPosition().x*100, stones.get(i).body.getPosition().y*100);
						iceEffects.add(effect);
						if(!MenuScreen.soundOn)Game.assets.getSound("ice_break").play();
					}
					if(stones.get(i).sprite==stonedeleteSprite){
						ParticleEffectPool.PooledEffect effect =foduPool.obtain();
						effect.setPosition(stones.get(i).body.getPosition().x*100, stones.get(i).body.getPosition().y*100);
						iceEffects.add(effect);
						if(!MenuScreen.soundOn)Game.assets.getSound("stone_break").play();
					}
					world.destroyBody(stones.get(i).body);
					stones.remove(i);
					i=-1;
				}
			}
		}
	}
	
	// collects the touched ball and its same-coloured neighbours and pops them when there are three or more
	private void selectBalls(){
		// A ball is chosen when both the current point and the touch-down point lie inside its
		// 30-pixel circle.
		for(int i=0;i<balls.size();i++){
			touchCircle.set(balls.get(i).body.getPosition().x*100, balls.get(i).body.getPosition().y*100, 30);
			if(touchCircle.contains(Touch.x, 800-Touch.y)&&touchCircle.contains(Touch.downX, 800-Touch.downY)){
				offsetX=Touch.x;
				offsetY=800-Touch.y;
				candidates.clear();
				candidates.add(balls.get(i));
				balls.get(i).hit=true;
				// Grows the group: any ball with the same user data within 61 pixels of a member
				// joins and is flagged hit, and new members are scanned as the list grows. Balls
				// have a radius of 28 pixels, so touching centres are 56 apart and 61 allows a
				// small gap.
				for(int j=0;j<candidates.size();j++){
					for(int k=0;k<candidates.size();k++){
						for(int m=0;m<balls.size();m++){
							float x=balls.get(m).body.getPosition().x;
							float x1=candidates.get(k).body.getPosition().x;
							float y=balls.get(m).body.getPosition().y;
							float y1=candidates.get(k).body.getPosition().y;
							float dx=x-x1;
							float dy=y-y1;
							float distance=(float)Math.sqrt(dx*dx+dy*dy);
							if(candidates.get(k).body.getUserData()==balls.get(m).body.getUserData()&&distance*100<=61
									&&!balls.get(m).hit&&specialChain&&balls.get(m).visible&&specialMode||candidates.get(k).body.getUserData()
									==balls.get(m).body.getUserData()&&distance*100<=61&&!balls.get(m).hit&&LevelMapScreen.selectedLevel>=1
									&&!specialChain&&!balls.get(m).visible&&!specialMode){
								candidates.add(balls.get(m));
								balls.get(m).hit=true;
							}
						}
					}
				}
				// With three or more, the hit flags stay set, so resolveBallHits pops the group.
				// One move is spent, and the colour and size are recorded for spawnShotEffect.
				if(candidates.size()>=3){
					ballList.clear();
					bonusMode=false;
					specialChain=false;
					chainCount=0;
					if(candidates.size()==4){
						checkValidGroup();
					}
					detectShotBallColor();
					candidates.clear();
					updateMode();
					movesLeft--;
					rotationPending=true;
					if(!MenuScreen.soundOn)Game.assets.getSound("ball_break").play();
					return;
				}
				// With fewer than three, the hit flag of every ball on the board is cleared.
				for(int j=0;j<balls.size();j++){
					balls.get(j).hit=false;
				}
				return;
			}
		}
	}

    /**
     * Level 1 tutorial, called from render between batches, so it opens and closes batch and
     * batch2 itself. chainCount counts frames. At 200 the current step points from a booster to
     * balls.get(20), so the board must hold at least 21 balls by then.
     */
    private void updateLevel() {
        if (active) {
            chainCount++;

            if (!canMove && !hammerEnabled && !brushEnabled && !bombEnabled && !bonusMode && popups.isEmpty() && particleEffects.size() == 0) {

                if (fadingEffects.size == 0) {

                    if (framesElapsed == 1) {

                        bombEnabled = true;
                    }
                }
            }

            // A step starts when its booster is enabled, no cursor has been drawn, and no popup or
            // effect is running. chainCount is then held at 200.
            if (chainCount >= 200 && bombEnabled && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 1 && particleEffects.size() == 0 || chainCount >= 200 && brushEnabled && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 2 && particleEffects.size() == 0 || chainCount >= 200 && hammerEnabled && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 3 && particleEffects.size() == 0) {
                chainCount = 200;

                if (framesElapsed == 1) {

                    // Two sliders run from the booster icon to ball 20: the icon itself and a
                    // finger 30 pixels lower.
                    effectQueue.add(new SpriteSlider(233, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, bombSprite));
                    effectQueue.add(new SpriteSlider(248, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                } else if (framesElapsed == 2) {
                    effectQueue.add(new SpriteSlider(300, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, brushSprite));
                    effectQueue.add(new SpriteSlider(315, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                } else if (framesElapsed == 3) {
                    effectQueue.add(new SpriteSlider(367, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, hammerIconSprite));
                    effectQueue.add(new SpriteSlider(382, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                }

                // The step then dims the board through bonusMode, disables all boosters until
                // effectQueue finishes, marks ball 20 and starts a help effect on it.
                availableSlotsLeft = true;
                bonusMode = true;
                bombEnabled = false;
                brushEnabled = false;
                hammerEnabled = false;
                fieldCleared = true;
                balls.get(20).pressed = true;

                circleEffect = new ParticleEffect();
                circleEffect.load(Gdx.files.internal("particles/help.p"), Gdx.files.internal("particles/"));
                circleEffect.setPosition(balls.get(20).body.getPosition().x * 100, balls.get(20).body.getPosition().y * 100);
                circleEffect.start();

                particleEffects.add(circleEffect);
            }

            if (chainCount >= 350) {
                if (canMove) {
                    chainCount = 350;

                    // look for the first group of at least three touching balls of one colour
                    for (int j = 0; j < balls.size(); j++) {

                        ballList.clear();
                        ballList.add(balls.get(j));
                        balls.get(j).pressed = true;

                        for (int i = 0; i < ballList.size(); i++) {
                            for (int k = 0; k < ballList.size(); k++) {
                                for (int z = 0; z < balls.size(); z++) {
                                    if (ballList.get(k).body.getUserData() == balls.get(z).body.getUserData() && (float) Math.sqrt((balls.get(z).body.getPosition().x - ballList.get(k).body.getPosition().x) * (balls.get(z).body.getPosition().x - ballList.get(k).body.getPosition().x) + (balls.get(z).body.getPosition().y - ballList.get(k).body.getPosition().y) * (balls.get(z).body.getPosition().y - ballList.get(k).body.getPosition().y)) * 100 <= 61 && !balls.get(z).pressed) {
                                        ballList.add(balls.get(z));
                                        balls.get(z).pressed = true;
                                    }
                                }
                            }
                        }

                        // The first group of three ends the search with bonusMode on. A smaller
                        // group clears every pressed flag before the next seed is tried.
                        if (ballList.size() >= 3) {

                            bonusMode = true;
                            canMove = false;
                            break;
                        } else {
                            for (int q = 0; q < balls.size(); q++) {
                                balls.get(q).pressed = false;
                            }
                            ballList.clear();
                        }
                    }
                }
            }

            // isComboActive ends once the rambo, power and bomb hints have each been shown.
            if (!bombReady && !canSwap && !canDrop) {

                isComboActive = false;
            }

            if (chainCount >= 200) {
                if (isComboActive && fadingEffects.size == 0 && activeEffects.size == 0 && popups.isEmpty() && particleEffects.size() == 0) {

                    chainCount = 200;

                    if (powerUps.size() > 0) {
                        for (int j = 0; j < powerUps.size(); j++) {

                            // Points once at the first rambo that has a matching ball within 61
                            // pixels; clearing canDrop stops the hint from repeating.
                            if (canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboRed" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboBlue" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboGreen" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboYellow") {

                                ballList.clear();

                                int i = 0;
                                while (i < balls.size()) {

                                    // a ball of the matching colour in reach queues the rambo for the hint
                                    if (powerUps.get(j).body.getUserData().toString() == "ramboRed" && balls.get(i).body.getUserData().toString() == "redBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboBlue" && balls.get(i).body.getUserData().toString() == "blueBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboGreen" && balls.get(i).body.getUserData().toString() == "greenBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboYellow" && balls.get(i).body.getUserData().toString() == "yellowBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61) {

                                        jointListB.add(powerUps.get(j));
                                        canDrop = false;
                                        break;
                                    }
                                    i++;
                                }
                            } else {
                                // A power or a bomb is pointed at once each. The hint dims the
                                // board and restarts chainCount.
                                if (canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerRed" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerBlue" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerGreen" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerYellow") {

                                    jointListB.add(powerUps.get(j));
                                    canSwap = false;

                                } else if (bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombRed" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombBlue" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombGreen" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombYellow") {

                                    jointListB.add(powerUps.get(j));
                                    bombReady = false;
                                } else {
                                    continue;
                                }

                                bonusMode = true;
                                chainCount = 0;
                            }
                        }
                    }
                }
            }

            // While a hint group exists, the finger bobs 0.5 pixels per frame and a help effect
            // restarts every 35 pixels.
            if (LevelMapScreen.selectedLevel == 1 && ballList.size() >= 3) {

                aimAngle += 0.5;

                if (aimAngle >= 35) {
                    circleEffect = new ParticleEffect();
                    circleEffect.load(Gdx.files.internal("particles/help.p"), Gdx.files.internal("particles/"));
                    circleEffect.setPosition(ballList.get(0).body.getPosition().x * 100, ballList.get(0).body.getPosition().y * 100);
                    circleEffect.start();

                    particleEffects.add(circleEffect);
                    aimAngle = 0;
                }


                batch.begin();
                for (int i = 0; i < ballList.size(); i++) {
                    ballList.get(i).drawBodySprite(ballList.get(i).body, ballList.get(i).normalSprite, batch);
                }

                batch.draw(fingerSprite, (ballList.get(0).body.getPosition().x * 100) - 20, (ballList.get(0).body.getPosition().y * 100) - 110 + aimAngle, 60, 84);

                batch.end();

            }
            if (LevelMapScreen.selectedLevel == 1 && jointListB.size() > 0) {

                aimAngle += 0.5;

                if (aimAngle >= 35) {
                    circleEffect = new ParticleEffect();
                    circleEffect.load(Gdx.files.internal("particles/help.p"), Gdx.files.internal("particles/"));
                    circleEffect.setPosition(jointListB.get(0).body.getPosition().x * 100, jointListB.get(0).body.getPosition().y * 100);
                    circleEffect.start();

                    particleEffects.add(circleEffect);
                    aimAngle = 0;
                }

                batch.begin();
                for (int i = 0; i < ballList.size(); i++) {

                    ballList.get(i).drawBodySprite(ballList.get(i).body, ballList.get(i).normalSprite, batch);
                }

                for (int i = 0; i < jointListB.size(); i++) {
                    jointListB.get(i).draw(jointListB.get(i).body, jointListB.get(i).sprite, batch);
                }

                batch.draw(fingerSprite, (jointListB.get(0).body.getPosition().x * 100) - 20, (jointListB.get(0).body.getPosition().y * 100) - 110 + aimAngle, 60, 84);

                batch.end();
            }

            // During a booster step, ball 20 and the booster icon are redrawn above the dimmed
            // board.
            if (fieldCleared && framesElapsed == 1 || fieldCleared && framesElapsed == 2 || fieldCleared && framesElapsed == 3) {

                batch.begin();
                balls.get(20).drawBodySprite(balls.get(20).body, balls.get(20).normalSprite, batch);

                if (framesElapsed == 1) {
                    batch.draw(bombSprite, 233, 80, 60, 60);
                } else if (framesElapsed == 2) {
                    batch.draw(brushSprite, 300, 79, 60, 60);
                } else if (framesElapsed == 3) {
                    batch.draw(hammerIconSprite, 367, 85, 55, 55);
                }
                batch.end();
            }

            if (effectQueue.size() >= 1) {

                for (int j = 0; j < effectQueue.size(); j++) {
                    effectQueue.get(j).draw(batch, gameCamera, 60, 60);
                }
            }

            // the dragged item follows the touch point
            batch2.begin();
            if (bombArmed) {

                batch2.draw(bombSprite, Touch.x - 30, (800 - Touch.y), 60, 60);
                drewCursor = true;
            }

            if (brushArmed) {

                batch2.draw(brushSprite, Touch.x - 30, (800 - Touch.y), 50, 50);
                drewCursor = true;
            }

            if (hammerArmed) {

                batch2.draw(hammerIconSprite, Touch.x - 30, (800 - Touch.y), 55, 55);
                drewCursor = true;
            }

            batch2.end();
        }
    }


    /**
     * With a booster armed, draws circleEffect on any ball under the touch point raised by 30
     * pixels, the same point handleShot tests. circleEffect is the one loaded when the booster was
     * armed.
     */
    private void drawTouchEffects(SpriteBatch batch) {

        if (bombArmed || hammerArmed || brushArmed) {

            for (int i = 0; i < balls.size(); i++) {

                touchCircle.set(balls.get(i).body.getPosition().x * 100, balls.get(i).body.getPosition().y * 100, 30);

                if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                    circleEffect.setPosition(balls.get(i).body.getPosition().x * 100, balls.get(i).body.getPosition().y * 100);
                    circleEffect.draw(batch);
                    circleEffect.update(Gdx.graphics.getDeltaTime());
                }
            }
        }
    }

    /**
     * After 800 idle frames, shows the first group of three or more touching balls of one colour,
     * blinking with fadeAlpha2. Groups are grown through the dragging flag, and a seed whose group
     * stays under three is dropped and the next ball is tried. render calls it only for levels 2
     * to 15.
     */
    private void updateSelection(SpriteBatch batch) {

        if (LevelMapScreen.selectedLevel > 1) {

            if (!completeActive) {
                if (!gameOverShown) {
                    if (!pausePanelShown) {
                        if (!ballSwapPending) {
                            if (!isWaiting) {

                                if (!completeActive && !gameOverShown && !pausePanelShown && !ballSwapPending && !isWaiting) {
                                    if (ballIndex < 800) {
                                        if (!fillStopped) {
                                            ballIndex++;
                                        }
                                    }
                                }
                                if (ballIndex >= 800) {
                                    ballIndex = 800;

                                    hitMarks.clear();

                                    for (int j = 0; j < balls.size(); j++) {
                                        if (hitMarks.size() >= 3) {
                                            break;
                                        }

                                        for (int k = 0; k < balls.size(); k++) {

                                            balls.get(k).dragging = false;
                                        }

                                        hitMarks.clear();
                                        hitMarks.add(new BodySpriteDrawer(balls.get(j).body));
                                        balls.get(j).dragging = true;

                                        for (int k = 0; k < hitMarks.size(); k++) {
                                            for (int i = 0; i < hitMarks.size(); i++) {
                                                for (int z = 0; z < balls.size(); z++) {

                                                    if (hitMarks.get(i).body.getUserData() == balls.get(z).body.getUserData() && (float) Math.sqrt((balls.get(z).body.getPosition().x - hitMarks.get(i).body.getPosition().x) * (balls.get(z).body.getPosition().x - hitMarks.get(i).body.getPosition().x) + (balls.get(z).body.getPosition().y - hitMarks.get(i).body.getPosition().y) * (balls.get(z).body.getPosition().y - hitMarks.get(i).body.getPosition().y)) * 100 <= 61) {

                                                        if (!balls.get(z).dragging) {
                                                            hitMarks.add(new BodySpriteDrawer(balls.get(z).body));
                                                            balls.get(z).dragging = true;
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (hitMarks.size() < 3) {

                                        hitMarks.clear();
                                    }

                                    updateFade();

                                    for (int j = 0; j < hitMarks.size(); j++) {

                                        hitMarks.get(j).draw(this.batch, hitMarks.get(j).body, birdSprite, fadeAlpha2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cuts each digit sheet into ten equal columns, with digit d at x width*d/10. A 300-pixel
     * sheet gives 30-pixel digits, with 7 at x 210.
     */
    private void loadNumberRegions() {


        whiteNumberRegions = new TextureRegion[10];
        blackNumberRegions = new TextureRegion[10];

        Texture sheet = Game.assets.getTexture("numberSheet");
        Texture sheet2 = Game.assets.getTexture("numberBlack");

        for (int i = 0; i < whiteNumberRegions.length; i++) {

            whiteNumberRegions[i] = new TextureRegion(sheet, (sheet.getWidth() * i) / whiteNumberRegions.length, 0, sheet.getWidth() / whiteNumberRegions.length, sheet.getHeight());

            blackNumberRegions[i] = new TextureRegion(sheet2, (sheet2.getWidth() * i) / blackNumberRegions.length, 0, sheet2.getWidth() / blackNumberRegions.length, sheet2.getHeight());
        }
    }

    /**
     * Works in two phases with resetPhase as the phase flag. With resetPhase 0 it starts one
     * slider per ball and sets resetPhase to 1. On a later call, once every slider has finished,
     * it destroys all ball bodies and sets resetPhase back to 0.
     */
    private void resetLevel() {

        boolean flag = false;

        for (int i = 0; i < bodyPositions.size(); i++) {

            if (!bodyPositions.get(i).isFinished()) {

                flag = true;
                break;
            }
        }

        if (!flag) {

            if (resetPhase == 1) {

                resetPhase = 0;

                bodyPositions.clear();
                clearingAll = false;

                // The same number of balls is queued to drop again before the bodies are
                // destroyed.
                ballsToSpawn = balls.size();

                while (balls.size() > 0) {
                    world.destroyBody(balls.get(0).body);
                    balls.remove(0);
                }

            } else if (resetPhase == 0) {

                bodyPositions.clear();
                ballIndex2 = 0;

                resetPhase = 1;

                for (int i = 0; i < balls.size(); i++) {

                    // Each slider starts at the ball's position in physics units and takes (2.5,
                    // 8.5) as its other point. update places each ball from its slider while
                    // clearingAll is set.
                    bodyPositions.add(new SpriteSlider(balls.get(i).body.getPosition().x, balls.get(i).body.getPosition().y, 2.5f, 8.5f, 400, redBallSprite));
                }
            }
        }
    }


    /**
     * Needs shotBallColor to be 1 to 4 and mode to be 1 to 3. Any other value returns early without
     * clearing them, so the request stays pending. offsetX/offsetY are screen units and are
     * divided by 100 to get the spawn position in physics units.
     */
    private void spawnShotEffect() {
        // outer switch: ball colour (1 red, 2 blue, 3 green, 4 yellow); inner switch: effect kind
        switch (shotBallColor) {
            case 1:
                switch (mode) {
                    case 1:
                        // Each power-up gets a freshly loaded and started effect, and circleEffect
                        // then refers to it.
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/horiVerAnim.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, redPowerSprite, "powerRed", circleEffect);
                        break;
                    case 2:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/bombAni.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, redBombSprite, "bombRed", circleEffect);
                        break;
                    case 3:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/rambo.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, redRamboSprite, "ramboRed", circleEffect);
                        break;
                    default:
                        return;
                }
                break;
            case 2:
                switch (mode) {
                    case 1:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/horiVerAnim.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, bluePowerSprite, "powerBlue", circleEffect);
                        break;
                    case 2:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/bombAni.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, blueBombSprite, "bombBlue", circleEffect);
                        break;
                    case 3:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/rambo.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, blueRamboSprite, "ramboBlue", circleEffect);
                        break;
                    default:
                        return;
                }
                break;
            case 3:
                switch (mode) {
                    case 1:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/horiVerAnim.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, greenPowerSprite, "powerGreen", circleEffect);
                        break;
                    case 2:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/bombAni.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, greenBombSprite, "bombGreen", circleEffect);
                        break;
                    case 3:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/rambo.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, greenRamboSprite, "ramboGreen", circleEffect);
                        break;
                    default:
                        return;
                }
                break;
            case 4:
                switch (mode) {
                    case 1:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/horiVerAnim.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, yellowPowerSprite, "powerYellow", circleEffect);
                        break;
                    case 2:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/bombAni.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, yellowBombSprite, "bombYellow", circleEffect);
                        break;
                    case 3:
                        circleEffect = new ParticleEffect();
                        circleEffect.load(Gdx.files.internal("particles/rambo.p"), Gdx.files.internal("particles/"));
                        circleEffect.start();
                        spawnBall(offsetX / 100.0F, offsetY / 100.0F, yellowRamboSprite, "ramboYellow", circleEffect);
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        mode = 0;
        shotBallColor = 0;
    }

    /**
     * Parameters by position: start x and y, target x and y, delay, duration and yoyo repeat
     * delay. A new anchorSprite and a new tweenManager are made, so any tween on the old manager,
     * including panel's, is no longer advanced.
     */
    private void animateSprite(float toX, float toY, float fromX, float fromY, float rotation, float duration, float scale) {
        anchorSprite = new Sprite();
        tweenManager = new TweenManager();
        anchorSprite.setX(toX);
        anchorSprite.setY(toY);

        Tween.to(anchorSprite, 3, duration)
                .target(fromX, fromY)
                .ease(Back.INOUT)
                .delay(rotation)
                .repeatYoyo(1, scale)
                .start(tweenManager);
    }

    /**
     * candidates must not be empty. shotBallColor is set to 1 to 4 in the same colour order as
     * spawnShotEffect. An unrecognised user-data string leaves both shotBallColor and shotBallCount
     * unchanged.
     */
    private void detectShotBallColor() {
        // detect the shot ball's colour from the first candidate ball

        if (candidates.get(0).body.getUserData().toString() == "redBall") {
            shotBallColor = 1;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "blueBall") {
            shotBallColor = 2;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "greenBall") {
            shotBallColor = 3;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "yellowBall") {
            shotBallColor = 4;
            shotBallCount = candidates.size();
        }
    }

    /**
     * mode 1 costs 30 coins, mode 2 costs 10 and mode 3 costs 20. A touch on no ball, or on an
     * unpressed ball while framesElapsed is non-zero, charges nothing. It only queues a
     * SpriteSlider on effectQueue, clears Touch.downX/downY and activeBooster, and turns off the
     * mode's flag.
     */
    private void handleShot(int mode) {

        boolean collided;

        switch (mode) {

            case 1:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {
                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F,
                            30.0F);
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 241.0F, 70.0F, 500, bombSprite));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;
                        bombArmed = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        bombArmed = false;
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;

                        // Coins are taken once, for the first ball whose circle contains the
                        // touch point.
                        MenuScreen.totalCoins = MenuScreen.totalCoins - 30;
                        // The blast is centred on the raised touch point, not on the ball. Every
                        // ball, stone, ice ball, power-up and block within 150 pixels of it is
                        // affected.
                        ParticleEffectPool.PooledEffect explosionEffect = bombPool.obtain();
                        explosionEffect.setPosition(Touch.x, 800 - Touch.y + 30);
                        activeEffects.add(explosionEffect);
                        if (!MenuScreen.soundOn) Game.assets.getSound("bomb_blastSound").play();

                        // markers for balls near clicked ball

                        for (int k = 0; k < balls.size(); k++) { // will hit all balls in its range
                            float dx = Touch.x - balls.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - Touch.y + 30 - balls.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) balls.get(k).hit = true;
                        }

                        for (int k = 0; k < stones.size(); k++) { // will hit all stones in its range
                            float dx = Touch.x - stones.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - Touch.y + 30 - stones.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) stones.get(k).active = true;
                        }

                        for (int k = 0; k < iceBalls.size(); k++) {
                            float dx = Touch.x - iceBalls.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - Touch.y + 30 - iceBalls.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);

                            // Items in iceBalls are cracked and broken on the first hit.
                            if (distance <= 150.0F) {
                                iceBalls.get(k).cracked = true;
                                iceBalls.get(k).broken = true;
                                ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                effect2.setPosition(iceBalls.get(k).body.getPosition().x * 100.0F, iceBalls.get(k).body.getPosition().y * 100.0F);
                                iceEffects.add(effect2);
                            }

                        }

                        // for power ups in bomb range

                        for (int k = 0; k < powerUps.size(); k++) { // will hit all powerups in its range
                            float dx = Touch.x - powerUps.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - Touch.y + 30 - powerUps.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            // Power-ups in range are triggered rather than exploded, so
                            // triggerPowerUps fires them on the next render.
                            if (distance <= 150.0F) powerUps.get(k).triggered = true;
                        }

                        // for all blocks in range

                        for (int k = 0; k < blocks.size(); k++) {
                            float dx = Touch.x - blocks.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - Touch.y + 30 - blocks.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) {
                                // first hit flips the block
                                if (!blocks.get(k).cracked) {
                                    blocks.get(k).cracked = true;
                                    ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                    effect2.setPosition(blocks.get(k).body.getPosition().x * 100.0F, blocks.get(k).body.getPosition().y * 100.0F);
                                    iceEffects.add(effect2);
                                    if (!MenuScreen.soundOn) Game.assets.getSound("ice_break").play();
                                }
                                // an already cracked block is broken
                                else {
                                    blocks.get(k).broken = true;
                                    ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                    effect2.setPosition(blocks.get(k).body.getPosition().x * 100.0F, blocks.get(k).body.getPosition().y * 100.0F);
                                    iceEffects.add(effect2);
                                }
                            }
                        }
                        // The loop breaks after a hit, so one touch blasts once.
                        collided = true;
                        break;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 241.0F, 70.0F, 500, bombSprite));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeBooster = 0;
                    bombArmed = false;
                }
                break;

            case 2:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {
                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F, 30.0F);
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 300.0F, 69.0F, 500, brushSprite));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;
                        brushArmed = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        brushArmed = false;

                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;

                        // Only the first matching ball's index is kept. swapBallColor recolours
                        // that ball once ballSwapPending is set.
                        selectedIndex = h;
                        // ballSwapPending opens the colour choice: render shows the ball and four
                        // buttons, and handleInput waits for one of them.
                        ballSwapPending = true;
                        MenuScreen.totalCoins = MenuScreen.totalCoins - 10;
                        collided = true;
                        break;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 307.0F, 73.0F, 500, brushSprite));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeBooster = 0;
                    brushArmed = false;
                }

                break;


            case 3:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {

                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F, 30.0F);
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 377.0F, 75.0F, 600, hammerIconSprite));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;
                        hammerArmed = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        // The hammer slider swings from beside the touch point to just below it.
                        // When it finishes, update flags balls.get(hitBallIndex) as hit.
                        blastQueue.add(new SpriteSlider(Touch.x + 35, 800 - Touch.y + 30 + 15, Touch.x - 15, 800 - Touch.y - 5, 450, hammerIconSprite));
                        hitBallIndex = h;
                        hammerArmed = false;
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeBooster = 0;

                        MenuScreen.totalCoins = MenuScreen.totalCoins - 20;
                        collided = true;
                        break;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 372.0F, 70.0F, 500, hammerIconSprite));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeBooster = 0;
                    hammerArmed = false;
                }
                break;
        }

    }

    /**
     * While the board holds fewer balls than spawnLimit, queues spawnLimit - limit plus 1 to 3
     * extra balls; otherwise it queues none. Example: spawnLimit 30 with limit 24 gives 6 + 1..3 =
     * 7 to 9.
     */
    private int computeSpawnCount(int limit) {
        if (balls.size() < spawnLimit) {
            ballsToSpawn = spawnLimit - limit;

            ballsToSpawn = ballsToSpawn + (random.nextInt(3) + 1);
            return ballsToSpawn;
        }
        ballsToSpawn = 0;
        return 0;
    }

    /**
     * score = 1500 + 5 * ballLimit2 + 1000 * bonusCounter - 5 * (movesAtStart - bonusCounter).
     * For example, ballLimit2 20, bonusCounter 2 and movesAtStart 5 give 1600 + 2000 - 15 =
     * 3585. The penalty turns into a bonus if bonusCounter exceeds movesAtStart.
     */
    private void updateScore() {
        //calculating and storing the highScores

        score = 1500 + (5 * ballLimit2);
        score = (bonusCounter * 1000) + score;

        int penalty = (movesAtStart - bonusCounter) * 5;
        score -= penalty;

        // updateScore is called every frame from render and again on completion, so the stored
        // best is overwritten and saved on every frame where the current score is at least as
        // high.
        if (score >= MenuScreen.scores[LevelMapScreen.selectedLevel - 1]) {
            MenuScreen.scores[LevelMapScreen.selectedLevel - 1] = score;
            MenuScreen.saveScore(LevelMapScreen.selectedLevel - 1);
        }
    }

    private void markNearbyIceBlocks(int index) {
        // marks the stones lying within 73 units of the given ball

        for (int j = 0; j < stones.size(); j++) {

            // getting distance between stone and ball

            float dx = balls.get(index).body.getPosition().x;
            float nx = stones.get(j).body.getPosition().x;
            float dy = balls.get(index).body.getPosition().y;
            float ny = stones.get(j).body.getPosition().y;

            float distance = (float) Math.sqrt((dx - nx) * (dx - nx) + (dy - ny) * (dy - ny));
            distance = distance * 100;

            // 73 pixels reaches a stone that touches the ball: 28 pixels of ball radius plus 29 of
            // half stone is 57, and a stone touching at a corner is about 28 + 41 = 69 away.
            if (distance <= 73f) stones.get(j).active = true;
        }
    }

    /**
     * Recolours the brushed ball to the pressed button's colour, changing both its user data and
     * its sprite so that matching and drawing follow. On level 1 during the tutorial it also
     * advances framesElapsed to the next step. The swap sound plays only when soundOn is false,
     * and with no button pressed nothing changes.
     */
    private void swapBallColor() {
        if (!ballSwapPending) return;

        // clicking your choice colour to transform

        if (ballButtons[0].isPressed()) {
            balls.get(selectedIndex).body.setUserData("redBall");
            balls.get(selectedIndex).normalSprite = redBallSprite;
            ballSwapPending = false;

            // level 1 only
            if (LevelMapScreen.selectedLevel == 1 && framesElapsed != 0) {
                bonusMode = false;
                fieldCleared = false;
                effectQueue.clear();
                brushEnabled = false;
                drewCursor = false;
                hammerEnabled = true;
                availableSlotsLeft = false;
                framesElapsed++;
                chainCount = 0;
            }
            if (MenuScreen.soundOn) return;
        } else if (ballButtons[1].isPressed()) {
            balls.get(selectedIndex).body.setUserData("blueBall");
            balls.get(selectedIndex).normalSprite = blueBallSprite;
            ballSwapPending = false;

            // level 1 only
            if (LevelMapScreen.selectedLevel == 1 && framesElapsed != 0) {
                bonusMode = false;
                fieldCleared = false;
                effectQueue.clear();
                brushEnabled = false;
                drewCursor = false;
                hammerEnabled = true;
                availableSlotsLeft = false;
                framesElapsed++;
                chainCount = 0;
            }
            if (MenuScreen.soundOn) return;
        } else if (ballButtons[2].isPressed()) {
            balls.get(selectedIndex).body.setUserData("greenBall");
            balls.get(selectedIndex).normalSprite = greenBallSprite;
            ballSwapPending = false;

            // level 1 only
            if (LevelMapScreen.selectedLevel == 1 && framesElapsed != 0) {
                bonusMode = false;
                fieldCleared = false;
                effectQueue.clear();
                brushEnabled = false;
                drewCursor = false;
                hammerEnabled = true;
                availableSlotsLeft = false;
                framesElapsed++;
                chainCount = 0;
            }
            if (MenuScreen.soundOn) return;
        } else if (ballButtons[3].isPressed()) {
            balls.get(selectedIndex).body.setUserData("yellowBall");
            balls.get(selectedIndex).normalSprite = yellowBallSprite;
            ballSwapPending = false;

            // level 1 only
            if (LevelMapScreen.selectedLevel == 1 && framesElapsed != 0) {
                bonusMode = false;
                fieldCleared = false;
                effectQueue.clear();
                brushEnabled = false;
                drewCursor = false;
                hammerEnabled = true;
                availableSlotsLeft = false;
                framesElapsed++;
                chainCount = 0;
            }
            if (MenuScreen.soundOn) return;
        } else {
            return;
        }
        Game.assets.getSound("ball_swap").play();
    }

    /**
     * Sends a popup from ball i to each goal entry whose label is the same object as the ball's
     * user data, and lowers that entry's count unless depleted. The icon starts offset by a third
     * of its width and half its height.
     */
    private void addPopupForBall(int i) {
        for(int k = 0; k < LevelMapScreen.mapEntries.size(); k++){
            if(LevelMapScreen.mapEntries.get(k).label==balls.get(i).body.getUserData()){
                popups.add(new ParticleSprite(balls.get(i).body.getPosition().x*100-LevelMapScreen.mapEntries.get(k).baseSprite.getWidth()/3f, balls.get(i).body.getPosition().y*100-LevelMapScreen.mapEntries.get(k).baseSprite.getHeight()/2f, 0.7f, LevelMapScreen.mapEntries.get(k).baseSprite, LevelMapScreen.mapEntries.get(k).posX-5f, LevelMapScreen.mapEntries.get(k).posY-10f));
                if(LevelMapScreen.mapEntries.get(k).depleted==false) {
                    LevelMapScreen.mapEntries.get(k).count--;
                }
            }
        }
    }

    /**
     * Cracks each ice ball within 61 pixels of popped ball i, or breaks it if it is already
     * cracked.
     */
    private void breakIceCubes(int i) {
        for(int j  = 0; j < iceBalls.size(); j++){
            float dx = balls.get(i).body.getPosition().x - iceBalls.get(j).body.getPosition().x;
            float dy = balls.get(i).body.getPosition().y - iceBalls.get(j).body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if(distance * 100 <= 61) {
                if(iceBalls.get(j).cracked == false){
                    iceBalls.get(j).cracked = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(iceBalls.get(j).body.getPosition().x*100, iceBalls.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);

                    if(MenuScreen.soundOn==false)Game.assets.getSound("ice_break").play();
                }
                else{
                    iceBalls.get(j).broken = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(iceBalls.get(j).body.getPosition().x*100, iceBalls.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);
                }
            }
        }
    }


    // Draws the digits of number centred on x, clamped to six digits.
    public static void drawNumber(SpriteBatch batch, TextureRegion[] textures, int number, int x, int y, int fontWidth, int fontHeight){
        // Negative numbers draw nothing.
        if(number<=-1)return;

        TextureRegion digit;
        int xOffset;
        if(number<10){
            digit = textures[number];
            xOffset = x;
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        } else if(number<100){
            // Digits are spaced two thirds of fontWidth apart around x. With fontWidth 30, 47
            // draws 4 at x - 10 and 7 at x + 10, and 123 draws at x - 20, x and x + 20.
            batch.draw(textures[number/10], x-fontWidth/3, y, fontWidth, fontHeight);
            digit = textures[number%10];
            xOffset = x+(fontWidth/3);
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        }else if(number<1000){
            batch.draw(textures[number/100], x-(fontWidth/3*2), y, fontWidth, fontHeight);
            number%=100;
            batch.draw(textures[number/10], x, y, fontWidth, fontHeight);
            digit = textures[number%10];
            xOffset = x+(fontWidth/3*2);
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        }else if(number<10000){
            // fontWidth/3 uses integer division, so a width of 35 gives a step of 11 and a spacing
            // of 22.
            int third = (fontWidth/3);
            batch.draw(textures[number/1000], x-(third*3), y, fontWidth, fontHeight);
            number%=1000;
            batch.draw(textures[number/100], x-(third), y, fontWidth, fontHeight);
            number%=100;
            batch.draw(textures[number/10], x+third, y, fontWidth, fontHeight);
            digit = textures[number%10];
            xOffset = x+(third*3);
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        }else if(number<100000){
            int third = (fontWidth/3);
            batch.draw(textures[number/10000], x-(third*4), y, fontWidth, fontHeight);
            number%=10000;
            batch.draw(textures[number/1000], x-(third*2), y, fontWidth, fontHeight);
            number%=1000;
            batch.draw(textures[number/100], x, y, fontWidth, fontHeight);
            number%=100;
            batch.draw(textures[number/10], x+(third*2), y, fontWidth, fontHeight);
            digit = textures[number%10];
            xOffset = x+(third*4);
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        }else{
            // Anything from one million up is drawn as 999999.
            if(number>=1000000)number = 999999;
            int third = (fontWidth/3);
            batch.draw(textures[number/100000], x-(third*5), y, fontWidth, fontHeight);
            number%=100000;
            batch.draw(textures[number/10000], x-(third*3), y, fontWidth, fontHeight);
            number%=10000;
            batch.draw(textures[number/1000], x-third, y, fontWidth, fontHeight);
            number%=1000;
            batch.draw(textures[number/100], x+third, y, fontWidth, fontHeight);
            number%=100;
            batch.draw(textures[number/10], x+(third*3), y, fontWidth, fontHeight);
            digit = textures[number%10];
            xOffset = x+(third*5);
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        }
    }

    /**
     * Like breakIceCubes but for blocks, with a reach of 73 pixels because blocks are larger
     * boxes.
     */
    private void breakIceBlocks(int i) {
        for(int j  = 0; j < blocks.size(); j++){
            float dx = balls.get(i).body.getPosition().x - blocks.get(j).body.getPosition().x;
            float dy = balls.get(i).body.getPosition().y - blocks.get(j).body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if(distance * 100 <= 73) {
                if(blocks.get(j).cracked == false){
                    blocks.get(j).cracked = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);

                    if(MenuScreen.soundOn==false)Game.assets.getSound("ice_break").play();
                }
                else{
                    blocks.get(j).broken = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);
                }
            }
        }
    }

    /**
     * Replaces panel with a new sprite at (x, y) and tweens it to the target in 0.5 seconds with a
     * Back out ease after delay, on the current tweenManager.
     */
    private void animateSpriteIn(final float x, final float y, final float targetX, final float targetY, final float delay){
        panel = new Sprite();

        panel.setX(x);
        panel.setY(y);

        Tween.to(panel, 3, 0.5f).target(targetX, targetY).ease(Back.OUT).delay(delay).start(tweenManager);
    }

    /**
     * The same with a given duration and a Back in ease. handleInput uses it to slide panels down
     * to y -500.
     */
    private void animateSpriteOut(final float x, final float y, final float targetX, final float targetY, final float duration, final float delay){
        panel = new Sprite();

        panel.setX(x);
        panel.setY(y);

        Tween.to(panel, 3, duration).target(targetX, targetY).ease(Back.IN).delay(delay).start(tweenManager);
    }

    // After 500 idle frames, checks whether a group of three can still be formed; if not, releases all balls.
    private void checkStalemate() {

        // The idle counter only advances on frames where no complete, game-over, pause, colour
        // choice, wait or out-of-moves panel is showing.
        if (!(completeActive == true || gameOverShown == true || pausePanelShown == true || ballSwapPending == true || isWaiting == true || outOfMoves==true) ) {
            ballIndex2++;
        }

        if (idleMode == true) {

            // At exactly 500 idle frames the board is searched once. If a move exists, the counter
            // restarts from 0.
            if (ballIndex2 == 500) {
                ArrayList<Object> rambos = new ArrayList<Object>();

                rambos.clear();
                ballsToRemove.clear();

                // Looks for any group of three touching balls of one colour and stops at the
                // first. selected marks visited balls and is cleared at the end.
                for (int k = 0; k < balls.size(); k++) {
                    if (ballsToRemove.size() >= 3) {
                        break;
                    }
                    ballsToRemove.clear();
                    ballsToRemove.add(balls.get(k));
                    balls.get(k).selected = true;

                    for (int n = 0; n < ballsToRemove.size(); n++) {
                        if (ballsToRemove.size() >= 3) {
                            break;
                        }
                        for (int m = 0; m < ballsToRemove.size(); m++) {
                            if (ballsToRemove.size() >= 3) {
                                break;
                            }

                            for (int j = 0; j < balls.size(); j++) {
                                if (ballsToRemove.size() >= 3) {
                                    break;
                                }


                                float dx = balls.get(j).body.getPosition().x - ballsToRemove.get(m).body.getPosition().x;
                                float dy = balls.get(j).body.getPosition().y - ballsToRemove.get(m).body.getPosition().y;
                                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                                if (ballsToRemove.get(m).body.getUserData() == balls.get(j).body.getUserData() && distance * 100 <= 61 && balls.get(j).selected != true) {
                                    ballsToRemove.add(balls.get(j));
                                    balls.get(j).selected = true;
                                }
                            }
                        }
                    }
                }


                int specialRemove = 0;
                if (powerUps.size() > 0) {
                    for (int n = 0; n < powerUps.size(); n++) {


                        // A red, blue or green power or bomb on the board always counts as an
                        // available move.
                        if (powerUps.get(n).body.getUserData().toString() == "powerRed" || powerUps.get(n).body.getUserData().toString() == "powerBlue" || powerUps.get(n).body.getUserData().toString() == "powerGreen" || powerUps.get(n).body.getUserData().toString() == "bombRed" || powerUps.get(n).body.getUserData().toString() == "bombBlue" || powerUps.get(n).body.getUserData().toString() == "bombGreen") {
                            specialRemove = 1;
                        }


                        // A red, blue or green rambo counts when two balls of its colour lie
                        // within 61 pixels of it.
                        if (powerUps.get(n).body.getUserData().toString() == "ramboRed" || powerUps.get(n).body.getUserData().toString() == "ramboBlue" || powerUps.get(n).body.getUserData().toString() == "ramboGreen") {

                            if (rambos.size() < 3) rambos.clear();
                            rambos.add(powerUps.get(n).body);

                            for (int r = 0; r < rambos.size(); r++) {
                                if (rambos.size() >= 3) {
                                    break;
                                }

                                for (int m = 0; m < rambos.size(); m++) {
                                    if (rambos.size() >= 3) {
                                        break;
                                    }

                                    for (int j = 0; j < balls.size(); j++) {
                                        if (rambos.size() >= 3) {
                                            break;
                                        }
                                        if (rambos.contains(balls.get(j).body)) continue;

                                        float dx = balls.get(j).body.getPosition().x - powerUps.get(n).body.getPosition().x;
                                        float dy = balls.get(j).body.getPosition().y - powerUps.get(n).body.getPosition().y;
                                        float distance = (float) Math.sqrt(dx * dx + dy * dy);

                                        if (powerUps.get(n).body.getUserData().toString() == "ramboRed" && balls.get(j).body.getUserData().toString() == "redBall" && !(distance * 100 > 61)) {
                                            rambos.add(balls.get(j).body);
                                        } else if (powerUps.get(n).body.getUserData().toString() == "ramboBlue" && balls.get(j).body.getUserData().toString() == "blueBall" && distance * 100 <= 61) {
                                            rambos.add(balls.get(j).body);
                                        } else if (powerUps.get(n).body.getUserData().toString() == "ramboGreen" && balls.get(j).body.getUserData().toString() == "greenBall" && distance * 100 <= 61) {
                                            rambos.add(balls.get(j).body);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }


                // With no move left, idleMode stops, every ball body is set active and given a
                // slider from its position, the banner drops in, and clearingAll lets update move
                // the balls and then clear them.
                if (ballsToRemove.size() < 3 && rambos.size() < 3 && specialRemove == 0) {
                    idleMode = false;
                    ballIndex2 = 0;
                    for (int q = 0; q < balls.size(); q++) {
                        balls.get(q).body.setActive(true);
                        bodyPositions.add(new SpriteSlider(balls.get(q).body.getPosition().x, balls.get(q).body.getPosition().y, 2.5f, 6.0f, 500, redBallSprite));
                    }
                    isLocked = true;
                    animateBanner(65, 900, 65, 400, 0f, 1f, 1.5f);
                    clearingAll = true;
                } else {
                    ballIndex2 = 0;
                }

                for (int s = 0; s < balls.size(); s++) {
                    balls.get(s).selected = false;
                }
            }
        }
    }

    /**
     * Same as animateSprite: a new anchor and a new tweenManager, then a yoyo tween from start to
     * target.
     */
    private void animateBanner(float startX, float startY, float targetX, float targetY, float delay, float duration, float repeatDelay){
        anchorSprite = new Sprite();
        tweenManager = new TweenManager();

        anchorSprite.setX(startX);
        anchorSprite.setY(startY);

        Tween.to(anchorSprite, 3, duration).target(targetX, targetY).ease(Back.INOUT).delay(delay).repeatYoyo(1, repeatDelay).start(tweenManager);
    }

    /**
     * boardDone and isWaiting are set once every goal entry is depleted and no popup is in flight,
     * while finished is set as soon as every entry is depleted. With no entries at all, both are
     * set on the first call.
     */
    private void updateLevelState() {
        if (!boardDone) {
            boolean hasUnvisitedSimple = false;
            boolean hasUnvisitedSimple3 = false;

            for (int i = 0; i < LevelMapScreen.mapEntries.size(); i++) {
                if (LevelMapScreen.mapEntries.get(i).depleted==false||popups.isEmpty()==false) {
                    hasUnvisitedSimple = true;
                }
                if (LevelMapScreen.mapEntries.get(i).depleted==false) {
                    hasUnvisitedSimple3 = true;
                }
            }

            if (!hasUnvisitedSimple) {
                boardDone = true;
                isWaiting = true;
            }
            if(!hasUnvisitedSimple3){
                finished = true;
            }
        }
    }

    /**
     * Called for four-ball groups. Returns true and sets isAnimating when the group is compact:
     * either the first ball touches all three others and one of them lies within 63 pixels of two
     * more, or the first ball touches exactly two and the fourth touches both. A 2x2 block passes:
     * A touches B and C, the diagonal is about 79 pixels, and D touches both. A straight line of
     * four fails.
     */
    private boolean checkValidGroup() {
        ArrayList<BodyOverlay> squares = new ArrayList<BodyOverlay>();
        boolean win = false;

        for (int a= 0; a < candidates.size(); a++) {
            candidates.get(a).dragging = false;
        }

        int ballscount = 0;
        int otherballscount = 0;

        BodyOverlay firstBall = candidates.get(0);
        candidates.get(0).dragging = true;


        for (int i=1; i < candidates.size(); i++) {
            if(win == true) {
                break;
            }
            float dx = candidates.get(i).body.getPosition().x - firstBall.body.getPosition().x;
            float dy = candidates.get(i).body.getPosition().y - firstBall.body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if (distance * 100 <= 61 && candidates.get(i).dragging == false) {
                ballscount++;

                if (ballscount==3) {

                    for (int j = 1; j < candidates.size(); j++) {
                        if(win == true) {
                            break;
                        }
                        ballscount = 0;

                        for (int k = 1; k < candidates.size(); k++) {
                            if(k!=j) {
                                float dx2 = candidates.get(j).body.getPosition().x - candidates.get(k).body.getPosition().x;
                                float dy2 = candidates.get(j).body.getPosition().y - candidates.get(k).body.getPosition().y;
                                float distance2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);
                                if (distance2 * 100 <= 63 && candidates.get(k).dragging == false) {
                                    ballscount++;

                                    if (ballscount == 2) {
                                        win = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        for (int a= 1; a < candidates.size(); a++) {
            candidates.get(a).dragging = false;
        }

        for (int c = 1; c < candidates.size(); c++) {
            float dx = candidates.get(c).body.getPosition().x - firstBall.body.getPosition().x;
            float dy = candidates.get(c).body.getPosition().y - firstBall.body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            if (distance * 100 <= 61 && candidates.get(c).dragging == false) {
                candidates.get(c).dragging = true;
                squares.add(candidates.get(c));
            }
        }

        if(squares.size()==2){
            for(int b = 0; b < squares.size(); b++){
                for (int e = 0; e < candidates.size(); e++) {
                    float dx2 = candidates.get(e).body.getPosition().x - squares.get(b).body.getPosition().x;
                    float dy2 = candidates.get(e).body.getPosition().y - squares.get(b).body.getPosition().y;
                    float distance2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);
                    if (distance2 * 100 <= 61 && candidates.get(e).dragging == false) {
                        otherballscount++;
                    }
                }
            }
        }


        if (otherballscount == 2 || (ballscount == 2&& win ==true)) {
            isAnimating = true;
            return true;
        } else {
            isAnimating = false;
            return false;
        }
    }

    /**
     * Triggers every unexploded power-up within 150 pixels of the first exploded one. The loop
     * stops after that one.
     */
    private void markNearbyPowerUps() {

        if (powerUps.size() > 0) {
            for (int i = 0; i < powerUps.size(); i++) {
                if (powerUps.get(i).exploded) {
                    for (int k = 0; k < powerUps.size(); k++) {
                        float dx = powerUps.get(k).body.getPosition().x - powerUps.get(i).body.getPosition().x;
                        float dy = powerUps.get(k).body.getPosition().y - powerUps.get(i).body.getPosition().y;
                        float distance = (float) Math.sqrt(dx * dx + dy * dy);


                        if (distance * 100 <= 150 && powerUps.get(k).exploded != true) {
                            powerUps.get(k).triggered = true;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Per-frame drawing and game loop. While the goal panel shows, it draws only that panel.
     * Otherwise it spawns, draws the board, runs the removal passes, moves level platforms, draws
     * the HUD, handles completion, pause and failure, and draws effects and panels.
     */
    @Override
    public void render() {
        // Source-alpha blending is needed for the translucent veils, overlays and particle
        // effects.
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // goalShown switches the whole frame between the live level and the goal panel in the
        // else branch.
        if (!goalShown){
            batch2.setProjectionMatrix(fixedCamera.combined);
            batch2.begin();

            background.setPosition(0, 0);
            background.draw(batch2, 1.0f);

            batch2.end();


        // Drop timer for ice squares. spawnIceSquare acts once it passes 4 seconds.
        if (dropReady) {
            dropTimer += Gdx.graphics.getDeltaTime();
        }
        updateLevelState();
        frameCounter++;

        // Spawn attempts run on every fifth frame, so a batch of 30 balls takes 150 frames.
        if (frameCounter % 5 == 0) {
            spawnBall();
            spawnIceBall();
            frameCounter = 0;
        }

        spawnIceSquare();

        batch.begin();
        batch.setProjectionMatrix(gameCamera.combined);
        if (grassSprite != null)
            batch.draw(grassSprite, 0, 160);

        // Balls are drawn before the header, the goal icons and the pieces, so those cover them.
        for (int i = 0; i < balls.size(); i++)
            balls.get(i).drawBodyOverlay(balls.get(i).body,
                    (balls.get(i).body.getPosition().x), (balls.get(i).body.getPosition().x),
                    balls.get(i).shadowSprite, balls.get(i).normalSprite, batch);
        drawTouchEffects(batch);
        batch.draw(headerPlaySprite, 0, 732, 480, 100);
        batch.draw(movesSprite, 277, 735, 80, 60);
        // countingDown draws the moves number smaller for one frame each time a coin slider is
        // released.
        if (countingDown) {
            drawNumber(batch, whiteNumberRegions, movesLeft, 300, 748, 30, 30);
            countingDown = false;
        } else
            drawNumber(batch, whiteNumberRegions, movesLeft, 300, 748, 35, 35);

        for (int i = 0; i < LevelMapScreen.mapEntries.size(); i++) {
            LevelMapScreen.mapEntries.get(i).draw(batch);
        }

        for (int i = 0; i < iceBalls.size(); i++)
            iceBalls.get(i).draw(iceBalls.get(i).body,
                    (iceBalls.get(i).body.getPosition().x), (iceBalls.get(i).body.getPosition().x),
                    iceBalls.get(i).sprite, iceBalls.get(i).altSprite, batch);
        for (int i = 0; i < blocks.size(); i++)
            blocks.get(i).draw(blocks.get(i).body,
                    (blocks.get(i).body.getPosition().x), (blocks.get(i).body.getPosition().x),
                    blocks.get(i).sprite, blocks.get(i).altSprite, batch);

        for (int i = 0; i < animationList.size(); i++)
            animationList.get(i).draw(animationList.get(i).body,
                    (animationList.get(i).body.getPosition().x), (animationList.get(i).body.getPosition().x),
                    birdSprite, iceSquareSprite, batch);

        for (int i = 0; i < stones.size(); i++) {
            stones.get(i).draw(stones.get(i).body, batch);
        }

        for (int i = 0; i < mines.size(); i++) {
            mines.get(i).draw(mines.get(i).body, batch);
        }
        for (int i = 0; i < powerUps.size(); i++) {
            powerUps.get(i).drawWithEffect(powerUps.get(i).body, powerUps.get(i).sprite,
                    powerUps.get(i).effect, batch);
        }
        // Removal passes run in a fixed order each frame: stones, popped balls, blocks, triggered
        // power-ups, ice balls, exploded power-ups, ice squares. A flag set after its pass has run
        // waits for the next frame.
        breakStones();
        resolveBallHits();
        breakBreakables();
        triggerPowerUps();
        breakStaticBlocks();
        explodePowerUps();
        breakIceSquares();


        batch.end();
        // Net levels draw the ten mesh strips from the current positions in bodyGrid.
        if (LevelMapScreen.selectedLevel == 13 || LevelMapScreen.selectedLevel == 2
                || LevelMapScreen.selectedLevel == 19 || LevelMapScreen.selectedLevel == 25
                || LevelMapScreen.selectedLevel == 31 || LevelMapScreen.selectedLevel == 41) {

            gameCamera.combined.cpy().scale(100, 100, 1);
            batch2.setProjectionMatrix(gameCamera.combined);
            batch2.begin();
            for (int i = 0; i < pathList.size(); i++) {
                pathList.get(i).render(bodyGrid, batch2, shader, netTexture);
            }
            batch2.end();
        }
        // Score and stalemate are checked every frame, and a power-up pending from the last pop is
        // created here.
        updateScore();
        checkStalemate();
        spawnShotEffect();
        batch.begin();
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).render(popups, batch);
        }
        if (LevelMapScreen.selectedLevel == 8)
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }

        if (LevelMapScreen.selectedLevel == 26) {
            batch.draw(vshapLevel8Sprite, 0, 0);
        }
        if (LevelMapScreen.selectedLevel == 36) {
            //rotate platform
            if (rotationPending) {
                // Rotating pieces turn 5 degrees per frame while rotationPending is set. Levels
                // 15, 18 and 36 stop at each quarter turn (18 frames), 38 only after a full turn
                // (72 frames), and 39 at each third (24 frames).
                platformAngle += 5;
                if (platformAngle == 90 || platformAngle == 180 || platformAngle == 270) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                batch.draw(targetSprite, bodySprites.get(0).body.getPosition().x * 100 - targetShadow.getWidth() / 2,
                        bodySprites.get(0).body.getPosition().y * 100 - targetShadow.getHeight() / 2, 160, 160);
            }
        }
        if (LevelMapScreen.selectedLevel == 14) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 48) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 54 ){
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }

        if(LevelMapScreen.selectedLevel == 47)
        {
            // Levels 9, 12, 27, 28 and 47 turn continuously at 1 degree per frame, a full turn
            // every 360 frames.
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
                bodySprites.get(i).draw(batch); }

        }
        if(LevelMapScreen.selectedLevel == 30 || LevelMapScreen.selectedLevel == 37){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}

        }
        if(LevelMapScreen.selectedLevel == 11){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}
        }
        if (LevelMapScreen.selectedLevel == 9) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 27) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
                bodySprites.get(i).draw(batch);
            }
        }
        if(LevelMapScreen.selectedLevel == 10){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}
        }
        if (LevelMapScreen.selectedLevel == 49) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 15) {
            //rotate platform
            if (rotationPending) {
                platformAngle += 5;
                if (platformAngle == 90 || platformAngle == 180 || platformAngle == 270) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
            batch.draw(level44_2Sprite, bodySprites.get(0).body.getPosition().x * 100 - level44_2Sprite.getWidth() / 2,
                    bodySprites.get(0).body.getPosition().y * 100 - level44_2Sprite.getHeight() / 2, 30, 30);
        }
        if (LevelMapScreen.selectedLevel == 18) {
            //rotate platform
            if (rotationPending) {
                platformAngle += 5;
                if (platformAngle == 90 || platformAngle == 180 || platformAngle == 270) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                batch.draw(level44_2Sprite, bodySprites.get(i).body.getPosition().x * 100 - level44_2Sprite.getWidth() / 2,
                        bodySprites.get(i).body.getPosition().y * 100 - level44_2Sprite.getHeight() / 2, 33, 33);
            }
        }
        if (LevelMapScreen.selectedLevel == 38) {
            //rotate platform
            if (rotationPending) {
                platformAngle += 5;
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                }

                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                batch.draw(level44_2Sprite, bodySprites.get(0).body.getPosition().x * 100 - level44_2Sprite.getWidth() / 2,
                        bodySprites.get(0).body.getPosition().y * 100 - level44_2Sprite.getHeight() / 2, 30, 30);
            }
        }
        if (LevelMapScreen.selectedLevel == 16) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 55) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 12) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(0).draw(batch);
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
                bodySprites.get(1).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 29) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 59) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (LevelMapScreen.selectedLevel == 28) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation
            bodySprites.get(0).draw(batch);
            // Bodies 1 and 2 turn at the same rate in opposite directions.
            bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                    platformAngle * MathUtils.degreesToRadians);
            bodySprites.get(2).body.setTransform(bodySprites.get(2).body.getPosition(),
                    -platformAngle * MathUtils.degreesToRadians);

            bodySprites.get(1).draw(batch);
            bodySprites.get(2).draw(batch);
        }
        if (LevelMapScreen.selectedLevel == 17) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }

        if (LevelMapScreen.selectedLevel == 39) {
            //rotate platform
            if (rotationPending) {
                platformAngle += 5;
                if (platformAngle == 120 || platformAngle == 240) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                        platformAngle * MathUtils.degreesToRadians);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
            batch.draw(level58_3Sprite, bodySprites.get(1).body.getPosition().x * 100 - level58_3Sprite.getWidth() / 2,
                    bodySprites.get(1).body.getPosition().y * 100 - level58_3Sprite.getHeight() / 2, 30, 30);
        }
        if (LevelMapScreen.selectedLevel == 40) {
            //move platforms apart and back
            if (rotationPending) {
                // movingApart is tested before movingBack. So the frame that ends the outward leg
                // sets movingBack and, in the same frame, already takes the first 0.2 step inward.
                // The inward leg does not do the same in reverse. This needs at least two entries
                // in bodySprites.
                if (movingApart) {
                    platformAngle += 0.2;
                    if (platformAngle >= 9) {
                        platformAngle = 0;
                        movingApart = false;
                        movingBack = true;
                        rotationPending = false;
                    }
                }
                if (movingBack) {
                    platformAngle -= 0.2;
                    if (platformAngle <= -9) {
                        platformAngle = 0;
                        movingBack = false;
                        movingApart = true;
                        rotationPending = false;
                    }
                }
                // Each frame adds platformAngle/100 to the positions, so one outward leg moves
                // body 0 down and body 1 up by the sum 0.2 + 0.4 + ... + about 9, divided by 100:
                // roughly 2 units over some 45 frames.
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition().x,
                        -(platformAngle / 100) + bodySprites.get(0).body.getPosition().y, bodySprites.get(0).body.getAngle() * MathUtils.degreesToRadians);
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition().x,
                        +(platformAngle / 100) + bodySprites.get(1).body.getPosition().y, bodySprites.get(1).body.getAngle() * MathUtils.degreesToRadians);
            }

            bodySprites.get(0).draw(batch);
            bodySprites.get(1).draw(batch);
        }
        // This works like level 40 but moves the platforms along x. While they move, wheelAngle
        // turns the wheels at bodies 2 and 3 by 5 degrees per frame in opposite directions, so one
        // leg of about 45 frames is about 225 degrees. This needs at least four entries in
        // bodySprites.
        if (LevelMapScreen.selectedLevel == 60) {
            //move platforms apart and back while turning the two wheels
            if (rotationPending) {
                if (movingApart) {
                    platformAngle += 0.2;
                    wheelAngle += 5;
                    if (platformAngle >= 9) {
                        platformAngle = 0;
                        movingApart = false;
                        movingBack = true;
                        rotationPending = false;

                    }
                }
                if (movingBack) {
                    platformAngle -= 0.2;
                    wheelAngle -= 5;
                    if (platformAngle <= -9) {
                        platformAngle = 0;
                        movingBack = false;
                        movingApart = true;
                        rotationPending = false;

                    }
                }
                bodySprites.get(0).body.setTransform(-(platformAngle / 100) + bodySprites.get(0).body.getPosition().x,
                        bodySprites.get(0).body.getPosition().y, bodySprites.get(0).body.getAngle() * MathUtils.degreesToRadians);
                bodySprites.get(1).body.setTransform(+(platformAngle / 100) + bodySprites.get(1).body.getPosition().x,
                        bodySprites.get(1).body.getPosition().y, bodySprites.get(1).body.getAngle() * MathUtils.degreesToRadians);

                bodySprites.get(2).body.setTransform(bodySprites.get(2).body.getPosition(),
                        -wheelAngle * MathUtils.degreesToRadians);

                bodySprites.get(3).body.setTransform(bodySprites.get(3).body.getPosition(),
                        +wheelAngle * MathUtils.degreesToRadians);
            }
            bodySprites.get(0).draw(batch);
            bodySprites.get(1).draw(batch);
            bodySprites.get(2).draw(batch);
            bodySprites.get(3).draw(batch);
        }
        // Levels that use bottomSprite as a shape set no backgroundSprite, so they are left out
        // here.
        if (LevelMapScreen.selectedLevel != 15 && LevelMapScreen.selectedLevel != 18 && LevelMapScreen.selectedLevel != 38
                && LevelMapScreen.selectedLevel != 14 && LevelMapScreen.selectedLevel != 36 && LevelMapScreen.selectedLevel != 16
                && LevelMapScreen.selectedLevel != 17 && LevelMapScreen.selectedLevel != 39 && LevelMapScreen.selectedLevel != 37
                )
            batch.draw(backgroundSprite, 0, 0);
        if(awardPending) {
            ballIndex2 += 2;
            batch.draw(highlightSprite, 38, 50, 50, 50,
                    100, 100, 1, 1, ballIndex2,true);
            if (ballIndex2 == 360) {
                ballIndex2 = 0;
            }
        }

        // Coin icon, then the booster icons, which turn grey as coins run out: the bomb needs 30,
        // the hammer 20 and the brush 10.
        batch.draw(coinsSprite, 70, 90, 35, 35);
        // booster slots: the locked sprite is drawn while there are too few coins
        if (MenuScreen.totalCoins >= 30) {

            batch.draw(bombSprite, 233, 80, 60, 60);
            batch.draw(brushSprite, 300, 79, 60, 60);

            batch.draw(hammerIconSprite, 367, 85, 55, 55);
        } else if (MenuScreen.totalCoins < 30 && MenuScreen.totalCoins >= 20) {
            batch.draw(bombInactiveSprite, 233, 80, 60, 60);
            batch.draw(brushSprite, 300, 79, 60, 60);

            batch.draw(hammerIconSprite, 367, 85, 55, 55);
        } else if (MenuScreen.totalCoins >= 10 && MenuScreen.totalCoins < 20) {
            batch.draw(bombInactiveSprite, 233, 80, 60, 60);
            batch.draw(brushSprite, 300, 79, 60, 60);
            batch.draw(hammerInactiveSprite, 367, 85, 55, 55);
        } else if (MenuScreen.totalCoins < 10) {

            batch.draw(bombInactiveSprite, 233, 80, 60, 60);
            batch.draw(brushInactiveSprite, 300, 79, 60, 60);
            batch.draw(hammerInactiveSprite, 367, 85, 55, 55);
        }
        if (flashing) {
            drawNumber(batch, whiteNumberRegions, MenuScreen.totalCoins, 140, 97, 23, 23);
            flashing = false;
        } else
            drawNumber(batch, whiteNumberRegions, MenuScreen.totalCoins, 140, 97, 20, 20);

        // Fixed prices drawn under the three booster icons.
        drawNumber(batch, whiteNumberRegions, 30, 228, 79, 17, 17);
        drawNumber(batch, whiteNumberRegions, 10, 298, 79, 17, 17);
        drawNumber(batch, whiteNumberRegions, 20, 366, 79, 17, 17);


        buttons[3].drawAt(batch, 443, 766);

        // A light veil goes behind any open panel once the popups have landed.
        if ((completeActive && popups.isEmpty()) || (gameOverShown && popups.isEmpty()) || (pausePanelShown && popups.isEmpty())
                || (ballSwapPending && popups.isEmpty())) {
            batch.draw(transLightSprite, 0, 0, 480, 800);
        }

        if (bonusMode) {

            batch.draw(transSprite, 0, 0, 480, 800);
        }
        // The picked ball is redrawn above the overlay, turned by its body angle in degrees. The four
        // choice buttons sit beside it. selectedIndex must point into balls.
        if (ballSwapPending) {
            batch.draw(balls.get(selectedIndex).normalSprite, balls.get(selectedIndex).body.getPosition().x*100-balls.get(selectedIndex).normalSprite.getWidth()/2,
                    balls.get(selectedIndex).body.getPosition().y*100-balls.get(selectedIndex).normalSprite.getWidth()/2, balls.get(selectedIndex).normalSprite.getWidth()/2,
                    balls.get(selectedIndex).normalSprite.getWidth()/2, 60, 60, 1, 1, (balls.get(selectedIndex).body.getAngle() * MathUtils.radiansToDegrees));
            ballButtons[0].drawAt(batch, 130, 160);
            ballButtons[1].drawAt(batch, 200, 160);
            ballButtons[2].drawAt(batch, 270, 160);
            ballButtons[3].drawAt(batch, 340, 160);
        }
        batch.end();
        if (ghostsA.size() > 0) {
            // Only released coin sliders are drawn.
            for (int i = 0; i < frameCount; i++) {

                ghostsA.get(i).draw(batch, gameCamera, 35, 35);
            }
        }
        if (effectQueue.size() > 0) {

            // Only the first booster slider and the first hammer slider are drawn.
            effectQueue.get(0).draw(batch, gameCamera, 60, 60);
        }
        if (blastQueue.size() > 0) {

            blastQueue.get(0).draw(batch, gameCamera, 60, 60);

        }

        // On entering the win wait, the moves left become bonusCounter and one coin slider per
        // move is queued. With no moves left, everything pops at once.
        if(isWaiting) {
            if (movesLeft >= 0 && !isShaking) {
                bonusCounter = movesLeft;
                if (movesLeft > 0) {
                    for (int i = 0; i < movesLeft; i++)
                        ghostsA.add(new SpriteSlider(310, 730, 70, 80, 200, coinsSprite));
                } else {
                    allCleared = true;
                    for (int i = 0; i < balls.size(); i++) {
                        balls.get(i).hit = true;
                    }

                    for (int i = 0; i < powerUps.size(); i++) {
                        powerUps.get(i).exploded = true;
                    }
                }
                isShaking = true;
            }
        }
            // The complete panel appears once the coins, balls, power-ups and effects are all
            // gone.
            if (isWaiting && allCleared && movesLeft == 0 && ghostsA.size() == 0 && balls.size() == 0
                    && powerUps.size() == 0 && fadingEffects.size == 0 && activeEffects.size == 0) {
                completeActive = true;
                updateScore();
                isWaiting = false;
                animateSpriteIn(60, 900, 60, 210, 0.9f);

                if (!MenuScreen.soundOn) {
                    app.Game.assets.getSound("level_complete").play();
                }

            }
            // The pause button opens the pause panel only during normal play.
            if (buttons[3].isPressed() && isWaiting != true && !gameOverShown && !ballSwapPending && !pausePanelShown && !completeActive
                    && !movesDialogShown && outOfMoves != true) {
                animateSpriteIn(60, 900, 60, 210, 0.3f);
                pausePanelShown = true;
                isPaused = true;
            }
            if (BaseScreen.backKeyPressed && isPaused != true && !completeActive
                    && !gameOverShown && !movesDialogShown && outOfMoves != true) {

                // The panel opens only while no tween runs and no bonus is shown.
                if (tweenManager.getRunningTweensCount() == 0 && !bonusMode) {
                    pausePanelShown = true;
                    animateSpriteIn(60, 900, 60, 210, 0.3f);
                    BaseScreen.backKeyPressed = false;
                    isPaused = true;
                }

                BaseScreen.backKeyPressed = false;

            }

            // A second back press while the panel is open slides it off screen. ready then clears
            // the pause flags once no tween runs again.
            if (BaseScreen.backKeyPressed && isPaused == true && tweenManager.getRunningTweensCount() == 0) {
                animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
                BaseScreen.backKeyPressed = false;
                ready = true;
                isPaused = false;
            }
            if (ready && tweenManager.getRunningTweensCount() == 0) {

                pausePanelShown = false;
                isPaused = false;
                ready = false;

            }
        // Booster buttons work while no complete, failure or pause panel is showing.
        if(!completeActive && !gameOverShown && !pausePanelShown)
            handleTargetTouch(batch2);

        updateLevelState();

        // With no balls left and no end state, failFrames counts frames. The level fails when it
        // reaches 50, which lets the last balls settle first. It is reset to 0 so the count starts
        // over.
        if (movesLeft == 0 && !isWaiting && !completeActive && !pausePanelShown && !gameOverShown && !outOfMoves && !finished) {
            failFrames++;

            if (failFrames >= 50 && !isWaiting && !completeActive && !pausePanelShown && !gameOverShown && !outOfMoves && !finished) {
                failFrames = 0;

                outOfMoves = true;
                animateSpriteIn(55, 900, 55, 210, 0.1f);
                if (!MenuScreen.soundOn) {
                    app.Game.assets.getSound("level_failed").play();
                }

            }

        }
        // Tutorial steps advance only on level 1, while no panel or end state is active.
        if (LevelMapScreen.selectedLevel == 1 && !completeActive && !gameOverShown && !pausePanelShown && !isWaiting) {
            updateLevel();
        }
        batch.begin();
        // Pooled effects are freed to their pools, and each loop steps i back after a removal.
        for (int i = 0; i < iceEffects.size; i++) {

            iceEffects.get(i).draw(batch, Gdx.graphics.getDeltaTime());
            if (iceEffects.get(i).isComplete()) {
                iceEffects.get(i).free();
                iceEffects.removeIndex(i);
                i--;

            }
        }
        // These effects are not pooled, so they are disposed when complete.
        for (int i = 0; i < particleEffects.size(); i++) {
            particleEffects.get(i).draw(batch);
            particleEffects.get(i).update(Gdx.graphics.getDeltaTime());
            if (particleEffects.get(i).isComplete()) {
                particleEffects.get(i).dispose();
                particleEffects.remove(i);
                i--;

            }
        }
        for (int i = 0; i < activeEffects.size; i++) {
            activeEffects.get(i).draw(batch);
            activeEffects.get(i).update(Gdx.graphics.getDeltaTime());
            if (activeEffects.get(i).isComplete()) {
                activeEffects.get(i).dispose();
                activeEffects.removeIndex(i);
                i--;

            }
        }

            drawIntro(batch);

        drawState(batch);

        for (int i = 0; i < fadingEffects.size; i++) {

            fadingEffects.get(i).draw(batch, Gdx.graphics.getDeltaTime());
            if (fadingEffects.get(i).isComplete()) {
                fadingEffects.get(i).free();
                fadingEffects.removeIndex(i);
                i--;

            }
        }
        updateLevelState();
        // Hints run for levels 2 to 15, and updateSelection's own check also excludes level 1.
        if(LevelMapScreen.selectedLevel > 1 && LevelMapScreen.selectedLevel < 16) {
            updateSelection(batch);
        }
        batch.end();

        }else{
            // Goal panel: background, panel and close button, each goal icon with its count, and
            // the number of moves.
            batch2.setProjectionMatrix(fixedCamera.combined);
            batch2.begin();

            background.setPosition(0, 0);
            background.draw(batch2, 1.0f);
            batch2.draw(goalSprite, panel.getX(), panel.getY(), 360, 420);
            goalButtons[0].drawAt(batch2, panel.getX()+337,  panel.getY()+390);
            tweenManager.update(Gdx.graphics.getDeltaTime());
            for (int i = 0; i < LevelMapScreen.mapEntries.size(); i++) {
                // Entry icons and numbers follow panel.getY(), so they slide with the goal panel.
                // They are spread by i*5 and i*6 pixels.
                batch2.draw(LevelMapScreen.mapEntries.get(i).baseSprite, i * 5 + (LevelMapScreen.mapEntries.get(i).posX + 127),
                        panel.getY() + (LevelMapScreen.mapEntries.get(i).posY - 582), 50, 50);
                  drawNumber(batch2, blackNumberRegions, LevelMapScreen.mapEntries.get(i).count, (int) LevelMapScreen.mapEntries.get(i).posX + 138 + i * 6,
                        (int) LevelMapScreen.mapEntries.get(i).posY - 610 + ((int) panel.getY()), 23, 23);
            }
            drawNumber(batch2, blackNumberRegions, movesAtStart, (int) (panel.getX())+133,
                    (int) (panel.getY()) + 285, 32, 32);
            batch2.end();
        }

    }

    @Override
    public void update(float delta) {
        // Input runs first, so flags set by touches act on this frame's physics and sliders.
        handleInput();
        if (!completeActive && !pausePanelShown && !gameOverShown) {
            // Physics advances only while no complete, pause or game-over panel is showing; Box2D
            // runs 10 velocity and 6 position iterations per step.
            world.step(delta, 10, 6);
        }
        // While clearing, each ball is placed from its slider by index, which needs bodyPositions
        // to match balls in order and length.
        if (clearingAll) {
            for (int i = 0; i < balls.size(); i++) {
                bodyPositions.get(i).step();
            }
            for (int i = 0; i < balls.size(); i++) {
                balls.get(i).body
                        .setTransform(bodyPositions.get(i).startX + bodyPositions.get(i).offsetX, bodyPositions.get(i).startY + bodyPositions.get(i).offsetY,
                        balls.get(i).body.getAngle());
            }
            resetLevel();
        }
        // Buttons update their touch state every frame, even while hidden.
        inviteButton.updateTouch(delta);
        header.updateTouch(delta);
        controller.update();
        goalButtons[0].updateTouch(delta);
        engine.SpriteButton[] buttonArray = buttons;
        for (engine.SpriteButton button : buttonArray) {
            button.updateTouch(delta);
        }
        engine.SpriteButton[] ballButtonArray = this.ballButtons;
        for (engine.SpriteButton button : ballButtonArray) {
            button.updateTouch(delta);
        }
        engine.SpriteButton[] hintArray = this.hints;
        for (engine.SpriteButton button : hintArray) {
            button.updateTouch(delta);
        }
        engine.SpriteButton[] labelArray = this.labels;
        for (engine.SpriteButton button : labelArray) {
            button.updateTouch(delta);
        }
        if (ghostsA.size() > 0) {
            // every 7th frame one more slider is released
            if (++columnCount == 7) {
                // Each release spends one move, and each landed slider adds one coin. With 5 moves
                // left, the sliders are released over 35 frames and add 5 coins.
                if (frameCount <= ghostsA.size() - 1) {
                    frameCount++;
                    movesLeft--;
                    countingDown = true;
                    awardPending = true;
                }
                columnCount = 0;
            }
            for (int i = 0; i < frameCount; i++) {
                ghostsA.get(i).step();
                if (ghostsA.get(i).isFinished()) {
                    ghostsA.remove(i);
                    frameCount--;
                    MenuScreen.totalCoins++;
                    flashing = true;
                    if (!MenuScreen.soundOn) {
                        app.Game.assets.getSound("star_award").play();
                    }
                    // The last coin to land flags every ball and power-up to pop, so the board
                    // clears before the complete panel.
                    if (ghostsA.size() == 0) {
                        allCleared = true;
                        frameCount = 0;
                        columnCount = 0;
                        countingDown = false;
                        flashing = false;
                        awardPending = false;
                        for (int i1 = 0; i1 < balls.size(); i1++) {
                            balls.get(i1).hit = true;
                        }
                        for (int i1 = 0; i1 < powerUps.size(); i1++) {
                            powerUps.get(i1).exploded = true;
                        }
                    }
                }
            }
        }
        if (effectQueue.size() > 0) {
            for (int i = 0; i < effectQueue.size(); i++) {
                effectQueue.get(i).step();
                if (effectQueue.get(i).isFinished()) {
                    // When a booster slider finishes on level 1, the booster of the current
                    // tutorial step is enabled again.
                    effectQueue.clear();
                    if (LevelMapScreen.selectedLevel == 1) {
                        int i1 = framesElapsed;
                        if (i1 == 1) {
                            bombEnabled = true;
                        } else if (i1 == 2) {
                            brushEnabled = true;
                        } else if (i1 == 3) {
                            hammerEnabled = true;
                        }
                    }
                }
            }
        }
        if (blastQueue.size() > 0) {
            blastQueue.get(0).step();
            // The hammer lands: the chosen ball is flagged hit and popped on the next pass.
            if (blastQueue.get(0).isFinished()) {
                blastQueue.clear();
                balls.get(hitBallIndex).hit = true;
            }
        }
    }

    // true once every ball's body has come to rest (only checked on levels 1 and 2)
    public boolean isSettled() {
        int i = LevelMapScreen.selectedLevel;
        if (i == 1 || i == 2) {
            int i1 = 0;
            allStopped = false;
            // allStopped becomes true only when the count of stopped balls reaches the list size.
            // With no balls it stays false.
            for (int i2 = 0; i2 < balls.size(); i2++) {
                if (balls.get(i2).body.getLinearVelocity().x == 0.0F && balls.get(i2).body.getLinearVelocity().y == 0.0F) {
                    i1++;
                    // On other levels, allStopped keeps its previous value.
                    if (i1 == balls.size()) {
                        allStopped = true;
                    } else {
                        allStopped = false;
                    }
                }
            }
        }
        return allStopped;
    }

    /**
     * Creates inviteButton from region and pulse. The constructor calls it with the crossFB region
     * and controller.
     */
    public void initTitle(TextureRegion region, PulseScale pulse) {
        inviteButton = new engine.SpriteButton(region, pulse);
    }
}
