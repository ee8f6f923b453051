/*
 * Draws a Box2D body's sprite in pixel space at the body's position and rotation, and can also
 * move and draw a particle effect at the body's centre. Both draw methods take the body, sprite
 * and effect as arguments rather than reading the fields stored by the constructor.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class BodyRenderer {
	public Body body;
	public Sprite sprite;
	/**
	 * Only the constructor sets these flags here, to false, and neither draw method reads them.
	 */
	public boolean exploded;
	public boolean triggered;
	ParticleEffect effect;

	public BodyRenderer(Body body, Sprite sprite, ParticleEffect effect) {
		this.body = body;
		this.sprite = sprite;
		this.exploded = false;
		this.triggered = false;
		this.effect = effect;
	}

	// body positions are in meters, drawn at 100 pixels per meter; the angle is turned from radians to degrees
	public void drawWithEffect(Body body, Sprite sprite,
			ParticleEffect effect, SpriteBatch spriteBatch) {
		// The origin is half the sprite's width on both axes and the drawn size is fixed at 60 by
		// 60 pixels. For example, a body at (2.4, 3) meters with a 60-pixel-wide sprite gets its
		// lower-left corner at (210, 270).
		spriteBatch.draw(sprite, 
				body.getPosition().x * 100
				- sprite.getWidth() / 2, 
				body.getPosition().y * 100
				- sprite.getWidth()/ 2, 
				sprite.getWidth()/ 2, 
				sprite.getWidth()/ 2,
                60, 60, 1, 1,
                body.getAngle() * MathUtils.radiansToDegrees);
		effect.setPosition(body.getPosition().x * 100, body.getPosition().y * 100);
		// Each draw advances the effect by the frame's delta time, so this must run once per frame
		// for the effect to play at normal speed.
		effect.draw(spriteBatch, Gdx.graphics.getDeltaTime());

	}

	/**
	 * The placement matches drawWithEffect, minus the effect. The parameters shadow the fields, so
	 * the body and sprite passed in are drawn, not the ones stored at construction.
	 */
	public void draw(Body body, Sprite sprite, SpriteBatch spriteBatch) {
		spriteBatch.draw(sprite, 
				body.getPosition().x * 100
				- sprite.getWidth() / 2, 
				body.getPosition().y * 100
				- sprite.getWidth() / 2,
				sprite.getWidth()/ 2, 
				sprite.getWidth() / 2, 
                60, 60, 1, 1,
                body.getAngle() * MathUtils.radiansToDegrees);
	}
}
