package com.kf.framework;

/**
 * Stand-in for the game engine's native side, which the game that loads this plug-in provides:
 * it prints what it is given.
 */
public class InvokeNative {
    public static void nativeUserCallBack(String className, int code, String msg) {
        System.out.println("native user " + className + " " + code + " " + msg);
    }

    public static void nativePayCallBack(String className, int code, String msg) {
        System.out.println("native pay " + className + " " + code + " " + msg);
    }
}
