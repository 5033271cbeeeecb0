/*
 * Robolectric tests for the gallery, maps and adverts sections, run against the StubServerRule
 * server. Each test opens its section with Sections.open and polls the views until the server data
 * is shown. Refresh cases first empty the Realm cache, so that rows have to come back from the
 * server. The maps tests also switch the network off through the ConnectivityManager shadow, which
 * makes the screens read the cache. The count helper reads the cached rows of a model type
 * directly from Realm.
 */
package pro.zensatro.zensatro.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.ads.AdvertsFragment;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.map.tabs.MapTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class GalleryMapsAdvertsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Returns the list of the gallery page whose only_mine argument equals mine. The looper is
     * drained first so that the pages exist.
     */
    private static RecyclerView photoPage(MainActivity activity, boolean mine) {
        Sections.idle();
        Fragment gallery = Sections.section(activity);
        for (Fragment page : gallery.getChildFragmentManager().getFragments()) {
            if (page.requireArguments().getBoolean("only_mine") == mine) return page.requireView().findViewById(R.id.recycler_view);
        }
        // Reached when no page with that flag is attached, for example when the signed-out gallery
        // has no page for the user's own photos.
        throw new AssertionError("No page");
    }

    /**
     * Opens and closes its own Realm instance, so it can be called repeatedly inside waitFor
     * lambdas.
     */
    private static long count(Class<? extends io.realm.RealmModel> type) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(type).count();
        realm.close();
        return count;
    }

    @Test
    public void galleryListsAllPhotosAndMineOnlyForAUserWithPhotos() {
        MainActivity activity = Sections.open(R.string.drawer_gallery);
        // Signed out, the all-photos page shows two photos and the tab strip stays hidden.
        StubServerRule.waitFor(() -> photoPage(activity, false).getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.view_tab_layout).getVisibility());

        server.signIn();
        // A new activity is opened after signIn, so the gallery is built again and now includes
        // the mine page.
        MainActivity signedIn = Sections.open(R.string.drawer_gallery);
        StubServerRule.waitFor(() -> signedIn.findViewById(R.id.view_tab_layout).getVisibility() == View.VISIBLE);
        StubServerRule.waitFor(() -> photoPage(signedIn, true).getChildCount() == 1);
        // Tapping the user's single photo starts an ACTION_VIEW intent for that photo's file.
        photoPage(signedIn, true).getChildAt(0).performClick();
        Intent view = shadowOf(signedIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The photo is the test server's own, not one at the address of the resource.
        assertEquals(System.getProperty("zensatro.api.base.url") + "files/photo1.jpg", view.getDataString());
    }

    @Test
    public void mapsShowOnePagePerMapAndRefresh() {
        MainActivity activity = Sections.open(R.string.drawer_maps);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager count is polled because the maps load asynchronously. With two maps, the
        // two-item tab strip is shown instead of the one used for more maps.
        StubServerRule.waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twoItemTabs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.moreItemTabs).getVisibility());
        // The first child of the pager shows the first map's name.
        assertEquals("Expocentre", ((TextView) pager.getChildAt(0).findViewById(R.id.map_name)).getText().toString());

        Realm realm = Realm.getDefaultInstance();
        // Empties the cached maps so that the refresh has to fetch them again from the server.
        realm.executeTransaction(r -> r.where(Map.class).findAll().deleteAllFromRealm());
        realm.close();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        StubServerRule.waitFor(() -> count(Map.class) == 2);

        // A map id in the arguments opens that map.
        MapTabsFragment second = new MapTabsFragment();
        Bundle args = new Bundle();
        // With map id 2 in the arguments, the pager should open on index 1, the second of the two
        // maps.
        args.putInt(Extras.ExtrasMap.EXTRA_MAP_ID, 2);
        second.setArguments(args);
        // commitNow runs the replacement synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, second).commitNow();
        ViewPager secondPager = second.requireView().findViewById(R.id.view_pager);
        StubServerRule.waitFor(() -> secondPager.getAdapter().getCount() == 2);
        assertEquals(1, secondPager.getCurrentItem());
    }

    @Test
    public void mapsStripFollowsTheNumberOfMapsOnRefresh() {
        MainActivity activity = Sections.open(R.string.drawer_events);
        // Three maps of event 1 in the cache, read offline; the server has two.
        RepositoryProvider.provideMapRepository().load(1).toBlocking().single();
        Realm realm = Realm.getDefaultInstance();
        // Adds a third map, with an id the server does not have, straight into the cache.
        realm.executeTransaction(r -> r.insertOrUpdate(new Gson().fromJson("{\"id\": 9, \"eventId\": 1, \"name\": \"Annex\"}", Map.class)));
        realm.close();
        // With no active network the maps screen reads the cache. Three cached maps bring up the
        // strip used for more than two items.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.showSection(R.id.drawer_item_maps);
        Sections.idle();
        StubServerRule.waitFor(() -> activity.findViewById(R.id.moreItemTabs).getVisibility() == View.VISIBLE);

        // After the refresh, the strip follows the two maps the server has.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        StubServerRule.waitFor(() -> activity.findViewById(R.id.twoItemTabs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.moreItemTabs).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.view_tab_layout);
        assertEquals(2, tabs.getTabCount());
        // The second tab carries a custom view.
        assertNotNull(tabs.getTabAt(1).getCustomView());
    }

    @Test
    public void mapsOfflineReadTheCacheAndShowThePlaceholderWithNoMaps() {
        MainActivity activity = Sections.open(R.string.drawer_events);
        // Offline, with event 3 current and nothing cached for it, the maps screen falls back to
        // its empty layout.
        AccessManager.getInstance().setCurrentEventId(3);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.showSection(R.id.drawer_item_maps);
        Sections.idle();
        StubServerRule.waitFor(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // No map was written to the cache along the way.
        assertEquals(0, count(Map.class));
    }

    @Test
    public void advertsComeFromTheServerRefreshAndOpen() {
        MainActivity activity = Sections.open(R.string.drawer_adverts);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Afterparty", ((TextView) list.getChildAt(0).findViewById(R.id.advert_name)).getText().toString());
        // Both adverts start out unread.
        assertEquals(2, (int) RepositoryProvider.provideAdvertRepository().getUnreadCount().toBlocking().single());

        Realm realm = Realm.getDefaultInstance();
        // Empties the cached adverts so that onRefresh has to reload them from the server.
        realm.executeTransaction(r -> r.where(Advert.class).findAll().deleteAllFromRealm());
        realm.close();
        AdvertsFragment adverts = Sections.section(activity);
        adverts.onRefresh();
        StubServerRule.waitFor(() -> count(Advert.class) == 2 && list.getChildCount() == 2);

        // Opening the second advert marks it read, which leaves one unread advert.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        AdvertActivity page = Robolectric.buildActivity(AdvertActivity.class, started).setup().get();
        assertEquals("Ticket discount", ((TextView) page.findViewById(R.id.advert_name)).getText().toString());
        assertEquals("20% off until April 1.", ((TextView) page.findViewById(R.id.advert_desc)).getText().toString());
        assertEquals(1, (int) RepositoryProvider.provideAdvertRepository().getUnreadCount().toBlocking().single());
        // The link button starts a view intent for the advert's link address.
        page.findViewById(R.id.advert_link).performClick();
        assertEquals("https://example.com/tickets", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
