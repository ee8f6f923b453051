package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class ItemSprite {
	public Body body;
	// the body to which the sprite will be attached
	public boolean active = false;

	public ItemSprite(Body body) {
		this.body = body; // setting the Box2D body in the entity class

	}

	// Method: draw
	// Purpose:
	// Draw the associated sprite at the position of the correlating Box2D body.

	public void draw(Body body, float width, float height, Sprite sprite,
			Sprite altSprite, SpriteBatch batch) {

		// Draw the image with it's centre lined up with that of the Box2D body
		// and at the same angle as the body
		batch.draw(altSprite, body.getPosition().x * 100 - altSprite.getWidth() / 2,
				body.getPosition().y * 100 - altSprite.getWidth() / 2, altSprite.getWidth() / 2, altSprite.getWidth() / 2, 50,
				50, 1, 1, body.getAngle() * MathUtils.radiansToDegrees);

	}

}
