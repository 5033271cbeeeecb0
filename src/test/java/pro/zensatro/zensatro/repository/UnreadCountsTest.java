/*
 * Checks that the unread counts of meetings, chat and photos are computed from the data loaded for
 * event 1 for a signed-in user. It also checks that the chat and photo counts fall to zero once
 * their items have been fetched for display.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class UnreadCountsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Blocks until the count arrives; single fails if the source emits no value or more than one.
     */
    private static int count(Observable<Integer> source) {
        return source.toBlocking().single();
    }

    @Test
    public void countsDropOnceTheirItemsAreShown() {
        // The counts are taken from Anna's side of the data, so she signs in first.
        server.signIn();
        AccessManager.getInstance().setCurrentEventId(1);
        RepositoryProvider.provideMeetingsRepository().load(1).toBlocking().single();
        RepositoryProvider.providePhotoRepository().load(1).toBlocking().single();
        // Meeting 2 is proposed, 1 confirmed; message 1 (Boris → Anna) is unread.
        assertEquals(1, count(RepositoryProvider.provideMeetingsRepository().getNewMeetingsCount()));
        assertEquals(1, count(RepositoryProvider.provideChatRepository().getUnreadCount()));
        // Two photos are unseen before the photo list has been read.
        assertEquals(2, count(RepositoryProvider.providePhotoRepository().getUnreadCount()));

        // The zero chat count below expects that fetching the conversation with user 2 marks
        // message 1 as read.
        RepositoryProvider.provideChatRepository().getMessages("2").toBlocking().single();
        RepositoryProvider.providePhotoRepository().getCachedList(0).toBlocking().single();
        // The assertion below expects this reload not to bring the photo count back after the
        // cached list was read.
        RepositoryProvider.providePhotoRepository().load(1).toBlocking().single();
        assertEquals(0, count(RepositoryProvider.provideChatRepository().getUnreadCount()));
        assertEquals(0, count(RepositoryProvider.providePhotoRepository().getUnreadCount()));
    }
}
