/*
 * Carries one chat message, either read from JSON by Gson through the @SerializedName keys or
 * built in code through the five-argument constructor; the getters and setters only read or
 * replace fields, with no checks.
 */
package renvavex.net.smatech.com.renvavex.network.model.chat.messages;

import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("chat_id")
    private String mChatId;
    /**
     * Date is kept as raw text and never parsed here, so sorting or display must convert it.
     */
    @SerializedName("date")
    private String mDate;
    /**
     * Each party has an id, name and image; only the ids are set by the constructor, and the rest
     * come from JSON or the setters.
     */
    @SerializedName("from_id")
    private String mFromId;
    @SerializedName("from_image")
    private String mFromImage;
    @SerializedName("from_name")
    private String mFromName;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("to_id")
    private String mToId;
    @SerializedName("to_image")
    private String mToImage;
    @SerializedName("to_name")
    private String mToName;

    /**
     * Leaves the from/to name and image fields null. With no no-argument constructor, Gson by
     * default creates instances without running this one, so it only matters for messages built in
     * code.
     */
    public Message(String mChatId, String mDate, String mFromId, String mMessage, String mToId) {
        this.mChatId = mChatId;
        this.mDate = mDate;
        this.mFromId = mFromId;
        this.mMessage = mMessage;
        this.mToId = mToId;
    }

    public String getChatId() {
        return mChatId;
    }

    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getFromId() {
        return mFromId;
    }

    public void setFromId(String fromId) {
        mFromId = fromId;
    }

    public String getFromImage() {
        return mFromImage;
    }

    public void setFromImage(String fromImage) {
        mFromImage = fromImage;
    }

    public String getFromName() {
        return mFromName;
    }

    public void setFromName(String fromName) {
        mFromName = fromName;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getToId() {
        return mToId;
    }

    public void setToId(String toId) {
        mToId = toId;
    }

    public String getToImage() {
        return mToImage;
    }

    public void setToImage(String toImage) {
        mToImage = toImage;
    }

    public String getToName() {
        return mToName;
    }

    public void setToName(String toName) {
        mToName = toName;
    }

}
