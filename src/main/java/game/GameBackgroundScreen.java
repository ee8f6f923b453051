/*
 * Draws the game-page background with the fixed camera, then opens and closes a game-camera batch
 * that draws nothing; show and update do nothing.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;

public class GameBackgroundScreen extends BaseScreen {

	private TextureRegion background;
	private SpriteButton buttons[];

	public GameBackgroundScreen(ScreenManager game) {
		super(game);

		background = new TextureRegion(Game.assets.getTexture("gamepage"), 0, 0, 480, 800);
		// Gives the game camera a 480x800 view, the size of the background region.
		gameCamera.setToOrtho(false, 480, 800);
		// Both slots stay null; the render loop body does not touch them.
		buttons = new SpriteButton[2];

	}

	@Override
	public void show() {
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		batch.setProjectionMatrix(fixedCamera.combined);
		batch.draw(background, 0, 0);
		batch.end();

		batch.setProjectionMatrix(gameCamera.combined);
		batch.begin();
		for (int i = 0; i < buttons.length; i++) {
		}
		batch.end();
	}

	@Override
	public void update(float delta) {
	}

}
