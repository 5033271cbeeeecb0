package pro.zensatro.zensatro.screens.base.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pro.zensatro.zensatro.screens.base.interfaces.Updating;

/**
 * Pages that can be refreshed in place: updateFragmentsData asks each live page to reload its data,
 * leaving the pages themselves as they are. Pages without a view yet load their data when they start.
 */
public abstract class BaseTabsUpdatingAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    protected final Context context;

    private final SparseArray<F> fragments = new SparseArray<>();

    @SuppressWarnings("deprecation")
    public BaseTabsUpdatingAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    protected void registerFragment(int position, F fragment) {
        fragments.put(position, fragment);
    }

    // Pages restored by the FragmentManager come back without getItem, so they are registered here.
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        registerFragment(position, (F) item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void updateFragmentsData() {
        for (int i = 0; i < fragments.size(); i++) {
            F fragment = fragments.valueAt(i);
            if (fragment instanceof Updating && fragment.getView() != null) ((Updating) fragment).update();
        }
    }
}
