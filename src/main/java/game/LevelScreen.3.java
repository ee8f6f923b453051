package game;

import app.Game;
import a0.Tween;
import a0.TweenManager;
import engine.SpriteButton;
import engine.Touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Random;

/**
 * Screen for one level: it tracks balls, stones, blocks and power-ups, handles the three paid shot
 * modes, and keeps score. Body positions are in physics units and are multiplied by 100 to get
 * screen units; touch y is flipped as 800 - Touch.y + 30.
 */
public class LevelScreen extends BaseScreen {

    private static ParticleEffectPool bombPool;
    private static ParticleEffectPool icePool;

    /**
     * These lists are static, so they are shared by every LevelScreen instance and survive from
     * one screen object to the next.
     */
    public static ArrayList<BodyOverlay> balls;
    public static ArrayList<BodyOverlay> candidates;    //list of ball bodies

    public static boolean firstTargetHit;
    public static boolean blueBallActive;
    public static boolean greenBallActive;

    public static TextureRegion[] textureRegions;

    public static ArrayList<BodyRenderer> powerUps;
    public static ArrayList<Stone> stones;

    /**
     * Effects taken from bombPool and icePool are gathered here and in activeEffects, so each
     * pooled effect is held by a list after it is obtained.
     */
    private static Array<ParticleEffectPool.PooledEffect> iceEffects = new Array<ParticleEffectPool.PooledEffect>();
    private static Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<ParticleEffectPool.PooledEffect>();

    public static int score = 0;

    int hitBallIndex;
    private int frameRate;
    private int touches;
    private int selectedIndex;
    private ParticleEffect circleEffect;
    private Sprite anchorSprite;
    private FixtureDef ballDef;
    private boolean ballSwapPending;
    Circle touchCircle;
    private boolean drewCursor;
    private boolean fieldCleared;
    private int chainCount;
    private int birdsLeft;
    private int shotBallCount;
    private int framesElapsed;
    private boolean bonusPending;
    private boolean isFirstMove;
    private boolean extraLifeGiven;
    private boolean bonusMode;
    private boolean animating;
    private int activeTarget;
    private float aimAngle;
    private SpriteButton[] ballButtons;
    private boolean completeActive;
    private int targetCount;
    private int bonusCounter;
    private float offsetX;
    private float offsetY;
    private int hintCount;
    private int mode;
    private TweenManager tweenManager;
    private ArrayList<PlayerSprite> blocks;
    private ArrayList<PlayerSprite> ballList2;
    private ArrayList<SpriteSlider> effectQueue;
    private ArrayList<SpriteSlider> blastQueue;
    private ArrayList<Piece> pieces;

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
    public Sprite yellowBallSprite;
    public Sprite yellowRamboSprite;
    public Sprite yellowPowerSprite;
    public Sprite yellowBombSprite;
    public Sprite bombSprite;
    public Sprite blastPower;
    public Sprite powerSprite;
    public Sprite ballSprite;
    public Sprite ballSprite2;

    private Random random;
    private int blueTargetCount; //counter for blue balls generated
    private int ballsToSpawn;
    private int spawnLimit;
    private int ballLimit2;

    public Sprite frameSprite;
    public Sprite frameSprite2;
    private Texture texture;
    public Sprite hintSprite;
    public Sprite hintSprite2;

    /**
     * Needs hintCount to be 1 to 4 and mode to be 1 to 3. Any other value returns early without
     * clearing them, so the request stays pending. offsetX/offsetY are screen units and are
     * divided by 100 to get the spawn position in physics units.
     */
    private void spawnShotEffect() {
        // outer switch: ball colour (1 red, 2 blue, 3 green, 4 yellow); inner switch: effect kind
        switch (hintCount) {
            case 1:
                switch (mode) {
                    case 1:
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
        // Clearing both values after a successful spawn means one request spawns exactly one ball.
        mode = 0;
        hintCount = 0;
    }

    /**
     * Each call replaces anchorSprite and tweenManager, dropping whatever the previous call set
     * up. The sprite starts at (toX, toY) before the tween is built.
     */
    private void animateSprite(float toX, float toY, float fromX, float fromY, float rotation, float duration, float scale) {
        anchorSprite = new Sprite();
        tweenManager = new TweenManager();
        anchorSprite.setX(toX);
        anchorSprite.setY(toY);

        Tween.I(anchorSprite, 3, duration)
                .G(fromX, fromY)
                .A(b0.a_2.c)
                .c(rotation)
                .q(1, scale)
                .t(tweenManager);
    }

    /**
     * candidates must not be empty. hintCount is set to 1 to 4 in the same colour order as
     * spawnShotEffect. An unrecognised user-data string leaves both hintCount and shotBallCount
     * unchanged.
     */
    private void detectShotBallColor() {
        // detect the shot ball's colour from the first candidate ball

        if (candidates.get(0).body.getUserData().toString() == "redBall") {
            hintCount = 1;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "blueBall") {
            hintCount = 2;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "greenBall") {
            hintCount = 3;
            shotBallCount = candidates.size();
        } else if (candidates.get(0).body.getUserData().toString() == "yellowBall") {
            hintCount = 4;
            shotBallCount = candidates.size();
        }
    }

    /**
     * mode 1 costs 30 coins, mode 2 costs 10 and mode 3 costs 20. A touch on no ball, or on an
     * unpressed ball while framesElapsed is non-zero, charges nothing. It only queues a
     * SpriteSlider on effectQueue, clears Touch.downX/downY and activeTarget, and turns off the
     * mode's flag.
     */
    private void handleShot(int mode) {

        boolean collided;

        switch (mode) {

            case 1:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {
                    // The hit circle has a radius of 30 screen units around the ball centre. For
                    // example, a body at (2.5, 4.0) gives a circle at (250, 400).
                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F,
                            30.0F);
                    // This check must come before the paid branch below, because the early return
                    // is what keeps the coins from being charged for this touch.
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 241.0F, 70.0F, 500, bombSprite));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;
                        firstTargetHit = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        firstTargetHit = false;
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;

                        // Coins are taken inside the ball loop, once for each ball whose circle
                        // contains the touch point.
                        MenuScreen.totalCoins = MenuScreen.totalCoins - 30;
                        ParticleEffectPool.PooledEffect explosionEffect = bombPool.obtain();
                        explosionEffect.setPosition(Touch.x, 800 - Touch.y + 30);
                        activeEffects.add(explosionEffect);
                        if (!MenuScreen.soundOn) Game.assets.getSound("bomb_blastSound").play();

                        // markers for balls near clicked ball

                        for (int k = 0; k < balls.size(); k++) { // will hit all balls in its range
                            // Everything within 150 screen units of the touch is marked. The blast
                            // only sets flags here; removal is left to the code that reads those
                            // flags.
                            float dx = Touch.x - balls.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - (Touch.y + 30) - balls.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) balls.get(k).hovered = true;
                        }

                        for (int k = 0; k < stones.size(); k++) { // will hit all stones in its range
                            float dx = Touch.x - stones.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - (Touch.y + 30) - stones.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) stones.get(k).active = true;
                        }

                        for (int k = 0; k < ballList2.size(); k++) {
                            float dx = Touch.x - ballList2.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - (Touch.y + 30) - ballList2.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);

                            // Items in ballList2 are collected on the first hit, with no flipped
                            // stage.
                            if (distance <= 150.0F) {
                                ballList2.get(k).flipped = false;
                                ballList2.get(k).collected = true;
                                ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                effect2.setPosition(ballList2.get(k).body.getPosition().x * 100.0F, ballList2.get(k).body.getPosition().y * 100.0F);
                                iceEffects.add(effect2);
                            }

                        }

                        // for power ups in bomb range

                        for (int k = 0; k < powerUps.size(); k++) { // will hit all powerups in its range
                            float dx = Touch.x - powerUps.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - (Touch.y + 30) - powerUps.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) powerUps.get(k).hit = true;
                        }

                        // for all blocks in range

                        for (int k = 0; k < blocks.size(); k++) {
                            float dx = Touch.x - blocks.get(k).body.getPosition().x * 100.0F;
                            float dy = 800 - (Touch.y + 30) - blocks.get(k).body.getPosition().y * 100.0F;
                            float distance = (float) Math.sqrt(dx * dx + dy * dy);
                            if (distance <= 150.0F) {
                                // first hit flips the block
                                if (!blocks.get(k).flipped) {
                                    blocks.get(k).flipped = true;
                                    ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                    effect2.setPosition(blocks.get(k).body.getPosition().x * 100.0F, blocks.get(k).body.getPosition().y * 100.0F);
                                    iceEffects.add(effect2);
                                    if (!MenuScreen.soundOn) Game.assets.getSound("ice_break").play();
                                }
                                // an already flipped block is collected
                                else {
                                    blocks.get(k).collected = true;
                                    ParticleEffectPool.PooledEffect effect2 = icePool.obtain();
                                    effect2.setPosition(blocks.get(k).body.getPosition().x * 100.0F, blocks.get(k).body.getPosition().y * 100.0F);
                                    iceEffects.add(effect2);
                                }
                            }
                        }
                        // The loop does not break after a hit, so later balls are still tested
                        // against the same touch.
                        collided = true;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 241.0F, 70.0F, 500, bombSprite));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeTarget = 0;
                    firstTargetHit = false;
                }
                break;

            case 2:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {
                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F, 30.0F);
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 300.0F, 69.0F, 500, blastPower));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;
                        blueBallActive = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        blueBallActive = false;

                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;

                        // Only the last matching ball's index is kept. swapBallColor recolours
                        // that ball once ballSwapPending is set.
                        selectedIndex = h;
                        ballSwapPending = true;
                        MenuScreen.totalCoins = MenuScreen.totalCoins - 10;
                        collided = true;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 307.0F, 73.0F, 500, blastPower));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeTarget = 0;
                    blueBallActive = false;
                }

                break;


            case 3:
                collided = false;
                for (int h = 0; h < balls.size(); h++) {

                    touchCircle.set(balls.get(h).body.getPosition().x * 100.0F, balls.get(h).body.getPosition().y * 100.0F, 30.0F);
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30) && !balls.get(h).pressed && framesElapsed != 0) {
                        effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 377.0F, 75.0F, 600, powerSprite));
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;
                        greenBallActive = false;
                        return;
                    }
                    if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                        // hitBallIndex records the struck ball for the later power effect. The
                        // slider starts offset from the touch point by (+35, +15) and ends at
                        // (-15, -35).
                        blastQueue.add(new SpriteSlider(Touch.x + 35, 800 - Touch.y + 30 + 15, Touch.x - 15, 800 - Touch.y - 5, 450, powerSprite));
                        hitBallIndex = h;
                        greenBallActive = false;
                        Touch.downX = 0;
                        Touch.downY = 0;
                        activeTarget = 0;

                        MenuScreen.totalCoins = MenuScreen.totalCoins - 20;
                        collided = true;
                    }
                }
                if (!collided) {
                    effectQueue.add(new SpriteSlider(Touch.x - 30, 800 - Touch.y + 30, 372.0F, 70.0F, 500, powerSprite));
                    Touch.downX = 0;
                    Touch.downY = 0;
                    activeTarget = 0;
                    greenBallActive = false;
                }
                break;
        }

    }

    /**
     * When the field holds fewer than spawnLimit balls, the result is spawnLimit - limit plus a
     * random 1 to 3. For example, spawnLimit 10 and limit 6 give 5, 6 or 7. The size check uses
     * balls.size(), not limit. Otherwise the result is 0. ballsToSpawn always holds the returned
     * value.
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
     * score = 1500 + 5 * ballLimit2 + 1000 * bonusCounter - 5 * (blueTargetCount - bonusCounter).
     * For example, ballLimit2 20, bonusCounter 2 and blueTargetCount 5 give 1600 + 2000 - 15 =
     * 3585. The penalty turns into a bonus if bonusCounter exceeds blueTargetCount.
     */
    private void updateScore() {
        //calculating and storing the highScores

        score = 1500 + (5 * ballLimit2);
        score = (bonusCounter * 1000) + score;

        int penalty = (blueTargetCount - bonusCounter) * 5;
        score -= penalty;

        // selectedLevel is 1-based, so level 1 maps to index 0. An equal score is still written
        // and saved again.
        if (score >= MenuScreen.scores[LevelMapScreen.selectedLevel - 1]) {
            MenuScreen.scores[LevelMapScreen.selectedLevel - 1] = score;
            MenuScreen.saveScore(LevelMapScreen.selectedLevel - 1);
        }
    }

    /**
     * index must be a valid position in balls. The distance is measured in physics units and then
     * scaled by 100 before the comparison.
     */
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

            // Stones are only ever set active here, never cleared, so a stone marked by an earlier
            // ball stays marked.
            if (distance <= 73f) stones.get(j).active = true;
        }
    }

    /**
     * Acts only after handleShot mode 2 has set ballSwapPending. Buttons 0 to 3 give red, blue,
     * green and yellow, the same strings detectShotBallColor compares against. If no button is
     * pressed, the swap stays pending for a later call.
     */
    private void swapBallColor() {
        if (!ballSwapPending) return;

        // clicking your choice colour to transform

        if (ballButtons[0].isPressed()) {
            // The user-data string and the sprite are both changed, so colour checks and drawing
            // agree after the swap.
            balls.get(selectedIndex).body.setUserData("redBall");
            balls.get(selectedIndex).normalSprite = redBallSprite;
            ballSwapPending = false;

            // level 1 only
            if (LevelMapScreen.selectedLevel == 1 && framesElapsed != 0) {
                bonusMode = false;
                fieldCleared = false;
                effectQueue.clear();
                bonusPending = false;
                drewCursor = false;
                isFirstMove = true;
                extraLifeGiven = false;
                framesElapsed++;
                chainCount = 0;
            }
            // As with the other sound calls in this class, the swap sound plays only when
            // MenuScreen.soundOn is false.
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
                bonusPending = false;
                drewCursor = false;
                isFirstMove = true;
                extraLifeGiven = false;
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
                bonusPending = false;
                drewCursor = false;
                isFirstMove = true;
                extraLifeGiven = false;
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
                bonusPending = false;
                drewCursor = false;
                isFirstMove = true;
                extraLifeGiven = false;
                framesElapsed++;
                chainCount = 0;
            }
            if (MenuScreen.soundOn) return;
        } else {
            return;
        }
        Game.assets.getSound("ball_swap").play();
    }
}
