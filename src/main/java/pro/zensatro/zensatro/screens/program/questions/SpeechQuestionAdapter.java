/*
 * Flattens a speech's questions into one list in which each top-level question (parentQuestion 0)
 * is followed by its answers, and shows those entries with two holder types. update sorts the
 * input, rebuilds the list through prepareData and redraws it. The activity then maps positions to
 * ids, read flags and click callbacks through the remaining methods.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

class SpeechQuestionAdapter extends BaseAdapter<BaseViewHolder> {

  /**
   * View type constants; getItemViewType returns only these two values.
   */
  private static final int QUESTION_ITEM_TYPE = 0;
  private static final int ANSWER_ITEM_TYPE = 1;

  private List<SpeechQuestion> items = new ArrayList<>();
  private ItemClickListener listener;

  interface ItemClickListener {
    void onLikeClick(SpeechQuestion question);
    void onAnswerBtnClick(SpeechQuestion question);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case QUESTION_ITEM_TYPE:
        return SpeechQuestionHolder.create(parent);
      case ANSWER_ITEM_TYPE:
        return AnswerQuestionHolder.create(parent);
      default:
        // Not reached, since getItemViewType never returns another type.
        return null;
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    SpeechQuestion question = items.get(position);
    switch (getItemViewType(position)) {
      case QUESTION_ITEM_TYPE:
        SpeechQuestionHolder questionHolder = (SpeechQuestionHolder) holder;
        questionHolder.bind(question);

        // Only the first row hides its top divider.
        if (position == 0) {
          questionHolder.itemDividerTop.setVisibility(View.GONE);
        } else {
          questionHolder.itemDividerTop.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind and capture this row's question, so a recycled
        // holder reports the item it now shows.
        questionHolder.likeView.setOnClickListener(v -> {
          if (listener != null) {
            listener.onLikeClick(question);
          }
        });

        questionHolder.answerBtn.setOnClickListener(v -> {
          if (listener != null) {
            listener.onAnswerBtnClick(question);
          }
        });
        break;
      case ANSWER_ITEM_TYPE:
        AnswerQuestionHolder answerQuestionHolder = (AnswerQuestionHolder) holder;
        answerQuestionHolder.bind(question);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    // Question ids serve as the stable ids and as the ids the activity sends when marking items
    // read.
    return items.get(position).getId();
  }

  public boolean isMessageRead(int position) {
    return items.get(position).isRead();
  }

  public void setMessageRead(int position) {
    items.get(position).setRead(true);
  }

  public void update(List<SpeechQuestion> list) {
    // Sorts the caller's list in place by SpeechQuestion's natural order, which sets the order of
    // the top-level questions.
    Collections.sort(list);
    items = prepareData(list);
    notifyDataSetChanged();
  }

  public List<SpeechQuestion> prepareData(List<SpeechQuestion> listOfQuestions) {
    List<SpeechQuestion> result = new ArrayList<>();
    for (SpeechQuestion item: listOfQuestions) {
      // Answers are emitted only under their parent, so an answer whose parent is absent from the
      // list never appears.
      if (item.getParentQuestion() == 0) {
        result.add(item);
        // Example: top-level 5 then 9, and answers 12 and 7 with parent 5, give [5, 7, 12, 9].
        result.addAll(findAnswers(item.getId(), listOfQuestions));
      }
    }
    return result;
  }

  private List<SpeechQuestion> findAnswers(int questionId, List<SpeechQuestion> listOfQuestions) {
    List<SpeechQuestion> result = new ArrayList<>();
    for (SpeechQuestion item: listOfQuestions) {
      if (item.getParentQuestion() == questionId) {
        result.add(item);
      }
    }
    // Answers under one question are ordered by ascending id.
    Collections.sort(result, (o1, o2) -> o1.getId() - o2.getId());
    return result;
  }

  public int getItemPosition(int itemId) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getId() == itemId) return i;
    }
    // Returns 0 for an unknown id, so callers scroll to the top.
    return 0;
  }

  public void setItemClickListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    // parentQuestion 0 gives a question row; any other value gives an answer row.
    if (items.get(position).getParentQuestion() == 0) return QUESTION_ITEM_TYPE;
    return ANSWER_ITEM_TYPE;
  }
}
