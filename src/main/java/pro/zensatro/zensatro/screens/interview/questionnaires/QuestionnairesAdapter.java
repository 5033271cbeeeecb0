/*
 * Backs the questionnaire list. update replaces the whole list and redraws it, onBindViewHolder
 * has each QuestionnaireHolder draw its item and sends taps to the listener, and getItemId uses
 * the questionnaire's id so that stable ids can be turned on.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class QuestionnairesAdapter extends BaseAdapter<QuestionnaireHolder> {

    public interface Listener {
        void onItemClick(Questionnaire item);
    }

    private List<Questionnaire> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Questionnaire> items) {
        // The list passed in is stored itself, not a copy, and notifyDataSetChanged makes every
        // visible row bind again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public QuestionnaireHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return QuestionnaireHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(QuestionnaireHolder holder, int position) {
        Questionnaire item = items.get(position);
        holder.bind(item);
        // The listener is checked at click time, so taps before setListener are dropped instead of
        // failing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Questionnaire ids must be unique within the list for stable ids to stay correct.
        return items.get(position).getId();
    }
}
