/*
 * Shows an exit confirmation over the menu background with three buttons: yes exits the app, rate
 * opens the store page once per screen instance, and no returns to screen 1. The constructor
 * builds the buttons in a 480x800 game camera, update polls their touches, and render draws the
 * background with the fixed camera and the alert with the game camera.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import config.GameConfig;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;

public class ExitAlertScreen extends BaseScreen {

	private TextureRegion background = new TextureRegion(
			Game.assets.getTexture("menupage"), 0, 0, 480, 800);
	private TextureRegion alertSprite;
	private SpriteButton buttons[]; // array of buttons
	private SpriteButton alertOverlay;
	/**
	 * Static and reset to false here; while true, render draws the overlay and update ignores all
	 * three buttons.
	 */
	public static boolean alertShowing;
	/**
	 * Keeps repeated presses of rate from opening the store page more than once.
	 */
	private boolean rateAvailable;

	public ExitAlertScreen(ScreenManager game) {
		super(game);

		alertSprite = new Sprite(Game.assets.getTexture("exitalert"));

		alertShowing = false;
		Config.exitAlertShown = true;
		gameCamera.setToOrtho(false, 480, 800);

		buttons = new SpriteButton[3];

		// initializing button
		alertOverlay = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("trans"), 480, 800), 240, 400,
				gameCamera);



	
		buttons[0] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("yesbutton"), 111, 66), 240,
				510, gameCamera);
		buttons[1] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("ratebutton"), 111, 66), 240,
				410, gameCamera);

		buttons[2] = new SpriteButton(new TextureRegion(
				Game.assets.getTexture("no"), 111, 66), 240,
				300, gameCamera);
		rateAvailable = true;
	}

	@Override
	public void show() {

	}

	@Override
	public void render() {
		int i;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();

		batch.setProjectionMatrix(fixedCamera.combined);
		batch.draw(background, 0, 0);
		batch.end();

		// The background is drawn with the fixed camera; the alert and buttons switch to the game
		// camera the buttons were positioned in.
		batch.setProjectionMatrix(gameCamera.combined);
		batch.begin();
	
		// Draw the image
		batch.draw(alertSprite, 20,200, 441,
				450);
		for (i = 0; i < buttons.length; i++) {
			buttons[i].draw(batch); // drawing buttons
		}
		if (alertShowing == true) {
			alertOverlay.draw(batch);
		}
		batch.end();

		// The back key leads to screen 1, the same target as the no button.
		if (backKeyPressed == true) {
			changeScreen(1);
		}
	}

	@Override
	public void update(float delta) {
		int i;
		for (i = 0; i < buttons.length; i++) {
			buttons[i].updateTouch(delta); // update Buttons
		}

		// Buttons are tested in the order yes, rate, no, so only the first pressed one acts in a
		// frame.
		if (buttons[0].isPressed() == true && alertShowing == false) {
			LevelMapScreen.profileImage = null;
			new MemoryLogger();
			Gdx.app.exit();
		}

		else if (buttons[1].isPressed() == true && alertShowing == false) {
			if(rateAvailable==true){
				rateAvailable=false;
				Gdx.net.openURI(GameConfig.storeDetailsUrl);
				new MemoryLogger();
			}
		}

		else if (buttons[2].isPressed() == true && alertShowing == false) {
			new MemoryLogger();
		game.replaceScreen(1);
		
		}

		alertOverlay.updateTouch(delta);

	}

}
