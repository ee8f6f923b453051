package game;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import anim.TweenManager;
import engine.ContactHandler;
import engine.SpriteButton;

import java.util.ArrayList;
import java.util.Random;

/**
 * Every static field below is shared by all instances and outlives any single screen. Flags and
 * lists keep their values into the next Config unless something assigns them again.
 */
public class Config extends BaseScreen {

    // --- Static fields ---
    private static ParticleEffectPool horiVertiPowerPool;
    /**
     * Like the pool above, each pool is null until it is created. Obtaining an effect from one
     * before then throws NullPointerException.
     */
    private static ParticleEffectPool effectPool;
    private static ParticleEffectPool foduPool;
    private static ParticleEffectPool bluePool;
    private static ParticleEffectPool greenPool;
    private static ParticleEffectPool redPool;
    private static ParticleEffectPool yellowPool;
    private static ParticleEffectPool bombPool;
    private static ParticleEffectPool icePool;
    private static ParticleEffectPool explosionPool;
    public static boolean animating;
    /**
     * These static lists start null, as do the other static lists below that have no initializer.
     * Each must be assigned before first use, or the access throws NullPointerException.
     */
    public static ArrayList<Ball> ballsToRemove;
    public static ArrayList<Ball> balls;
    public static ArrayList<Ball> candidates;
    public static ArrayList<IceSlab> popups;
    public static boolean blueBallHit;
    public static boolean greenBallHit;
    public static boolean yellowBallHit;
    public static boolean hasBirds;
    public static boolean firstTargetHit;
    public static boolean blueBallActive;
    public static ArrayList<ParticleEffect> particleEffects;
    public static boolean greenBallActive;
    public static ArrayList<ItemSprite> animationList;
    public static boolean inviteRequested;
    public static boolean isLevelWon;
    public static boolean clearingAll;
    public static TextureRegion[] whiteNumberRegions;
    public static TextureRegion[] blackNumberRegions;
    public static boolean isHintShown;
    public static int spriteIndex;
    public static ArrayList<SpecialBall> powerUps;
    public static ArrayList<Stone> stoneList;
    public static ArrayList<BodySprite> bodySpriteList;
    /**
     * These arrays are static and created once when the class loads, so effects added here persist
     * across every Config instance. A PooledEffect goes back to its pool only through free(); one
     * dropped from these arrays without it is not reused.
     */
    private static Array<ParticleEffectPool.PooledEffect> runningEffects = new Array<>();
    private static Array<ParticleEffectPool.PooledEffect> finishedEffects = new Array<>();
    private static Array<ParticleEffectPool.PooledEffect> completedEffects = new Array<>();
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Because this is static, constructing a new Config does not restart the numbering; ids keep
     * counting from the last value handed out.
     */
    public static int nextId = 0;

    // --- Instance fields ---
    private Body mainBody;
    private boolean isPaused;
    /**
     * The shader and the mesh below hold GPU resources and are released only through their own
     * dispose() methods.
     */
    ShaderProgram shader;
    private SpriteButton menuButton;
    int hitBallIndex;
    private float starScale;
    Mesh mesh;
    private float starScaleY;
    int frameCounter;
    private int ballLimit;
    private int birdsLeft;
    private SpriteButton inviteButton;
    private int selectedIndex;
    private boolean idleMode;
    private ParticleEffect effect;
    private Sprite panel;
    private Sprite panelShade;
    private Body groundBody;
    private BitmapFont smallFont;
    private Body wallBody;
    private Body holderBody;
    /**
     * These two flags are set to false explicitly, but the other booleans here start false by
     * default as well.
     */
    private boolean ready = false;
    private boolean finished = false;
    /**
     * Built when the screen object is constructed, so construction needs a live GL context on the
     * render thread. A SpriteBatch holds GPU resources that stay allocated until dispose() is
     * called on it.
     */
    SpriteBatch batch2 = new SpriteBatch();
    /**
     * This grid stays null until it is allocated; its dimensions are fixed where it is created,
     * not here.
     */
    private Body[][] bodyGrid;
    private Body[] bodies;
    private boolean ballSwapPending;
    Circle touchCircle;
    ArrayList<Circle> blastCircles;
    boolean isAiming;
    boolean isSwapping;
    boolean isDropping;
    private boolean isShaking;
    private boolean bonusActive;
    private boolean drewCursor;
    private boolean canMove;
    private boolean fieldCleared;
    private int chainCount;
    private boolean isComboActive;
    private boolean bombReady;
    private boolean canSwap;
    private boolean canDrop;
    private boolean isWaiting;
    int ballIndex;
    private ArrayList<Ball> pendingBalls;
    private boolean introStarted;
    private boolean gameOver;
    private int frameCount;
    private int columnCount;
    private boolean isLocked;
    private int lives;
    private int shotBallCount;
    private int introPhase;
    private int framesElapsed;
    private boolean firstUnlocked;
    private boolean bonusPending;
    private boolean isFirstMove;
    private boolean active;
    private boolean isRestarting;
    private boolean extraLifeGiven;
    private boolean isMuted;
    private boolean flashing;
    private boolean countingDown;
    private boolean countdownDone;
    private float fadeAlpha2;
    private boolean fadingOut;
    private boolean fillStopped;
    private boolean bonusMode;
    private boolean isCleared;
    private boolean animating2;
    Sprite background;
    private int activeTarget;
    private float elapsedTime;
    private float aimAngle;
    private float fadeAlpha;
    private boolean isReady;
    private boolean falling;
    private boolean isScrolling;
    private boolean allCleared;
    private boolean boardDone;
    private SpriteButton[] buttons;
    private SpriteButton[] buttons2;
    private SpriteButton[] labels;
    private SpriteButton[] ballButtons;
    private SpriteButton[] hints;
    private boolean completeActive;
    private boolean failed;
    private int levelIndex;
    private OrthographicCamera camera;
    private int ballIndex2;
    private int bestCount;
    private int bonusCounter;
    private float offsetX;
    private float offsetY;
    private int hintCount;
    private int mode;
    private boolean isAnimating;
    private boolean allStopped;
    private BitmapFont font;
    private TweenManager tweenManager;
    private ArrayList<IceBlock> blocks;
    private ArrayList<BodyMeshBuilder> pathList;
    private ArrayList<IceBlock> ballList2;
    private ArrayList<BodySpriteDrawer> hitMarks;
    private ArrayList<SpriteSlider> ghostsA;
    private ArrayList<SpriteSlider> effectQueue;
    private ArrayList<SpriteSlider> blastQueue;
    private ArrayList<SpriteSlider> bodyPositions;
    private ArrayList<Ball> ballList;
    private ArrayList<SpecialBall> jointListB;
    private ArrayList<Peg> pegs;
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
    public Sprite grapSprite;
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
    public Sprite grapSprite2;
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
    public Sprite timerSprite;
    public Sprite fingerSprite;
    public Sprite highlightSprite;
    public Sprite dialogMoveSprite;
    public Sprite backdrop;
    public Sprite outOfMoveSprite;
    public Sprite frameSprite2;
    public Sprite hintSprite2;
    private TextureRegion hideRegion;
    private TextureRegion ballRegion;
    private PulseScale controller;
    Rectangle circleArea;
    Rectangle blueButtonRect;
    Rectangle greenButtonRect;
    /**
     * Every Body field in this class is created by a Box2D World. Once that world is disposed,
     * none of those references may be used.
     */
    private World world;
    private ContactHandler contactListener;
    private Random random;
    public Sprite backgroundSprite;
    public Sprite level60Sprite;
    public Sprite level60_1Sprite;
    public Sprite level60_2Sprite;
    private int ballsLeft;
    private int blueTargetCount;
    private int ballsToSpawn;
    private int spawnLimit;
    private int ballLimit2;
    public Sprite level55Sprite;
    public Sprite grassSprite;
    public Sprite iceStaticSprite;
    public Sprite bannerSprite;
    private float spawnX;
    private float spawnY;
    public Sprite iceBirdSprite;
    public Sprite iceWithoutBirdSprite1;
    public Sprite iceCubeSprite;
    public Sprite iceSquareSprite;
    public Sprite level52Sprite;
    private float dropTimer;
    private boolean dropReady;
    private int frameCounter2;
    public Sprite tringleShapSprite;
    public Sprite sprite5;
    public Sprite level30Sprite;
    public Sprite backSprite;
    public Sprite aimSprite;
    private Texture texture;
    public Sprite level59Sprite;
    public Sprite iceSprite;
    public Sprite iceShadow;
    private int breakDelay;
    public Sprite ballSpriteAlt;
    public Sprite iceCubeSprite2;
    public Sprite iceFrameSprite;
    public Sprite hintSprite;
    public Sprite hintSprite3;
    public Sprite frameSprite3;
    public Sprite edgeSprite;
    private boolean breakPending;
    public Sprite targetSprite;
    public Sprite targetShadow;
    public Sprite completeSprite;
    public Sprite iceBlockSprite;
    public Sprite iceBlockSprite2;
    public Sprite iceSquareSprite2;
    public Sprite iceBirdSprite3;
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
     * Box2D copies the definition into each fixture it creates, so this one FixtureDef can be
     * refilled and reused for several fixtures.
     */
    private FixtureDef fixtureDef;
}
