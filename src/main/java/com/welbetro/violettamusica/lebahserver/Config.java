/*
 * Shared constants: the lyrics server's base URL, the token sent with service calls, and ad test
 * devices.
 */
package com.welbetro.violettamusica.lebahserver;

public class Config {
    public static final String BASE_URL = "http://127.0.0.1:8089/";
    public static final String DEF_TOKEN = "violetta";
    public static final String[] testDevicesId = {"B5386596B7B37BCB6A5859915160D25E"};
}
