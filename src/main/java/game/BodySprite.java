/*
 * Draws a sprite at a fixed 60 by 60 size, centred on a body's position times 100 and rotated by
 * the body's angle.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class BodySprite {

	public Sprite sprite;
	public Body body;

	public BodySprite(Body body, Sprite sprite) {
		super();
		this.body = body;
		this.sprite = sprite;
	}

	/**
	 * The body argument is what gets drawn, not the body field.
	 */
	public void draw(Body body, SpriteBatch batch) {

		batch.draw(sprite,
				body.getPosition().x * 100 - sprite.getWidth() / 2,
				body.getPosition().y * 100 - sprite.getWidth() / 2,
				sprite.getWidth() / 2,
				sprite.getWidth() / 2,
				60,
				60,
				1.0f, 1.0f,
				body.getAngle() * MathUtils.radiansToDegrees);
	}

}
