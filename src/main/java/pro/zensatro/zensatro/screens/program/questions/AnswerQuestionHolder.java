/*
 * Row holder for an answer to a speech question. create inflates item_list_speech_answer into the
 * given parent. bind copies the answer's author name and text into the two bound TextViews.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * An answer, indented under its question.
 */
public class AnswerQuestionHolder extends BaseViewHolder {

    @BindView(R.id.answer_author) TextView authorView;
    @BindView(R.id.answer_content) TextView contentView;

    public AnswerQuestionHolder(View itemView) {
        super(itemView);
    }

    public static AnswerQuestionHolder create(ViewGroup parent) {
        return new AnswerQuestionHolder(generateView(parent, R.layout.item_list_speech_answer));
    }

    /**
     * Answers use the same SpeechQuestion model as questions; only the author name and content are
     * read. The row sets no click handling of its own.
     */
    public void bind(SpeechQuestion answer) {
        authorView.setText(answer.getAuthorName());
        contentView.setText(answer.getContent());
    }
}
