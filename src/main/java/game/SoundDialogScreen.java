/*
 * Draws the game page with a dialog box over it, and returns to screen 1 when back is pressed. The
 * two sound buttons are built in the constructor, but render neither draws them nor reads them.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;

public class SoundDialogScreen extends BaseScreen {

	private SpriteButton[] buttons = new SpriteButton[2];
	private TextureRegion soundOnRegion;
	private Texture gameTexture;
	private TextureRegion soundOffRegion;
	private TextureRegion dialogRegion;

	public SoundDialogScreen(ScreenManager screen) {
		super(screen);
		gameTexture = Game.assets.getTexture("gamepage");
		soundOnRegion = new TextureRegion(Game.assets.getTexture("soundon"), 80, 80);
		dialogRegion = new TextureRegion(Game.assets.getTexture("dialogbox"), 0, 0, 459, 198);

		buttons[0] = new SpriteButton(soundOnRegion, 240,
				400 + soundOnRegion.getRegionHeight() / 2, gameCamera);
		soundOffRegion = new TextureRegion(Game.assets.getTexture("soundoff"), 80, 80);
		buttons[1] = new SpriteButton(soundOffRegion, 240,
				400 + soundOnRegion.getRegionHeight() / 2, gameCamera);
		gameCamera.setToOrtho(false, 480, 800);
	}

	@Override
	public void show() {

	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(gameCamera.combined);
		gameCamera.update();
		batch.begin();
		batch.draw(gameTexture, 0, 0);
		// The position comes from the 459 by 198 region, which puts the box at (11, 291), while
		// the box is drawn stretched to 462 by 295.
		batch.draw(dialogRegion, 240 - dialogRegion.getRegionWidth() / 2,
				400 - dialogRegion.getRegionHeight() / 2 - 10, 462, 295);
		batch.end();
		if (BaseScreen.backKeyPressed) {
			changeScreen(1);
		}
	}

	@Override
	public void update(float delta) {

	}

}
