/*
 * Tests the speakers section of MainActivity, the speaker page, the speaker sorters and
 * SpeakerSearchFilter under Robolectric, with StubServerRule serving event 1. openSection() opens
 * the drawer's Speakers section, waits for five rows on the All page and keeps the controller,
 * activity and tab fragment for later calls. list() finds the tab page by its only-favourite
 * argument, and names() lays that page out and reads each row's name, which is what waitFor polls.
 * UI tests click rows, stars, dialogs and menu items and check names, started intents, permission
 * requests and contact writes. The last tests run the sorters on anonymous Person objects and the
 * filter on Realm queries.
 */
package pro.zensatro.zensatro.screens.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.StubServerRule.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.speakers.list.SpeakersFragment;
import pro.zensatro.zensatro.screens.speakers.page.SpeakerActivity;
import pro.zensatro.zensatro.screens.speakers.tabs.SpeakerTabsFragment;
import pro.zensatro.zensatro.support.filters.speaker.SpeakerSearchFilter;
import pro.zensatro.zensatro.support.sorters.user.PersonCompanySorter;
import pro.zensatro.zensatro.support.sorters.user.PersonJobTitleSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by openSection(); tests that build pages on their own leave them null, which names()
     * allows for.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SpeakerTabsFragment tabs;

    @Before
    public void setUp() {
        // Every test here works on event 1.
        AccessManager.getInstance().setCurrentEventId(1);
    }

    /** The drawer's "Speakers" section, once its "All" page lists the event's five speakers. */
    private void openSection() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.showSection(R.id.drawer_item_speakers);
        waitFor(() -> names(false).size() == 5);
        tabs = (SpeakerTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Searches the tab fragment's child pages for one whose only-favourite flag matches and whose
     * view exists; returns null when none fits.
     */
    private RecyclerView list(boolean favourites) {
        SpeakerTabsFragment fragment = (SpeakerTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        for (androidx.fragment.app.Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getBoolean(Extras.EXTRA_ONLY_FAVORITE) == favourites && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Idles the main looper so pending list updates apply, then measures unconstrained and lays
     * out at 480×4000 px so rows become children. An empty list comes back while there is no
     * activity or matching page, so waitFor can poll before the section exists.
     */
    private List<String> names(boolean favourites) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = activity == null ? null : list(favourites);
        if (list == null) return names;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.speaker_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsSpeakersWithInfoAndPlaceholder() {
        openSection();
        View row = list(false).getChildAt(0);
        assertEquals("Anna Smirnova", ((TextView) row.findViewById(R.id.speaker_name)).getText().toString());
        assertEquals("CTO", ((TextView) row.findViewById(R.id.speaker_job_title)).getText().toString());
        assertEquals("Northwind", ((TextView) row.findViewById(R.id.speaker_company)).getText().toString());
        // The avatar placeholder is a TextDrawable carrying the initials, AS for Anna Smirnova.
        assertEquals("AS", ((TextDrawable) ((ImageView) row.findViewById(R.id.speaker_avatar)).getDrawable()).getText());
        // Signed out, the favourites page has no rows.
        assertEquals(0, names(true).size());
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        openSection();
        // Case is ignored: "SMIR" leaves only Smirnova, and an empty filter brings all five back.
        tabs.setNameFilter("SMIR");
        waitFor(() -> names(false).equals(Arrays.asList("Anna Smirnova")));
        tabs.setNameFilter("");
        waitFor(() -> names(false).size() == 5);
    }

    @Test
    public void sortByCompanyAndJobTitle() {
        openSection();
        // The sort item opens a MaterialDialog whose list is laid out by hand so its second row
        // exists to click; that choice gives the order awaited below.
        tabs.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().measure(0, 0);
        dialog.getRecyclerView().layout(0, 0, 480, 800);
        dialog.getRecyclerView().getChildAt(1).performClick();
        waitFor(() -> names(false).equals(Arrays.asList("Galina Orlova", "Boris Petrov", "Victor Lee", "Dmitry Kim", "Anna Smirnova")));
    }

    @Test
    public void starredSpeakerIsRecordedAndListedInFavourites() {
        openSection();
        // Signed out, the star asks to sign in first and is on once that is done.
        list(false).getChildAt(0).findViewById(R.id.speaker_favorite).performClick();
        StubServerRule.signInThrough(controller);
        // The wait needs both the favourites page and the server's favourites, record 1, to agree.
        waitFor(() -> names(true).equals(Arrays.asList("Anna Smirnova")) && favouritesOnServer().equals(Arrays.asList(1)));
        assertTrue(list(false).getChildAt(0).findViewById(R.id.speaker_favorite).isSelected());

        // A second click clears the star, and both sides must be empty again.
        list(false).getChildAt(0).findViewById(R.id.speaker_favorite).performClick();
        waitFor(() -> names(true).isEmpty() && favouritesOnServer().isEmpty());
    }

    private List<Integer> favouritesOnServer() {
        // Queries the API directly with the session and event 1, so the check sees the server's
        // state and not the cache; single() fails unless exactly one response is emitted.
        ApiMap map = ApiMap.builder().withSession().withEventId(1).build();
        map.put("nodeId", "30");
        List<Integer> ids = new ArrayList<>();
        ApiFactory.getSpeechApi().getFavourite(map).toBlocking().single().getData().forEach(f -> ids.add(f.getRecId()));
        return ids;
    }

    @Test
    public void speakerPageShowsInfoContactsSocialsAndSpeeches() {
        openSection();
        list(false).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        SpeakerActivity page = Robolectric.buildActivity(SpeakerActivity.class, started).setup().get();
        RecyclerView moderated = page.findViewById(R.id.recycler_view_moderates_speeches);
        // Anna moderates speeches 101 and 109 and speaks at 105.
        waitFor(() -> moderated.getAdapter().getItemCount() == 2
                && ((RecyclerView) page.findViewById(R.id.recycler_view_speeches)).getAdapter().getItemCount() > 0);

        assertEquals("Anna Smirnova", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Builds mobile teams.", ((TextView) page.findViewById(R.id.user_about)).getText().toString());
        // Phone opens a tel: URI with the number as stored, email starts ACTION_SENDTO, the Google
        // icon is gone, and Twitter opens its link.
        page.findViewById(R.id.contact_phone_layout).performClick();
        assertEquals("tel:+7 900 000-00-01", shadowOf(page).getNextStartedActivity().getData().toString());
        page.findViewById(R.id.contact_email_layout).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(page).getNextStartedActivity().getAction());
        assertEquals(View.GONE, page.findViewById(R.id.user_soc_google).getVisibility());
        page.findViewById(R.id.user_soc_twitter).performClick();
        assertEquals("https://twitter.com/example", shadowOf(page).getNextStartedActivity().getData().toString());

        // Laid out by hand so the first moderated row exists to click; it must open
        // SpeechActivity.
        moderated.measure(0, 0);
        moderated.layout(0, 0, 480, 2000);
        moderated.getChildAt(0).performClick();
        Intent speech = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
    }

    @Test
    public void avatarOfASpeakerNotInTheCacheOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerActivity.class).putExtra(Extras.ExtrasSpeaker.EXTRA_SPEAKER_ID, 99);
        // An id with no cached speaker: the avatar click must start nothing.
        SpeakerActivity page = Robolectric.buildActivity(SpeakerActivity.class, intent).setup().get();
        page.findViewById(R.id.speaker_header_avatar).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void addToContactsAsksPermissionThenWritesContact() {
        openSection();
        list(false).getChildAt(0).performClick();
        SpeakerActivity page = Robolectric.buildActivity(SpeakerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.user_name)).getText().length() > 0);

        // The menu item shows a confirm dialog; its positive button requests WRITE_CONTACTS.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_to_contact));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is made on the shadow first, then the result is delivered with the request
        // code the page used, so both the page's permission check and its callback see a grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> page.getString(R.string.common_contact_success_added).equals(ShadowToast.getTextOfLatestToast()));
        // The contact write shows up as content provider operations against the contacts
        // authority.
        assertFalse(shadowOf(page.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
    }

    @Test
    public void pullToRefreshReloadsSpeakersFromServer() {
        openSection();
        // The Realm instance stays open through the wait, since the condition queries it.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Speaker.class).findAll().deleteAllFromRealm());
        tabs.onRefresh();
        // Emptied speakers plus a refresh must refill Realm and the list with event 1's five.
        waitFor(() -> realm.where(Speaker.class).equalTo("eventId", 1).count() == 5 && names(false).size() == 5);
        realm.close();
    }

    @Test
    public void sortersOrderPeopleIgnoringCaseWithEmptyLast() {
        // By name: Al, bob, then the empty name; by company: acme, Zeta, then null; by job title:
        // architect, CTO, then the empty one. Case is ignored and empty or null values go last.
        List<Person> people = new ArrayList<>(Arrays.asList(person("bob", "Zeta", ""), person("Al", null, "CTO"), person("", "acme", "architect")));
        new PersonNameSorter(appContext()).sort(people);
        assertEquals(Arrays.asList("Al", "bob", ""), pick(people, 0));
        new PersonCompanySorter(appContext()).sort(people);
        assertEquals(Arrays.asList("acme", "Zeta", null), pick(people, 1));
        new PersonJobTitleSorter(appContext()).sort(people);
        assertEquals(Arrays.asList("architect", "CTO", ""), pick(people, 2));
    }

    @Test
    public void searchFilterMatchesNamePartInAnyCase() {
        // The speakers come from loading event 1 through the speech repository.
        RepositoryProvider.provideSpeechRepository().load(1).toBlocking().single();
        SpeakerSearchFilter filter = new SpeakerSearchFilter();
        // Spaces around the text are trimmed and case ignored, so "  ORLOV " matches one speaker.
        filter.update("  ORLOV ");
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, filter.filter(realm.where(Speaker.class)).count());
        // A null update empties the filter, which then keeps all five.
        filter.update(null);
        assertTrue(filter.isEmpty());
        assertEquals(5, filter.filter(realm.where(Speaker.class)).count());
        realm.close();
    }

    private static android.content.Context appContext() {
        return RuntimeEnvironment.getApplication();
    }

    private static Person person(String name, String company, String jobTitle) {
        // Overrides name, company and job title; values are returned as given, null included.
        return new Person() {
            public String getName() { return name; }
            public String getCompany() { return company; }
            public String getJobTitle() { return jobTitle; }
        };
    }

    /**
     * Field 0 picks names, 1 companies and anything else job titles, keeping list order.
     */
    private static List<String> pick(List<Person> people, int field) {
        List<String> values = new ArrayList<>();
        for (Person p : people) values.add(field == 0 ? p.getName() : field == 1 ? p.getCompany() : p.getJobTitle());
        return values;
    }
}
