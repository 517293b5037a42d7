/*
 * RecyclerView adapter that binds each SavedItem title into a saved_items row with play and share
 * buttons. Clicks on the play or share button reach onPlayClick or onShareClick of the
 * SavedItemListener, and clicks on the row, title or image reach onItemClick. At click time the
 * item is looked up by adapter position in the same list the adapter was given, which is kept by
 * reference.
 */
package app.ringtone.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaDex.mynameringtonemaker.R;

import java.util.List;

public class SavedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SavedItem> items;
    public SharedPreferences prefs;
    public SavedItemListener listener;

    public SavedAdapter(Context context, List<SavedItem> items, SavedItemListener listener){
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
        // The cast holds because onCreateViewHolder only ever creates SavedViewHolder instances.
        final SavedViewHolder viewHolder = (SavedViewHolder) holder;
        SavedItem item = items.get(position);
        // Only the title is shown; filePath is not displayed but travels with the item handed to
        // the listener.
        viewHolder.nameText.setText(item.title);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_items, parent, false);
        return new SavedViewHolder(view);
    }


    /**
     * Inner class so the click handler can read the adapter's items and listener; a single handler
     * serves all five clickable views.
     */
    public class SavedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView flagImage;
        public TextView nameText;
        public LinearLayout row;
        public ImageView playButton,shareButton;
        public SavedViewHolder(View view) {
            super(view);
            flagImage = view.findViewById(R.id.flagImg);
            nameText = view.findViewById(R.id.nameText);
            row = view.findViewById(R.id.linearLayout);
            playButton = view.findViewById(R.id.btnPlay);
            shareButton = view.findViewById(R.id.btnShare);
            row.setOnClickListener(this);
            nameText.setOnClickListener(this);
            flagImage.setOnClickListener(this);
            playButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Branches on the id of the clicked view: the play and share buttons get their own
            // callbacks, and any other registered view counts as a click on the item. Without a
            // listener every click is ignored.
            switch (v.getId()){
                case R.id.btnPlay:
                    if(listener != null){
                        listener.onPlayClick(items.get(getAdapterPosition()),getAdapterPosition());
                    }
                    break;
                case R.id.btnShare:
                    if(listener != null){
                        listener.onShareClick(items.get(getAdapterPosition()),getAdapterPosition());
                    }
                    break;
                default:
                    if(listener != null){
                        listener.onItemClick(items.get(getAdapterPosition()),getAdapterPosition());
                    }
            }
        }
    }
    /**
     * Implemented by the screen that owns the list; each callback gets the SavedItem and its
     * adapter position.
     */
    public interface SavedItemListener{
        void onItemClick(SavedItem item, int pos);
        void onPlayClick(SavedItem item, int pos);
        void onShareClick(SavedItem item, int pos);
    }
}
