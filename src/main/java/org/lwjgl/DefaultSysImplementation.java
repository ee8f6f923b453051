/*
 * Abstract base for per-platform system services: a clock, URL opening and a required version
 * number.
 */
package org.lwjgl;

/**
 * The platform services a system implementation provides.
 */
abstract class DefaultSysImplementation {

    public abstract long getTime();

    public abstract boolean openURL(String url);

    public abstract int getRequiredVersion();
}
