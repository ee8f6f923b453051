package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Draws a Box2D body as one of two sprites: sprite when cracked is true, altSprite when false.
 * Type 1 and other types currently take the same drawing paths.
 */
public class PlayerSprite {
	public Body body; // the body to which the sprite will be attached
	public Sprite sprite; // the sprite to be associated with the body
	public int type;
	boolean cracked = false;
	boolean broken = false;
	public Sprite altSprite;

	/**
	 * type stays 0 here, so draw always takes the non-1 branch.
	 */
	public PlayerSprite(Body body, Sprite sprite, Sprite altSprite) {
		this.body = body; // setting the Box2D body in the entity class
		this.sprite = sprite; // sprite set. This will be the image that will be
								// drawn on the screen
		this.altSprite = altSprite;
	}

	public PlayerSprite(Body body, Sprite sprite, Sprite altSprite, int type) {
		this.type = type;
		this.body = body; // setting the Box2D body in the entity class
		this.sprite = sprite; // sprite set. This will be the image that will be
								// drawn on the screen
		this.altSprite = altSprite;
	}

	// Method: draw
	// Purpose:
	// Draw the associated sprite at the position of the correlating Box2D body.
	public void draw(Body body, float width, float height, Sprite sprite,
			Sprite altSprite, SpriteBatch batch) {
		if (type == 1) {
			if (cracked) {
				// Draw the image with it's centre lined up with that of the
				// Box2D body and at the same angle as the body
				batch.draw(sprite, body.getPosition().x * 100 - sprite.getWidth() / 2, body.getPosition().y * 100
						- sprite.getWidth() / 2, sprite.getWidth() / 2, sprite.getWidth() / 2, 60, 60, 1, 1,
						body.getAngle() * MathUtils.radiansToDegrees);
			} else {
				batch.draw(altSprite, body.getPosition().x * 100 - altSprite.getWidth() / 2,
						body.getPosition().y * 100 - altSprite.getWidth() / 2, altSprite.getWidth() / 2, altSprite.getWidth() / 2, 60,
						60, 1, 1, body.getAngle() * MathUtils.radiansToDegrees);
			}

		} else {
			if (cracked) {
				// Draw the image with it's centre lined up with that of the
				// Box2D body and at the same angle as the body
				batch.draw(sprite, body.getPosition().x * 100 - sprite.getWidth() / 2,
						body.getPosition().y * 100 - sprite.getWidth() / 2, sprite.getWidth() / 2, sprite.getWidth() / 2, 60, 60,
						1, 1, body.getAngle() * MathUtils.radiansToDegrees);
			} else {
				// Draw the image with it's centre lined up with that of the
				// Box2D body and at the same angle as the body
				batch.draw(altSprite, body.getPosition().x * 100 - altSprite.getWidth() / 2,
						body.getPosition().y * 100 - altSprite.getWidth() / 2, altSprite.getWidth() / 2, altSprite.getWidth() / 2, 60,
						60, 1, 1, body.getAngle() * MathUtils.radiansToDegrees);
			}
		}
		
	}

}
