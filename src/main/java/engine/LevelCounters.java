/*
 * Two plain static ints with no bounds and no synchronisation.
 */
package engine;

/**
 * Per-level counters; the level screen zeroes both when it is built.
 */
public class LevelCounters {

	public static int primary;
	public static int secondary;
}
