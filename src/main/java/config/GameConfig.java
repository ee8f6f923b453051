/*
 * Plain static fields that the launcher and screens read and write with no synchronisation. The
 * launcher fills the store URLs from storeType when it is created, so storeType must already hold
 * the wanted code at that point.
 */
package config;

/**
 * Store links and texts shared by the platform code and the screens.
 */
public class GameConfig {

	/* 10003: Google Play, 10007: Samsung Galaxy Store */
	public static int storeType = 10003;

	/* The store's developer page and this game's page, set by the launcher from the store type */
	public static String storeHomeUrl;
	public static String storeDetailsUrl;

	/* Set by Game.create() */
	public static String developerUrl;
	public static String storeUrl;

	public static String shareText = "Come and pop juicy balls with me: https://play.google.com/store/apps/details?id=com.ixvefen.game.juicy";
}
