package game;

import app.Game;
import a0.h_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Array;
import engine.ContactHandler;
import engine.Touch;

import java.util.ArrayList;

public class Config extends BaseScreen{

	private static ParticleEffectPool icePool;

	public static boolean animating;
	public static ArrayList<Ball> balls;
	
	public static ArrayList<IceSlab> popups;
	public static ArrayList<ParticleEffect> particleEffects;
	public static TextureRegion[] frames;
	public static boolean isDragging;
	public static int comboCount;
	public static ArrayList<SpecialBall> powerUps;
	public static ArrayList<Stone> stones;

	/**
	 * Effects taken from icePool during a blast are collected here, one for each ice hit or break.
	 */
	private static Array<ParticleEffectPool.PooledEffect> iceEffects = new Array<>();
	private static Array<ParticleEffectPool.PooledEffect> fadingEffects = new Array<>();
	private static Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<>();

	private Sprite anchorSprite;

	private FixtureDef fixtureDef;
	Circle touchCircle;
	ArrayList<Circle> blastCircles;
	boolean flag;

	private boolean isWaiting, introStarted, gameOver;

	private int frameCount, introPhase;
	private float fadeAlpha2;
	private boolean fadingOut;

	private boolean bonusMode;
	private boolean animating2;
	private boolean completeActive;

	private boolean failed;

	private h_2 tweenManager;

	private ArrayList<IceBlock> blocks;
	private ArrayList<IceBlock> ballList2;

	private ArrayList<SpecialBall> jointListB;
	private ArrayList<Peg> bodySprites;

	public Sprite boardSprite;
	public Sprite backgroundSprite2;
	public Sprite dialogMoveSprite;
	public Sprite frameSprite2;
	private ContactHandler contactListener;

	private int ballsLeft;

	public Sprite bannerSprite;

	private int frameCounter2;

	private Texture texture;

	public Sprite hintSprite3;
	public Sprite frameSprite3;

	private boolean breakPending;

	/**
	 * Handles a tap on a power-up. Each branch returns, so at most one power-up is acted on per
	 * call, the first in list order whose circle holds the tap.
	 */
	private void handleTap() {
		for (int i = 0; i < powerUps.size(); i++) {

			touchCircle.set(powerUps.get(i).body.getPosition().x * 100, powerUps.get(i).body.getPosition().y * 100, 30);
			// A tap counts only if it both starts and ends inside the 30 px circle around the
			// power-up. Touch Y is flipped against an 800 px height because libGDX touch
			// coordinates grow downward.
			if (touchCircle.contains(Touch.startX, 800 - Touch.startY)
					&& touchCircle.contains(Touch.endX, 800 - Touch.endY)) {


				if (powerUps.get(i).body.getUserData().toString() == "ramboRed"
						|| powerUps.get(i).body.getUserData().toString() == "ramboBlue"
						|| powerUps.get(i).body.getUserData().toString() == "ramboGreen"
						|| powerUps.get(i).body.getUserData().toString() == "ramboYellow") {

					ArrayList<Body> jointList = new ArrayList<Body>();
					jointList.add(powerUps.get(i).body);

					for (int newJoints = 0; newJoints < jointList.size(); newJoints++) {
						for (int oldJoints = 0;
								 oldJoints < jointList.size(); oldJoints++) {
							for (int t2 = 0; t2 < balls.size(); t2++) {

								float x1, y1, x2, y2;
								x1 = balls.get(t2).body.getPosition().x;
								y1 = powerUps.get(i).body.getPosition().x;
								x2 = balls.get(t2).body.getPosition().y;
								y2 = powerUps.get(i).body.getPosition().y;
								float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
								if (powerUps.get(i).body.getUserData().toString() == "ramboRed"
										&& balls.get(t2).body.getUserData().toString() == "redBall") {
									// Body positions are in world units, so the distance is scaled
									// by 100 before the 61 px neighbour test.
									if (distance * 100 <= 61) { // find neighbours of particle

										jointList.add(balls.get(t2).body);
										// The list starts with the power-up body, so a size of 3
										// means two same-colour balls were found near it. Every
										// ball of that colour is then marked hit, not only the
										// neighbours.
										if (jointList.size() >= 3) {

											jointList.clear();
											bonusMode = false;
											jointListB.clear();
											for (int i1 = 0; i1 < balls.size(); i1++) {
												if (balls.get(i1).body.getUserData().toString() == "redBall") {
													balls.get(i1).hit = true;
													powerUps.get(i).activated = true;
												}
											}

											ballsLeft--;
											breakPending = true;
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
													powerUps.get(i).activated = true;
												}

											}

											ballsLeft--;
											breakPending = true;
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
													powerUps.get(i).activated = true;
												}
											}
											ballsLeft--;
											breakPending = true;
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
													powerUps.get(i).activated = true;
												}
											}

											ballsLeft--;
											breakPending = true;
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
					// A rambo tap always returns here, matched or not. ballsLeft and breakPending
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
							blastCircles.add(new Circle(ty, touchCircle.y, 30));
							ty += 60;
						}
						// Thirteen circles make the column at the tapped X, centred at y = 30, 90,
						// ..., 750.
						for (int ty = 30, tx = 0; tx < 13; tx++) {
							blastCircles.add(
									new Circle(touchCircle.x , ty, 30));
							ty += 60;
						}

						for (int t3 = 0; t3 < blastCircles.size(); t3++) {

							for (int t2 = 0; t2 < balls.size(); t2++) {

								float x1, y1, x2, y2;

								x1 = balls.get(t2).body.getPosition().x * 100;
								y1 = blastCircles.get(t3).x;
								x2 = balls.get(t2).body.getPosition().y * 100;
								y2 = blastCircles.get(t3).y;
								float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
								// A ball is hit if it lies within 50 px of any circle centre.
								// Neighbouring circles overlap, so one ball can be marked more
								// than once, which is harmless for a flag.
								if (distance <= 50) {
									balls.get(t2).hit = true;
									powerUps.get(i).activated = true;
								}
							}

							for (int t2 = 0; t2 < stones.size(); t2++) {

								float x1, y1, x2, y2;

								x1 = blastCircles.get(t3).x;
								y1 = stones.get(t2).body.getPosition().x * 100;
								x2 = blastCircles.get(t3).y;
								y2 = stones.get(t2).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
								if (distance <= 50) {
									stones.get(t2).hit = true;
								}
							}

							for (int i1 = 0; i1 < ballList2.size(); i1++) {

								float x1, y1, x2, y2;
								x1 = blastCircles.get(t3).x;
								y1 = ballList2.get(i1).body.getPosition().x * 100;
								x2 = blastCircles.get(t3).y;
								y2 = ballList2.get(i1).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));

								distance *= 100;

								if (distance <= 50) {

									// The first reach sets hit and plays the break sound, and a
									// later reach sets broken. Because this check repeats for each
									// circle, ice reached by two circles is both hit and broken in
									// the same tap.
									if (!ballList2.get(i1).hit) {
										ballList2.get(i1).hit = true;
										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(ballList2.get(i1).body.getPosition().x * 100,
												ballList2.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
										if (!Settings.soundOn) {
											Game.assets.getSound("ice_break")
													.play();
										}
									} else {
										ballList2.get(i1).broken = true;


										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(ballList2.get(i1).body.getPosition().x * 100,
												ballList2.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
									}

								}
							}
							for (int i1 = 0; i1 < blocks.size(); i1++) {
								float x1, y1, x2, y2;
								x1 = blastCircles.get(t3).x;
								y1 = blocks.get(i1).body.getPosition().x * 100;
								x2 = blastCircles.get(t3).y;
								y2 = blocks.get(i1).body.getPosition().y * 100;
								float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
								distance *= 100;

								if (distance <= 50) {

									if (!blocks.get(i1).hit) {
										blocks.get(i1).hit = true;
										ParticleEffectPool.PooledEffect effect = icePool.obtain();
										effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
												blocks.get(i1).body.getPosition().y * 100);

										iceEffects.add(effect);
										if (!Settings.soundOn) {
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
							y1 = balls.get(t2).body.getPosition().x;
							x2 = powerUps.get(i).body.getPosition().y;
							y2 = balls.get(t2).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
							distance *= 100;

							// The bomb radius is 150 px, measured from the bomb body's own
							// position rather than from the tap point.
							if (distance <= 150) {
								balls.get(t2).hit = true;
								Body body = powerUps.get(i).body;
								powerUps.get(i).activated = true;
							}
						}

						for (int t2 = 0; t2 < stones.size(); t2++) {

							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							y1 = stones.get(t2).body.getPosition().x;
							x2 = powerUps.get(i).body.getPosition().y;
							y2 = stones.get(t2).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
							distance *= 100;

							if (distance <= 150) {
								stones.get(t2).hit = true;
							}
						}

						for (int i1 = 0; i1 < ballList2.size(); i1++) {
							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							y1 = ballList2.get(i1).body.getPosition().x;
							x2 = powerUps.get(i).body.getPosition().y;
							y2 = ballList2.get(i1).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
							distance *= 100;

							if (distance <= 150) {

								if (!ballList2.get(i1).hit) {
									ballList2.get(i1).hit = true;
									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(ballList2.get(i1).body.getPosition().x * 100,
											ballList2.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
									if (!Settings.soundOn) {
										Game.assets.getSound("ice_break")
												.play();
									}
								} else {
									ballList2.get(i1).broken = true;


									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(ballList2.get(i1).body.getPosition().x * 100,
											ballList2.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
								}

							}
						}
						for (int i1 = 0; i1 < blocks.size(); i1++) {
							float x1, y1, x2, y2;
							x1 = powerUps.get(i).body.getPosition().x;
							y1 = blocks.get(i1).body.getPosition().x;
							x2 = powerUps.get(i).body.getPosition().y;
							y2 = blocks.get(i1).body.getPosition().y;
							float distance = (float) Math.sqrt((x1 - y1) * (x1 - y1) + (x2 - y2) * (x2 - y2));
							distance *= 100;

							if (distance <= 150) {

								if (!blocks.get(i1).hit) {
									blocks.get(i1).hit = true;
									ParticleEffectPool.PooledEffect effect = icePool.obtain();
									effect.setPosition(blocks.get(i1).body.getPosition().x * 100,
											blocks.get(i1).body.getPosition().y * 100);

									iceEffects.add(effect);
									if (!Settings.soundOn) {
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

						markNearbyPowerUps();
					} else {
						// Unrecognised power-up types leave without using up a ball or setting
						// breakPending.
						return;
					}
					// Only the power and bomb branches reach here, so each successful tap of these
					// types costs exactly one from ballsLeft.
					ballsLeft--;
					breakPending = true;
					return;
				}
			}
		}

	}
	
	private void drawIntro(SpriteBatch batch) {
		// The dialog starts only when the board is fully idle: no animation, popups or effects, no
		// drag, at most 15 moves left and ballsLeft exactly 5. introStarted keeps it from starting
		// a second time.
		if (!animating && !completeActive && !isWaiting && !failed && popups.isEmpty() && fadingEffects.size == 0
				&& !introStarted && activeEffects.size == 0 && particleEffects.size() == 0 && GameState.movesLeft <= 15 && ballsLeft == 5 && !isDragging) {

			introStarted = true;
			gameOver = true;
			introPhase = 1;
			animateSprite(50, 900, 50, 300, 0, 1, 1.5F);
		}

		// The dialog is drawn only while gameOver is set and no completion, wait or failure state
		// is showing.
		if (!completeActive && !isWaiting && !failed && !animating && gameOver) {

			// draw the sprite on to the renderer
			batch.draw(dialogMoveSprite, anchorSprite.getX(), anchorSprite.getY(), 380, 151);

			// Process the tween with the frame time
			tweenManager.d(Gdx.graphics.getDeltaTime());
		}

		if (introPhase == 1) {

			// Once tweenManager.b() returns 0 in phase 1, gameOver is cleared and the dialog is no
			// longer drawn.
			if (tweenManager.b() == 0) {

				introPhase = 0;
				gameOver = false;
			}
		}

	}

	/**
	 * Moves fadeAlpha2 back and forth between 0 and 1 in steps of 0.01 per call, so each direction
	 * takes about 100 calls.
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
			// The test uses 0.99 and snaps to 1 because adding 0.01 repeatedly in float may never
			// land exactly on 1.
			if (fadeAlpha2 >= 0.99) {

				fadeAlpha2 = 1;
				fadingOut = false;
			}
		}
	}
}
