package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class DrawerLangHolder extends BaseViewHolder {

    @BindView(R.id.drawer_lang_title)
    TextView titleView;

    public DrawerLangHolder(View itemView) {
        super(itemView);
    }

    public void bind(String langCode) {
        titleView.setText(getTitle(langCode));
    }

    /**
     * Only "ru" and "en" map to a label. Any other code yields a null title, and a null langCode
     * throws from the switch.
     */
    private String getTitle(String langCode) {
        switch (langCode) {
            case "ru":
                return getContext().getString(R.string.common_lang_ru);
            case "en":
                return getContext().getString(R.string.common_lang_en);
        }
        return null;
    }

    public static DrawerLangHolder create(ViewGroup parent) {
        return new DrawerLangHolder(generateView(parent, R.layout.item_drawer_lang));
    }

}
