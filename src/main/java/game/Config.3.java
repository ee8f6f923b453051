package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import resources.Assets;

// Board screen logic: builds the physics world, loads particle pools, adds bodies
// and resolves ball hits and the breaking of ice.
public class Config extends BaseScreen {
	public Sprite boardSprite;
	public Sprite bgSprite;
	private OrthographicCamera camera;
	public Sprite backgroundSprite;
	public Sprite frameSprite;
	private Texture texture;
	private TextureRegion ballRegion;
	public Sprite bombSprite;
	public Sprite ballSprite;
	public Sprite iceMarker;
	public Sprite greenBombSprite;
	public Sprite blueBombSprite;
	public Sprite redBombSprite, bombSprite2;
	public Sprite yellowBombSprite;
	public Sprite ballSprite2, bannerSprite;
	public Sprite ballSpriteAlt, frameSprite2;

	private static ParticleEffectPool horiVertiPowerPool;
	private static ParticleEffectPool effectPool, foduPool;
	private static ParticleEffectPool bluePool, greenPool, redPool, yellowPool, bombPool, icePool, explosionPool;
	private static Array<PooledEffect> iceEffects = new Array();
	private static Array<PooledEffect> fadingEffects = new Array();

	private FixtureDef fixtureDef;
	public static ArrayList<Ball> balls;
	public static ArrayList<IceSlab> popups;
	public static boolean blueBallHit, greenBallHit, hasMovingBlocks,
			hasBirds;
	public static ArrayList<AnimatedBlock> animationList;
	public static int comboCount;

	private boolean boardDone, ready;
	private int ballLimit, ballIndex2;
	private boolean finished = false;
	private ArrayList<Peg> bodySprites;
	private ArrayList<BodySpriteDrawer> hitMarks;
	private ArrayList<Ball> pendingBalls;
	int ballIndex;
	private int breakDelay;
	private Body[][] bodyGrid;
	private float elapsedTime;
	private Body[] bodies;
	private ArrayList<IceBlock> blocks;
	private ArrayList<IceBlock> ballList2;
	private int frameCounter2;
	private int bestCount, levelIndex;
	public static ArrayList<Stone> stones;
	public static ArrayList<BodySprite> mines;
	private World world;
	Body lastBody;

	
	private void addIceBlock(float x, float y) {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData massData = new MassData();
		PolygonShape polygonShape = new PolygonShape();
		bodyDef.position.set(x, y);
		bodyDef.type = BodyType.DynamicBody;
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape2 = new PolygonShape();
		// setAsBox takes half extents, so this makes a 0.5 by 0.5 square.
		polygonShape2.setAsBox(0.25f, 0.25f);
		fixtureDef.friction = 0.01f;
		fixtureDef.density = 0.1f;
		fixtureDef.restitution = 0f;
		fixtureDef.shape = polygonShape2;
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData("iceSqure");
		// The fixture has already set a mass from its density: a 0.5 by 0.5 box at 0.1 gives
		// 0.025. Only the mass is then replaced with 0.001, and the rest of the computed mass data
		// is kept.
		massData = body.getMassData();
		massData.mass = 0.001f;
		body.setMassData(massData);
		animationList.add(new AnimatedBlock(body));
	}

	private void addGround() {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape = new PolygonShape();
		// Two frictionless static walls at x 4.8 and x 0. Each is 0.01 wide and 32 tall, because
		// the box sizes are half extents.
		bodyDef.position.set(4.8f, 0.0f);
		bodyDef.type = BodyType.StaticBody;
		body = world.createBody(bodyDef);
		polygonShape = new PolygonShape();
		polygonShape.setAsBox(0.005f, 16.0f);
		fixtureDef.shape = polygonShape;
		fixtureDef.friction = 0f;
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData("ground");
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

	private void addStaticBox(float x, float y, float w, float h, float angle) {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		Body body = world.createBody(bodyDef);
		PolygonShape polygonShape = new PolygonShape();
		// Inputs are in pixels and divided by 100 into world units. w and h are half extents, so w
		// 50 gives a body 1.0 wide.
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

	private void loadParticlePools() {
		ParticleEffect iceEffect = new ParticleEffect();
		iceEffect.load(Gdx.files.internal("particles/icebreak.p"), Gdx.files.internal("particles/"));
		// Each pool starts with room for one effect and keeps at most 50 freed effects for reuse.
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
		// The scale is applied to the template before the pool is built, so effects obtained from
		// the pool start from the scaled template.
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

	private void addShapeFromFile(float x, float y, float scale, String s1, String s2, float angle, Sprite sprite) {
		ShapeLoader shapeLoader = new ShapeLoader(Gdx.files.internal(s1));
		BodyDef bodyDef = new BodyDef();
		bodyDef.position.set(x / 100f, y / 100f);
		bodyDef.type = BodyType.StaticBody;
		bodyDef.angle = angle;
		fixtureDef = new FixtureDef();
		fixtureDef.density = 0f;
		fixtureDef.restitution = 0f;
		// lastBody is left pointing at the most recently created shape body after this returns.
		lastBody = world.createBody(bodyDef);
		// The loader's scale is divided by 100 like the position, so the loaded outline lands in
		// world units.
		shapeLoader.attach(lastBody, s2, fixtureDef, scale / 100f);
		bodySprites.add(new Peg(lastBody, sprite));

	}

	// Two rows of small nodes linked by distance joints, with bars jointed between the upper nodes.
	private void buildBallNet() {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		MassData massData = new MassData();
		CircleShape circleShape = new CircleShape();
		PolygonShape polygonShape = new PolygonShape();
		for (int i = 0; i < 2; i++){
			for (int j = 0; j < 11; j++) {
				// Nodes are 0.6 apart, from x -0.6 to 5.4, with rows at y 1.6 and 2.2; bodyGrid
				// must be at least 2 by 11.
				bodyDef.position.set((j * 60 - 60) / 100f, (i * 60 + 160) / 100f);
				// Row 0 is all static. Row 1 is dynamic except its two end nodes, so the upper row
				// hangs between two fixed ends.
				bodyDef.type = (i != 0 && (i != 1 || j != 0) && (i != 1 || j != 10)) ? BodyType.DynamicBody : BodyType.StaticBody;
				 Body body = world.createBody(bodyDef);
				body.setUserData("redBall");
				 Shape shape = new CircleShape();
				shape.setRadius(0.01f);
				fixtureDef.friction = 0.5f;
				fixtureDef.density = 0.5f;
				fixtureDef.shape = shape;
				 Fixture fixture = body.createFixture(fixtureDef);
				fixture.setUserData("body");
				bodyGrid[i][j] = body;
			}
		}
		for (int k = 0; k < 10; k++) {
			// Each bar is centred between two upper nodes, from x -0.3 to 5.1. Its 0.3 half width
			// spans the 0.6 gap; bodies must hold at least 10 entries.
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
			bodies[k] = body2;
		}
		for (int l = 0; l < 10; l++) {
			createWeldJoint(world, bodies[l], bodyGrid[1][l], false, 1f, new Vector2(
					bodies[l].getPosition().x - 30.0f, bodies[l].getPosition().y),
					new Vector2(bodyGrid[1][l].getPosition().x, bodyGrid[1][l].getPosition().y));
			createWeldJoint(world, bodies[l], bodyGrid[1][l + 1], false, 1f,
					new Vector2(bodies[l].getPosition().x + 30.0f, bodies[l].getPosition().y),
					new Vector2(bodyGrid[1][l + 1].getPosition().x, bodyGrid[1][l + 1].getPosition().y));
		}
		DistanceJointDef distanceJointDef = new DistanceJointDef();
		for (int m = 0; m < 2; m++) {
			for (int n = 0; n < 11; n++) {
				// Each cell gets a horizontal link, a vertical link and both diagonals. The two
				// rows of 11 nodes produce 20 + 11 + 20 = 51 joints.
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

	private void addObject(float x, float y, BodyType type, String data,
			Sprite sprite) {
		BodyDef bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();
		PolygonShape polygonShape = new PolygonShape();
		bodyDef.position.set(x, y);
		bodyDef.type = type;
		Body body = world.createBody(bodyDef);
		body.setUserData(data);
		// The 0.29 half extents make a 0.58 square.
		polygonShape.setAsBox(0.29f, 0.29f);
		fixtureDef.density = 0.50f;
		fixtureDef.density = 0f;
		fixtureDef.friction = 0f;
		fixtureDef.shape = polygonShape;
		body.createFixture(fixtureDef);
		// The list is chosen by sprite identity: bombSprite2 and iceMarker go to stones, and every
		// other sprite goes to mines.
		if (sprite == bombSprite2 || sprite == iceMarker)
			stones.add(new Stone(body, sprite));
		else
			mines.add(new BodySprite(body, sprite));
	}

	// Hits are resolved on every second call only.
	private void resolveBallHits() {
		boolean condition = false;
		this.bestCount++;
		if (bestCount == 2) {
			for (int i = 0; i < balls.size(); i++) {
				if (balls.get(i).hit) {
					condition = true;
					PooledEffect particleEffect = null;
					if (balls.get(i).body.getUserData().toString() == "blueBall") {
						particleEffect = (PooledEffect) (bluePool.obtain());
						// Body positions are in world units; multiplying by 100 gives the
						// coordinates the effect is drawn at, matching the /100 used when bodies
						// are placed.
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "greenBall") {
						particleEffect = (PooledEffect) (greenPool.obtain());
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "redBall") {
						particleEffect = (PooledEffect) (redPool.obtain());
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					} else if (balls.get(i).body.getUserData().toString() == "yellowBall") {
						particleEffect = (PooledEffect) (yellowPool.obtain());
						particleEffect.setPosition(balls.get(i).body.getPosition().x * 100,
								balls.get(i).body.getPosition().y * 100);
						fadingEffects.add(particleEffect);
					}
					// A popup is added only while the flag matching the ball's colour is false and
					// play is not finished.
					if (blueBallHit == false)
						if (balls.get(i).body.getUserData().toString() == "blueBall" && !finished)
							addPopupForBall(i);
					if (greenBallHit == false)
						if (balls.get(i).body.getUserData().toString() == "greenBall" && !finished)
							addPopupForBall(i);
					if (hasMovingBlocks == false)
						if (balls.get(i).body.getUserData().toString() == "redBall" && !finished)
							addPopupForBall(i);
					if (hasBirds == false) {
						if (balls.get(i).body.getUserData().toString() == "yellowBall" && !finished)
							addPopupForBall(i);
					}
					// markNearbyIceBlocks, breakIceBlocks and breakIceCubes take the ball's index,
					// so they must run before the ball's body is destroyed and the ball is removed
					// from the list.
					markNearbyIceBlocks(i);
					breakIceBlocks(i);
					breakIceCubes(i);
					world.destroyBody(balls.get(i).body);
					balls.remove(i);
					levelIndex++;
					// Each resolved hit clears pending balls and hit marks and resets both ball
					// indices.
					pendingBalls.clear();
					hitMarks.clear();
					ballIndex = 0;
					ballIndex2 = 0;
					// Removing index i shifts the next ball into slot i, so the index steps back
					// to check that ball on the next pass.
					i--;
				}
			}
			// bestCount goes back to zero only inside this branch, so each hit check is followed
			// by one call that skips it.
			bestCount = 0;
		}
		if (condition) {
			// Runs once per resolving call that removed any ball, with the count left after all
			// removals.
			computeSpawnCount(balls.size());
		}
	
	}

	private void breakStaticBlocks() {
		for (int i = 0; i < ballList2.size(); i++) {
			if (ballList2.get(i).active) {
				if (ballList2.get(i).broken) {
					// The popup is placed at the body's scaled position less half the board sprite
					// size; a body at x 2.4 with a 200 wide board gives 240 - 100 = 140.
					popups.add(new IceSlab(Float
							.valueOf((ballList2.get(i).body.getPosition().x * 100f) - (boardSprite.getWidth() / 2)),
							Float.valueOf(ballList2.get(i).body.getPosition().y * 100f - boardSprite.getHeight() / 2),Float.valueOf(0.7f),
							Game.levels.get(0).region, Game.levels.get(0).labelX - 5, Game.levels.get(0).labelY - 10));
					if(!Settings.soundOn)
					Assets.assets.getSound("ice_break").play();
					// The remaining count drops only on levels that are not unlimited.
					if (!Game.levels.get(0).unlimited)
						Game.levels.get(0).remaining--;
					world.destroyBody(ballList2.get(i).body);
					ballList2.remove(i);
					// The scan restarts from the first block after each removal; the loop
					// increment turns -1 into 0.
					i = -1;
					// Checked right after a removal, so breakDelay becomes 3 only when the last
					// block goes while the board is not done and the level has pieces remaining.
					if (ballList2.size() == 0 && !boardDone && Game.levels.get(0).remaining > 0)
						breakDelay = 3;
				}
			}
		}
	}

	private void breakIceSquares() {
		for (int j = 0; j < animationList.size(); j++) {
			if (animationList.get(j).done) {
				popups.add(new IceSlab(Float
						.valueOf((animationList.get(j).body.getPosition().x * 100f) - (boardSprite.getWidth() / 2)),
						Float.valueOf((animationList.get(j).body.getPosition().y * 100f) - (boardSprite.getHeight() / 2)),Float.valueOf(0.7f),
						Game.levels.get(0).region, Game.levels.get(0).labelX - 5, Game.levels.get(0).labelY - 10));
				if(!Settings.soundOn)
				Assets.assets.getSound("ice_break").play();
				if (!Game.levels.get(0).unlimited)
					Game.levels.get(0).remaining--;
				PooledEffect particleEffect = (PooledEffect) (icePool.obtain());
				particleEffect.setPosition(animationList.get(j).body.getPosition().x * 100,
						animationList.get(j).body.getPosition().y * 100);
				iceEffects.add(particleEffect);
				world.destroyBody(animationList.get(j).body);
				animationList.remove(j);

			}
			// Tested inside the loop, so it can fire in the same pass that removes the last entry;
			// a list that is already empty on entry never reaches it and leaves frameCounter2 as
			// it is.
			if (animationList.size() == 0 && !boardDone && Game.levels.get(0).remaining > 0)
				frameCounter2 = 2;
		}
	}

	private void breakBreakables() {
		for (int i = 0; i < blocks.size(); i++) {
			if (blocks.get(i).active) {
				if (blocks.get(i).broken) {
					// a block of kind 1 is removed without popup, sound, effect or count
					if (blocks.get(i).kind != 1) {
						popups.add(new IceSlab(
								Float.valueOf(
										(blocks.get(i).body.getPosition().x * 100f) - (boardSprite.getWidth() / 2)),
								Float.valueOf(
										(blocks.get(i).body.getPosition().y * 100f) - (boardSprite.getHeight() / 2)),Float.valueOf(0.7f),
								Game.levels.get(0).region, Game.levels.get(0).labelX - 5, Game.levels.get(0).labelY - 10));
								if(!Settings.soundOn)
								Assets.assets.getSound("ice_break").play();
						if (!Game.levels.get(0).unlimited)
							Game.levels.get(0).remaining--;
						PooledEffect particleEffect = (PooledEffect) (icePool.obtain());
						particleEffect.setPosition(blocks.get(i).body.getPosition().x * 100,
								blocks.get(i).body.getPosition().y * 100);
						iceEffects.add(particleEffect);
					}
					// The body is destroyed and the entry removed for every broken block, kind 1
					// included.
					world.destroyBody(blocks.get(i).body);
					blocks.remove(i);
					i = -1;
				}
			}
		}
	}



}
