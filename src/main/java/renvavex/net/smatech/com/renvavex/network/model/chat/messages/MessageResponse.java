/*
 * Gson reply holding chat messages and a count, plus the fields inherited from BaseResponse.
 */
package renvavex.net.smatech.com.renvavex.network.model.chat.messages;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse extends BaseResponse {

    @SerializedName("count")
    private Long mCount;

    /**
     * Read from the "chats" key, the same key ChatRoomsResponse maps to ChatRoom entries; here
     * each entry becomes a Message.
     */
    @SerializedName("chats")
    private List<Message> mMessages;

    public List<Message> getChats() {
        return mMessages;
    }

    public void setChats(List<Message> chats) {
        mMessages = chats;
    }

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

}
