package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;

/**
 * A screen with a placeholder (view_empty) shown while it has nothing to list.
 */
public abstract class BaseEmptyFragment extends BaseFragment implements EmptyLayout {

    @BindView(R.id.empty_layout)
    protected View emptyLayout;

    @BindView(R.id.empty_image)
    ImageView emptyImage;

    @BindView(R.id.empty_text)
    TextView emptyText;

    protected abstract void updateEmptyVisibility();

    // The image and text are read each time: they may depend on the filters in force.
    protected void setEmptyVisible(boolean visible) {
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
