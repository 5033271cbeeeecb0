/*
 * Renders one program entry: time, title, an optional colour strip, hall, section, moderators and
 * speakers. bind sets the visibility of each optional block on every call, so a reused holder
 * never keeps a block shown for an earlier speech. Two private helpers build the moderator and
 * speaker text by joining names with commas. The fields are assigned by
 * SpeechInlineHolder_ViewBinding.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class SpeechInlineHolder extends BaseViewHolder {

    @BindView(R.id.speech_time)
    TextView timeView;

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

    @BindView(R.id.speech_section)
    TextView sectionView;

    @BindView(R.id.vertical_divider)
    View verticalView;

    public SpeechInlineHolder(View itemView) {
        super(itemView);
    }

    /**
     * The speech's colour, moderators and speakers must be non-null, because equals and size are
     * called on them directly.
     */
    public void bind(Speech speech) {
        itemView.getContext();

        timeView.setText(DateUtils.formatSpeechTime(speech));
        titleView.setText(speech.getName());

        // Uses the first six characters as RGB hex: "ff8800cc" becomes "#ff8800". A value shorter
        // than six characters makes substring throw, and non-hex text makes Color.parseColor throw
        // IllegalArgumentException.
        if (!speech.getColor().equals("")){
            verticalView.setVisibility(View.VISIBLE);
            verticalView.setBackgroundColor (Color.parseColor("#"+speech.getColor().substring(0,6)));
        }else {
            // INVISIBLE keeps the strip's space, so the row is laid out the same with or without a
            // colour; GONE would remove that space.
            verticalView.setVisibility(View.INVISIBLE);
        }

        String hallName = speech.getHallName();
        if (StringUtils.isEmpty(hallName)) {
            hallLayout.setVisibility(View.GONE);
        } else {
            hallLayout.setVisibility(View.VISIBLE);
            hallView.setText(hallName);
        }

        // The global configuration switch overrides the data: when it is off, the section stays
        // hidden even if the speech has a section name.
        if (ConfigurationManager.getInstance().programShowSections()) {
            String sectionName = speech.getSectionName();
            if (StringUtils.isEmpty(sectionName)) {
                sectionView.setVisibility(View.GONE);
            } else {
                sectionView.setVisibility(View.VISIBLE);
                sectionView.setText(sectionName);
            }
        } else {
            sectionView.setVisibility(View.GONE);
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
     * Returns "<title>: A, B". The title starts as the singular resource and changes to the plural
     * one the first time a comma is added, which happens only with two or more names. A single
     * name gives the singular title and no comma.
     */
    private String getModeratorsLine(List<Speaker> moderators) {
        StringBuilder moderatorsLine = new StringBuilder();
        String moderatorTitle = getContext().getString(R.string.speech_moderator_section);
        int count = moderators.size();
        for (int i = 0; i < count; i++) {
            moderatorsLine.append(moderators.get(i).getName());
            // A comma follows every name except the last: with 3 names, i = 0 and i = 1 add a
            // comma and i = 2 does not.
            if (count > 1 && i < count - 1) {
                moderatorsLine.append(", ");
                moderatorTitle = getContext().getString(R.string.speech_moderators_section);
            }
        }
        return moderatorTitle + ": " + moderatorsLine.toString();
    }

    /**
     * Uses the same comma joining as the moderators line, without a title prefix. An empty list
     * gives "", but bind hides the block before it would call this.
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

    public static SpeechInlineHolder create(ViewGroup parent) {
        return new SpeechInlineHolder(generateView(parent, R.layout.item_list_speech_inline));
    }
}
