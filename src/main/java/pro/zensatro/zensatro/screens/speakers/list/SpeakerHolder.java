/*
 * Row holder for the speaker list. bind loads the avatar with Glide and sets the name. The job
 * title and company views are each hidden when their text is empty, and the favourite view's
 * selected state follows isFavorite.
 */
package pro.zensatro.zensatro.screens.speakers.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;

/** A speaker row: avatar, name, job title, company and the favourite star. */
public class SpeakerHolder extends BaseViewHolder {

    @BindView(R.id.speaker_avatar)
    ImageView avatarView;
    @BindView(R.id.speaker_name)
    TextView nameView;
    @BindView(R.id.speaker_job_title)
    TextView jobTitleView;
    @BindView(R.id.speaker_company)
    TextView companyView;
    @BindView(R.id.speaker_favorite)
    ImageView favoriteView;

    /**
     * The constructor and create are package-private, so rows can only be made from this package.
     */
    SpeakerHolder(View itemView) {
        super(itemView);
    }

    static SpeakerHolder create(ViewGroup parent) {
        return new SpeakerHolder(generateView(parent, R.layout.item_speaker));
    }

    void bind(Speaker speaker) {
        // The generated speaker avatar is the placeholder shown until the image from getAvatar
        // loads. The loaded image is cropped to a circle before it goes into avatarView.
        Glide.with(getContext()).load(speaker.getAvatar())
                .placeholder(AvatarGenerator.getInstance().getSpeakerProfileAvatar(speaker))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .into(avatarView);
        nameView.setText(speaker.getName());
        setText(jobTitleView, speaker.getJobTitle());
        setText(companyView, speaker.getCompany());
        // Selection state carries the favourite flag, so the view's drawable states decide how the
        // star looks.
        favoriteView.setSelected(speaker.isFavorite());
    }

    /**
     * The visibility is set on every call as well as the text. Null or empty text hides the line,
     * and a recycled row gets it shown again when the new speaker has text.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(StringUtils.isNonEmpty(text) ? View.VISIBLE : View.GONE);
    }
}
