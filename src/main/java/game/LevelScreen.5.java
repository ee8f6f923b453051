package game;

import a0.h_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;
import engine.ContactHandler;
import engine.SpriteButton;

import java.util.ArrayList;

public class LevelScreen extends BaseScreen {

    public static ArrayList<Ball> balls;
    Sprite background;
    public static ArrayList<IceSlab> popups;
    private int selectedIndex;
    public static ArrayList<ParticleEffect> particleEffects;
    public static ArrayList<ItemSprite> animationList;
    public static TextureRegion[] whiteNumberRegions;
    public static TextureRegion[] blackNumberRegions;
    public static int comboCount;
    public static ArrayList<SpecialBall> powerUps;
    private boolean isDropping;
    private float elapsedTime;
    int frameCounter;
    private int birdsLeft;
    private int lives;
    private SpriteButton[] buttons;
    private SpriteButton[] buttons2;
    private SpriteButton[] ballButtons;
    SpriteBatch batch2 = new SpriteBatch();
    ShaderProgram shader;
    private h_2 tweenManager;
    private int frameCount;
    private boolean ready = false;
    public static ArrayList<Stone> stones;
    public static ArrayList<BodySprite> mines;
    private boolean finished = false;
    private boolean allCleared;
    Circle touchCircle;
    private int ballLimit;
    private float platformAngle;
    private boolean rotationPending;
    private int frameCounter2;
    public static boolean levelFailed;
    private int ballIndex2;
    private boolean awardPending;
    private TextureRegion ballRegion;
    private Body[][] bodyGrid;
    boolean isClearable;
    private ContactHandler contactListener;
    private Sprite panel;
    private int ballsLeft;
    private boolean flashing;
    private FixtureDef fixtureDef;
    private boolean bonusActive;
    private float fadeAlpha;
    private boolean isWaiting;
    private boolean isShaking;
    private boolean isReady;
    private boolean falling;
    private boolean bonusMode;
    private boolean isCleared;
    private boolean animating2;
    private int bonusCounter;
    private boolean countingDown;
    private boolean gameOver;

    private boolean ballSwapPending;
    private boolean failed;
    private boolean completeActive;
    private ArrayList<BodyMeshBuilder> pathList;
    private Texture texture;
    public static boolean animating;
    private int ballLimit2;
    private int blueTargetCount;
    private ArrayList<IceBlock> ballList2;
    private ArrayList<IceBlock> blocks;
    private ArrayList<SpriteSlider> ghostsA;
    private ArrayList<SpriteSlider> blastQueue;
    private ArrayList<SpriteSlider> effectQueue;
    private ArrayList<Peg> bodySprites;
    public Sprite blueBallSprite;
    public Sprite boardSprite;
    public Sprite bombSprite;
    public Sprite ballSprite;
    public Sprite firstBoosterSprite;
    public Sprite firstBoosterLockedSprite;
    public Sprite secondBoosterSprite;
    public Sprite secondBoosterLockedSprite;
    public Sprite thirdBoosterSprite;
    public Sprite thirdBoosterLockedSprite;
    public Sprite coinsSprite;
    public Sprite headerPlaySprite;
    public Sprite transSprite;
    public Sprite loseOverlay;
    public Sprite pausePanelSprite;
    public Sprite movesSprite;
    public Sprite awardGlowSprite;
    public Sprite highlightSprite;
    public Sprite backgroundSprite;
    public Sprite grassSprite;
    public Sprite iceStaticSprite;
    public Sprite bannerSprite;
    public Sprite iceSquareSprite;
    public Sprite hintSprite;
    public Sprite hintSprite3;
    public Sprite targetShadow;
    public Sprite targetSprite;
    public Sprite finalSprite;
    public Sprite blockRegion;
    public Sprite backSprite;
    private static Array<ParticleEffectPool.PooledEffect> iceEffects = new Array<ParticleEffectPool.PooledEffect>();
    private static Array<ParticleEffectPool.PooledEffect> fadingEffects = new Array<ParticleEffectPool.PooledEffect>();
    private static Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<ParticleEffectPool.PooledEffect>();

    @Override
    public void render() {
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);
        Gdx.gl20.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // animating2 switches the whole frame between the live level and the pause view in the
        // else branch.
        if (!animating2){
            batch2.setProjectionMatrix(fixedCamera.combined);
            batch2.begin();

            background.setPosition(0, 0);
            background.draw(batch2, 1.0f);

            batch2.end();


        if (isDropping) {
            elapsedTime += Gdx.graphics.getDeltaTime();
        }
        updateLevelState();
        frameCounter++;

        // Spawning runs every fifth frame. Resetting the counter to 0 keeps it from growing
        // without bound.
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

        for (int i = 0; i < balls.size(); i++)
            balls.get(i).draw(balls.get(i).body,
                    (balls.get(i).body.getPosition().x), (balls.get(i).body.getPosition().x),
                    balls.get(i).altSprite, balls.get(i).sprite, batch);
        drawTouchEffects(batch);
        batch.draw(headerPlaySprite, 0, 732, 480, 100);
        batch.draw(movesSprite, 277, 735, 80, 60);
        // The move count is drawn smaller for exactly one frame, then the flag clears. This gives
        // a brief pulse.
        if (countingDown) {
            drawNumber(batch, whiteNumberRegions, ballsLeft, 300, 748, 30, 30);
            countingDown = false;
        } else
            drawNumber(batch, whiteNumberRegions, ballsLeft, 300, 748, 35, 35);

        for (int i = 0; i < GameState.levelEntries.size(); i++) {
            GameState.levelEntries.get(i).draw(batch);
        }

        for (int i = 0; i < ballList2.size(); i++)
            ballList2.get(i).draw(ballList2.get(i).body,
                    (ballList2.get(i).body.getPosition().x), (ballList2.get(i).body.getPosition().x),
                    ballList2.get(i).sprite, ballList2.get(i).altSprite, batch);
        for (int i = 0; i < blocks.size(); i++)
            blocks.get(i).draw(blocks.get(i).body,
                    (blocks.get(i).body.getPosition().x), (blocks.get(i).body.getPosition().x),
                    blocks.get(i).sprite, blocks.get(i).altSprite, batch);

        for (int i = 0; i < animationList.size(); i++)
            animationList.get(i).draw(animationList.get(i).body,
                    (animationList.get(i).body.getPosition().x), (animationList.get(i).body.getPosition().x),
                    boardSprite, iceSquareSprite, batch);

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
        breakStones();
        resolveBallHits();
        breakBreakables();
        applyPowerBlasts();
        breakStaticBlocks();
        breakIceBlocks();
        breakIceCubes();


        batch.end();
        // batch is ended first so its sprites are flushed beneath the shader-drawn paths of these
        // levels.
        if (GameState.levelNumber == 13 || GameState.levelNumber == 2
                || GameState.levelNumber == 19 || GameState.levelNumber == 25
                || GameState.levelNumber == 31 || GameState.levelNumber == 41) {

            gameCamera.combined.cpy().scale(100, 100, 1);
            batch2.setProjectionMatrix(gameCamera.combined);
            batch2.begin();
            for (int i = 0; i < pathList.size(); i++) {
                pathList.get(i).render(bodyGrid, batch2, shader, texture);
            }
            batch2.end();
        }
        updateScore();
        updateSelection();
        spawnShotEffect();
        batch.begin();
        for (int i = 0; i < popups.size(); i++) {
            popups.get(i).render(popups, batch);
        }
        if (GameState.levelNumber == 8)
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }

        if (GameState.levelNumber == 26) {
            batch.draw(finalSprite, 0, 0);
        }
        if (GameState.levelNumber == 36) {
            //rotate platform
            if (rotationPending) {
                platformAngle += 5;
                // The 5-degree steps are exact in float, so the == checks do hit 90, 180 and 270.
                // One press turns a quarter turn in 18 frames. Steps that do not divide these
                // targets would never stop the turn.
                if (platformAngle == 90 || platformAngle == 180 || platformAngle == 270) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * (float) 0.017453292);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                // Box2D positions are in metres, drawn at 100 px per metre, so x*100 minus half a
                // width centres the sprite on the body. The target is centred on body 0 using
                // targetShadow's size.
                batch.draw(targetSprite, bodySprites.get(0).body.getPosition().x * 100 - targetShadow.getWidth() / 2,
                        bodySprites.get(0).body.getPosition().y * 100 - targetShadow.getHeight() / 2, 160, 160);
            }
        }
        if (GameState.levelNumber == 14) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 48) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 54 ){
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }

        if(GameState.levelNumber == 47)
        {
            // Auto rotation runs at 1 degree per frame, a full turn every 360 frames. Resetting at
            // exactly 360 works because the whole-number steps are exact in float.
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * (float) 0.017453292);
                bodySprites.get(i).draw(batch); }

        }
        if(GameState.levelNumber == 30 || GameState.levelNumber == 37){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}

        }
        if(GameState.levelNumber == 11){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}
        }
        if (GameState.levelNumber == 9) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * (float) 0.017453292);
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 27) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).body.setTransform(bodySprites.get(i).body.getPosition(),
                        platformAngle * (float) 0.017453292);
                bodySprites.get(i).draw(batch);
            }
        }
        if(GameState.levelNumber == 10){
            for (int i = 0; i < bodySprites.size(); i++){
                bodySprites.get(i).draw(batch);}
        }
        if (GameState.levelNumber == 49) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 15) {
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
                        platformAngle * (float) 0.017453292);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
            batch.draw(hintSprite3, bodySprites.get(0).body.getPosition().x * 100 - hintSprite3.getWidth() / 2,
                    bodySprites.get(0).body.getPosition().y * 100 - hintSprite3.getHeight() / 2, 30, 30);
        }
        if (GameState.levelNumber == 18) {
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
                        platformAngle * (float) 0.017453292);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                batch.draw(hintSprite3, bodySprites.get(i).body.getPosition().x * 100 - hintSprite3.getWidth() / 2,
                        bodySprites.get(i).body.getPosition().y * 100 - hintSprite3.getHeight() / 2, 33, 33);
            }
        }
        if (GameState.levelNumber == 38) {
            //rotate platform
            if (rotationPending) {
                // Level 38 stops only at 360, so one press turns a full revolution: 72 frames at 5
                // degrees each.
                platformAngle += 5;
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                }

                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition(),
                        platformAngle * (float) 0.017453292);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
                batch.draw(hintSprite3, bodySprites.get(0).body.getPosition().x * 100 - hintSprite3.getWidth() / 2,
                        bodySprites.get(0).body.getPosition().y * 100 - hintSprite3.getHeight() / 2, 30, 30);
            }
        }
        if (GameState.levelNumber == 16) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 55) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        // This uses indexes 0 and 1 directly, so it needs at least two entries in bodySprites.
        if (GameState.levelNumber == 12) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation

            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(0).draw(batch);
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                        platformAngle * (float) 0.017453292);
                bodySprites.get(1).draw(batch);
            }
        }
        if (GameState.levelNumber == 29) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        if (GameState.levelNumber == 59) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }
        // Bodies 1 and 2 turn in opposite directions by the same angle. This needs at least three
        // entries in bodySprites.
        if (GameState.levelNumber == 28) {
            platformAngle += 1;
            if (platformAngle == 360) {
                platformAngle = 0;
            } //auto rotation
            bodySprites.get(0).draw(batch);
            bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                    platformAngle * (float) 0.017453292);
            bodySprites.get(2).body.setTransform(bodySprites.get(2).body.getPosition(),
                    -platformAngle * (float) 0.017453292);

            bodySprites.get(1).draw(batch);
            bodySprites.get(2).draw(batch);
        }
        if (GameState.levelNumber == 17) {
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
        }

        if (GameState.levelNumber == 39) {
            //rotate platform
            if (rotationPending) {
                // Here the stops are at thirds of a turn, 120/5 = 24 frames each. This needs at
                // least two entries, since body 1 is the one that turns.
                platformAngle += 5;
                if (platformAngle == 120 || platformAngle == 240) {
                    rotationPending = false;
                }
                if (platformAngle == 360) {
                    platformAngle = 0;
                    rotationPending = false;
                } //auto rotation
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition(),
                        platformAngle * (float) 0.017453292);
            }
            for (int i = 0; i < bodySprites.size(); i++) {
                bodySprites.get(i).draw(batch);
            }
            batch.draw(hintSprite, bodySprites.get(1).body.getPosition().x * 100 - hintSprite.getWidth() / 2,
                    bodySprites.get(1).body.getPosition().y * 100 - hintSprite.getHeight() / 2, 30, 30);
        }
        // Each press moves the two platforms one leg, alternating between apart and back.
        // platformAngle here is a distance, not an angle. It steps by 0.2 per frame, and each
        // frame every body moves platformAngle/100 metres, which is platformAngle pixels at 100 px
        // per metre. Going from 0 to 9 takes about 45 frames, and the steps add up to roughly 2 m.
        // The stops use >= and <= because 0.2 does not add up exactly in float.
        if (GameState.levelNumber == 40) {
            //move platforms apart and back
            if (rotationPending) {
                // isReady is tested before falling. So the frame that ends the outward leg sets
                // falling and, in the same frame, already takes the first 0.2 step inward. The
                // inward leg does not do the same in reverse. This needs at least two entries in
                // bodySprites.
                if (isReady) {
                    platformAngle += 0.2;
                    if (platformAngle >= 9) {
                        platformAngle = 0;
                        isReady = false;
                        falling = true;
                        rotationPending = false;
                    }
                }
                if (falling) {
                    platformAngle -= 0.2;
                    if (platformAngle <= -9) {
                        platformAngle = 0;
                        falling = false;
                        isReady = true;
                        rotationPending = false;
                    }
                }
                bodySprites.get(0).body.setTransform(bodySprites.get(0).body.getPosition().x,
                        -(platformAngle / 100) + bodySprites.get(0).body.getPosition().y, bodySprites.get(0).body.getAngle() * 0.017453292f);
                bodySprites.get(1).body.setTransform(bodySprites.get(1).body.getPosition().x,
                        +(platformAngle / 100) + bodySprites.get(1).body.getPosition().y, bodySprites.get(1).body.getAngle() * 0.017453292f);
            }

            bodySprites.get(0).draw(batch);
            bodySprites.get(1).draw(batch);
        }
        // This works like level 40 but moves the platforms along x. While they move, fadeAlpha
        // turns the wheels at bodies 2 and 3 by 5 degrees per frame in opposite directions, so one
        // leg of about 45 frames is about 225 degrees. This needs at least four entries in
        // bodySprites.
        if (GameState.levelNumber == 60) {
            //move platforms apart and back while turning the two wheels
            if (rotationPending) {
                if (isReady) {
                    platformAngle += 0.2;
                    fadeAlpha += 5;
                    if (platformAngle >= 9) {
                        platformAngle = 0;
                        isReady = false;
                        falling = true;
                        rotationPending = false;

                    }
                }
                if (falling) {
                    platformAngle -= 0.2;
                    fadeAlpha -= 5;
                    if (platformAngle <= -9) {
                        platformAngle = 0;
                        falling = false;
                        isReady = true;
                        rotationPending = false;

                    }
                }
                bodySprites.get(0).body.setTransform(-(platformAngle / 100) + bodySprites.get(0).body.getPosition().x,
                        bodySprites.get(0).body.getPosition().y, bodySprites.get(0).body.getAngle() * 0.017453292f);
                bodySprites.get(1).body.setTransform(+(platformAngle / 100) + bodySprites.get(1).body.getPosition().x,
                        bodySprites.get(1).body.getPosition().y, bodySprites.get(1).body.getAngle() * 0.017453292f);

                bodySprites.get(2).body.setTransform(bodySprites.get(2).body.getPosition(),
                        -fadeAlpha * (float) 0.017453292);

                bodySprites.get(3).body.setTransform(bodySprites.get(3).body.getPosition(),
                        +fadeAlpha * (float) 0.017453292);
            }
            bodySprites.get(0).draw(batch);
            bodySprites.get(1).draw(batch);
            bodySprites.get(2).draw(batch);
            bodySprites.get(3).draw(batch);
        }
        // backgroundSprite is drawn after the level bodies, so it overlays them. The listed levels
        // leave it out.
        if (GameState.levelNumber != 15 && GameState.levelNumber != 18 && GameState.levelNumber != 38
                && GameState.levelNumber != 14 && GameState.levelNumber != 36 && GameState.levelNumber != 16
                && GameState.levelNumber != 17 && GameState.levelNumber != 39 && GameState.levelNumber != 37
                )
            batch.draw(backgroundSprite, 0, 0);
        // The glow turns 2 degrees per frame, one turn per 180 frames. The reset at 360 is reached
        // only if ballIndex2 starts at an even value.
        if(awardPending) {
            ballIndex2 += 2;
            batch.draw(awardGlowSprite, 38, 50, 50, 50,
                    100, 100, 1, 1, ballIndex2,true);
            if (ballIndex2 == 360) {
                ballIndex2 = 0;
            }
        }

        batch.draw(coinsSprite, 70, 90, 35, 35);
        // booster slots: the locked sprite is drawn while there are too few coins
        if (GameConfig.totalCoins >= 30) {

            batch.draw(firstBoosterSprite, 233, 80, 60, 60);
            batch.draw(secondBoosterSprite, 300, 79, 60, 60);

            batch.draw(thirdBoosterSprite, 367, 85, 55, 55);
        } else if (GameConfig.totalCoins < 30 && GameConfig.totalCoins >= 20) {
            batch.draw(firstBoosterLockedSprite, 233, 80, 60, 60);
            batch.draw(secondBoosterSprite, 300, 79, 60, 60);

            batch.draw(thirdBoosterSprite, 367, 85, 55, 55);
        } else if (GameConfig.totalCoins >= 10 && GameConfig.totalCoins < 20) {
            batch.draw(firstBoosterLockedSprite, 233, 80, 60, 60);
            batch.draw(secondBoosterSprite, 300, 79, 60, 60);
            batch.draw(thirdBoosterLockedSprite, 367, 85, 55, 55);
        } else if (GameConfig.totalCoins < 10) {

            batch.draw(firstBoosterLockedSprite, 233, 80, 60, 60);
            batch.draw(secondBoosterLockedSprite, 300, 79, 60, 60);
            batch.draw(thirdBoosterLockedSprite, 367, 85, 55, 55);
        }
        // The coin count is drawn larger for exactly one frame after flashing is set.
        if (flashing) {
            drawNumber(batch, whiteNumberRegions, GameConfig.totalCoins, 140, 97, 23, 23);
            flashing = false;
        } else
            drawNumber(batch, whiteNumberRegions, GameConfig.totalCoins, 140, 97, 20, 20);

        // These are the booster prices, drawn fixed, left to right at the three slots.
        drawNumber(batch, whiteNumberRegions, 30, 228, 79, 17, 17);
        drawNumber(batch, whiteNumberRegions, 10, 298, 79, 17, 17);
        drawNumber(batch, whiteNumberRegions, 20, 366, 79, 17, 17);


        buttons[3].drawAt(batch, 443, 766);

        // The dimming overlay shows under any open panel or end state, but only after every popup
        // has finished.
        if ((completeActive && popups.isEmpty()) || (animating && popups.isEmpty()) || (failed && popups.isEmpty())
                || (ballSwapPending && popups.isEmpty())) {
            batch.draw(loseOverlay, 0, 0, 480, 800);
        }

        if (bonusMode) {

            batch.draw(transSprite, 0, 0, 480, 800);
        }
        // The picked ball is redrawn above the overlay, turned by its body angle (57.295776 is
        // 180/pi, radians to degrees). The four choice buttons sit beside it. selectedIndex must
        // point into balls.
        if (ballSwapPending) {
            batch.draw(balls.get(selectedIndex).sprite, balls.get(selectedIndex).body.getPosition().x*100-balls.get(selectedIndex).sprite.getWidth()/2,
                    balls.get(selectedIndex).body.getPosition().y*100-balls.get(selectedIndex).sprite.getWidth()/2, balls.get(selectedIndex).sprite.getWidth()/2,
                    balls.get(selectedIndex).sprite.getWidth()/2, 60, 60, 1, 1, (balls.get(selectedIndex).body.getAngle() * 57.295776f));
            ballButtons[0].drawAt(batch, 130, 160);
            ballButtons[1].drawAt(batch, 200, 160);
            ballButtons[2].drawAt(batch, 270, 160);
            ballButtons[3].drawAt(batch, 340, 160);
        }
        batch.end();
        if (ghostsA.size() > 0) {
            // This draws the first frameCount flying coins, so frameCount must not exceed
            // ghostsA.size().
            for (int i = 0; i < frameCount; i++) {

                ghostsA.get(i).draw(batch, gameCamera, 35, 35);
            }
        }
        // Only the head of each queue is drawn, so queued effects play one at a time.
        if (effectQueue.size() > 0) {

            effectQueue.get(0).draw(batch, gameCamera, 60, 60);
        }
        if (blastQueue.size() > 0) {

            blastQueue.get(0).draw(batch, gameCamera, 60, 60);

        }

        // isShaking makes this run once per waiting phase. If balls are left, each one sends a
        // coin sprite flying from (310, 730). If none are left, every ball and power-up is set to
        // explode so the board can empty.
        if(isWaiting) {
            if (ballsLeft >= 0 && !isShaking) {
                bonusCounter = ballsLeft;
                if (ballsLeft > 0) {
                    for (int i = 0; i < ballsLeft; i++)
                        ghostsA.add(new SpriteSlider(310, 730, 70, 80, 200, coinsSprite));
                } else {
                    allCleared = true;
                    for (int i = 0; i < balls.size(); i++) {
                        balls.get(i).exploding = true;
                    }

                    for (int i = 0; i < powerUps.size(); i++) {
                        powerUps.get(i).flagC = true;
                    }
                }
                isShaking = true;
            }
        }
            // Completion waits until the board and both tracked effect lists are empty. isWaiting
            // is then cleared so onLevelComplete runs only once.
            if (isWaiting && allCleared && ballsLeft == 0 && ghostsA.size() == 0 && balls.size() == 0
                    && powerUps.size() == 0 && fadingEffects.size == 0 && activeEffects.size == 0) {
                completeActive = true;
                onLevelComplete();
                isWaiting = false;
                animateSpriteIn(60, 900, 60, 210, 0.9f);

                if (!GameConfig.soundOn) {
                    app.Game.assets.sound("level_complete").play();
                }

            }
            // Pause opens only when no other panel or end state is showing. This keeps two
            // overlays from stacking.
            if (buttons[3].isPressed() && isWaiting != true && !animating && !ballSwapPending && !failed && !completeActive
                    && !gameOver && levelFailed != true) {
                animateSpriteIn(60, 900, 60, 210, 0.3f);
                failed = true;
                isCleared = true;
            }
            if (BaseScreen.backKeyPressed && isCleared != true && !completeActive
                    && !animating && !gameOver && levelFailed != true) {

                // The panel opens only while tweenManager.b() returns 0 and no bonus is shown.
                if (tweenManager.b() == 0 && !bonusMode) {
                    failed = true;
                    animateSpriteIn(60, 900, 60, 210, 0.3f);
                    BaseScreen.backKeyPressed = false;
                    isCleared = true;
                }

                // The back key is always consumed. A press that cannot open the panel is then
                // dropped instead of firing later.
                BaseScreen.backKeyPressed = false;

            }

            // A second back press while the panel is open slides it off screen. ready then clears
            // the pause flags once tweenManager.b() returns 0 again.
            if (BaseScreen.backKeyPressed && isCleared == true && tweenManager.b() == 0) {
                animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
                BaseScreen.backKeyPressed = false;
                ready = true;
                isCleared = false;
            }
            if (ready && tweenManager.b() == 0) {

                failed = false;
                isCleared = false;
                ready = false;

            }
        if(!completeActive && !animating && !failed)
            handleTargetTouch(batch2);

        updateLevelState();

        // With no balls left and no end state, ballLimit counts frames. The level fails when it
        // reaches 50, which lets the last balls settle first. It is reset to 0 so the count starts
        // over.
        if (ballsLeft == 0 && !isWaiting && !completeActive && !failed && !animating && !levelFailed && !finished) {
            ballLimit++;

            if (ballLimit >= 50 && !isWaiting && !completeActive && !failed && !animating && !levelFailed && !finished) {
                ballLimit = 0;

                levelFailed = true;
                animateSpriteIn(55, 900, 55, 210, 0.1f);
                if (!GameConfig.soundOn) {
                    app.Game.assets.sound("level_failed").play();
                }

            }

        }
        // Tutorial steps advance only on level 1 at step 1, while no panel or end state is active.
        if (GameState.levelNumber == 1 && GameState.tutorialStep == 1 && !completeActive && !animating && !failed && !isWaiting) {
            updateLevel();
        }
        batch.begin();
        for (int i = 0; i < iceEffects.size; i++) {

            iceEffects.get(i).draw(batch, Gdx.graphics.getDeltaTime());
            // Pooled effects are freed back to their pool, and plain ParticleEffects are disposed.
            if (iceEffects.get(i).isComplete()) {
                iceEffects.get(i).free();
                iceEffects.removeIndex(i);

            }
        }
        for (int i = 0; i < particleEffects.size(); i++) {
            particleEffects.get(i).draw(batch);
            particleEffects.get(i).update(Gdx.graphics.getDeltaTime());
            if (particleEffects.get(i).isComplete()) {
                particleEffects.get(i).dispose();
                particleEffects.remove(i);

            }
        }
        for (int i = 0; i < activeEffects.size; i++) {
            activeEffects.get(i).draw(batch);
            activeEffects.get(i).update(Gdx.graphics.getDeltaTime());
            if (activeEffects.get(i).isComplete()) {
                activeEffects.get(i).dispose();
                activeEffects.removeIndex(i);

            }
        }

            drawIntro(batch);

        drawState(batch);

        for (int i = 0; i < fadingEffects.size; i++) {

            fadingEffects.get(i).draw(batch, Gdx.graphics.getDeltaTime());
            if (fadingEffects.get(i).isComplete()) {
                fadingEffects.get(i).free();
                fadingEffects.removeIndex(i);

            }
        }
        updateLevelState();
        // Hints are drawn only on levels 2 to 15.
        if(GameState.levelNumber > 1 && GameState.levelNumber < 16) {
            drawLevelHints(batch);
        }
        batch.end();

        }else{
            batch2.setProjectionMatrix(fixedCamera.combined);
            batch2.begin();

            background.setPosition(0, 0);
            background.draw(batch2, 1.0f);
            batch2.draw(pausePanelSprite, panel.getX(), panel.getY(), 360, 420);
            buttons2[0].drawAt(batch2, panel.getX()+337,  panel.getY()+390);
            tweenManager.d(Gdx.graphics.getDeltaTime());
            for (int i = 0; i < GameState.levelEntries.size(); i++) {
                // Entry icons and numbers follow panel.getY(), so they slide with the pause panel.
                // They are spread by i*5 and i*6 pixels.
                batch2.draw(GameState.levelEntries.get(i).sprite, i * 5 + (GameState.levelEntries.get(i).posX + 127),
                        panel.getY() + (GameState.levelEntries.get(i).posY - 582), 50, 50);
                  drawNumber(batch2, blackNumberRegions, GameState.levelEntries.get(i).number, (int) GameState.levelEntries.get(i).posX + 138 + i * 6,
                        (int) GameState.levelEntries.get(i).posY - 610 + ((int) panel.getY()), 23, 23);
            }
            drawNumber(batch2, blackNumberRegions, blueTargetCount, (int) (panel.getX())+133,
                    (int) (panel.getY()) + 285, 32, 32);
            batch2.end();
        }

    }
}
