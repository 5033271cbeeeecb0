/*
 * VK link for a profile; it supplies only the icon and keeps the base link handling.
 */
package pro.zensatro.zensatro.models.content.socials;

import pro.zensatro.zensatro.R;

public class VkSocialNetwork extends SocialNetwork {

    public VkSocialNetwork(String value) {
        super(value);
    }

    @Override
    protected int getIconId() {
        return R.drawable.ic_soc_vk;
    }
}
