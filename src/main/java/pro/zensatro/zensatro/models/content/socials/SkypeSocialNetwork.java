package pro.zensatro.zensatro.models.content.socials;

import android.net.Uri;

import pro.zensatro.zensatro.R;

/** The value is a Skype login, opened in the Skype app. */
public class SkypeSocialNetwork extends SocialNetwork {

    public SkypeSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_soc_skype;
    }

    @Override
    protected Uri getUri(String value) {
        return Uri.parse("skype:" + value + "?chat");
    }
}
