/*
 * Row holder for a speaker shown inside another screen. bind sets the name and builds a single job
 * line from the job title and the company.
 */
package pro.zensatro.zensatro.screens.speakers.inline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * A speaker inside another screen: name, then job title and company.
 */
public class SpeakerInlineHolder extends BaseViewHolder {

    @BindView(R.id.speaker_name) TextView nameView;
    @BindView(R.id.speaker_job) TextView jobView;

    public SpeakerInlineHolder(View itemView) {
        super(itemView);
    }

    public static SpeakerInlineHolder create(ViewGroup parent) {
        return new SpeakerInlineHolder(generateView(parent, R.layout.item_list_speaker_inline));
    }

    public void bind(Speaker speaker) {
        nameView.setText(speaker.getName());
        String job = speaker.getJobTitle();
        // The company is added only when it is non-empty. Title "Engineer" with company "Studio"
        // gives "Engineer, Studio", no title gives "Studio", and no company leaves the title as it
        // is.
        if (StringUtils.isNonEmpty(speaker.getCompany())) {
            job = StringUtils.isEmpty(job) ? speaker.getCompany() : job + ", " + speaker.getCompany();
        }
        // If both title and company are empty, the job view gets the title value unchanged.
        jobView.setText(job);
    }
}
