/*
 * Draws a counter icon whose base sprite pulses in size while count is positive, and once depleted
 * draws the base at a fixed size with an overlay.
 */
package game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PulsingSprite {

	public float pulseX;
	public float pulseY;
	private boolean shrinking = true;
	private boolean growing = false;
	public float posX = 0;
	public float posY = 0;
	public String label;

	public Sprite icon;
	public Sprite baseSprite;
	public Sprite overlaySprite;

	public int count;
	public boolean depleted;

	public PulsingSprite(Sprite overlaySprite, Sprite baseSprite, int count,
			String label) {

		this.label = label;
		this.baseSprite = baseSprite;
		this.overlaySprite = overlaySprite;
		this.count = count;
		this.depleted = false;

	}

	public void draw(SpriteBatch batch) {

		// pulseX and pulseY move 0.1 per frame between about 0 and 5; starting from 0 while
		// shrinking, the first frame drops them to -0.1 and flips to growing.
		if (growing) {
			pulseX += 0.1;
			pulseY += 0.1;
			if (pulseX >= 5) {
				growing = false;
				shrinking = true;
			}
		}

		if (shrinking) {
			pulseX -= 0.1;
			pulseY -= 0.1;
			if (pulseX <= 0) {
				shrinking = false;
				growing = true;
			}
		}

		if (depleted) {
			batch.draw(baseSprite, posX - 3, posY - 3, 40, 40);
		} else {
			batch.draw(baseSprite, posX - pulseX, posY - pulseY + 4, 35
					+ pulseX, 35 + pulseY);
		}

		if (count > 0) {

			Config.drawNumber(batch, Config.whiteNumberRegions, count, (int)posX + 5, (int)posY - 20, 21, 21);

		}

		if (depleted) {
			batch.draw(overlaySprite, posX + 18, posY + 20, 20, 20);
		}

		// This is set after drawing, so the frame in which count first reaches 0 still shows the
		// pulsing base.
		if (count <= 0) {
			depleted = true;
		}

	}
}
