/*
 * Drives the attendee page under Robolectric with event 1 current and its events and attendees
 * cached. It covers the page's fields, contact and social rows, and team block, the chat and
 * meeting buttons, and adding the attendee to contacts with its permission request. It also covers
 * an attendee missing from the cache. Screens the page starts are built from the captured intents
 * and driven in turn. Results are checked in Realm, in the chat repository, or in the shadows'
 * recorded state.
 */
package pro.zensatro.zensatro.screens.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.StubServerRule.waitFor;

import android.Manifest;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.meet.invite.NewMeetActivity;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

@RunWith(RobolectricTestRunner.class)
public class AttendeeActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Loads all events and then event 1's attendees, so the page finds its data in the cache;
     * lastOrDefault accepts an events source that emits several values or none.
     */
    @Before
    public void setUp() {
        AccessManager.getInstance().setCurrentEventId(1);
        RepositoryProvider.provideEventRepository().load().toBlocking().lastOrDefault(null);
        RepositoryProvider.provideAttendeeRepository().load(1).toBlocking().single();
    }

    /**
     * Builds the page for one attendee id and pumps the looper until the data is bound.
     */
    private AttendeeActivity open(int attendeeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeActivity.class)
                .putExtra(pro.zensatro.zensatro.config.Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendeeId);
        AttendeeActivity page = Robolectric.buildActivity(AttendeeActivity.class, intent).setup().get();
        // The name text serves as the readiness signal, since earlier checks could see blank
        // views.
        waitFor(() -> ((TextView) page.findViewById(R.id.user_name)).getText().length() > 0);
        return page;
    }

    /**
     * Reads a TextView's text by id under the given root; a missing id or a view of another type
     * fails the test with an exception.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsInfoContactsSocialsAndTeam() {
        AttendeeActivity page = open(1);
        View root = page.getWindow().getDecorView();
        // Attendee 1 is expected to be shown as online.
        assertEquals(page.getString(R.string.user_indicator_online), text(root, R.id.attendee_online_indicator));
        // The header avatar is a TextDrawable holding initials: "Anna Smirnova" gives "AS".
        assertEquals("AS", ((TextDrawable) ((ImageView) page.findViewById(R.id.attendee_header_avatar)).getDrawable()).getText());
        assertEquals("Anna Smirnova", text(root, R.id.user_name));
        assertEquals("CTO", text(root, R.id.user_job_title));
        assertEquals("Northwind", text(root, R.id.user_company));
        // An empty about section is hidden rather than shown blank.
        assertEquals(View.GONE, page.findViewById(R.id.user_about_layout).getVisibility());

        // Each click starts one intent, and getNextStartedActivity takes them in order, so each
        // check reads the intent from the click just before it.
        page.findViewById(R.id.contact_phone_layout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.contact_email_layout).performClick();
        assertEquals("mailto:anna@example.com", shadowOf(page).getNextStartedActivity().getData().toString());
        page.findViewById(R.id.contact_skype).performClick();
        // Skype uses its own URI scheme, with "?call" asking for a call.
        assertEquals("skype:anna.smirnova?call", shadowOf(page).getNextStartedActivity().getData().toString());
        // Social rows show only for the networks the attendee has: Skype yes, VK no.
        assertEquals(View.GONE, page.findViewById(R.id.user_soc_vk).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_soc_skype).getVisibility());

        // Event 1 has the team tab (820): Anna's team, its points and place.
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_team_layout).getVisibility());
        assertEquals("Red team", text(root, R.id.team_name));
        assertEquals("130", text(root, R.id.points));
        // Red team, with 130 points, is expected in first place.
        assertEquals("1", text(root, R.id.teamPlaceView));
    }

    @Test
    public void sendMessageOpensChatWhereASentMessageIsKept() {
        // Messaging needs a signed-in user; signed out, the buttons are hidden, as a later test
        // checks.
        server.signIn();
        AttendeeActivity page = open(2);
        page.findViewById(R.id.attendee_send_message).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), started.getComponent().getClassName());

        // The chat screen is built from the captured intent, as the system would start it.
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, started).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        // The two earlier messages with user 2 must load before anything is sent.
        waitFor(() -> messages.getAdapter().getItemCount() == 2);

        // An empty message is refused with a toast instead of being sent.
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals(chat.getString(R.string.chat_empty), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the click listener drops taps until the next frame
        ((EditText) chat.findViewById(R.id.chat_message)).setText("See you at lunch");
        chat.findViewById(R.id.chat_send).performClick();
        // Three items means the sent message was added after the earlier two.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        // The message must also be stored: index 2 is the third message in the repository's list
        // for user 2.
        assertEquals("See you at lunch", RepositoryProvider.provideChatRepository().getMessages("2")
                .toBlocking().single().get(2).getText());
    }

    @Test
    public void newMeetingIsRecordedByTheServer() {
        server.signIn();
        // The meeting is proposed to attendee 3.
        AttendeeActivity page = open(3);
        page.findViewById(R.id.new_meet).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        NewMeetActivity meet = Robolectric.buildActivity(NewMeetActivity.class, started).setup().get();

        Spinner days = meet.findViewById(R.id.meet_day);
        Spinner times = meet.findViewById(R.id.meet_time);
        // There are three event days to pick from, and the first time slot is 09:00.
        assertEquals(3, days.getCount());
        assertEquals("09:00", times.getItemAtPosition(0));
        // Picks the second day and slot index 2, which the Realm query below expects to be
        // 13.05.2037 11:00.
        days.setSelection(1);
        times.setSelection(2);
        ((EditText) meet.findViewById(R.id.meet_message)).setText("Coffee?");
        meet.findViewById(R.id.meet_send).performClick();
        // The screen finishes once the proposal has gone through.
        waitFor(meet::isFinishing);

        // The meetings were reloaded from the server after the proposal.
        Realm realm = Realm.getDefaultInstance();
        // Finds the meeting by the invited user 3 and the chosen time.
        Meeting meeting = realm.where(Meeting.class).equalTo("meetingUserId", "3").equalTo("meetingTime", "13.05.2037 11:00").findFirst();
        // A new proposal is expected with status 0.
        assertTrue(meeting != null && meeting.getMeetingStatus() == 0);
        realm.close();
    }

    @Test
    public void addToContactsAsksPermissionThenWritesContact() {
        AttendeeActivity page = open(2);
        // Calls the menu handler directly with a RoboMenuItem instead of opening the menu.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_to_contact));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog must first request permission to write contacts.
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted in the shadow application before the result is delivered, so
        // if the page checks it again the check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // The request code is taken from the recorded request, so the page matches this result to
        // its own call.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The write finishes asynchronously, and its success toast marks the end.
        waitFor(() -> page.getString(R.string.common_contact_success_added).equals(ShadowToast.getTextOfLatestToast()));
        // At least one operation must have reached the contacts provider.
        assertFalse(shadowOf(page.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
    }

    @Test
    public void signedOutBothButtonsAreHidden() {
        // Nobody signs in here, so both actions stay hidden on attendee 2's page.
        AttendeeActivity page = open(2);
        assertEquals(View.GONE, page.findViewById(R.id.attendee_send_message).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.new_meet).getVisibility());
    }

    @Test
    public void avatarOfAnAttendeeNotInTheCacheOpensNothing() {
        // 99 is not among the cached attendees.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeActivity.class)
                .putExtra(pro.zensatro.zensatro.config.Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 99);
        // No waiting happens here, since no name will ever appear.
        AttendeeActivity page = Robolectric.buildActivity(AttendeeActivity.class, intent).setup().get();
        page.findViewById(R.id.attendee_header_avatar).performClick();
        // Tapping the avatar starts nothing when there is no attendee to show.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
