package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import app.Game;
import engine.SpriteButton;
import engine.Touch;

/**
 * Level screen that holds play state, the end-of-level panels and power-up purchase handling. Many
 * flags are static, so they keep their values across instances of this screen.
 */
public class Config extends BaseScreen {
	private Body body;
	private World world;

	public static boolean isDragging;
	public static boolean animating;
	private boolean animating2 = false;

	private boolean isFirstMove;
	private boolean isLocked;
	private boolean isMuted;
	public static boolean inviteRequested;

	public static int score = 0;
	private int bonusCounter;

	private boolean bonusActive;
	private boolean completeActive;
	private boolean gameOver;
	private boolean isReady;

	private boolean extraLifeGiven;

	private boolean bonusPending;
	private boolean ballSwapPending;

	private boolean starEffectsPlayed;
	private boolean isAnimating;
	private boolean failed;
	private boolean drewCursor;
	private boolean firstUnlocked;
	private boolean isScrolling;

	public static int comboCount;
	private SpriteButton inviteButton;

	private SpriteButton[] labels;
	private SpriteButton[] hints;
	public static ArrayList<ParticleSprite> popups;
	private static ParticleEffectPool effectPool;
	private static Array<ParticleEffectPool.PooledEffect> fadingEffects = new Array<ParticleEffectPool.PooledEffect>();

	public static ArrayList<SpecialBall> powerUps;

	private BitmapFont boldFont;

	private a0.h_2 tweenManager;

	private ArrayList<BodyMeshBuilder> pathList;
	private ArrayList<SceneItem> sceneItems;

	private BitmapFont font;
	private Sprite panel;
	private Sprite anchorSprite;
	private ParticleEffect circleEffect;

	SpriteBatch batch2 = new SpriteBatch();

	private int mode;
	private int hintCount;
	private int shotBallCount;

	private SpriteButton[] buttons;
	private FixtureDef fixtureDef;

	public static TextureRegion[] frames;

	Mesh mesh;
	ShaderProgram shader;

	int frameCounter;

	public Sprite bonusBg;
	public Sprite completeBg;
	public Sprite continueLabel;
	public Sprite bannerSprite;
	public Sprite backdrop;

	public Sprite backgroundSprite;
	public Sprite backgroundSprite2;
	public Sprite hintSprite;
	public Sprite hintSprite2;
	public Sprite hintSprite3;
	public Sprite boardSprite;
	public Sprite blockRegion;
	public Sprite ballSprite;
	public Sprite ballSprite2;
	public Sprite bombSprite;
	public Sprite frameSprite2;
	public Sprite noticeBg;
	public Sprite outOfMoveSprite;
	public Sprite coinsSprite;
	public Sprite starSprite;
	public Sprite greenBombSprite;
	public Sprite blueBombSprite;
	public Sprite badgeSprite;
	private TextureRegion ballRegion;
	public static TextureRegion[] blackNumberRegions;
	Rectangle circleArea;
	Rectangle blueButtonRect;
	Rectangle greenButtonRect;

	private int activeTarget;
	public static boolean firstTargetHit;
	public static boolean blueBallActive;
	public static boolean greenBallActive;

	private int frameCounter2;

	private int birdsLeft;
	private float starScale;
	private float starScaleY;
	private int frameCount;
	private boolean drewState;
	private float elapsedTime;
	private OrthographicCamera camera;

	/**
	 * Draws at most one of the complete, bonus, out-of-moves or locked panels, in that priority.
	 * The first three appear only once popups is empty. The isMuted hint and the failed panel are
	 * checked separately afterwards, so they can draw on top of any of them.
	 */
	private void drawState(SpriteBatch batch) {
		if (completeActive && popups.isEmpty()) {
			batch.draw(completeBg, panel.getX(), panel.getY(), 360f, 420f);
			buttons[4].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 35);
			buttons[1].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 35);
			hints[0].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 100);
			hints[1].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 100);

			tweenManager.d(Gdx.graphics.getDeltaTime());

			batch.draw(continueLabel, panel.getX() + 95, panel.getY() + 220, 90, 34);
			batch.draw(backgroundSprite2, panel.getX() + 58, panel.getY() + 175, 152, 34);

			drawNumber(batch, blackNumberRegions, score, (int) panel.getX() + 210, (int) panel.getY() + 223, 28, 30);

			// Levels are numbered from 1 and arrays from 0, so level 1 reads scores[0].
			// selectedLevel must be at least 1.
			drawNumber(batch, blackNumberRegions, MenuScreen.scores[LevelMapScreen.selectedLevel - 0 - 1],
					(int) panel.getX() + 240, (int) panel.getY() + 178, 28, 30);

			if (isScrolling) {

				// stars grow to full size, one star per earned rating step
				starScale += .025;
				starScaleY += .025;
				if (starScale >= 1) {
					starScale = 1;
					starScaleY = 1;
				}
				// Rating from bonusCounter: 0–1 gives one star, 2–3 gives two, above 3 gives
				// three. A negative value draws no stars.
				if (bonusCounter == 0 || bonusCounter == 1) {
					// starEffectsPlayed makes the sound, particles and saving happen once, while
					// the stars keep being drawn every frame.
					if (!starEffectsPlayed) {
						starEffectsPlayed = true;
						if (!MenuScreen.soundOn)
							Game.assets.getSound("star_levelcomplete").play();
						ParticleEffectPool.PooledEffect effect = effectPool.obtain();
						effect.setPosition(this.panel.getX() + 36 + 38, this.panel.getY() + 269 + 38);
						fadingEffects.add(effect);
						// The stored rating never drops. Saving runs only when the new rating is
						// at least the stored one.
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

			// Stars start growing on a frame after b() returns 0. isScrolling is never cleared in
			// this method, so once set it stays on.
			if (tweenManager.b() == 0)
				isScrolling = true;

			if (inviteRequested) {
				// Centred on (240, 400), the middle of a 480x800 layout.
				batch.draw(Game.assets.getTexture("facebookShareAlert"),
						240 - Game.assets.getTexture("facebookShareAlert").getWidth() / 2,
						400 - Game.assets.getTexture("facebookShareAlert").getHeight() / 2);
				inviteButton.drawWithoutProjection(batch, 425, 710);

				boldFont.draw(batch, "play.google.com", 145, 640);
				font.draw(batch, "Hey.....I just completed level " + LevelMapScreen.selectedLevel + " with score "
						+ score + "," + "", 145, 640 - 20);
				font.draw(batch, "come and play with me", 145, 640 - 35);

			}

			// comboCount works as a frame timer. Once it is set to 1, post_success shows for 99
			// frames, then the count returns to 0. Values of 0 or below, or 100 and above, show
			// nothing.
			if (comboCount >= 1 && comboCount < 100) {
				batch.draw(Game.assets.getTexture("post_success"),
						240 - Game.assets.getTexture("post_success").getWidth() / 2, 100);
				comboCount++;
				if (comboCount == 100)
					comboCount = 0;
			}

		} else if (animating && popups.isEmpty()) {

			batch.draw(bonusBg, panel.getX(), panel.getY(), 360f, 420f);
			buttons[2].drawAt(batch, panel.getX() + 100, panel.getY() + 40 + 40);
			buttons[0].drawAt(batch, panel.getX() + 260, panel.getY() + 40 + 40);
			tweenManager.d(Gdx.graphics.getDeltaTime());
			for (int i = 0; i < LevelMapScreen.mapEntries.size(); i++) {

				Sprite h = LevelMapScreen.mapEntries.get(i).sprite;
				// Entry coordinates are moved into the panel. x gains 127 plus 5 px per index, and
				// y is taken relative to panel.getY() minus 590. Entry 2 with x = 10 draws at x =
				// 147.
				float x = 127 + (LevelMapScreen.mapEntries.get(i).x + i * 5);
				float y = LevelMapScreen.mapEntries.get(i).y - 590 + panel.getY();
				Sprite sprite = h;
				batch.draw(sprite, x, y, 50, 50);
				drawNumber(batch, blackNumberRegions, LevelMapScreen.mapEntries.get(i).count,
						i * 6 + (int) LevelMapScreen.mapEntries.get(i).x + 138,
						(int) LevelMapScreen.mapEntries.get(i).y - 620 + (int) panel.getY(), 23, 23);
				// Entries not yet achieved get a ballSprite2 marker over their icon.
				if (!LevelMapScreen.mapEntries.get(i).achieved) {
					batch.draw(ballSprite2, LevelMapScreen.mapEntries.get(i).x + i * 5 + 140,
							LevelMapScreen.mapEntries.get(i).y - 590 + panel.getY(), 25, 25);
				}
			}

		} else if (isDragging && popups.isEmpty()) {
			batch.draw(outOfMoveSprite, panel.getX(), panel.getY(), 371f, 342f);
			labels[0].setPosition(panel.getX() + 190 - 10, panel.getY() + 255 - 40);
			labels[1].setPosition(panel.getX() + 190 - 10, panel.getY() + 255 - 145);

			tweenManager.d(Gdx.graphics.getDeltaTime());

			if (bonusActive) {
				batch.draw(backdrop, anchorSprite.getX(), anchorSprite.getY(), 449f, 139f);
				tweenManager.d(Gdx.graphics.getDeltaTime());
			}
		} else if (isLocked) {
			batch.draw(frameSprite2, anchorSprite.getX(), anchorSprite.getY(), 350, 55);
			tweenManager.d(Gdx.graphics.getDeltaTime());
			// The locked banner clears itself once b() returns 0, so it shows only until then.
			if (tweenManager.b() == 0)
				isLocked = false;
		}
		if (isMuted) {
			batch.draw(hintSprite2, anchorSprite.getX(), anchorSprite.getY(), 275, 83);
			tweenManager.d(Gdx.graphics.getDeltaTime());
			if (tweenManager.b() == 0)
				isMuted = false;
		}

		if (failed) {
			{
				batch.draw(noticeBg, panel.getX() + 15, panel.getY(), 345f, 350f);
				buttons[4].drawAt(batch, panel.getX() + 110, panel.getY() + 100);
				buttons[0].drawAt(batch, panel.getX() + 260, panel.getY() + 100);
				tweenManager.d(Gdx.graphics.getDeltaTime());
			}
		}

	}

	/**
	 * Builds 10 unit-wide strips stacked along y. Strip i has two triangles covering x 0..1 and y
	 * i..i+1, given as 6 unindexed vertices. pathList must already exist. Only the last mesh stays
	 * in the mesh field.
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

		// Vertex colour is fixed to white, so the output is the plain texture colour. The
		// 3-component position is widened to vec4 with w = 1 by GL. u_worldView must be set before
		// drawing.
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
	 * Only counts 4, 7, 8 and 9 or more change mode. Count 4 gives mode 1 only when isAnimating is
	 * set, and that flag is used up. Every other count keeps the current mode.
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
	 * SpecialBall, and resets the shot counters to 0.
	 */
	private void spawnBall(float x, float y, Sprite sprite, String userData, ParticleEffect effect) {

		BodyDef bd = new BodyDef();
		FixtureDef fd = new FixtureDef();
		CircleShape circle = new CircleShape();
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

		// The mass is set after createFixture because Box2D recomputes mass from density when a
		// fixture is added. Setting it earlier would be overwritten.
		m = body.getMassData();
		m.mass = 0.001f;

		body.setMassData(m);

		powerUps.add(new SpecialBall(body, sprite, effect));
		mode = 0;
		hintCount = 0;
		shotBallCount = 0;
	}

	/**
	 * Does nothing while ballSwapPending is set. Otherwise it checks touches on the three power-up
	 * areas and draws any active one at the drag point.
	 */
	private void handleTargetTouch(SpriteBatch batch) {
		if (!ballSwapPending) {
			// Touch y counts from the top, so it is flipped against the 800-high layout before
			// testing the areas.
			if (circleArea.contains(Touch.downX, 800 - Touch.downY)) {
				// Costs are 30, 10 and 20 coins for the three power-ups. Here coins are only
				// compared, not deducted. Each one also needs extraLifeGiven, no game over, no
				// drag in progress, and its own unlock flag.
				if (MenuScreen.totalCoins >= 30 && !firstTargetHit && firstUnlocked && extraLifeGiven
						&& !gameOver && !isDragging) {
					firstTargetHit = true;
					// activeTarget holds the most recent choice: 1 is the bomb, 2 the blue ball, 3
					// the green block. A fresh circle effect is loaded on every activation.
					activeTarget = 1;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}
			if (blueButtonRect.contains(Touch.downX, 800 - Touch.downY)) {
				if (MenuScreen.totalCoins >= 10 && !blueBallActive && bonusPending && extraLifeGiven && !gameOver
						&& !isDragging) {
					blueBallActive = true;
					activeTarget = 2;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}
			if (greenButtonRect.contains(Touch.downX, 800 - Touch.downY)) {
				if (MenuScreen.totalCoins >= 20 && !greenBallActive && isFirstMove && extraLifeGiven && !gameOver
						&& !isDragging) {
					greenBallActive = true;
					activeTarget = 3;
					circleEffect = new ParticleEffect();
					circleEffect.load(Gdx.files.internal("particles/circleeffect"), Gdx.files.internal("particles/"));
				}
			}

			// Several power-ups can be active at once, and then their cursors overlap. Each cursor
			// is shifted 30 px left and has its lower edge at the touch point.
			batch2.begin();
			if (firstTargetHit) {
				batch2.draw(bombSprite, Touch.dragX - 30, 800 - Touch.dragY, 60, 60);
				drewCursor = true;
			}
			if (blueBallActive) {
				batch2.draw(ballSprite, Touch.dragX - 30, 800 - Touch.dragY, 50, 50);
				drewCursor = true;
			}
			if (greenBallActive) {
				batch2.draw(blockRegion, Touch.dragX - 30, 800 - Touch.dragY, 55, 55);
				drewCursor = true;
			}
			batch2.end();
		}
	}

}
