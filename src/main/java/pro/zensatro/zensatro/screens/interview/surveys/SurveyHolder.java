/*
 * Shows one survey row: create inflates the row layout, and bind sets the survey's text and a
 * check icon that reflects whether it was voted on.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SurveyHolder extends BaseViewHolder {

    @BindView(R.id.survey_indicator)
    ImageView indicatorView;

    @BindView(R.id.survey_name)
    TextView nameView;

    public SurveyHolder(View view) {
        super(view);
    }

    public static SurveyHolder create(ViewGroup parent) {
        return new SurveyHolder(generateView(parent, R.layout.item_list_survey));
    }

    public void bind(Survey survey) {
        nameView.setText(survey.getDesc());
        // Holders are reused, so the icon is set on every bind. This keeps a recycled row from
        // still showing the previous survey's voted state.
        indicatorView.setImageResource(survey.isVoted() ? R.drawable.ic_vote_check_active : R.drawable.ic_vote_check_passive);
    }
}
