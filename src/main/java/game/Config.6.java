package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.utils.Array;

import app.Game;
import engine.SpriteButton;
import engine.Touch;

import java.util.ArrayList;
import java.util.Random;

/**
 * Level play screen. Box2D bodies are created in world units at 100 pixels per unit, and touches
 * are routed to whichever panel is open: level complete, game over, retry, power-up, or normal
 * play.
 */
public class Config extends BaseScreen {
	public static ArrayList<BodyOverlay> balls;
	public Sprite bannerSprite, boardSprite, yellowBallSprite, blueBallSprite, blueFruitSprite, redBallSprite, greenBallSprite,
			blockHitFlag, backSprite, iceShadow, iceSprite, aimSprite;
	private float dropTimer, elapsedTime;
	public static boolean animating, inviteRequested, isDragging;
	private boolean animating2, isCleared, gameOver, bonusActive, ballSwapPending, completeActive, failed, idleMode, dropReady,
			isWaiting, falling, finished;
	boolean isSwapping, isDropping, confirmPending;
	public static int score = 0;
	private BitmapFont boldFont, font;
	private SpriteButton[] buttons, hints, buttons2;
	private SpriteButton[] labels;
	private World world;
	private ArrayList<PlayerSprite> blocks, ballList2;
	private a0.h_2 tweenManager;
	public static ArrayList<BodyRenderer> powerUps;
	private ArrayList<BodyRectSprite> bodySprites;
	private int ballsLeft, frameCounter2, birdsLeft, frameCount, activeTarget, breakDelay, ballIndex2;
	int ballIndex;
	private Body redBallBody, greenBallBody, body, body2;
	private Body[] bodies;
	private FixtureDef fixtureDef;
	private Body[][] bodyGrid;
	private Sprite panel;
	private Random random;
	ArrayList<Circle> blastCircles;
	private SpriteButton header, inviteButton;
	private static Array<ParticleEffectPool.PooledEffect> fadingEffects = new Array<ParticleEffectPool.PooledEffect>();
	private int ballsToSpawn, ballLimit2;
	public static ArrayList<ItemSprite> animationList;

	@Override
	public void show() {

	}

	private void checkTargetHits() {
		// Flag every power-up lying within 50px of a blast circle
		if (powerUps.size() > 0) {
			for (int i = 0; i < blastCircles.size(); i++) {
				for (int k = 0; k < powerUps.size(); k++) {
					// Body positions are in world units, so they are multiplied by 100 to match
					// the pixel coordinates of the blast circles. For example, a body at (2.5,
					// 9.0) is compared at (250, 900).
					float circleDif1 = blastCircles.get(i).x - powerUps.get(k).body.getPosition().x * 100;
					float circleDif2 = blastCircles.get(i).y - powerUps.get(k).body.getPosition().y * 100;
					float circleDif3 = (float) Math.sqrt(circleDif1 * circleDif1 + circleDif2 * circleDif2);
					if (circleDif3 <= 50f) {
						powerUps.get(k).flagB = true;
					}

				}

			}
		}
	}

	// Drops one ball of a random colour at a random spot above the board
	private void spawnBall() {
		// Does nothing once the spawn quota is used up or the level is finished. This keeps
		// repeated per-frame calls harmless.
		if (ballsToSpawn > 0 && finished == false) {
			BodyDef bodydef = new BodyDef();
			FixtureDef fixtureDef = new FixtureDef();
			MassData mass_data = new MassData();
			CircleShape circleShape = new CircleShape();
			int selectBall = random.nextInt(4);
			// Spawn area is x 60..419 px and y 850..1199 px, which becomes 0.60..4.19 and
			// 8.50..11.99 world units. That places it above the board.
			int positionX = random.nextInt(360) + 60;
			int positionY = random.nextInt(350) + 850;
			switch (selectBall) {
			case 0:
				bodydef.position.set(positionX / 100f, positionY / 100f);
				bodydef.type = BodyDef.BodyType.DynamicBody;
				Body body = world.createBody(bodydef);
				body.setUserData("redBall");
				CircleShape shape = new CircleShape();
				// A radius of 0.28 units is a 56 px wide ball on screen.
				shape.setRadius(0.28f);
				fixtureDef.friction = 0.01f;
				fixtureDef.density = 0.01f;
				fixtureDef.restitution = 0.3f;
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef).setUserData("redBall");
				// Box2D recomputes mass from density when a fixture is created. The fixed mass
				// must therefore be set after createFixture, or it is overwritten.
				mass_data = body.getMassData();
				mass_data.mass = 1 / 1000f;
				body.setMassData(mass_data);
				redBallBody = body;
				balls.add(new BodyOverlay(body, redBallSprite, boardSprite));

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
				mass_data = body1.getMassData();
				mass_data.mass = 1 / 1000f;
				body1.setMassData(mass_data);
				this.body = body1;
				balls.add(new BodyOverlay(body1, blueBallSprite, boardSprite));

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
				mass_data = body2.getMassData();
				mass_data.mass = 1 / 1000f;
				body2.setMassData(mass_data);
				greenBallBody = body2;
				balls.add(new BodyOverlay(body2, greenBallSprite, boardSprite));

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
				mass_data = body3.getMassData();
				mass_data.mass = 1 / 1000f;
				body3.setMassData(mass_data);
				this.body2 = body3;
				balls.add(new BodyOverlay(body3, yellowBallSprite, boardSprite));

				break;
			}
			ballsToSpawn--;
			// The last ball of the batch switches to idle mode and restarts both ball indices from
			// 0.
			if (ballsToSpawn == 0) {
				idleMode = true;
				ballIndex2 = 0;
				ballIndex = 0;
			}
		}
	}

	private void loadRegularFont() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("res/font/arial.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 12;
		font = generator.generateFont(parameter);
		font.setColor(Color.BLACK);
		// Linear filtering keeps the glyphs smooth when the font texture is scaled.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only the generator is released here. The generated font keeps its own texture.
		generator.dispose();
	}

	private void loadBoldFont() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("res/font/ARIALNB.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 12;
		boldFont = generator.generateFont(parameter);
		boldFont.setColor(Color.LIGHT_GRAY);
		boldFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
	}

	private void spawnIceBall() {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		PolygonShape polygonShapex = new PolygonShape();
		// breakDelay counts the ice balls still to drop. Each call adds at most one.
		if (breakDelay > 0) {

			int positionX = random.nextInt(360) + 60;
			int positionY = random.nextInt(350) + 850;

			bodydef.position.set(positionX / 100f, positionY / 100f);
			bodydef.type = BodyDef.BodyType.DynamicBody;
			Body body = world.createBody(bodydef);
			body.setUserData("iceBall");

			PolygonShape shape = new PolygonShape();
			// A half-extent of 0.26 units gives a 52 px square.
			shape.setAsBox(0.26f, 0.26f);
			fixtureDef.friction = 0.01f;
			fixtureDef.density = 0.1f;
			fixtureDef.restitution = 0.0f;
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			mass_data = body.getMassData();
			mass_data.mass = 1 / 1000f;
			body.setMassData(mass_data);
			breakDelay--;
			ballList2.add(new PlayerSprite(body, iceSprite, iceShadow));
		}
	}

	private void addBlock(float posX, float posY, BodyDef.BodyType type, String userData, Sprite sprite, Sprite shadowSprite) {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		PolygonShape polygonShapex = new PolygonShape();

		bodydef.position.set(posX, posY);
		bodydef.type = type;
		Body body = world.createBody(bodydef);
		body.setUserData(userData);

		// A half-extent of 0.3 units gives a 60 px square, so blocks on a 60 px grid touch edge to
		// edge.
		polygonShapex.setAsBox(0.3f, 0.3f);
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.shape = polygonShapex;
		body.createFixture(fixtureDef);
		mass_data = body.getMassData();
		mass_data.mass = 1 / 1000f;
		body.setMassData(mass_data);
		blocks.add(new PlayerSprite(body, sprite, shadowSprite));
	}

	private void addStaticIceBlock(float posX, float posY, Sprite sprite, Sprite shadowSprite) {
		BodyDef bodydef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData mass_data = new MassData();
		PolygonShape polygonShapex = new PolygonShape();

		bodydef.position.set(posX, posY);
		bodydef.type = BodyDef.BodyType.StaticBody;
		Body body = world.createBody(bodydef);
		body.setUserData("iceWithoutBird");

		polygonShapex.setAsBox(0.3f, 0.3f);
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0.2f;
		fixtureDef.shape = polygonShapex;
		body.createFixture(fixtureDef);
		mass_data = body.getMassData();
		mass_data.mass = 1 / 1000f;
		body.setMassData(mass_data);
		blocks.add(new PlayerSprite(body, sprite, shadowSprite, 1));
	}

	private void createWeldJoint(World world, Body bodya, Body bodyb, boolean collisionEnabled, float frequency, Vector2 anchor1,
			Vector2 anchor2) {
		WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.bodyA = bodya;
		weldJointDef.bodyB = bodyb;
		weldJointDef.collideConnected = collisionEnabled;
		// Anchors are given in pixels and converted to world units. For example, (30, 0) becomes
		// (0.3, 0).
		weldJointDef.localAnchorA.set(anchor1.x / 100f, anchor1.y / 100f);
		weldJointDef.localAnchorB.set(anchor2.x / 100f, anchor2.y / 100f);
		weldJointDef.type = JointDef.JointType.WeldJoint;
		world.createJoint(weldJointDef);
	}

	private void createButton(TextureRegion region, float x, float y) {
		header = new SpriteButton(region, x, y);
	}

	private void spawnIceSquare() {
		// Ice squares start only after dropTimer reaches 4 seconds. frameCounter2 caps how many
		// are dropped.
		if (dropTimer >= 4.0f) {
			BodyDef bodydef = new BodyDef();
			FixtureDef fixtureDef = new FixtureDef();
			MassData mass_data = new MassData();
			PolygonShape polygonShapex = new PolygonShape();
			if (frameCounter2 > 0) {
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
				// This tag is stored on the fixture, not the body, unlike the ball and block tags.
				body.createFixture(fixtureDef).setUserData("iceSqure");
				mass_data = body.getMassData();
				mass_data.mass = 1 / 1000f;
				body.setMassData(mass_data);
				animationList.add(new ItemSprite(body));
				dropReady = false;
				frameCounter2--;
			}
		}
	}

	public void handleInput() {
		// *********back key code***************//
		if (buttons2[0].isPressed() && animating2) {
			isSwapping = true;
			animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
		}
		// The flag is cleared whether or not the slide-out started, so a back press during a
		// running tween is dropped rather than queued.
		if (backKeyPressed && animating2) {
			if (tweenManager.b() == 0) {
				isSwapping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				backKeyPressed = false;
			}
			backKeyPressed = false;
		}
		// The screen changes on a later frame, once tweenManager.b() returns 0 after the slide-out
		// started above.
		if (animating2 && isSwapping) {
			if (tweenManager.b() == 0) {
				isSwapping = false;
				GameData.avatarMode = false;
				new MemoryLogger();
				changeScreen(3);
			}
		}
		if (completeActive) {// popup menu touch(leveCompleted)
			// While a share is pending, only the invite button or the header is read. A header
			// press reports the level and score first, and either press ends the pending state.
			if (inviteRequested) {
				if (!inviteButton.isPressed()) {
					if (!header.isPressed()) {
						return;
					}
					Game.onTouchArea(GameData.selectedLevel, score);
				}
				inviteRequested = false;
				return;
			}
			if (hints[0].isPressed()) {
				System.out.println("facebook invite touch");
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
			// Panel buttons are ignored until every fading particle effect has finished.
			if (fadingEffects.size == 0 && buttons[4].isPressed()) {
				isDropping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (isDropping && tweenManager.b() == 0) {
				isDropping = false;
				// Leaving from the newest unlocked level also unlocks the next one, up to level
				// 60.
				if (GameData.selectedLevel == GameData.unlockedLevels && GameData.unlockedLevels < 60) {
					GameData.unlockedLevels++;
				}
				MenuScreen.saveLevel();
				new MemoryLogger();
				changeScreen(1);
			} else if (fadingEffects.size == 0 && buttons[1].isPressed()) {
				isSwapping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (isSwapping) {// next level
				if (tweenManager.b() == 0) {
					// Finishing the newest level moves the unlock forward. For example, completing
					// level 7 with 7 unlocked gives unlockedLevels 8, startLevel 7 and finalLevel
					// 8. At 60 the count stays put.
					if (GameData.selectedLevel == GameData.unlockedLevels) {
						if (GameData.unlockedLevels == 60) {
							GameData.unlockedLevels = 60;
							GameData.avatarMode = false;
						} else {
							GameData.unlockedLevels++;
							GameData.avatarMode = true;
							GameData.startLevel = GameData.unlockedLevels - 1;
							GameData.finalLevel = GameData.unlockedLevels;
							System.out.println("level " + GameData.selectedLevel);
							System.out.println("final game level " + GameData.unlockedLevels);
						}
						MenuScreen.saveLevel();
						new MemoryLogger();
					} else {
						// isSwapping stays set here, so this check repeats every frame without
						// changing screen.
						if (GameData.selectedLevel >= GameData.unlockedLevels) {
							return;
						}
						MenuScreen.saveLevel();
						new MemoryLogger();
					}
					changeScreen(3);
				}
			}
		} else if (animating) { // gameover menu touch
			if (buttons[0].isPressed()) {
				isDropping = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (isDropping && tweenManager.b() == 0) {
				new MemoryLogger();
				changeScreen(2);
				isDropping = false;
			} else if (buttons[2].isPressed()) {
				confirmPending = true;
				animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
			}
			if (confirmPending) {
				if (tweenManager.b() == 0) {
					new MemoryLogger();
					changeScreen(3);
				}
			}
		} else {
			if (failed) {
				if (buttons[4].isPressed()) {
					isDropping = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (isDropping && tweenManager.b() == 0) {
					changeScreen(1);
					isDropping = false;
				} else if (buttons[0].isPressed()) {
					confirmPending = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (confirmPending) {
					if (tweenManager.b() == 0) {
						confirmPending = false;
						isSwapping = false;
						falling = false;
						failed = false;
						// Touch coordinates are zeroed so the press that closed the retry panel is
						// not read as a shot on the next frame.
						Touch.touchX = 0;
						Touch.touchY = 0;
					}
				}
			} else if (ballSwapPending) {
				swapBallColor();
			} else if (isDragging) { // power up menu touch
				if (labels[0].isPressed()) {
					// A purchase costs 50 coins and sets the shot count to 5. The new balance is
					// saved at once. With fewer than 50 coins, a notice slides in instead and
					// blocks further presses until its tween ends.
					if (MenuScreen.totalCoins >= 50 && !isSwapping) {
						isDropping = true;
						ballsLeft = 5;
						MenuScreen.totalCoins -= 50;
						MenuScreen.saveCoins();
						animateSpriteOut(panel.getX(), panel.getY(), 55, -500, 0.7f, 0.05f);
					} else if (MenuScreen.totalCoins < 50) {
						if (!isSwapping) {
							isSwapping = true;
							bonusActive = true;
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
					if (tweenManager.b() == 0) {
						isDropping = false;
						isDragging = false;
					}
				}
				if (confirmPending) {
					if (tweenManager.b() == 0) {
						// The game-over panel opens only after the power-up panel has finished
						// sliding out.
						animating = true;
						confirmPending = false;
						animateSpriteIn(60, 900, 60, 210, 0.3f);
					}
				}
				if (isSwapping) {
					if (tweenManager.b() == 0) {
						isSwapping = false;
						bonusActive = false;
					}
				}
			} else {
				// With the intro panel showing, any touch dismisses it once no tween is running.
				if (Touch.isDown(0) && animating2 && tweenManager.b() == 0) {
					isDropping = true;
					animateSpriteOut(panel.getX(), panel.getY(), 60, -500, 0.7f, 0.05f);
				}
				if (isDropping && tweenManager.b() == 0) {
					animating2 = false;
					isDropping = false;
				}
				// Shots are taken only when no panel or overlay is active and shots remain.
				// activeTarget is read after selectBallGroup and handleTap have run.
				if (Touch.isDown(0) && !isWaiting && !animating2 && !completeActive && !animating && !gameOver && !isDragging) {
					if (ballsLeft > 0) {
						selectBallGroup();
						handleTap();
						handleShot(activeTarget);
					}
				}
				// The last position is stored after use, so drag handling compares against the
				// previous frame's touch.
				if (Touch.hasMoved(0)) {
					Touch.lastX = Touch.touchX;
					Touch.lastY = Touch.touchY;
				}
			}
		}
	}

}
