package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

public class ParticleSprite {

	public Sprite sprite;
	Sprite image;

	public static int frameCount;

	public a0.h_2 timeline;


	public ParticleSprite(Float x, Float y, Float duration, Sprite image, float deltaX, float deltaY) {

		new Random();

		this.image = image;

		x = x.floatValue();
		y = y.floatValue();
		duration = duration.floatValue();

		// frameCount is static, so every new particle resets it and every render of any particle
		// advances it. It is used as the rotation in degrees.
		frameCount = 0;

		a0.d_2.E(1);
		a0.d_2.D(Sprite.class, new SpriteAccessor());
		timeline = new a0.h_2();

		// This sprite only carries the position and scale for the timeline. image is what gets
		// drawn.
		sprite = new Sprite();
		sprite.setX(x);
		sprite.setY(y);
		sprite.setScale(1, 1);

		// scale up to (deltaX, deltaY), then back down to half size
		a0.c_2.A()
				.C(a0.d_2.I(sprite, 3, duration).G(deltaX, deltaY).A(b0.b_2.a).C(a0.j_2.a).c(0.2f))
				.C(a0.d_2.I(sprite, 4, duration).G(0.5f, 0.5f).A(b0.a_2.b).C(a0.j_2.a).c(0.05f))
				.t(timeline);
	}

	public void render(ArrayList<ParticleSprite> popups, SpriteBatch batch) {
		frameCount++;

		// The timeline is advanced by the real frame time before its scale is read, so the drawing
		// reflects this frame.
		timeline.d(Gdx.graphics.getDeltaTime());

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

		for (int i = 0; i < popups.size(); i++) {
			if (Config.popups.get(i).timeline.b() == 0) {
				Config.popups.remove(i);
			}
		}

	}

}
