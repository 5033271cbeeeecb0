/*
 * Instagram link for a profile; only the icon differs, and the URI rule comes from SocialNetwork.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class InstagramSocialNetwork extends SocialNetwork {

    public InstagramSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_soc_instagram;
    }
}
