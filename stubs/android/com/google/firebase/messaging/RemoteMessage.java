/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (the registry serves only AndroidX builds
 * that need Google Play services): the data of one delivered message.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
