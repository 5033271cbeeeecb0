/*
 * Facebook link for a profile; only the icon is its own, and opening the link is left to
 * SocialNetwork.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class FacebookSocialNetwork extends SocialNetwork {

    public FacebookSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_soc_facebook;
    }
}
