/*
 * Holds the backend API base address, the image base address, and a push notification key.
 */
package renvavex.net.smatech.com.renvavex.utils;

public class Constants {
    public static String BASE_URL         = "https://backend.example/control/api/";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static String BASE_Image      = "https://backend.example/control/prod_img/";
}
