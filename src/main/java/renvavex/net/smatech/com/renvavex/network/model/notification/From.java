package renvavex.net.smatech.com.renvavex.network.model.notification;

/**
 * The sender nested in a notification. No screen reads its fields.
 */
public class From {
}
