package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.chat.ChatMessage;

import rx.Observable;

public interface ChatRepository {

    /** The messages between the signed-in user and this attendee, oldest first, from the server. */
    Observable<List<ChatMessage>> getMessages(String attendeeId);

    Observable<Void> sendMessage(String attendeeId, String text);

    /** Messages of the current event to the signed-in user not yet shown in a chat room, counted by the server. */
    Observable<Integer> getUnreadCount();
}
