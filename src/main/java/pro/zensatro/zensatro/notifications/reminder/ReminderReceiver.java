/*
 * Runs when a reminder alarm fires. It reads the speech id, name and minute count from the intent,
 * posts a notification whose tap opens that speech's screen, then drops the stored reminder and
 * announces the cancellation on the event bus. The speech id is the key throughout: it is the
 * notification id, the pending-intent request code and the repository key.
 */
package pro.zensatro.zensatro.notifications.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ReminderCancelledEvent;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.program.SpeechActivity;

/**
 * The reminder's alarm: shows the notification (a tap opens the speech) and forgets the reminder.
 */
public class ReminderReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which is then used as the notification id and repository key
        // like any other id.
        int speechId = intent.getIntExtra(ReminderHelper.EXTRA_SPEECH_ID, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating one with an id that already exists does
        // not make a second channel, so doing it on every alarm is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.speech_reminder_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, SpeechActivity.class).putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get just
        // FLAG_UPDATE_CURRENT. Because the speech id is the request code, a later reminder for the
        // same speech updates the earlier intent's extras instead of adding a second intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        manager.notify(speechId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(intent.getStringExtra(ReminderHelper.EXTRA_SPEECH_NAME))
                .setContentText(context.getString(R.string.speech_reminder_text, intent.getIntExtra(ReminderHelper.EXTRA_MINUTES, 0)))
                .setContentIntent(PendingIntent.getActivity(context, speechId, open, flags))
                .setAutoCancel(true)
                .build());
        RepositoryProvider.provideSpeechRepository().removeReminder(speechId);
        EventBus.getDefault().post(new ReminderCancelledEvent(speechId));
    }
}
