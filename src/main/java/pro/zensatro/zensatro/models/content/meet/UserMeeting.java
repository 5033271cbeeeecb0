package pro.zensatro.zensatro.models.content.meet;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.vendors.Invite;

/** A meeting of the user's program with the attendee it is with (and the vendor invite, if any). */
public class UserMeeting {

    private final Meeting meeting;
    private final Attendee attendee;
    private final Invite invite;

    public UserMeeting(Meeting meeting, Attendee attendee, Invite invite) {
        this.meeting = meeting;
        this.attendee = attendee;
        this.invite = invite;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public Attendee getAttendee() {
        return attendee;
    }

    public Invite getInvite() {
        return invite;
    }
}
