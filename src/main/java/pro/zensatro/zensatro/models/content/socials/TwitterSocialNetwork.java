/*
 * Twitter link for a profile; only the icon is its own, and taps go through SocialNetwork.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class TwitterSocialNetwork extends SocialNetwork {

    public TwitterSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_soc_twitter;
    }
}
