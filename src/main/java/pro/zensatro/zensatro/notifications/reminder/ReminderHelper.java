package pro.zensatro.zensatro.notifications.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;

/**
 * Schedules (AlarmManager) and cancels the local notification that a speech starts soon.
 */
public class ReminderHelper {

    /**
     * Extra keys under which the speech's id, name and lead minutes travel to ReminderReceiver
     * when the alarm fires.
     */
    static final String EXTRA_SPEECH_ID = "reminder_speech_id";
    static final String EXTRA_SPEECH_NAME = "reminder_speech_name";
    static final String EXTRA_MINUTES = "reminder_minutes";

    private final Context context;

    public ReminderHelper(Context context) {
        // Only the application context is kept, so a helper that lives on does not keep the
        // caller's Activity alive.
        this.context = context.getApplicationContext();
    }

    public void setNotification(Speech speech, int minutes) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .putExtra(EXTRA_SPEECH_ID, speech.getId())
                .putExtra(EXTRA_SPEECH_NAME, speech.getName())
                .putExtra(EXTRA_MINUTES, minutes);
        // The alarm fires minutes before the start, for example 15 minutes gives 15*60*1000 =
        // 900000 ms earlier. The 1000L makes the product a long. AlarmManager fires an alarm set
        // in the past right away.
        long time = speech.getStartDate().getTime() - minutes * 60 * 1000L;
        // Because the pending intent is keyed by the speech id, setting a new alarm for the same
        // speech replaces the earlier one.
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, time, getPendingIntent(speech.getId(), intent));
    }

    /** Cancels the alarm and forgets the stored reminder, so at most one is ever kept. */
    public void cancelNotification(Speech speech) {
        // A bare intent is enough to cancel, because pending intents match on component and
        // request code, not on extras.
        getAlarmManager().cancel(getPendingIntent(speech.getId(), new Intent(context, ReminderReceiver.class)));
        RepositoryProvider.provideSpeechRepository().removeReminder(speech.getId());
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getPendingIntent(int speechId, Intent intent) {
        // FLAG_UPDATE_CURRENT puts the new extras on a matching pending intent; FLAG_IMMUTABLE
        // exists only from M onward, hence the version check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The speech id is the request code, so each speech has its own pending intent, distinct
        // from every other speech's.
        return PendingIntent.getBroadcast(context, speechId, intent, flags);
    }
}
