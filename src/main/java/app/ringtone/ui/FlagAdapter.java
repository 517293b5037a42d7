/*
 * RecyclerView adapter that shows FlagItem rows, each with a round flag image and a name, inflated
 * from single_choice_items. The list passed in is kept by reference, so the caller's changes
 * appear after the adapter is notified. Clicks on the row, the name or the image all go through
 * FlagViewHolder.onClick to the optional OnItemClickListener, together with the item and its
 * position.
 */
package app.ringtone.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaDex.mynameringtonemaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FlagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FlagItem> items;
    public SharedPreferences prefs;
    public OnItemClickListener listener;

    public FlagAdapter(Context context, List<FlagItem> items, OnItemClickListener listener){
        this.items = items;
        prefs = context.getSharedPreferences("prefs",Context.MODE_PRIVATE);
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FlagViewHolder instances.
        final FlagViewHolder viewHolder = (FlagViewHolder) holder;
        FlagItem item = items.get(position);
        viewHolder.nameText.setText(item.name);
        viewHolder.flagImage.setImageResource(item.flagResId);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_choice_items, parent, false);
        return new FlagViewHolder(view);
    }


    /**
     * Inner class so its click handler can read the adapter's items and listener directly.
     */
    public class FlagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public CircleImageView flagImage;
        public TextView nameText;
        public LinearLayout row;
        public FlagViewHolder(View view) {
            super(view);
            flagImage = view.findViewById(R.id.flagImg);
            nameText = view.findViewById(R.id.nameText);
            row = view.findViewById(R.id.linearLayout);
            row.setOnClickListener(this);
            nameText.setOnClickListener(this);
            flagImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // The position is read at click time rather than at bind time, so the item still
                // matches the list after rows above it have moved.
                listener.onItemClick(items.get(getAdapterPosition()),getAdapterPosition());
            }
        }
    }
    /**
     * Implemented by the screen that owns the list; it receives the tapped FlagItem and its
     * adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(FlagItem item,int pos);
    }
}
