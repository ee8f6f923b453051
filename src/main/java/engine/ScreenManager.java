package engine;

import java.util.Stack;

import app.Game;
import game.BaseScreen;
import game.GamePageScreen;
import game.GameBackgroundScreen;
import game.HelpScreen;
import game.LevelCompleteScreen;
import game.LevelMapScreen;
import game.Config;
import game.LoadingScreen;
import game.MenuScreen;
import game.SoundDialogScreen;
import game.SplashScreen;
import game.ExitAlertScreen;

/**
 * Manages the game's {@link BaseScreen}s.
 */
public class ScreenManager {
	
	/* The stack used by the manager to store the current screen */
	private Stack<BaseScreen> screens;
	
	/* The main game class */
	private Game game;
	
	/**
	 * The splash screen is pushed during construction, so the stack is not empty once the
	 * constructor returns.
	 */
	public ScreenManager(Game game) {
		screens = new Stack<BaseScreen>();
		this.game = game;
		// 6 is the splash screen
		pushScreen(6);
	}
	
	/**
	 * Initializes a {@link BaseScreen} based on the given code.
	 * @param screen The screen code.
	 * @return A new {@link BaseScreen}, or null for an unknown code.
	 */
	private BaseScreen createScreen(int screen) {
		// Code 9, and any code not listed, returns null. pushScreen() pushes that null as is, so
		// the next update or render throws a NullPointerException.
		if(screen == 1) {
			return new MenuScreen(this);
		} else if(screen == 2) {
			return new Config(this);
		}else if(screen == 3){
			return new LevelMapScreen(this);

		}else if(screen == 4){
			return new GameBackgroundScreen(this);

		}else if(screen == 5){
			return new LevelCompleteScreen(this);

		}else if(screen == 6){
			return new SplashScreen(this);

		}else if (screen == 7){
			return new ExitAlertScreen(this);

		}else if (screen == 10){
			return new HelpScreen(this);
		}else if (screen == 8){
			return new GamePageScreen(this);
		}else if (screen == 11){
			return new SoundDialogScreen(this);
		}else if (screen == 12){
			return new LoadingScreen(this);
		}
		
		return null;
	}
	
	/**
	 * @return Gets the manager's associated {@link Game} object.
	 */
	public Game getGame() {
		return game;
	}
	
	/**
	 * Removes the {@link BaseScreen} at the top of the stack and calls show() on the one that
	 * becomes current, if any.
	 */
	public void popScreen() {
		// If the stack is empty, pop() throws an EmptyStackException.
		screens.pop();
		if (!screens.isEmpty()) screens.peek().show();
	}
	
	/**
	 * Initializes a new {@link BaseScreen} based on the provided screen code
	 * and pushes it onto the stack.
	 * @param screen The code of the screen to be added to the stack.
	 */
	public void pushScreen(int screen) {
		screens.push(createScreen(screen));
	}

	/**
	 * Renders the {@link ScreenManager}'s current screen.
	 */
	public void renderCurrent() {
		screens.peek().render();
	}
	
	/**
	 * Replaces the current screen with a new one, where the old one 
	 * is popped immediately and the new one is pushed.
	 * @param screen The code of the screen to be added to the stack.
	 */
	public void replaceScreen(int screen) {
		popScreen();
		pushScreen(screen);
	}
	
	/**
	 * Updates the {@link ScreenManager}'s current screen.
	 * @param dt The time passed between the previous and current render cycles.
	 */
	public void updateCurrent(float dt) {
		// Only the top screen is updated. Screens below it get neither update nor render calls.
		screens.peek().update(dt);
	}
}
