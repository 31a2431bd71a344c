package com.bley.nativeX.windows;

/*
 * Stand-in for a Windows-only native utility library, which no package registry serves. Only
 * what the program calls. Its native code runs on Windows alone and isn't here: every call
 * reports failure.
 */
public class TBWinUtils {

    public static boolean killProcess(int pid) {
        return false;
    }

    public static boolean changeDisplayMode(int width, int height, int bitDepth, int refreshRate) {
        return false;
    }
}
