package game;

import a0.d_2;
import a0.h_2;
import app.Game;
import b0.a_2;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class LevelScreen extends BaseScreen {

    private boolean finished = false;
    public static ArrayList<Ball> candidates;
    public static ArrayList<Ball> ballsToRemove;
    public static ArrayList<IceSlab> popups;
    public static boolean animating;
    public static int comboCount;
    public static boolean clearingAll;
    public static boolean isDragging;
    public static ArrayList<Ball> balls;
    SpriteBatch batch2 = new SpriteBatch();
    private boolean ballSwapPending;
    private boolean isWaiting;
    public Sprite redBallSprite;

    private int frameCount;
    private static Array<PooledEffect> iceEffects = new Array<PooledEffect>();
    private static ParticleEffectPool icePool;
    private boolean isLocked;
    private boolean isCleared;
    private boolean animating2;
    private int activeTarget;
    private float elapsedTime;
    private boolean falling;
    private boolean idleMode;
    private boolean boardDone;
    private boolean completeActive;
    private boolean failed;
    public static ArrayList<SpecialBall> powerUps;
    private int ballIndex2;
    private int bestCount;
    private boolean isAnimating;
    private TextureRegion ballRegion;
    private int blueTargetCount;
    public Sprite bluePowerSprite;
    public Sprite overlaySprite;
    public Sprite backgroundSprite2;
    public Sprite hintSprite3;
    public Sprite frameSprite2;
    private Sprite panel;
    public Sprite frameSprite3;
    public Sprite bannerSprite;
    private OrthographicCamera camera;
    private Sprite anchorSprite;
    private h_2 tweenManager;
    public Sprite blockHitFlag;
    private Texture texture;
    private Body body2;
    private FixtureDef fixtureDef;
    private ArrayList<IceBlock> blocks;
    private ArrayList<IceBlock> ballList2;
    private ArrayList<SpriteSlider> bodyPositions;
    private ArrayList<Peg> bodySprites;

    private void addPopupForBall(int i) {
        for(int k = 0; k < GameState.mapEntries.size(); k++){
            if(GameState.mapEntries.get(k).ballType==balls.get(i).body.getUserData()){
                // Every entry whose ballType matches the ball gets its own popup. It is placed at
                // the ball's pixel position (body position times 100), shifted left by a third of
                // the icon width and down by half its height.
                popups.add(new IceSlab(balls.get(i).body.getPosition().x*100-GameState.mapEntries.get(k).icon.getWidth()/3f, balls.get(i).body.getPosition().y*100-GameState.mapEntries.get(k).icon.getHeight()/2f, 0.7f, GameState.mapEntries.get(k).icon, GameState.mapEntries.get(k).iconWidth-5f, GameState.mapEntries.get(k).iconHeight-10f));
                // remaining only counts down while the entry is not yet completed, so extra
                // matches after completion still show a popup but leave the count alone.
                if(GameState.mapEntries.get(k).completed==false) {
                    GameState.mapEntries.get(k).remaining--;
                }
            }
        }
    }

    private void breakIceCubes(int i) {
        for(int j  = 0; j < ballList2.size(); j++){
            float dx = balls.get(i).body.getPosition().x - ballList2.get(j).body.getPosition().x;
            float dy = balls.get(i).body.getPosition().y - ballList2.get(j).body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // Body positions are scaled by 100 into screen units, so this is a 61-unit radius.
            // Blocks in breakIceBlocks use 73 instead.
            if(distance * 100 <= 61) {
                // Ice takes two hits. The first hit cracks it and plays the sound. A later hit on
                // a cracked cube marks it broken without sound. Both hits spawn an effect.
                if(ballList2.get(j).cracked == false){
                    ballList2.get(j).cracked = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(ballList2.get(j).body.getPosition().x*100, ballList2.get(j).body.getPosition().y*100);
                    // Every pooled effect is kept in iceEffects, since icePool.obtain() hands it
                    // out without tracking it.
                    iceEffects.add(effect);

                    if(GameConfig.soundOn==false)Game.assets.getSound("ice_break").play();
                }
                else{
                    ballList2.get(j).broken = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(ballList2.get(j).body.getPosition().x*100, ballList2.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);
                }
            }
        }
    }


    // Draws the digits of number centred on x, clamped to six digits.
    public static void drawNumber(SpriteBatch batch, TextureRegion[] textures, int number, int x, int y, int fontWidth, int fontHeight){
        // Negative numbers draw nothing. textures must hold at least ten entries, indexed by digit
        // value.
        if(number<=-1)return;

        TextureRegion digit;
        int xOffset;
        if(number<10){
            digit = textures[number];
            xOffset = x;
            batch.draw(digit, xOffset, y, fontWidth, fontHeight);
        } else if(number<100){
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

    private void breakIceBlocks(int i) {
        for(int j  = 0; j < blocks.size(); j++){
            float dx = balls.get(i).body.getPosition().x - blocks.get(j).body.getPosition().x;
            float dy = balls.get(i).body.getPosition().y - blocks.get(j).body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // A wider radius than the 61 used for ice cubes, with the same crack-then-break rule.
            if(distance * 100 <= 73) {
                if(blocks.get(j).cracked == false){
                    blocks.get(j).cracked = true;
                    PooledEffect effect = icePool.obtain();
                    effect.setPosition(blocks.get(j).body.getPosition().x*100, blocks.get(j).body.getPosition().y*100);
                    iceEffects.add(effect);

                    if(GameConfig.soundOn==false)Game.assets.getSound("ice_break").play();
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

    private void animateSpriteIn(final float x, final float y, final float targetX, final float targetY, final float delay){
        // panel is replaced on each call, so the field only reaches the sprite from the latest
        // animation.
        panel = new Sprite();

        panel.setX(x);
        panel.setY(y);

        d_2.I(panel, 3, 0.5f).G(targetX, targetY).A(a_2.d).c(delay).t(tweenManager);
    }

    private void animateSpriteOut(final float x, final float y, final float targetX, final float targetY, final float duration, final float delay){
        panel = new Sprite();

        panel.setX(x);
        panel.setY(y);

        d_2.I(panel, 3, duration).G(targetX, targetY).A(a_2.b).c(delay).t(tweenManager);
    }

    // After 500 idle frames, checks whether a group of three can still be formed; if not, releases all balls.
    private void checkStalemate() {

        // The idle counter only advances on frames where nothing is animating, waiting, failing,
        // swapping or being dragged.
        if (!(completeActive == true || animating == true || failed == true || ballSwapPending == true || isWaiting == true || isDragging==true) ) {
            ballIndex2++;
        }

        if (idleMode == true) {

            // The search runs only on the frame where the counter equals exactly 500. Both
            // outcomes below reset the counter to 0.
            if (ballIndex2 == 500) {
                ArrayList<Object> rambos = new ArrayList<Object>();

                rambos.clear();
                ballsToRemove.clear();

                // Each ball seeds a flood fill over same-typed balls within 61 units. It stops as
                // soon as any seed reaches three.
                for (int k = 0; k < balls.size(); k++) {
                    if (ballsToRemove.size() >= 3) {
                        break;
                    }
                    ballsToRemove.clear();
                    ballsToRemove.add(balls.get(k));
                    // visited persists across seeds until the reset at the end of this block. A
                    // ball already taken by an earlier seed cannot join a later group.
                    balls.get(k).visited = true;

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
                                if (ballsToRemove.get(m).body.getUserData() == balls.get(j).body.getUserData() && distance * 100 <= 61 && balls.get(j).visited != true) {
                                    ballsToRemove.add(balls.get(j));
                                    balls.get(j).visited = true;
                                }
                            }
                        }
                    }
                }


                int specialRemove = 0;
                if (powerUps.size() > 0) {
                    for (int n = 0; n < powerUps.size(); n++) {


                        // Any power or bomb special counts as an available move on its own,
                        // whatever is next to it.
                        if (powerUps.get(n).body.getUserData().toString() == "powerRed" || powerUps.get(n).body.getUserData().toString() == "powerBlue" || powerUps.get(n).body.getUserData().toString() == "powerGreen" || powerUps.get(n).body.getUserData().toString() == "bombRed" || powerUps.get(n).body.getUserData().toString() == "bombBlue" || powerUps.get(n).body.getUserData().toString() == "bombGreen") {
                            specialRemove = 1;
                        }


                        if (powerUps.get(n).body.getUserData().toString() == "ramboRed" || powerUps.get(n).body.getUserData().toString() == "ramboBlue" || powerUps.get(n).body.getUserData().toString() == "ramboGreen") {

                            // A rambo special collects itself plus nearby balls of its own colour.
                            // Three bodies in rambos count as an available move.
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


                // No group, no rambo group and no power or bomb special means the board is stuck.
                // All bodies are reactivated, input is locked, the banner drops in, and
                // clearingAll is set.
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

                // Clear the flood-fill marks so the next check starts fresh, whichever branch ran.
                for (int s = 0; s < balls.size(); s++) {
                    balls.get(s).visited = false;
                }
            }
        }
    }

    private void animateBanner(float startX, float startY, float targetX, float targetY, float delay, float duration, float repeatDelay){
        anchorSprite = new Sprite();
        // A fresh tween manager replaces tweenManager, so tweens started earlier through this
        // field are no longer held by it.
        tweenManager = new h_2();

        anchorSprite.setX(startX);
        anchorSprite.setY(startY);

        d_2.I(anchorSprite, 3, duration).G(targetX, targetY).A(a_2.c).c(delay).q(1, repeatDelay).t(tweenManager);
    }

    /**
     * Runs until boardDone is set.
     */
    private void updateLevelState() {
        if (!boardDone) {
            boolean hasUnvisitedSimple = false;
            boolean hasUnvisitedSimple3 = false;

            for (int i = 0; i < GameState.mapEntries.size(); i++) {
                // boardDone waits for all entries to be completed and for every popup to be gone.
                // finished only needs the entries completed. With no entries at all, both are set
                // on the first call.
                if (GameState.mapEntries.get(i).completed==false||popups.isEmpty()==false) {
                    hasUnvisitedSimple = true;
                }
                if (GameState.mapEntries.get(i).completed==false) {
                    hasUnvisitedSimple3 = true;
                }
            }

            if (!hasUnvisitedSimple) {
                boardDone = true;
                // isWaiting also stops the idle counter in checkStalemate.
                isWaiting = true;
            }
            if(!hasUnvisitedSimple3){
                finished = true;
            }
        }
    }

    /**
     * candidates must hold at least one ball, because candidates.get(0) is read unconditionally.
     * The result is also stored in isAnimating.
     */
    private boolean checkValidGroup() {
        ArrayList<Ball> squares = new ArrayList<Ball>();
        boolean win = false;

        for (int a= 0; a < candidates.size(); a++) {
            candidates.get(0).marked = false;
        }

        int ballscount = 0;
        int otherballscount = 0;

        Ball firstBall = candidates.get(0);
        candidates.get(0).marked = true;


        for (int i=1; i < candidates.size(); i++) {
            if(win == true) {
                break;
            }
            float dx = candidates.get(i).body.getPosition().x - firstBall.body.getPosition().x;
            float dy = candidates.get(i).body.getPosition().y - firstBall.body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // The first phase counts unmarked candidates within 61 units of the first ball. Once
            // three are found, it looks for any candidate with two unmarked neighbours within the
            // looser 63-unit radius.
            if (distance * 100 <= 61 && candidates.get(i).marked == false) {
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
                                if (distance2 * 100 <= 63 && candidates.get(k).marked == false) {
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

        // Index 0 stays marked, so the first ball is never counted as a neighbour below.
        for (int a= 1; a < candidates.size(); a++) {
            candidates.get(a).marked = false;
        }

        for (int c = 1; c < candidates.size(); c++) {
            float dx = candidates.get(c).body.getPosition().x - firstBall.body.getPosition().x;
            float dy = candidates.get(c).body.getPosition().y - firstBall.body.getPosition().y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // The second phase collects the first ball's unmarked neighbours within 61 units,
            // marking each so it is not counted again.
            if (distance * 100 <= 61 && candidates.get(c).marked == false) {
                candidates.get(c).marked = true;
                squares.add(candidates.get(c));
            }
        }

        // Only when exactly two neighbours are found does it count the unmarked candidates within
        // 61 units of each. A total of 2 passes.
        if(squares.size()==2){
            for(int b = 0; b < squares.size(); b++){
                for (int e = 0; e < candidates.size(); e++) {
                    float dx2 = candidates.get(e).body.getPosition().x - squares.get(b).body.getPosition().x;
                    float dy2 = candidates.get(e).body.getPosition().y - squares.get(b).body.getPosition().y;
                    float distance2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);
                    if (distance2 * 100 <= 61 && candidates.get(e).marked == false) {
                        otherballscount++;
                    }
                }
            }
        }


        // Either phase can succeed. The first phase passes only when its final neighbour count
        // reached 2.
        if (otherballscount == 2 || (ballscount == 2&& win ==true)) {
            isAnimating = true;
            return true;
        } else {
            isAnimating = false;
            return false;
        }
    }

    private void markNearbyPowerUps() {

        if (powerUps.size() > 0) {
            for (int i = 0; i < powerUps.size(); i++) {
                // Only the first exploding power-up in list order is handled per call, because of
                // the break after its scan.
                if (powerUps.get(i).exploding) {
                    for (int k = 0; k < powerUps.size(); k++) {
                        float dx = powerUps.get(k).body.getPosition().x - powerUps.get(i).body.getPosition().x;
                        float dy = powerUps.get(k).body.getPosition().y - powerUps.get(i).body.getPosition().y;
                        float distance = (float) Math.sqrt(dx * dx + dy * dy);


                        // Non-exploding power-ups within 150 units of it are flagged as triggered.
                        // The exploding one itself is skipped because it is already exploding.
                        if (distance * 100 <= 150 && powerUps.get(k).exploding != true) {
                            powerUps.get(k).triggered = true;
                        }
                    }
                    break;
                }
            }
        }
    }

}
