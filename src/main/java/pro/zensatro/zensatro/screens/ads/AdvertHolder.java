/*
 * Binds one advert to a list row. create inflates the row layout through generateView, and bind
 * shows the advert's name and date.
 */
package pro.zensatro.zensatro.screens.ads;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class AdvertHolder extends BaseViewHolder {

    @BindView(R.id.advert_name)
    TextView nameView;
    @BindView(R.id.advert_date)
    TextView dateView;

    public AdvertHolder(View view) {
        super(view);
    }

    public static AdvertHolder create(ViewGroup parent) {
        return new AdvertHolder(generateView(parent, R.layout.item_list_advert));
    }

    // Unread adverts are in bold.
    public void bind(Advert advert) {
        nameView.setText(advert.getName());
        // An advert switches to normal weight once AdvertActivity has opened it through
        // readAdvert.
        nameView.setTypeface(null, advert.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        // A null date shows an empty string, so a reused row does not keep an earlier advert's
        // date.
        dateView.setText(advert.getDate() == null ? "" : DateUtils.formatDate(advert.getDate()));
    }
}
