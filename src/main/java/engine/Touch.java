/*
 * A single-pointer touch model held in static fields. The package-private down, drag and up
 * methods set the position and the flags. update() must run once per frame after the screens have
 * read the flags; otherwise isDown, isReleased and hasMoved would stay true into later frames.
 */
package engine;

/**
 * Touch state of pointer 0, fed by {@link InputHandler} and read by the screens. Positions are in
 * the 480 x 800 view with y pointing down.
 */
public class Touch {

	/* Master switch: while false, input events are ignored */
	public static boolean enabled;

	/* Current position */
	public static float x, y;

	/* Where the pointer last went down */
	public static float downX, downY;

	/* Where the current swipe started */
	public static float lastX, lastY;

	/**
	 * touched is a level that lasts from down to up; the other three are edges that update()
	 * clears.
	 */
	private static boolean touched, pressed, released, moved;

	static void down(float x, float y) {
		// The chained assignment makes the current, down and swipe-start positions equal at the
		// press, so a drag's Touch.y - lastY starts from zero.
		Touch.x = downX = lastX = x;
		Touch.y = downY = lastY = y;
		touched = pressed = true;
	}

	static void drag(float x, float y) {
		Touch.x = x;
		Touch.y = y;
		moved = true;
	}

	static void up(float x, float y) {
		Touch.x = x;
		Touch.y = y;
		touched = false;
		// pressed is not cleared here, so a press and release within one frame report both isDown
		// and isReleased.
		released = true;
	}

	/**
	 * Ends the frame: the pressed, released and moved edges last one frame.
	 */
	public static void update() {
		pressed = released = moved = false;
	}

	/** @return Whether the pointer is held down. */
	public static boolean isTouched(int pointer) {
		// Only pointer 0 is tracked, so any other pointer always reads false.
		return pointer == 0 && touched;
	}

	/** @return Whether the pointer went down this frame. */
	public static boolean isDown(int pointer) {
		return pointer == 0 && pressed;
	}

	/** @return Whether the pointer was lifted this frame. */
	public static boolean isReleased(int pointer) {
		return pointer == 0 && released;
	}

	/** @return Whether the pointer moved this frame. */
	public static boolean hasMoved(int pointer) {
		return pointer == 0 && moved;
	}
}
