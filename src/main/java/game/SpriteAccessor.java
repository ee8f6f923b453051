package game;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

// tween types: 1 = x, 2 = y, 3 = x and y, 4 = scale
public class SpriteAccessor implements TweenAccessor<Sprite> {

	/**
	 * Returns how many values were written, or -1 for an unknown type. Types 3 and 4 need
	 * returnValues to hold at least 2 entries.
	 */
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case 3:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case 1:
			returnValues[0] = target.getX();
			return 1;
		case 2:
			returnValues[0] = target.getY();
			return 1;
		case 4:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		default:
			return -1;
		}
	}

	/**
	 * Writes values back in the same order that getValues() reads them; unknown types are ignored.
	 */
	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 3:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		case 1:
			target.setX(newValues[0]);
			break;
		case 2:
			target.setY(newValues[0]);
			break;
		case 4:
			target.setScale(newValues[0], newValues[1]);
			break;
		default:
		}
	}
}
