/*
 * Base view holder for drawer headers that shows a debug label only when the configuration manager
 * reports debug mode. Subclasses call bind() before filling in their own views so the label state
 * is set on every rebind.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class BaseDrawerHeaderHolder extends BaseViewHolder {

    @BindView(R.id.drawer_header_debug)
    TextView debugView;

    public BaseDrawerHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        if (ConfigurationManager.getInstance().isDebug()) {
            debugView.setVisibility(View.VISIBLE);
            debugView.setText(getContext().getString(R.string.common_debug_version, 51));
        } else {
            // GONE rather than INVISIBLE, so outside debug mode the hidden label takes no space in
            // the header.
            debugView.setVisibility(View.GONE);
        }
    }

}
