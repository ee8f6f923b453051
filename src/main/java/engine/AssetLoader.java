package engine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asynchronously loads and provides the assets for the game.
 * There are different queue and load methods for the different asset types.
 */
public class AssetLoader {
	
	/* The game's level atlas */
	private TextureAtlas atlas;
	
	/* Names and paths of the queued assets, matched by index */
	private ArrayList<String> 
		musicNames, 
		musicPaths, 
		soundNames, 
		soundPaths, 
		textureNames, 
		texturePaths;
		
	/* Asset manager that asynchronously loads and stores the assets */
	public AssetManager manager;
	
	/* Maps linking an asset's name to the loaded asset */
	private HashMap<String, Music> musicMap;
	private HashMap<String, Sound> soundMap;	
	private HashMap<String, Texture> textureMap;
	
	public AssetLoader() {
		musicNames = new ArrayList<String>();
		musicPaths = new ArrayList<String>();
		soundNames = new ArrayList<String>();
		soundPaths = new ArrayList<String>();
		textureNames = new ArrayList<String>();
		texturePaths = new ArrayList<String>();
		manager = new AssetManager();
		musicMap = new HashMap<String, Music>();
		soundMap = new HashMap<String, Sound>();
		textureMap = new HashMap<String, Texture>();
	}
	
	/**
	 * Loads the {@link Sound} files gotten from the {@link AssetManager}
	 * and associates them with a name for retrieval from the HashMap.
	 */
	private void loadSounds() {
		// Names and paths share an index because queueSound() always appends both together.
		for (int i = 0; i < soundPaths.size(); i++) {
			soundMap.put(soundNames.get(i), manager.get(soundPaths.get(i), Sound.class));
		}
	}
	
	/**
	* Loads the {@link Music} files gotten from the {@link AssetManager}
	* and associates them with a name for retrieval from the HashMap.
	*/
	private void loadMusic() {
		for (int i = 0; i < musicPaths.size(); i++) {
			musicMap.put(musicNames.get(i), manager.get(musicPaths.get(i), Music.class));
		}
	}
	
	/**
	* Loads the {@link Texture} files gotten from the {@link AssetManager}
	* and associates them with a name for retrieval from the HashMap.
	*/
	private void loadTextures() {
		for (int i = 0; i < texturePaths.size(); i++) {
			textureMap.put(textureNames.get(i), manager.get(texturePaths.get(i), Texture.class));
		}
	}
	
	/**
	 * Clears the {@link ArrayList} of asset names and paths so they can be reloaded.
	 */
	public void clearQueues() {
		// Only the name and path lists are cleared. The name maps and the manager keep their
		// assets, so earlier names still resolve and the next loadAll() only adds or overwrites
		// entries.
		textureNames.clear();
		texturePaths.clear();
		musicNames.clear();
		musicPaths.clear();
		soundNames.clear();
		soundPaths.clear();
	}
	
	/**
	 * Loads the asset managers assets and associates them with their names.
	 */
	public void loadAll() {
		// Call this only after the manager has finished loading every queued path, because
		// AssetManager.get throws for an asset that is not loaded yet. Entries are put in queue
		// order, so a repeated name ends up with its last queued asset.
		loadTextures();
		loadMusic();
		loadSounds();
	}
	
	/**
	 * Fetches a loaded {@link Music} asset associated with the name provided.
	 * @param name The name the music asset was queued as.
	 * @return The {@link Music} asset.
	 */
	public Music getMusic(String name) {
		return musicMap.get(name);
	}
	
	/**
	 * Fetches a loaded {@link Sound} asset associated with the name provided.
	 * @param name The name the sound asset was queued as.
	 * @return The {@link Sound} asset.
	 */
	public Sound getSound(String name) {
		return soundMap.get(name);
	}
	
	/**
	 * Fetches a loaded {@link Texture} asset associated with the name provided.
	 * @param name The name the texture asset was queued as.
	 * @return The {@link Texture} asset.
	 */
	public Texture getTexture(String name) {

		// The filter is set again on every lookup. For a name that was never loaded, get returns
		// null and this line throws a NullPointerException.
		textureMap.get(name).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return textureMap.get(name);
		
	}
	
	/**
	 * Gets the loaded {@link TextureAtlas} associated with levels.
	 * @return The {@link TextureAtlas}.
	 */
	public TextureAtlas getLevelAtlas() {
		// The atlas is fetched from the manager on every call and also kept in the atlas field.
		// The path must match the one given to queueAtlas() by Game.loadLevelPack().
		return atlas = manager.get("res/level/level.pack", TextureAtlas.class);
	}
	
	/**
	 * Queues an music asset to be loaded and associates it with a name for later retrieval.
	 * @param path The music asset's filename path.
	 * @param name The name used to store and get the music asset.
	 */
	public void queueMusic(String path, String name) {
		// Path and name are appended together so the two lists stay aligned by index.
		manager.load(path, Music.class);
		musicPaths.add(path);
		musicNames.add(name);
	}
	
	
	/**
	 * Queues a sound asset to be loaded and associates it with a name for later retrieval.
	 * @param path The sound asset's filename path.
	 * @param name The name used to store and get the sound asset.
	 */
	public void queueSound(String path, String name) {
		manager.load(path, Sound.class);
		soundPaths.add(path);
		soundNames.add(name);
	}
	
	/**
	 * Queues a texture asset to be loaded and associates it with a name for later retrieval.
	 * @param path The texture asset's filename path.
	 * @param name The name used to store and get the texture asset.
	 */
	public void queueTexture(String path, String name) {
		manager.load(path, Texture.class);
		texturePaths.add(path);
		textureNames.add(name);
	}
	
	/**
	 * Queues a {@link TextureAtlas} file to be loaded.
	 * @param path The {@link TextureAtlas}'s filename path.
	 * @param name The level atlas's name.
	 */
	public void queueAtlas(String path, String name) {
		manager.load(path, TextureAtlas.class);
		// The name is not stored; the atlas is fetched by its path in getLevelAtlas()
	}

}
