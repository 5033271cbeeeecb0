/*
 * Builds the two gallery pages on demand as PhotosFragments. As a state pager adapter, it may
 * destroy pages that are off screen and build them again through getItem.
 */
package pro.zensatro.zensatro.screens.gallery.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pro.zensatro.zensatro.screens.gallery.list.PhotosFragment;

/**
 * Page 0 shows all the event's photos, page 1 the current user's.
 */
public class GalleryTabsAdapter extends FragmentStatePagerAdapter {

    @SuppressWarnings("deprecation")
    GalleryTabsAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gets the mine page, and every other position gets all photos.
        return PhotosFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
