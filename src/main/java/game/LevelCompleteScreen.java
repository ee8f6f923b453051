/*
 * Shows a level-complete panel over the game-page background with home and next buttons; update
 * polls both and replaces the screen with 1 for home or 3 for next.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;

public class LevelCompleteScreen extends BaseScreen {

	private TextureRegion background;
	private SpriteButton buttons[];

	public LevelCompleteScreen(ScreenManager game) {
		super(game);

		background = new TextureRegion(Game.assets.getTexture("gamepage"), 0, 0, 480, 800);
		gameCamera.setToOrtho(false, 480, 800);
		buttons = new SpriteButton[2];

		// Positions are offsets from the corner that would centre the levelcomplete texture at
		// (240, 400); home sits 140 pixels right and 120 up from that corner, next 330 right.
		buttons[0] = new SpriteButton(new TextureRegion(Game.assets.getTexture("homebutton"), 80, 80),
				240 - Game.assets.getTexture("levelcomplete").getWidth() / 2 + 140,
				400 - Game.assets.getTexture("levelcomplete").getHeight() / 2 + 120, gameCamera);

		buttons[1] = new SpriteButton(new TextureRegion(Game.assets.getTexture("nextbutton"), 80, 80),
				240 - Game.assets.getTexture("levelcomplete").getWidth() / 2 + 330,
				400 - Game.assets.getTexture("levelcomplete").getHeight() / 2 + 120, gameCamera);
	}

	@Override
	public void show() {
	}

	@Override
	public void update(float delta) {
		int i;
		for (i = 0; i < buttons.length; i++) {
			buttons[i].updateTouch(delta);
		}
		// Home is checked first, so if both report pressed in one frame, only screen 1 is chosen.
		if (buttons[0].isPressed())
			game.replaceScreen(1);
		else if (buttons[1].isPressed())
			game.replaceScreen(3);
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
	
		// Drawn 50 pixels right and up from the centred corner and stretched to 372x415 whatever
		// the texture's own size.
		batch.draw(Game.assets.getTexture("levelcomplete"), 240 - Game.assets.getTexture("levelcomplete").getWidth() / 2 + 50,
				400 - Game.assets.getTexture("levelcomplete").getHeight() / 2 + 50, 372, 415);
		
		for (SpriteButton button : buttons) {
			button.draw(batch);
		}
	
		batch.end();
	}

}
