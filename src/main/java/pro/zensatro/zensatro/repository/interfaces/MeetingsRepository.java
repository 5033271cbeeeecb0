package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.meet.Meeting;

import rx.Observable;

public interface MeetingsRepository {

    /** The cached meetings of the signed-in user in the current event. */
    Observable<List<Meeting>> getLocalUserMeetings();

    /** The signed-in user's meetings of the event from the server replace the cached ones. */
    Observable<Void> load(int eventId);

    /** Proposes a meeting to the attendee at "dd.MM.yyyy HH:mm", then reloads the meetings. */
    Observable<Void> addMeeting(String attendeeId, String time, String message);

    /** The cached meetings of the current event still proposed (status 0; 1 is confirmed). */
    Observable<Integer> getNewMeetingsCount();
}
