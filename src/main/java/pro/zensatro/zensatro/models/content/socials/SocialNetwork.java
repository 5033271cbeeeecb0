package pro.zensatro.zensatro.models.content.socials;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * A profile's link to one social network: its icon, hidden when the profile has no link, and a tap
 * that opens the link.
 */
public abstract class SocialNetwork {

    private String value;

    SocialNetwork(String value) {
        this.value = value;
    }

    protected abstract int getIconId();

    protected Uri getUri(String value) {
        return Uri.parse(value.startsWith("http") ? value : "https://" + value);
    }

    public boolean isEnabled() {
        return StringUtils.isNonEmpty(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setImageForView(ImageView view) {
        view.setImageResource(getIconId());
        view.setVisibility(isEnabled() ? View.VISIBLE : View.GONE);
    }

    public void addClickIntentListener(ImageView view, Context context) {
        view.setOnClickListener(v -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, getUri(value)));
            } catch (ActivityNotFoundException ignored) {
                // Nothing on the device opens this kind of link.
            }
        });
    }
}
