package game;

/**
 * Oscillates the scale between just under min and just over 1.0, starting by shrinking from 1.0.
 */
public class PulseScale {
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	private boolean reverseX;
	private boolean reverseY;

	private float speedX;
	private float speedY;

	private float minX;
	private float minY;

	public PulseScale(float _speedX, float _speedY, float _minX, float _minY) {
		// reset() only touches the direction flags and scales, so it may run before the speeds are
		// set.
		reset();
		this.speedX = _speedX;
		this.speedY = _speedY;
		this.minX = _minX;
		this.minY = _minY;
	}

	private void pulseX() {
		if (reverseX) {
			scaleX -= speedX;
		}

		// The flip and the first step back happen in the same call. With speed 0.001 and min 0.9,
		// one cycle takes about 200 updates.
		if (scaleX < minX && reverseX) {
			reverseX = false;
		}

		if (!reverseX && scaleX <= 1.0f) {
			scaleX += speedX;
		}

		if (!reverseX && scaleX > 1.0f) {
			reverseX = true;
		}
	}

	private void pulseY() {
		if (reverseY) {
			scaleY -= speedY;
		}
		
		if (scaleY < minY && reverseY) {
			reverseY = false;
		}
		
		if (!reverseY && scaleY <= 1.0f) {
			scaleY += speedY;
		}
		
		if (!reverseY && scaleY > 1.0f) {
			reverseY = true;
		}
	}

	public void reset() {
		this.reverseX = true;
		this.reverseY = true;
		setScaleX(1.0f);
		setScaleY(1.0f);
	}
	/**
	 * For getting scaleX
	 * 
	 * @return scaleX
	 */
	public float getScaleX() {
		return scaleX;
	}

	/**
	 * For getting scaleY
	 * 
	 * @return scaleY
	 */
	public float getScaleY() {
		return scaleY;
	}

	/**
	 * For setting X scale
	 * 
	 * @param scale
	 *            Desired scale for X
	 */
	public void setScaleX(float scale) {
		scaleX = scale;
	}

	/**
	 * For setting Y scale
	 * 
	 * @param scale
	 *            Desired scale for Y
	 */
	public void setScaleY(float scale) {
		scaleY = scale;
	}

	/**
	 * Use every frame to calculate animation
	 */
	public void update() {
		pulseX();
		pulseY();
	}
}
