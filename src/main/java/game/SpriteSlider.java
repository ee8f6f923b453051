/*
 * Moves a sprite from a start point toward an end point in equal steps, one per step() call. It
 * draws the sprite at the start plus the accumulated offset. reset sets up a new slide, and
 * isFinished reports each completed slide once.
 */
package game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteSlider {
	private int frameLimit;
	private int stepCount;
	private int steps;
	private boolean movingX;
	private boolean movingY;
	private boolean finishedX;
	private boolean finishedY;
	private int counterX;
	private int counterY;

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	public float offsetX;
	public float offsetY;

	public Sprite sprite;

	public SpriteSlider() {
		// The default constructor sets no sprite or path, so step does nothing until reset is
		// called. A sprite must be assigned before draw.
		this.frameLimit = 10000;
		this.stepCount = 1000;
	}

	public SpriteSlider(float startX, float startY, 
			float endX, float endY, 
			int steps, Sprite sprite) {
		frameLimit = 10000;
		
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.steps = steps;
		
		this.sprite = sprite;
		
		this.movingX = true;
		this.movingY = true;
		this.finishedX = false;
		this.finishedY = false;
		this.counterX = 0;
		this.counterY = 0;
		
		// steps must be nonzero, or this integer division throws ArithmeticException. Each step
		// moves (end - start) * steps / 10000, and stepCount steps reach the end exactly when
		// steps divides 10000. For example, start 0, end 100 and steps 100 give 100 steps of 1.
		this.stepCount = frameLimit / steps;
	}

	private void stepX() {
		if (movingX) {
			this.offsetX -= (((startX - endX) / frameLimit) * steps);
			counterX++;
			finishedX = false;
		}
		// Once stepCount is reached, movement stops and the counter clears. Both axes share
		// stepCount, so they finish on the same call.
		if (counterX >= stepCount) {
			movingX = false;
			counterX = 0;
			finishedX = true;
		}
	}
	
	private void stepY() {
		if (movingY) {
			this.offsetY -= (((startY - endY) / frameLimit) * steps);
			counterY++;
			finishedY = false;
		}
		if (counterY >= stepCount) {
			movingY = false;
			counterY = 0;
			finishedY = true;
		}
	}
	
	/**
	 * Offsets are cleared, so the new slide starts at the given start.
	 */
	public void reset(float startX, float startY, float endX, float endY, int steps) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.steps = steps;
		
		this.movingX = true;
		this.movingY = true;
		this.finishedX = false;
		this.finishedY = false;
		this.counterX = 0;
		this.counterY = 0;
		this.offsetX = 0;
		this.offsetY = 0;
		
		this.stepCount = frameLimit / steps;
	}

	public void draw(SpriteBatch sb, OrthographicCamera camera, float width,
			float height) {
		sb.setProjectionMatrix(camera.combined);
		// This method begins and ends the batch itself, so it must not be called between another
		// begin and end.
		sb.begin();
		sb.draw(sprite, this.startX + this.offsetX, this.startY + this.offsetY, width,
				height);
		sb.end();
	}

	public boolean isFinished() {
		// Reading the result clears it, so true comes back only once per finished slide.
		if (finishedX && finishedY) {
			finishedX = false;
			finishedY = false;
			return true;
		}
		return false;
	}

	public void step() {
		stepX();
		stepY();
	}
}
