package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import app.Game;
import engine.Touch;

import java.util.ArrayList;

public class LevelScreen extends BaseScreen {

    public static boolean animating;
    public static ArrayList<BodyOverlay> balls;

    private int ballsToSpawn;

    private ArrayList<BodySpriteDrawer> hitMarks;
    public static boolean firstTargetHit;
    private boolean ballSwapPending;
    private boolean firstUnlocked;
    private boolean bonusPending;
    private boolean bonusMode;
    private float fadeAlpha2;
    private ArrayList<SpriteSlider> effectQueue;
    private World world;
    public static boolean blueBallActive;
    private FixtureDef fixtureDef;
    public static boolean greenBallActive;
    private boolean fieldCleared;

    public static int comboCount;
    private boolean bombReady;
    private boolean canSwap;
    private boolean canDrop;
    public static ArrayList<BodyRenderer> powerUps;

    private ArrayList<BodyOverlay> ballList;
    private boolean canMove;
    private ArrayList<BodyRenderer> jointListB;
    private int frameCounter2;
    private boolean drewCursor;
    private boolean isComboActive;
    private int chainCount;

    boolean isDropping;
    private boolean isFirstMove;

    SpriteBatch batch2 = new SpriteBatch();

    /**
     * These static arrays are shared by every instance of this screen, so their contents outlive
     * any one screen.
     */
    private static Array<ParticleEffectPool.PooledEffect> fadingEffects = new Array<>();
    private static Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<>();

    public static ArrayList<ParticleEffect> particleEffects;
    public static boolean clearingAll;

    private ParticleEffect circleEffect;
    private int frameCount;
    private float elapsedTime;
    private float aimAngle;
    private boolean extraLifeGiven;
    private int framesElapsed;

    public static ArrayList<ParticleSprite> popups;
    private boolean awardPending;

    private boolean fillStopped;
    private boolean allCleared;
    private int lives;
    private boolean failed;

    public static TextureRegion[] numberRegions;
    public static TextureRegion[] blackNumberRegions;
    private ArrayList<SpriteSlider> bodyPositions;

    private boolean isShaking;
    private boolean isWaiting;

    Circle touchCircle;

    private ArrayList<BodyRectSprite> bodySprites;
    private boolean completeActive;

    int ballIndex;
    private int ballIndex2;
    boolean canDrop2;

    public Sprite bannerSprite;
    public Sprite backdrop;
    public Sprite bombSprite;
    public Sprite ballSprite;
    public Sprite boardSprite;
    public Sprite blockRegion;
    public Sprite frameSprite2;
    public Sprite frameSprite;
    public Sprite redBallSprite;
    public Sprite fingerSprite;
    public Sprite topSprite;
    public Sprite hintSprite3;
    public Sprite hintSprite2;
    public Sprite hintSprite;
    private boolean active;
    private Texture texture;

    /**
     * Drives the hints and tutorial while active. chainCount is a per-call tick counter checked
     * against 200 and 350.
     */
    private void updateLevel() {
        if (active) {
            chainCount++;

            if (!canMove && !isFirstMove && !bonusPending && !firstUnlocked && !bonusMode && popups.isEmpty() && particleEffects.size() == 0) {

                if (fadingEffects.size == 0) {

                    if (framesElapsed == 1) {

                        firstUnlocked = true;
                    }
                }
            }

            // Three tutorial steps, picked by framesElapsed 1, 2 or 3, each gated by its own flag.
            // A step fires only after 200 ticks, while no cursor has been drawn and no popups or
            // particle effects are running.
            if (chainCount >= 200 && firstUnlocked && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 1 && particleEffects.size() == 0 || chainCount >= 200 && bonusPending && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 2 && particleEffects.size() == 0 || chainCount >= 200 && isFirstMove && !drewCursor && popups.isEmpty() && fadingEffects.size == 0 && activeEffects.size == 0 && framesElapsed == 3 && particleEffects.size() == 0) {
                // Holds the counter at the threshold instead of letting it grow.
                chainCount = 200;

                if (framesElapsed == 1) {

                    // Body positions times 100 give pixels. Subtracting half the sprite size
                    // centres the icon on ball 20. The finger sits 15 px right of and 30 px below
                    // the icon.
                    effectQueue.add(new SpriteSlider(233, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, bombSprite));
                    effectQueue.add(new SpriteSlider(248, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                } else if (framesElapsed == 2) {
                    effectQueue.add(new SpriteSlider(300, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, ballSprite));
                    effectQueue.add(new SpriteSlider(315, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                } else if (framesElapsed == 3) {
                    effectQueue.add(new SpriteSlider(367, 70, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2, balls.get(20).body.getPosition().y * 100 - bombSprite.getHeight() / 2, 100, blockRegion));
                    effectQueue.add(new SpriteSlider(382, 40, balls.get(20).body.getPosition().x * 100 - bombSprite.getWidth() / 2 + 15, balls.get(20).body.getPosition().y * 100 - 30 - bombSprite.getHeight() / 2, 100, fingerSprite));
                }

                // Clearing all three step flags means the hint is queued only once per step.
                extraLifeGiven = true;
                bonusMode = true;
                firstUnlocked = false;
                bonusPending = false;
                isFirstMove = false;
                fieldCleared = true;
                // Every tutorial step uses balls.get(20), so the list must hold at least 21 balls
                // here.
                balls.get(20).pressed = true;

                circleEffect = new ParticleEffect();
                circleEffect.load(Gdx.files.internal("particles/help.p"), Gdx.files.internal("particles/"));
                circleEffect.setPosition(balls.get(20).body.getPosition().x * 100, balls.get(20).body.getPosition().y * 100);
                circleEffect.start();

                particleEffects.add(circleEffect);
            }

            // After 350 ticks with canMove set, the first group of three or more is found to hint
            // at.
            if (chainCount >= 350) {
                if (canMove) {
                    chainCount = 350;

                    // look for the first group of at least three touching balls of one colour
                    for (int j = 0; j < balls.size(); j++) {

                        ballList.clear();
                        ballList.add(balls.get(j));
                        // The pressed flag marks balls already in the current group, so no ball is
                        // added twice.
                        balls.get(j).pressed = true;

                        // ballList grows while these loops run, so balls appended in one pass are
                        // expanded in the same or the next pass. The group ends up holding every
                        // same-coloured ball reachable through neighbours.
                        for (int i = 0; i < ballList.size(); i++) {
                            for (int k = 0; k < ballList.size(); k++) {
                                for (int z = 0; z < balls.size(); z++) {
                                    // Two balls join a group when they share the same user-data
                                    // object and their centres are at most 61 px apart. Positions
                                    // are scaled by 100 from world units to pixels, so centres
                                    // 0.60 world units apart measure 60 px and still count.
                                    if (ballList.get(k).body.getUserData() == balls.get(z).body.getUserData() && (float) Math.sqrt((balls.get(z).body.getPosition().x - ballList.get(k).body.getPosition().x) * (balls.get(z).body.getPosition().x - ballList.get(k).body.getPosition().x) + (balls.get(z).body.getPosition().y - ballList.get(k).body.getPosition().y) * (balls.get(z).body.getPosition().y - ballList.get(k).body.getPosition().y)) * 100 <= 61 && !balls.get(z).pressed) {
                                        ballList.add(balls.get(z));
                                        balls.get(z).pressed = true;
                                    }
                                }
                            }
                        }

                        // On success the pressed flags of the group stay set. ballList keeps the
                        // group so the level-1 hint below can draw it.
                        if (ballList.size() >= 3) {

                            bonusMode = true;
                            canMove = false;
                            break;
                        } else {
                            // A group of fewer than three is discarded, and all pressed flags are
                            // cleared before the next starting ball is tried.
                            for (int q = 0; q < balls.size(); q++) {
                                balls.get(q).pressed = false;
                            }
                            ballList.clear();
                        }
                    }
                }
            }

            // The combo ends once none of bomb, swap or drop is still available.
            if (!bombReady && !canSwap && !canDrop) {

                isComboActive = false;
            }

            if (chainCount >= 200) {
                if (isComboActive && fadingEffects.size == 0 && activeEffects.size == 0 && popups.isEmpty() && particleEffects.size() == 0) {

                    chainCount = 200;

                    if (powerUps.size() > 0) {
                        for (int j = 0; j < powerUps.size(); j++) {

                            if (canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboRed" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboBlue" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboGreen" || canDrop && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "ramboYellow") {

                                ballList.clear();

                                int i = 0;
                                while (i < balls.size()) {

                                    // a ball of the matching colour in reach keeps the scan on the same index
                                    if (powerUps.get(j).body.getUserData().toString() == "ramboRed" && balls.get(i).body.getUserData().toString() == "redBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboBlue" && balls.get(i).body.getUserData().toString() == "blueBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboGreen" && balls.get(i).body.getUserData().toString() == "greenBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61 || powerUps.get(j).body.getUserData().toString() == "ramboYellow" && balls.get(i).body.getUserData().toString() == "yellowBall" && (float) Math.sqrt((balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) * (balls.get(i).body.getPosition().x - powerUps.get(j).body.getPosition().x) + (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y) * (balls.get(i).body.getPosition().y - powerUps.get(j).body.getPosition().y)) * 100 <= 61) {

                                        continue;
                                    }
                                    i++;
                                }
                            } else {
                                if (canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerRed" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerBlue" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerGreen" || canSwap && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "powerYellow") {

                                    // The matching power-up is queued for the hint and its flag
                                    // cleared, so only one item per kind is queued.
                                    jointListB.add(powerUps.get(j));
                                    canSwap = false;

                                } else if (bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombRed" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombBlue" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombGreen" || bombReady && powerUps.size() >= 1 && powerUps.get(j).body.getUserData().toString() == "bombYellow") {

                                    jointListB.add(powerUps.get(j));
                                    bombReady = false;
                                } else {
                                    // Power-ups that match none of the kinds leave the timer and
                                    // bonus state untouched.
                                    continue;
                                }

                                bonusMode = true;
                                // Restarts the tick counter, so the next hint waits a full 200
                                // ticks again.
                                chainCount = 0;
                            }
                        }
                    }
                }
            }

            if (GameState.selectedLevel == 1 && ballList.size() >= 3) {

                // aimAngle bobs the finger. At 0.5 per call it reaches 35 after 70 calls, which
                // spawns a help pulse and restarts the bob.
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

                // The finger is drawn 110 px below the first ball's centre and moves up by
                // aimAngle, at most 35 px.
                batch.draw(fingerSprite, (ballList.get(0).body.getPosition().x * 100) - 20, (ballList.get(0).body.getPosition().y * 100) - 110 + aimAngle, 60, 84);

                batch.end();

            }
            if (GameState.selectedLevel == 1 && jointListB.size() > 0) {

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
                // The group hint stays drawn while the power-up hint is shown.
                for (int i = 0; i < ballList.size(); i++) {

                    ballList.get(i).drawBodySprite(ballList.get(i).body, ballList.get(i).normalSprite, batch);
                }

                for (int i = 0; i < jointListB.size(); i++) {
                    jointListB.get(i).draw(jointListB.get(i).body, jointListB.get(i).sprite, batch);
                }

                batch.draw(fingerSprite, (jointListB.get(0).body.getPosition().x * 100) - 20, (jointListB.get(0).body.getPosition().y * 100) - 110 + aimAngle, 60, 84);

                batch.end();
            }

            // Keeps ball 20 and the step's icon drawn above other sprites while the tutorial step
            // is active.
            if (fieldCleared && framesElapsed == 1 || fieldCleared && framesElapsed == 2 || fieldCleared && framesElapsed == 3) {

                batch.begin();
                balls.get(20).drawBodySprite(balls.get(20).body, balls.get(20).normalSprite, batch);

                if (framesElapsed == 1) {
                    batch.draw(bombSprite, 233, 80, 60, 60);
                } else if (framesElapsed == 2) {
                    batch.draw(ballSprite, 300, 79, 60, 60);
                } else if (framesElapsed == 3) {
                    batch.draw(blockRegion, 367, 85, 55, 55);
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
            if (firstTargetHit) {

                // Touch y counts from the top, but drawing counts from the bottom of an 800 px
                // tall view. A touch at y 100 is drawn at 700. Subtracting 30 from x centres a 60
                // px wide sprite.
                batch2.draw(bombSprite, Touch.x - 30, (800 - Touch.y), 60, 60);
                drewCursor = true;
            }

            if (blueBallActive) {

                batch2.draw(ballSprite, Touch.x - 30, (800 - Touch.y), 50, 50);
                drewCursor = true;
            }

            if (greenBallActive) {

                batch2.draw(blockRegion, Touch.x - 30, (800 - Touch.y), 55, 55);
                drewCursor = true;
            }

            batch2.end();
        }
    }


    /**
     * While an item is being dragged, the help effect is shown on any ball whose 30 px circle
     * contains the touch point.
     */
    private void drawTouchEffects(SpriteBatch batch) {

        if (firstTargetHit || greenBallActive || blueBallActive) {

            for (int i = 0; i < balls.size(); i++) {

                touchCircle.set(balls.get(i).body.getPosition().x * 100, balls.get(i).body.getPosition().y * 100, 30);

                // The touch y is flipped like the cursor drawing and shifted 30 px up before
                // testing.
                if (touchCircle.contains(Touch.x, 800 - Touch.y + 30)) {
                    circleEffect.setPosition(balls.get(i).body.getPosition().x * 100, balls.get(i).body.getPosition().y * 100);
                    circleEffect.draw(batch);
                    // The effect advances only while some ball is under the touch point.
                    circleEffect.update(Gdx.graphics.getDeltaTime());
                }
            }
        }
    }

    /**
     * On levels above 1, hints at a group of three or more once 800 idle calls pass without a
     * completion, animation, failure, pending swap or wait.
     */
    private void updateSelection(SpriteBatch batch) {

        if (GameState.selectedLevel > 1) {

            if (!completeActive) {
                if (!animating) {
                    if (!failed) {
                        if (!ballSwapPending) {
                            if (!isWaiting) {

                                if (!completeActive && !animating && !failed && !ballSwapPending && !isWaiting) {
                                    // Counting pauses while fillStopped is set.
                                    if (ballIndex < 800) {
                                        if (!fillStopped) {
                                            ballIndex++;
                                        }
                                    }
                                }
                                // Once the limit is reached, the counter is clamped and the group
                                // search runs on every call.
                                if (ballIndex >= 800) {
                                    ballIndex = 800;

                                    hitMarks.clear();

                                    for (int j = 0; j < balls.size(); j++) {
                                        // Stops at the first starting ball whose group reached
                                        // three.
                                        if (hitMarks.size() >= 3) {
                                            break;
                                        }

                                        for (int k = 0; k < balls.size(); k++) {

                                            // dragging serves as the visited flag, so it is reset
                                            // for all balls before each new starting ball.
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

                                    // Groups under three are dropped, so nothing is highlighted.
                                    if (hitMarks.size() < 3) {

                                        hitMarks.clear();
                                    }

                                    // clearGroup runs whether or not a group was found.
                                    clearGroup();

                                    for (int j = 0; j < hitMarks.size(); j++) {

                                        hitMarks.get(j).draw(this.batch, hitMarks.get(j).body, boardSprite, fadeAlpha2);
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
     * Splits each digit sheet into ten equal columns, indexed 0 to 9.
     */
    private void loadNumberRegions() {


        numberRegions = new TextureRegion[10];
        blackNumberRegions = new TextureRegion[10];

        Texture sheet = Game.assets.getTexture("numberSheet");
        Texture sheet2 = Game.assets.getTexture("numberBlack");

        for (int i = 0; i < numberRegions.length; i++) {

            // Multiplying before dividing keeps integer rounding small. On a 300 px sheet each
            // digit is 30 px wide and digit 7 starts at x 210.
            numberRegions[i] = new TextureRegion(sheet, (sheet.getWidth() * i) / numberRegions.length, 0, sheet.getWidth() / numberRegions.length, sheet.getHeight());

            blackNumberRegions[i] = new TextureRegion(sheet2, (sheet2.getWidth() * i) / blackNumberRegions.length, 0, sheet2.getWidth() / blackNumberRegions.length, sheet2.getHeight());
        }
    }

    /**
     * Works in two phases with lives as the phase flag. With lives 0 it starts one slider per ball
     * and sets lives to 1. On a later call, once every slider has finished, it destroys all ball
     * bodies and sets lives back to 0.
     */
    private void resetLevel() {

        boolean flag = false;

        for (int i = 0; i < bodyPositions.size(); i++) {

            // Any unfinished slider keeps the current phase waiting.
            if (!bodyPositions.get(i).isFinished()) {

                flag = true;
                break;
            }
        }

        if (!flag) {

            if (lives == 1) {

                lives = 0;

                bodyPositions.clear();
                clearingAll = false;

                // The ball count is recorded before the list is emptied.
                ballsToSpawn = balls.size();

                while (balls.size() > 0) {
                    // The body is destroyed while the list entry still holds it, then the entry is
                    // removed from the front until the list is empty.
                    world.destroyBody(balls.get(0).body);
                    balls.remove(0);
                }

            } else if (lives == 0) {

                bodyPositions.clear();
                ballIndex2 = 0;

                lives = 1;

                for (int i = 0; i < balls.size(); i++) {

                    // Each slider starts at the ball's current world position and carries
                    // redBallSprite.
                    bodyPositions.add(new SpriteSlider(balls.get(i).body.getPosition().x, balls.get(i).body.getPosition().y, 2.5f, 8.5f, 400, redBallSprite));
                }
            }
        }
    }

}
