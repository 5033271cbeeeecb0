/*
 * Screen for sending a meeting request to one attendee, whose id comes in the starting intent.
 * onCreate fills one spinner with each day of the current event and another with whole hours from
 * the start hour up to the end hour. onSendClick joins the two chosen texts, sends them with the
 * trimmed message, and closes the screen on success. The screen needs a current event, because it
 * reads that event's dates directly.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Proposes a meeting to an attendee: a day of the current event, an hour within its daily hours
 * and an optional message. The server records it among the user's meetings.
 */
public class NewMeetActivity extends BaseActivity implements Tracking {

    @BindView(R.id.meet_day)
    Spinner daySpinner;
    @BindView(R.id.meet_time)
    Spinner timeSpinner;
    @BindView(R.id.meet_message)
    EditText messageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_meet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Event event = RepositoryProvider.provideEventRepository().getCurrentEvent();

        // "dd.MM.yyyy" for each day from the start to the end date.
        List<String> days = new ArrayList<>();
        // Day i is listed while the start date plus i days, after resetTimeOfDate, is not after
        // the end date; the first day past the end stops the loop.
        for (int i = 0; !DateUtils.resetTimeOfDate(DateUtils.datePlusDays(event.getStartDate(), i))
                .after(event.getEndDate()); i++) {
            days.add(DateUtils.formatDate(DateUtils.datePlusDays(event.getStartDate(), i)));
        }
        // Whole hours from the start hour up to (not including) the end hour.
        Calendar time = Calendar.getInstance();
        // Only the end date's hour is used, so an end at 18:30 still stops the list at the 17:00
        // entry.
        time.setTime(event.getEndDate());
        int endHour = time.get(Calendar.HOUR_OF_DAY);
        time.setTime(event.getStartDate());
        // Minutes are zeroed so every entry is a whole hour. Example: a start at 09:30 with an end
        // hour of 18 lists 09:00 through 17:00, nine entries.
        time.set(Calendar.MINUTE, 0);
        List<String> times = new ArrayList<>();
        // do-while adds the start hour even when the end hour is at or before it. Example: start
        // hour 9 and end hour 8 add 09:00, then hour 10 is not below 8, so the loop stops after
        // one entry.
        do {
            times.add(DateUtils.formatTime(time.getTime()));
            time.add(Calendar.HOUR_OF_DAY, 1);
        } while (time.get(Calendar.HOUR_OF_DAY) < endHour);

        // Both spinners hold the formatted strings themselves, which onSendClick sends as shown.
        daySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, days));
        timeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, times));
    }

    @OnClick(R.id.meet_send)
    void onSendClick() {
        String attendeeId = getIntent().getStringExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID);
        // The request's time is the shown day text, a space, and the shown time text, exactly as
        // displayed.
        String meetingTime = daySpinner.getSelectedItem() + " " + timeSpinner.getSelectedItem();
        // The message is trimmed, and an empty message is sent as it is.
        compositeSubscription.add(RepositoryProvider.provideMeetingsRepository()
                .addMeeting(attendeeId, meetingTime, messageView.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(result -> {
                    // The screen closes only on success; on error handleError runs and the user
                    // can try again.
                    showToast(R.string.meet_sent);
                    finish();
                }, this::handleError));
    }

    public static void startActivity(Context context, String attendeeId) {
        Intent intent = new Intent(context, NewMeetActivity.class);
        // Read back in onSendClick as the request's attendee.
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendeeId);
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        return R.string.track_new_meet;
    }
}
