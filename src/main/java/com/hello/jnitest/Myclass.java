/*
 * Loads the native "encrypt" library on first use and exposes its init entry point.
 */
package com.hello.jnitest;

public class Myclass {
	static {
		System.loadLibrary("encrypt");
	}
    public static native int init();
}
