/*
 * Shows adverts as rows, one AdvertHolder per advert, and reports the advert of a tapped row to an
 * optional listener. The list starts empty, and update replaces it whole and redraws every row.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class AdvertsAdapter extends BaseAdapter<AdvertHolder> {

    public interface Listener {
        void onAdvertClick(Advert advert);
    }

    private List<Advert> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list passed in is kept by reference, not copied, so later changes to it show only after
     * another update or redraw.
     */
    public void update(List<Advert> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdvertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AdvertHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(AdvertHolder holder, int position) {
        Advert advert = items.get(position);
        holder.bind(advert);
        // The listener is read at tap time, so one set after binding still gets the tap; with none
        // set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onAdvertClick(advert);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }
}
