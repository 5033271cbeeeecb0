/*
 * Row holder for a speech question. bind writes the author, the text and the like count, and tints
 * the like icon by whether the question is liked. The top divider, the like area and the answer
 * button are bound but never touched here, so their visibility and click handling belong to
 * whoever uses the holder.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A question: author, text, likes (a tap likes or unlikes) and an "answer" button.
 */
public class SpeechQuestionHolder extends BaseViewHolder {

    @BindView(R.id.question_divider_top) View itemDividerTop;
    @BindView(R.id.question_author) TextView authorView;
    @BindView(R.id.question_content) TextView contentView;
    @BindView(R.id.question_like) View likeView;
    @BindView(R.id.question_like_icon) ImageView likeIcon;
    @BindView(R.id.question_likes_count) TextView likesCountView;
    @BindView(R.id.question_answer) View answerBtn;

    public SpeechQuestionHolder(View itemView) {
        super(itemView);
    }

    public static SpeechQuestionHolder create(ViewGroup parent) {
        return new SpeechQuestionHolder(generateView(parent, R.layout.item_list_speech_question));
    }

    public void bind(SpeechQuestion question) {
        authorView.setText(question.getAuthorName());
        contentView.setText(question.getContent());
        // Converted to a String first, because setText with an int would treat the number as a
        // resource id.
        likesCountView.setText(String.valueOf(question.getLikesCount()));
        // Accent colour when liked, gray otherwise. The filter is set on every bind, so a recycled
        // row never keeps the previous question's tint.
        likeIcon.setColorFilter(ContextCompat.getColor(getContext(), question.isLiked() ? R.color.colorAccent : R.color.ui_text_gray));
    }
}
