/*
 * Animates one particle whose own TweenManager drives the values of a hidden Sprite, and draws the
 * image at that sprite's position and scale. render advances the tweens by the frame time, draws,
 * then prunes finished particles from the shared list.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;

import java.util.ArrayList;

public class ParticleSprite {

	public Sprite sprite;
	Sprite image;

	/**
	 * Shared by every particle and reset to 0 whenever one is built; each render call adds 1, and
	 * the value is used as rotation in degrees.
	 */
	public static int frameCount;

	public TweenManager timeline;


	public ParticleSprite(float x, float y, float duration, Sprite image, float deltaX, float deltaY) {

		this.image = image;

		frameCount = 0;

		Tween.setWaypointsLimit(1);
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		timeline = new TweenManager();

		sprite = new Sprite();
		sprite.setX(x);
		sprite.setY(y);
		sprite.setScale(1, 1);

		// scale up to (deltaX, deltaY), then back down to half size
		Timeline.createSequence()
				.push(Tween.to(sprite, 3, duration).target(deltaX, deltaY).ease(Linear.INOUT).path(TweenPaths.linear).delay(0.2f))
				.push(Tween.to(sprite, 4, duration).target(0.5f, 0.5f).ease(Back.IN).path(TweenPaths.linear).delay(0.05f))
				.start(timeline);
	}

	public void render(ArrayList<ParticleSprite> popups, SpriteBatch batch) {
		frameCount++;

		timeline.update(Gdx.graphics.getDeltaTime());

		batch.draw(
				image,
				sprite.getX(),
				sprite.getY(),
				20,
				20,
				40, 40,
				sprite.getScaleX(),
				sprite.getScaleY(),
				frameCount);

		// The bound comes from popups but removal uses Config.popups, so callers pass that same
		// list; i-- keeps the element that shifted into slot i from being skipped.
		for (int i = 0; i < popups.size(); i++) {
			if (Config.popups.get(i).timeline.getRunningTweensCount() == 0) {
				Config.popups.remove(i);
				i--;
			}
		}

	}

}
