/*
 * Pairs a physics body with a normal and a shadow sprite plus interaction flags. Both draw methods
 * use the body and sprite passed in, not the fields, and draw a 60 by 60 image centred on the body
 * position times 100, rotated by the body's angle.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class BodyOverlay {

	public Sprite normalSprite;
	public Sprite shadowSprite;
	public Body body;

	public boolean hit = false;
	public boolean pressed = false;
	public boolean dragging = false;
	public boolean selected;

	public boolean visible;

	public BodyOverlay(Body body, Sprite normalSprite, Sprite shadowSprite) {
		super();
		this.body = body;
		this.normalSprite = normalSprite;
		this.shadowSprite = shadowSprite;
	}

	public void drawBodyOverlay(Body body, float zoom, float prevZoom, Sprite normalSprite, Sprite shadowSprite, SpriteBatch batch) {
		// Box2D angles are in radians while SpriteBatch.draw expects degrees, hence the
		// conversion; the origin is half the sprite width on both axes.
		batch.draw(shadowSprite,
				body.getPosition().x * 100 - shadowSprite.getWidth() / 2,
				body.getPosition().y * 100 - shadowSprite.getWidth() / 2,
				shadowSprite.getWidth() / 2,
				shadowSprite.getWidth() / 2,
				60,
				60,
				1.0f, 1.0f,
				body.getAngle() * MathUtils.radiansToDegrees);
	}

	public void drawBodySprite(Body body, Sprite normalSprite, SpriteBatch batch) {
		batch.draw(normalSprite,
				body.getPosition().x * 100 - normalSprite.getWidth() / 2,
				body.getPosition().y * 100 - normalSprite.getWidth() / 2,
				normalSprite.getWidth() / 2,
				normalSprite.getWidth() / 2,
				60,
				60,
				1.0f, 1.0f,
				body.getAngle() * MathUtils.radiansToDegrees);
	}
}
