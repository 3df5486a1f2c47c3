package com.quasaro.boot.utils;

/**
 * App-wide settings and values shared by many screens.
 */
public class Constant {

    /**
     * The backend's address, ending in "/". It comes from the system property quasaro.base_url
     * (the README's run and the tests point it at the server stand-in); the login screen can
     * switch it at run time.
     */
    public static String BASE_URL = System.getProperty("quasaro.base_url", "http://127.0.0.1:8686/");

    /** Where relative image paths from the server are loaded from (set from BASE_URL at start). */
    public static String IMAGE_URL = BASE_URL + "images/";

    /** The avatar the server gives a user who has not set a picture; used as it is. */
    public static String DEFAULT_HEAD_IMG = IMAGE_URL + "default_head.png";

    /** Folder an update APK is downloaded into, inside the public Download folder. */
    public static String downloadPath = "quasaro/";

    /** This device's id, set by the Application at start (DeviceUuidFactory). */
    public static String DEVICED = "";

    /** Whether the home screen / the withdraw screen is entered for the first time (guide overlays). */
    public static boolean isFirstHF = false;
    public static boolean isFirstDRAW = false;

    /** order_status filters of "order/batch" for the task-progress tabs ("" = all). */
    public static final String W_TASKCART = "W_TASKCART";   // waiting to add to cart
    public static final String W_ORDER = "W_ORDER";         // waiting to place the order
    public static final String W_GET = "W_GET";             // waiting to confirm receipt
    public static final String W_BACKMONEY = "W_BACKMONEY"; // waiting for the refund
}
