package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A confirmed meeting among the speeches of "My program": its time and the attendee met.
 */
public class MeetingHolder extends BaseViewHolder {

    @BindView(R.id.meeting_time) TextView timeView;
    @BindView(R.id.meeting_title) TextView titleView;

    public MeetingHolder(View itemView) {
        super(itemView);
    }

    public static MeetingHolder create(ViewGroup parent) {
        return new MeetingHolder(generateView(parent, R.layout.item_list_meeting));
    }

    public void bind(UserMeeting userMeeting) {
        // "dd.MM.yyyy HH:mm": the row shows the time part.
        String time = userMeeting.getMeeting().getMeetingTime();
        timeView.setText(time.substring(time.indexOf(' ') + 1));
        titleView.setText(getContext().getString(R.string.program_meeting_with, userMeeting.getAttendee().getName()));
        // Attendee ids are strings holding the number AttendeeActivity takes.
        itemView.setOnClickListener(v -> AttendeeActivity.startActivity(getContext(), Integer.parseInt(userMeeting.getAttendee().getId())));
    }
}
