package renvavex.net.smatech.com.renvavex.network.model;

/**
 * A country or city of the locations service. No screen reads its fields.
 */
public class NamedObject {
}
