/*
 * Supplies the system clock time in milliseconds to subclasses of the default implementation.
 */
package org.lwjgl;

abstract class AbstractSysImplementation extends DefaultSysImplementation {

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
