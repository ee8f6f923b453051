/*
 * Shows a loading page with a progress bar while the shared AssetManager loads, then switches to
 * screen 1. The constructor loads the page's own four textures and calls Game to load textures and
 * the level pack. Each render draws the bar from the manager's progress and polls the manager's
 * update. Once loading completes, render finishes the asset setup, replaces the screen and
 * disposes the four page textures.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import app.Game;
import engine.ScreenManager;
import engine.SpriteButton;

public class LoadingScreen extends BaseScreen {

	private int barWidth;

	private int barY = 440;
	
	private Texture backgroundTexture;
	private Texture barBackgroundTexture;
	private Texture barTexture;
	private Texture barOverlayTexture;
	private TextureRegion barRegion;
	private SpriteButton barButton;
	private float barScale;
	private int barX;

	float firstFrameY;
	float secondFrameY;
	float thirdFrameY;
	private AssetManager assetManager;
	long lastNanos;

	private int frameIndex;
	long frameStartTime;

	public LoadingScreen(ScreenManager screenman) {
		super(screenman);
		backgroundTexture = new Texture(
				Gdx.files.internal("res/images/loadingpage.jpg"));
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		barBackgroundTexture = new Texture(
				Gdx.files.internal("res/images/loading_barbg.png"));
		barBackgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		barTexture = new Texture(Gdx.files.internal("res/images/loading_bar.png"));
		barTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		barOverlayTexture = new Texture(Gdx.files.internal("res/images/loading_barbg1.png"));
		barOverlayTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		Game.loadTextures();
		Game.loadLevelPack();
		assetManager = Game.assets.manager;
		
		firstFrameY = 305;
		secondFrameY = 335;
		thirdFrameY = 365;
		frameIndex = 0;
		frameStartTime = TimeUtils.nanoTime();
		frameStartTime = TimeUtils.nanosToMillis(frameStartTime);
		// The region is 0 wide and 45 high, so the bar starts empty and drawProgress widens it as
		// progress grows.
		barRegion = new TextureRegion(barTexture, 0, 45);
		barButton = new SpriteButton(barRegion, gameCamera);
		// Progress times 100 times barScale equals progress times (bar width + 3). For example, a
		// 277-pixel bar gives barScale 2.8, so 50% progress shows 140 pixels.
		barScale = (barTexture.getWidth() + 3) / 100.0f;
		// Centres the bar on the 480-wide screen.
		barX = 240 - (barTexture.getWidth()/2);
	}

	@Override
	public void show() {
		// Intentionally left blank
	}

	private void drawProgress(SpriteBatch spriteBatch, AssetManager assetManager) {
		barWidth = (int) (assetManager.getProgress() * 100 * barScale);
		barButton.drawAt(spriteBatch, barX, barY + 22);
		// The region width is set after drawing, so each frame shows the width computed on the
		// previous frame.
		barRegion.setRegionWidth(barWidth);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(gameCamera.combined);
		gameCamera.update();
		batch.begin();
		batch.draw(backgroundTexture, 0, 0);
		lastNanos = TimeUtils.nanoTime();
		lastNanos = TimeUtils.nanosToMillis(lastNanos);
		// Both times are floored to whole seconds before subtracting. onFrame fires with index 0,
		// 1 and 2 as the difference reaches each, then the cycle restarts from now. For example, a
		// start at 1.9 s gives t2 = 1, so index 1 fires at 2.0 s.
		long t1 = lastNanos / 1000;
		long t2 = frameStartTime / 1000;
		if((t1 - t2) == frameIndex){
			onFrame(frameIndex);
			frameIndex++;
			if(frameIndex == 3){
				frameIndex = 0;
				frameStartTime =TimeUtils.nanoTime();
				frameStartTime =TimeUtils.nanosToMillis(frameStartTime);
			}
		}
		// Draw order layers the overlay, then the filled bar, then the bar background on top.
		batch.draw(barOverlayTexture, barX +6,
				barY + 9, 282, 35);
		drawProgress(batch, assetManager);
		batch.draw(barBackgroundTexture, barX,
				barY, 293, 45);
		batch.end();
		// update() returns true once everything queued has loaded. Only then is the asset setup
		// finished, the screen replaced and this page's four textures released.
		if (assetManager.update()) {
			System.out.println("Manager updated");
			Game.assets.loadAll();
			Game.assets.clearQueues();
			game.replaceScreen(1);
			backgroundTexture.dispose();
			barBackgroundTexture.dispose();
			barTexture.dispose();
			barOverlayTexture.dispose();
		}
	}
	
	private void onFrame(int index){
	}

	@Override
	public void update(float delta) {
		barButton.updateTouch(delta);
	}
}
