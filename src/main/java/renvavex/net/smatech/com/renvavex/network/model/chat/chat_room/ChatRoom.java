/*
 * Describes one chat room entry as Gson reads it from JSON: each field is matched to its
 * @SerializedName key, and the getters and setters simply read or overwrite the field with no
 * checks or conversion.
 */
package renvavex.net.smatech.com.renvavex.network.model.chat.chat_room;

import com.google.gson.annotations.SerializedName;

public class ChatRoom {

    /**
     * All eight fields, ids included, are Strings, so ids compare with equals and a missing key
     * leaves null.
     */
    @SerializedName("chat_id")
    private String mChatId;
    /**
     * Timestamp kept as raw text; nothing here parses it, so its format is whatever the server
     * sends.
     */
    @SerializedName("created")
    private String mCreated;
    @SerializedName("image")
    private String mImage;
    @SerializedName("last_message")
    private String mLastMessage;
    /**
     * Sender of last_message; it is a separate key from to_id, and nothing here relates the two.
     */
    @SerializedName("message_sender_id")
    private String mMessageSenderId;
    @SerializedName("name")
    private String mName;
    @SerializedName("to_id")
    private String mToId;
    @SerializedName("username")
    private String mUsername;

    public String getChatId() {
        return mChatId;
    }

    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String lastMessage) {
        mLastMessage = lastMessage;
    }

    public String getMessageSenderId() {
        return mMessageSenderId;
    }

    public void setMessageSenderId(String messageSenderId) {
        mMessageSenderId = messageSenderId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getToId() {
        return mToId;
    }

    public void setToId(String toId) {
        mToId = toId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

}
