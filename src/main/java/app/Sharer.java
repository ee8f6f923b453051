/*
 * Gives game code one way to hand a line of text to the platform's share feature.
 */
package app;

/**
 * Platform service that shares a line of text; the Android launcher implements it.
 */
public interface Sharer {

	void shareText(String text);
}
