package renvavex.net.smatech.com.renvavex.network.model.product;

/**
 * A product as NotificationView.showProduct receives it. No screen reads its fields.
 */
public class Product {
}
