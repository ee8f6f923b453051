/*
 * Draws a 64x64 sprite centred on a Box2D body, converting meters to pixels at 100 per meter.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;

public class BodySpriteDrawer {
	Body body;
	
	public BodySpriteDrawer(Body body) {
		this.body=body;
	}
	
	/**
	 * Uses the body argument, not the field; a body at (2, 3) puts the sprite's corner at (168,
	 * 268).
	 */
	public void draw(SpriteBatch batch,Body body,Sprite sprite,float alpha) {
		sprite.setAlpha(alpha);
		sprite.setOrigin(32, 32);
		sprite.setSize(64, 64);
		// body position is in meters, 100 pixels per meter
		sprite.setPosition(body.getPosition().x*100-sprite.getWidth()/2, body.getPosition().y*100-sprite.getWidth()/2);
		sprite.draw(batch);
	}
}
