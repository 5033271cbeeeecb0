/*
 * Binds one speech to its row: time, hall, optional section, moderators, speakers, title,
 * favourite star, color bar and bottom divider. Each bind sets visibility and padding for every
 * part in both cases, because a recycled row keeps whatever the previous speech left. It reads the
 * color and the isNow flag that SpeechAdapter.update writes on the speech.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Row view for a single speech. The right padding goes to the hall line; without a hall, to the
 * moderators and speakers lines, and to the title when there are no speakers either.
 */
public class SpeechHolder extends BaseViewHolder {

    @BindView(R.id.speech_favorite_icon) ImageView favoriteIcon;
    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_hall) TextView hallView;
    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_speakers_line) TextView speakersLineView;
    @BindView(R.id.speech_moderators_line) TextView moderatorsLineView;
    @BindView(R.id.speech_moderators_layout) View moderatorsLayout;
    @BindView(R.id.speech_speakers_layout) View speakersLayout;
    @BindView(R.id.speech_hall_layout) View hallLayout;
    @BindView(R.id.speech_bottom_divider) View bottomDivider;
    @BindView(R.id.speech_section) TextView sectionView;
    @BindView(R.id.speech_main_layout) LinearLayout mainLayoutView;
    @BindView(R.id.verticalContainer) View verticalContainer;
    /**
     * Used for the density-based padding in bind.
     */
    private Resources res = null;

    public SpeechHolder(View itemView) {
        super(itemView);
        res = itemView.getContext().getResources();
    }

    public static SpeechHolder create(ViewGroup parent) {
        return new SpeechHolder(generateView(parent, R.layout.item_list_speech));
    }


    public void bind(Speech speech, boolean isLastItem) {
        Context context = itemView.getContext();

        // The color must be non-null. When it is not empty, it must start with six hex digits;
        // only those six are used, prefixed with # for Color.parseColor. An empty color hides the
        // bar with INVISIBLE, so the bar still takes its space in the row.
        if(!speech.getColor().equals("")) {
            verticalContainer.setVisibility(View.VISIBLE);
            verticalContainer.setBackgroundColor(Color.parseColor("#" + speech.getColor().substring(0,6)));
        } else
            verticalContainer.setVisibility(View.INVISIBLE);
        // A running speech gets the highlight color on its time; all others stay gray.
        int color = ContextCompat.getColor(context, speech.isNow() ? R.color.color_currentspeech : R.color.ui_text_gray);

        timeView.setTextColor(color);
        timeView.setText(DateUtils.formatSpeechTime(speech));

        String hall = speech.getHallName();
        // getDimension gives pixels, which the cast truncates to int.
        int hallMargin = (int) context.getResources().getDimension(R.dimen.ui_margin_32dp);
        hallView.setText(hall);
        boolean isEmptyHall = StringUtils.isEmpty(hall);
        if (isEmptyHall) {
            hallLayout.setVisibility(View.GONE);
        } else {
            hallLayout.setVisibility(View.VISIBLE);
            hallLayout.setPadding(0, 0, hallMargin, 0);
        }

        // Sections show only when configuration allows it; otherwise the section view is always
        // hidden.
        if (ConfigurationManager.getInstance().programShowSections()) {
            String section = speech.getSectionName();

            if (StringUtils.isEmpty(section)) {
                // A recycled row drops the section padding: back to the layout's 12dp.
                int padding = (int)(12 * res.getDisplayMetrics().density + 0.5f);
                mainLayoutView.setPadding(padding, padding, padding, padding);
                sectionView.setVisibility(View.GONE);
            } else {
                // set padding if section
                final float scale = res.getDisplayMetrics().density;
                // Converts dp to pixels, rounding by adding 0.5 before the cast. At density 2,
                // 12dp gives 24 px and 4dp gives 8 px, so only the top padding is smaller than the
                // 12dp used without a section.
                int paddingLeft = (int)(12 * scale + 0.5f);
                int paddingTop = (int)(4 * scale + 0.5f);
                mainLayoutView.setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingLeft,
                        paddingLeft);

                sectionView.setVisibility(View.VISIBLE);
                sectionView.setText(section);
            }
        } else {
            sectionView.setVisibility(View.GONE);
        }

        List<Speaker> moderators = speech.getModerators();
        // Both lists must be non-null, and an empty list hides its line.
        boolean isEmptyModerators = moderators.size() == 0;
        if (isEmptyModerators) {
            moderatorsLayout.setVisibility(View.GONE);
        } else {
            moderatorsLayout.setVisibility(View.VISIBLE);
            moderatorsLineView.setText(getModeratorsLine(moderators));
            moderatorsLayout.setPadding(0, 0, isEmptyHall ? hallMargin : 0, 0);
        }

        List<Speaker> speakers = speech.getSpeakers();
        boolean isEmptySpeakers = speakers.size() == 0;
        if (isEmptySpeakers) {
            speakersLayout.setVisibility(View.GONE);
        } else {
            speakersLayout.setVisibility(View.VISIBLE);
            speakersLineView.setText(getSpeakersLine(speakers));
            speakersLayout.setPadding(0, 0, isEmptyHall ? hallMargin : 0, 0);
        }

        titleView.setText(speech.getName());
        titleView.setPadding(0,0, isEmptySpeakers && isEmptyHall ? hallMargin : 0, 0);

        // Image and tint both follow isFavorite, and the tint is set in both cases so a recycled
        // row never keeps the other state's color.
        favoriteIcon.setImageResource(speech.isFavorite() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive);
        if (speech.isFavorite()) {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_favorite));
        } else {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_gray_E5));

        }
        bottomDivider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins moderator names with commas after a label. The label switches from the singular to the
     * plural string once a comma is added, that is for two or more names. For example, moderator A
     * alone gives the singular label + ": A", while A and B give the plural label + ": A, B".
     */
    private String getModeratorsLine(List<Speaker> moderators) {
        StringBuilder stringBuilder = new StringBuilder();
        String key = getContext().getString(R.string.speech_moderator_section);
        int size = moderators.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(moderators.get(i).getName());
            if (size > 1 && i < size-1) {
                stringBuilder.append(", ");
                key = getContext().getString(R.string.speech_moderators_section);
            }
        }
        return key + ": " + stringBuilder.toString();
    }

    /**
     * Joins speaker names with commas; bind calls it only when the list is not empty.
     */
    private String getSpeakersLine(List<Speaker> speakers) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = speakers.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(speakers.get(i).getName());
            if (size > 1 && i < size-1) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }
}
