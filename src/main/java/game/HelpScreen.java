/*
 * Shows fixed help text in a bitmap font over the game-page texture, and returns to screen 1 once
 * the shared back-key flag is set.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import app.Game;
import engine.ScreenManager;

public class HelpScreen extends BaseScreen {

	private BitmapFont font;
	private Texture helpBackground;

	public HelpScreen(ScreenManager game) {

		super(game);

		// Loaded from internal files in the constructor, so each screen instance holds its own
		// font.
		font = new BitmapFont(Gdx.files.internal("res/font/font.fnt"), Gdx.files.internal("res/font/font.png"), false);
		helpBackground = Game.assets.getTexture("gamepage");
		gameCamera.setToOrtho(false, 480, 800);

	}

	@Override
	public void show() {

	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(gameCamera.combined);
		gameCamera.update();

		batch.begin();
		batch.draw(helpBackground, 0, 0);

		// Text lines step down by 50 pixels from y 500 to 250, with x set by hand for each line.
		font.draw(batch, "Help", 200, 500);
		font.draw(batch, "Tap on the screen ", 120, 450);
		font.draw(batch, "to jump Panda", 145, 400);
		font.draw(batch, "and try to ", 180, 350);
		font.draw(batch, "collect coins ", 165, 300);
		font.draw(batch, "as much as you can.", 120, 250);
		batch.end();

		if (backKeyPressed == true) {
			changeScreen(1);
		}
	}

}
