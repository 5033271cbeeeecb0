/*
 * Renders one Event as a row of the events list. create picks the big or the regular row layout
 * from ConfigurationManager's event-list flag, and bind checks the same flag, so only big rows get
 * a sized image loaded with Glide. Both paths read the flag separately, so a row is only
 * consistent if the flag does not change between create and bind. Name, date range and address are
 * filled in on every bind, and the city line is hidden when there is no address.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class EventHolder extends BaseViewHolder {

    @BindView(R.id.event_image)
    ImageView imageView;
    @BindView(R.id.event_name)
    TextView nameView;
    @BindView(R.id.event_city)
    TextView cityView;
    @BindView(R.id.event_date)
    TextView dateView;
    @BindView(R.id.spacing_between_field)
    Space dividerView;
    @BindView(R.id.event_city_layout)
    View cityLayout;

    public EventHolder(View view) {
        super(view);
    }

    public void bind(Event event) {
        if (ConfigurationManager.getInstance().isEventListItemBig()) {

            // Takes the full device width from system resources, not the parent's width. For
            // example, 1080 px wide gives a height of (int)(1080 / 1.89) = 571 px.
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = (int) (width / 1.89f);
            imageView.setLayoutParams(params);

            // Loads the picture as a bitmap, writes Glide's cached copy as PNG at quality 100,
            // shows the event placeholder on failure and center-crops the result into the box
            // computed above.
            Glide.with(getContext())
                    .load(event.getPicture())
                    .asBitmap()
                    .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                    .error(R.drawable.placeholder_event_page)
                    .centerCrop()
                    .into(imageView);
        }
        nameView.setText(event.getName());
        dateView.setText(event.formatDateRange());
        final String address = StringUtils.getAddressString(event);
        // With no address, both the city row and its spacing are set to GONE, so they take up no
        // room in the layout.
        final boolean hideCity = StringUtils.isEmpty(address);
        cityView.setText(address);
        cityLayout.setVisibility(hideCity ? View.GONE : View.VISIBLE);
        dividerView.setVisibility(hideCity ? View.GONE : View.VISIBLE);
    }

    /**
     * The layout chosen here has to match the flag that bind checks later.
     */
    public static EventHolder create(ViewGroup parent) {
        if (ConfigurationManager.getInstance().isEventListItemBig()) {
            return new EventHolder(generateView(parent, R.layout.item_list_event_big));
        } else {
            return new EventHolder(generateView(parent, R.layout.item_list_event));
        }
    }
}
