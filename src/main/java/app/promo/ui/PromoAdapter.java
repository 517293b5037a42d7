/*
 * Shows CrossAppsModel items in a RecyclerView. Each row is inflated from the given layout and has
 * a label and a logo image that Glide loads from the item's image value. A tap on a row reports
 * its current adapter position and the item at that position to the listener.
 */
package app.promo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaDex.mynameringtonemaker.R;
import com.bumptech.glide.Glide;
import com.dralaDex.mynameringtonemaker.custom.CrossAppsModel;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter {

    public int layoutId;
    public List<CrossAppsModel> items;
    public Context context;
    public OnPromoClickListener listener;

    public PromoAdapter(int layoutId, List<CrossAppsModel> items, Context context) {
        this.layoutId = layoutId;
        this.items = items;
        this.context = context;
        // The Context passed in must implement OnPromoClickListener, or this cast throws a
        // ClassCastException.
        this.listener = (OnPromoClickListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View promoView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new PromoViewHolder(promoView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder promoHolder = (PromoViewHolder) holder;
        CrossAppsModel item = items.get(position);
        promoHolder.label.setText(item.getCrossLabel());

        // Glide.with(context) ties the image load to that context's lifecycle.
        Glide.with(context).load(item.getCrossImage()).into(promoHolder.logo);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }


    public class PromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView logo;

        public PromoViewHolder(View itemView) {
            super(itemView);
            // Each holder is its own click listener, so the position is looked up when the row is
            // tapped, not when it was bound.
            itemView.setOnClickListener(this);

            label = itemView.findViewById(R.id.promo_label);
            logo = itemView.findViewById(R.id.promo_logo);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), items.get(getAdapterPosition()));
        }
    }

    public interface OnPromoClickListener {
        void onItemClick(int position, CrossAppsModel item);
    }
}
