/*
 * Wraps the people API for chat with one attendee in the current event: fetch the message list,
 * send a text, and count unread messages. All three build their parameters from the language, the
 * session and the event id AccessManager holds when the request is built. The first two go through
 * map, which adds the attendee id.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;

import rx.Observable;

/** The chat is read from the server each time; nothing of it is cached. */
public class DefaultChatRepository implements ChatRepository {

    @Override
    public Observable<List<ChatMessage>> getMessages(String attendeeId) {
        return ApiFactory.getPeopleApi().getMessages(map(attendeeId))
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> sendMessage(String attendeeId, String text) {
        ApiMap apiMap = map(attendeeId);
        apiMap.put("text", text);
        return ApiFactory.getPeopleApi().sendMessage(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(response -> null);
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        // When no user is signed in, it emits 0 without making a request.
        if (!AccessManager.getInstance().isUserSignedIn()) return Observable.just(0);
        return ApiFactory.getPeopleApi().getUnreadCount(ApiMap.builder().withLang().withSession()
                .withEventId(AccessManager.getInstance().getCurrentEventId()).build())
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    /**
     * The event id is read when this map is built, which happens when the calling method runs, not
     * on subscription.
     */
    private ApiMap map(String attendeeId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession()
                .withEventId(AccessManager.getInstance().getCurrentEventId()).build();
        apiMap.put("userId", attendeeId);
        return apiMap;
    }
}
