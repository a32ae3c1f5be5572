package com.welbetro.violettamusica.util;

public class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
