package game;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class LevelScreen extends BaseScreen {
    public static boolean animating;
    public static ArrayList<Ball> balls;
    public static boolean clearingAll;
    public static ArrayList<SpecialBall> powerUps;
    private engine.SpriteButton header;
    int hitBallIndex;
    private engine.SpriteButton inviteButton;
    private boolean ready = false;
    boolean isSwapping;
    private int frameCount;
    private int columnCount;
    private int framesElapsed;
    private boolean firstUnlocked;
    private boolean bonusPending;
    private boolean isFirstMove;
    private boolean awardPending;
    private boolean flashing;
    private boolean countingDown;
    private float elapsedTime;
    private boolean allCleared;
    private engine.SpriteButton[] buttons;
    private engine.SpriteButton[] buttons2;
    private engine.SpriteButton[] labels;
    private engine.SpriteButton[] ballButtons;
    private engine.SpriteButton[] hints;
    private boolean completeActive;
    private boolean failed;
    private int levelIndex;
    private boolean allStopped;
    private ArrayList<SpriteSlider> ghostsA;
    private ArrayList<SpriteSlider> effectQueue;
    private ArrayList<SpriteSlider> blastQueue;
    private ArrayList<SpriteSlider> bodyPositions;
    public Sprite backdrop;
    public Sprite frameSprite2;
    private PulseScale controller;
    private World world;
    private int ballsLeft;
    public Sprite blockHitFlag;

    @Override
    public void update2(float delta) {
        handleInput();
        if (!completeActive && !failed && !animating) {
            // Physics advances only while no completion or failure state is active and nothing is
            // animating; Box2D runs 10 velocity and 6 position iterations per step.
            world.step(delta, 10, 6);
        }
        if (clearingAll) {
            // Sliders are stepped before the transforms are applied. bodyPositions is indexed in
            // parallel with balls and needs at least as many entries.
            for (int i = 0; i < balls.size(); i++) {
                bodyPositions.get(i).step();
            }
            for (int i = 0; i < balls.size(); i++) {
                balls.get(i).body
                        .setTransform(bodyPositions.get(i).startX + bodyPositions.get(i).offsetX, bodyPositions.get(i).startY + bodyPositions.get(i).offsetY,
                        balls.get(i).body.getAngle() * 0.017453292F);
            }
            resetLevel();
        }
        inviteButton.updateTouch(delta);
        header.updateTouch(delta);
        controller.update();
        buttons2[0].updateTouch(delta);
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
                // frameCount is the number of released sliders and never exceeds ghostsA.size().
                // Each release costs one ball, so with 3 sliders releases happen on frames 7, 14
                // and 21.
                if (frameCount <= ghostsA.size() - 1) {
                    frameCount++;
                    ballsLeft--;
                    countingDown = true;
                    awardPending = true;
                }
                columnCount = 0;
            }
            // Only released sliders are stepped. A finished one is removed and frameCount drops
            // with it, so the bound follows the shrunken list.
            for (int i = 0; i < frameCount; i++) {
                ghostsA.get(i).step();
                if (ghostsA.get(i).isFinished()) {
                    ghostsA.remove(i);
                    frameCount--;
                    GameConfig.totalCoins++;
                    flashing = true;
                    if (!GameConfig.soundMuted) {
                        app.Game.assets.getSound("star_award").play();
                    }
                    // When the last slider finishes, all counters and flags are reset and every
                    // ball and power-up is shown again.
                    if (ghostsA.size() == 0) {
                        allCleared = true;
                        frameCount = 0;
                        columnCount = 0;
                        countingDown = false;
                        flashing = false;
                        awardPending = false;
                        for (int i1 = 0; i1 < balls.size(); i1++) {
                            balls.get(i1).visible = true;
                        }
                        for (int i1 = 0; i1 < powerUps.size(); i1++) {
                            powerUps.get(i1).visible = true;
                        }
                    }
                }
            }
        }
        if (effectQueue.size() > 0) {
            for (int i = 0; i < effectQueue.size(); i++) {
                effectQueue.get(i).step();
                if (effectQueue.get(i).isFinished()) {
                    // The whole queue is cleared as soon as any entry finishes, so the loop stops
                    // at the next size check.
                    effectQueue.clear();
                    // On level 1, framesElapsed values 1, 2 and 3 each set one flag; any other
                    // value sets none.
                    if (GameState.selectedLevel == 1) {
                        int i1 = framesElapsed;
                        if (i1 == 1) {
                            firstUnlocked = true;
                        } else if (i1 == 2) {
                            bonusPending = true;
                        } else if (i1 == 3) {
                            isFirstMove = true;
                        }
                    }
                }
            }
        }
        if (blastQueue.size() > 0) {
            // Only the head entry is stepped. hitBallIndex must be a valid index into balls when
            // it finishes.
            blastQueue.get(0).step();
            if (blastQueue.get(0).isFinished()) {
                blastQueue.clear();
                balls.get(hitBallIndex).visible = true;
            }
        }
    }

    // true once every ball's body has come to rest (only checked on levels 1 and 2)
    public boolean isSettled() {
        int i = GameState.selectedLevel;
        if (i == 1 || i == 2) {
            int i1 = 0;
            for (int i2 = 0; i2 < balls.size(); i2++) {
                // Only an exactly zero velocity counts as resting.
                if (balls.get(i2).body.getLinearVelocity().x == 0.0F && balls.get(i2).body.getLinearVelocity().y == 0.0F) {
                    i1++;
                    // On other levels, or when no ball is at rest, allStopped keeps its previous
                    // value.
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

    public void initTitle(TextureRegion region, PulseScale pulse) {
        inviteButton = new engine.SpriteButton(region, pulse);
    }
}
