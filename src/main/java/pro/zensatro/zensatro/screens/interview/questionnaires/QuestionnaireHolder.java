/*
 * Row holder for the questionnaire list. create inflates the row layout through the base class's
 * generateView. bind sets the name and switches the indicator between the active and passive check
 * icons, depending on whether the questionnaire is finished.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class QuestionnaireHolder extends BaseViewHolder {

	@BindView(R.id.questionnaire_indicator)
	ImageView indicatorView;

	@BindView(R.id.questionnaire_name)
	TextView titleView;

	public QuestionnaireHolder(View view) {
		super(view);
	}

	public static QuestionnaireHolder create(ViewGroup parent) {
		return new QuestionnaireHolder(generateView(parent, R.layout.item_list_questionnaire));
	}

	public void bind(Questionnaire item) {
		titleView.setText(item.getName());

		if (item.isFinished()) {
			// The drawable is resolved through the title view's context, since the holder keeps no
			// context of its own.
			indicatorView.setImageDrawable(ContextCompat.getDrawable(titleView.getContext(), R.drawable.ic_vote_check_active));
		} else {
			indicatorView.setImageDrawable(ContextCompat.getDrawable(titleView.getContext(), R.drawable.ic_vote_check_passive));
		}
	}
}
