/*
 * Pairs a Box2D body with a sprite and draws the sprite where a body sits, scaling body positions
 * by 100 and turning its angle from radians into degrees.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class BodySprite2 {

    public boolean active = false;
    public Body body;
    public Sprite sprite;

    public BodySprite2(Body body, Sprite sprite) {
        this.body = body;
        this.sprite = sprite;
    }

    public void draw(Body b, SpriteBatch batch) {

        // The body passed in supplies position and angle, not the stored one; for example, a body
        // at (2.5, 4) with a 60-wide sprite is drawn from (220, 370).
        batch.draw(
                this.sprite,
                (b.getPosition().x * 100.0F) - (this.sprite.getWidth() / 2.0F),
                (b.getPosition().y * 100.0F) - (this.sprite.getWidth() / 2.0F),
                this.sprite.getWidth() / 2.0F,
                this.sprite.getWidth() / 2.0F,
                60.0F,
                60.0F,
                1.0F,
                1.0F,
                MathUtils.radiansToDegrees * b.getAngle()
        );
    }
}
