/*
 * Gson reply listing chat rooms with a count, adding these two fields to those inherited from
 * BaseResponse.
 */
package renvavex.net.smatech.com.renvavex.network.model.chat.chat_room;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatRoomsResponse extends BaseResponse {

    @SerializedName("chats")
    private List<ChatRoom> mChatRooms;

    @SerializedName("count")
    private Long mCount;

    public List<ChatRoom> getChatRooms() {
        return mChatRooms;
    }

    /**
     * Named setChats though the getter is getChatRooms; both act on the field read from the
     * "chats" key.
     */
    public void setChats(List<ChatRoom> chats) {
        mChatRooms = chats;
    }

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

}
