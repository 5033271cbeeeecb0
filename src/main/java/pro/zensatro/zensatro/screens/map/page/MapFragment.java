/*
 * Shows one map page. It reads the map's name and image from the fragment arguments, sets the
 * name, and loads the image with Glide, fitted inside the view.
 */
package pro.zensatro.zensatro.screens.map.page;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.gallery.list.PhotosFragment;

/**
 * One map: its image and name, from the arguments.
 */
public class MapFragment extends BaseFragment {

    @BindView(R.id.map_image)
    ImageView imageView;
    @BindView(R.id.map_name)
    TextView nameView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set.
        // MapTabsAdapter.getItem sets them for every page it creates.
        Bundle args = requireArguments();
        nameView.setText(args.getString(Extras.ExtrasMap.EXTRA_MAP_NAME));
        // PhotosFragment.fileUrl turns the stored image string into the URL to load. If the load
        // fails, the map placeholder drawable is shown.
        Glide.with(this)
                .load(PhotosFragment.fileUrl(args.getString(Extras.ExtrasMap.EXTRA_MAP_IMAGE)))
                .error(R.drawable.placeholder_map)
                .fitCenter()
                .into(imageView);
    }
}
