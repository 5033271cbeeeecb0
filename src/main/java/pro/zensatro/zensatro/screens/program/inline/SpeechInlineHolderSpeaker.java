/*
 * Renders a program entry like SpeechInlineHolder, but adds the full start date and leaves out the
 * colour strip and the section. bind shows or hides the hall, moderators and speakers blocks on
 * every call, so a reused row keeps nothing from a previous speech. Two private helpers build the
 * moderator and speaker text by joining names with commas.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SpeechInlineHolderSpeaker extends BaseViewHolder {
    @BindView(R.id.speech_time)
    TextView timeView;

    @BindView(R.id.speech_date)
    TextView dateView;

    @BindView(R.id.speech_title)
    TextView titleView;

    @BindView(R.id.speech_moderators_layout)
    View moderatorsLayout;

    @BindView(R.id.speech_moderators_line)
    TextView moderatorsLineView;

    @BindView(R.id.speech_speakers_layout)
    View speakersLayout;

    @BindView(R.id.speech_speakers_line)
    TextView speakersLineView;

    @BindView(R.id.speech_hall_layout)
    View hallLayout;

    @BindView(R.id.speech_hall)
    TextView hallView;

    public SpeechInlineHolderSpeaker(View itemView) {
        super(itemView);
    }

    /**
     * The moderators and speakers lists must be non-null; an empty list hides its block.
     */
    public void bind(Speech speech) {
        itemView.getContext();

        timeView.setText(DateUtils.formatSpeechTime(speech));
        // The date line gets only the start date, while the time line is formatted from the whole
        // speech.
        dateView.setText(DateUtils.formatFullDate(speech.getStartDate()));
        titleView.setText(speech.getName());

        String hallName = speech.getHallName();
        if (StringUtils.isEmpty(hallName)) {
            hallLayout.setVisibility(View.GONE);
        } else {
            hallLayout.setVisibility(View.VISIBLE);
            hallView.setText(hallName);
        }

        List<Speaker> moderators = speech.getModerators();
        if (moderators.size() == 0) {
            moderatorsLayout.setVisibility(View.GONE);
        } else {
            moderatorsLayout.setVisibility(View.VISIBLE);
            moderatorsLineView.setText(getModeratorsLine(moderators));
        }

        List<Speaker> speakers = speech.getSpeakers();
        if (speakers.size() == 0) {
            speakersLayout.setVisibility(View.GONE);
        } else {
            speakersLayout.setVisibility(View.VISIBLE);
            speakersLineView.setText(getSpeakersLine(speakers));
        }
    }

    /**
     * Uses the singular title for one name and switches to the plural title once a second name
     * adds a comma: ["A","B"] gives the plural title + ": A, B".
     */
    private String getModeratorsLine(List<Speaker> moderators) {
        StringBuilder moderatorsLine = new StringBuilder();
        String moderatorTitle = getContext().getString(R.string.speech_moderator_section);
        int count = moderators.size();
        for (int i = 0; i < count; i++) {
            moderatorsLine.append(moderators.get(i).getName());
            if (count > 1 && i < count - 1) {
                moderatorsLine.append(", ");
                moderatorTitle = getContext().getString(R.string.speech_moderators_section);
            }
        }
        return moderatorTitle + ": " + moderatorsLine.toString();
    }

    /**
     * Joins the names with commas and no title: ["A","B","C"] gives "A, B, C".
     */
    private String getSpeakersLine(List<Speaker> speakers) {
        StringBuilder speakersLine = new StringBuilder();
        int count = speakers.size();
        for (int i = 0; i < count; i++) {
            speakersLine.append(speakers.get(i).getName());
            if (count > 1 && i < count - 1) {
                speakersLine.append(", ");
            }
        }
        return speakersLine.toString();
    }

    /**
     * Inflates the same item_list_speech_inline layout that SpeechInlineHolder uses, so that
     * layout must contain every id SpeechInlineHolderSpeaker_ViewBinding requires, including
     * speech_date.
     */
    public static SpeechInlineHolderSpeaker create(ViewGroup parent) {
        return new SpeechInlineHolderSpeaker(generateView(parent, R.layout.item_list_speech_inline));
    }
}
