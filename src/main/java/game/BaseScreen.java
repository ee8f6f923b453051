/*
 * Base for screens that take the Game's two cameras and its SpriteBatch when built; subclasses
 * fill in show, update and render.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import app.Game;
import engine.ScreenManager;

public abstract class BaseScreen {

	protected Game context;
	protected ScreenManager game;
	protected OrthographicCamera gameCamera;
	protected OrthographicCamera fixedCamera;
	protected SpriteBatch batch;
	/**
	 * Static, so all screens share it; changeScreen clears it so the next screen does not react to
	 * the same press.
	 */
	public static boolean backKeyPressed;

	protected BaseScreen(ScreenManager game) {
		this.game = game;

		this.context = game.getGame();
		gameCamera = context.getCamera();
		fixedCamera = context.getHudCamera();
		batch = context.getBatch();

		Gdx.input.setCatchBackKey(true);
	}

	public void changeScreen(int screen) {
		backKeyPressed = false;
		game.replaceScreen(screen);
	}

	public abstract void show();
	
	public abstract void update(float delta); 
	
	public abstract void render(); 

}
