/*
 * Construction prints free heap before and after requesting garbage collection; the request may
 * not be honoured, so both numbers can match.
 */
package game;

public class MemoryLogger {

	public MemoryLogger() {
		Runtime runtime = Runtime.getRuntime();

		long freeMemoryBeforeGC = runtime.freeMemory();
		System.out.println("Free Memory before gc:" + freeMemoryBeforeGC);

		runtime.gc();
		System.gc();

		long freeMemoryAfterGC = runtime.freeMemory();
		System.out.println("Free Memory after gc:" + freeMemoryAfterGC);
	}

}
