/*
 * Turns libGDX pointer events into the static Touch state and the level map's swipe fields. Every
 * handler first checks Touch.enabled and the pointer. For any other case it returns false, so the
 * event is left for other processors.
 */
package engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.TimeUtils;

import game.LevelMapScreen;

/**
 * Feeds {@link Touch} with pointer 0, scaled to the 480 x 800 view, and the map's swipe state.
 */
public class InputHandler extends InputAdapter {

	private float viewX(int screenX) {
		// Linear scaling by view width over surface width; for example, x 480 on a 960 wide
		// surface gives 240.
		return screenX * 480f / Gdx.graphics.getWidth();
	}

	private float viewY(int screenY) {
		return screenY * 800f / Gdx.graphics.getHeight();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!Touch.enabled || pointer != 0) return false;
		Touch.down(viewX(screenX), viewY(screenY));
		LevelMapScreen.touchHeld = true;
		// Stamped here and again at release, so the two times bracket the whole press.
		LevelMapScreen.swipeStartTime = TimeUtils.millis();
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (!Touch.enabled || pointer != 0) return false;
		Touch.drag(viewX(screenX), viewY(screenY));
		// The map follows the drag by this offset until the release folds it into its scroll.
		LevelMapScreen.scrollRemainder = (int) (Touch.y - Touch.lastY);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!Touch.enabled || pointer != 0) return false;
		// Touch is updated before touchHeld is cleared, so anything that reads both sees a
		// consistent release.
		Touch.up(viewX(screenX), viewY(screenY));
		LevelMapScreen.touchHeld = false;
		LevelMapScreen.swipeEndTime = TimeUtils.millis();
		return true;
	}
}
