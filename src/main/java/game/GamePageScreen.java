/*
 * Shows a single full-page texture and returns to screen 1 when the back key is pressed; show and
 * update do nothing.
 */
package game;

import app.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import engine.ScreenManager;

public class GamePageScreen extends BaseScreen {

    private Texture texture;

    public GamePageScreen(ScreenManager sm) {
        super(sm);

        texture = Game.assets.getTexture("gamepage");

        // Y points up and the view is 480 by 800 units, with the texture's lower-left corner at
        // the origin.
        gameCamera.setToOrtho(false, 480, 800);
    }

    @Override
    public void show() {

    }

    @Override
    public void render() {

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(gameCamera.combined);
        gameCamera.update();
        batch.begin();
        batch.draw(texture, 0, 0);

        batch.end();

        // The check runs after drawing, so the page is rendered for this frame before the switch.
        if (backKeyPressed) {
            changeScreen(1);
        }

    }

    @Override
    public void update(float delta) {


    }

}
