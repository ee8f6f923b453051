/*
 * Draws one sprite at its own width and height, centred on a physics body's position times 100 and
 * rotated about its centre by the body's angle in degrees.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class BodyRectSprite {

    Sprite sprite;
    Body body;

    public BodyRectSprite(Body body, Sprite sprite) {
        this.body = body;
        this.sprite = sprite;
    }

    public void draw(SpriteBatch batch) {

        // For a 64 by 32 sprite on a body at (2, 3), the lower-left corner lands at (168, 284).
        batch.draw(sprite,
                body.getPosition().x * 100 - sprite.getWidth() / 2,
                body.getPosition().y * 100 - sprite.getHeight() / 2,
                sprite.getWidth() / 2,
                sprite.getHeight() / 2,
                sprite.getWidth(),
                sprite.getHeight(),
                1.0f, 1.0f,
                body.getAngle() * MathUtils.radiansToDegrees);
    }

}
