/*
 * Pager adapter for the map screen, with one MapFragment per map in list order. update swaps the
 * list and makes the pager rebuild its pages. getItem gives each page a copy of the screen's
 * shared bundle plus that map's id, name and image. getPositionByMapId lets the screen jump to a
 * given map.
 */
package pro.zensatro.zensatro.screens.map.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.screens.map.page.MapFragment;

/**
 * One page per map; each page gets the screen's arguments (setBundle) plus its map.
 */
public class MapTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount is 0 until update is called.
     */
    private List<Map> maps = new ArrayList<>();
    /**
     * Arguments shared by every page; getItem adds the per-map keys on top of these.
     */
    private Bundle bundle = new Bundle();

    @SuppressWarnings("deprecation")
    MapTabsAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    void update(List<Map> maps) {
        // The caller's list is kept by reference, not copied.
        this.maps = maps;
        notifyDataSetChanged();
    }

    /** The page of the map, or 0 when there is no such map. */
    int getPositionByMapId(int mapId) {
        // Linear search by id. Example: with ids [7, 12], mapId 12 gives 1.
        for (int i = 0; i < maps.size(); i++) {
            if (maps.get(i).getId() == mapId) return i;
        }
        // The fallback 0 is also the first map's position, and an empty list gives 0 as well, so a
        // caller cannot tell "not found" from "first".
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        Map map = maps.get(position);
        // The copy keeps one page's map keys out of the shared bundle and out of the other pages'
        // arguments.
        Bundle args = new Bundle(bundle);
        args.putInt(Extras.ExtrasMap.EXTRA_MAP_ID, map.getId());
        args.putString(Extras.ExtrasMap.EXTRA_MAP_NAME, map.getName());
        args.putString(Extras.ExtrasMap.EXTRA_MAP_IMAGE, map.getImage());
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Pages are rebuilt on each update, as the maps may have changed.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the map's name.
        return maps.get(position).getName();
    }
}
