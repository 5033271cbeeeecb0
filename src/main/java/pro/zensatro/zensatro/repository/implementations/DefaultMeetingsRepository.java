/*
 * Caches the signed-in user's meetings per event in Realm, fetches them from the people API, and
 * creates new meeting requests. addMeeting chains into load, so after the server accepts a meeting
 * the cached list is refreshed before the observable completes. The two read methods report
 * nothing while no user is signed in.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;

import rx.Observable;

public class DefaultMeetingsRepository implements MeetingsRepository {

    @Override
    public Observable<List<Meeting>> getLocalUserMeetings() {
        return Observable.fromCallable(() -> {
            // The cache only ever holds the signed-in user's meetings.
            if (!AccessManager.getInstance().isUserSignedIn()) return new ArrayList<Meeting>();
            // The current event id is read at subscription time, unlike addMeeting, which captures
            // it when called.
            Realm realm = Realm.getDefaultInstance();
            List<Meeting> meetings = realm.copyFromRealm(realm.where(Meeting.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId()).findAll());
            realm.close();
            return meetings;
        });
    }

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getPeopleApi().getMeetings(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(meetings -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // Deleting before insert drops meetings the server no longer returns for
                        // this event.
                        r.where(Meeting.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(meetings);
                    });
                    realm.close();
                    return null;
                });
    }

    @Override
    public Observable<Void> addMeeting(String attendeeId, String time, String message) {
        // Captured once so the reload after the request targets the same event, even if the
        // current event changes in the meantime.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        apiMap.put("meetingUserId", attendeeId);
        apiMap.put("meetingTime", time);
        apiMap.put("message", message);
        // The observable emits load's single null, so success for a subscriber means both the
        // request and the refresh succeeded.
        return ApiFactory.getPeopleApi().addMeeting(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> load(eventId));
    }

    @Override
    public Observable<Integer> getNewMeetingsCount() {
        return Observable.fromCallable(() -> {
            // When no user is signed in it emits 0 without opening Realm. Otherwise it counts the
            // current event's meetings whose meetingStatus is 0.
            if (!AccessManager.getInstance().isUserSignedIn()) return 0;
            Realm realm = Realm.getDefaultInstance();
            long count = realm.where(Meeting.class).equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .equalTo("meetingStatus", 0).count();
            realm.close();
            return (int) count;
        });
    }
}
