package app.promo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.q;

import c.b.a.i_2;
import c.b.a.j_2;
import c.b.a.n.p.c.l;
import c.b.a.r.h.e_2;

import com.dralaDex.mynameringtonemaker.R;
import com.dralaDex.mynameringtonemaker.custom.CrossAppsModel;

import java.util.List;

/**
 * Adapter for promo rows. Every row is inflated from layoutId and bound to a PromoViewHolder.
 */
public class PromoAdapter extends RecyclerView.Adapter {

    public int layoutId;
    public List<CrossAppsModel> items;
    public Context context;
    public OnPromoClickListener listener;

    public PromoAdapter(int layoutId, List<CrossAppsModel> items, Context context) {
        this.layoutId = layoutId;
        this.items = items;
        this.context = context;
        // The context must implement OnPromoClickListener, or this cast throws ClassCastException
        // when the adapter is built.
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
        // This cast holds because onCreateViewHolder only ever creates PromoViewHolder instances.
        PromoViewHolder promoHolder = (PromoViewHolder) holder;
        CrossAppsModel item = items.get(position);
        promoHolder.label.setText(item.getCrossLabel());

        // Load the promo image into the logo, choosing the transformation from the view's scale type
        j_2 requestManager = c.b.a.b_2.b(context);
        String imageUrl = item.getCrossImage();
        i_2 request = new i_2(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        request.G = imageUrl;
        request.J = true;
        ImageView logo = promoHolder.logo;
        c.b.a.t.j_2.a();
        q.a((Object) logo, "Argument must not be null");
        // options starts as the request itself and is replaced only by a cloned, transformed copy,
        // so the branches below never change request in place.
        c.b.a.r.a options = request;
        if (!c.b.a.r.a.b(request.b_4, 2048) && request.o && logo.getScaleType() != null) {
            // Scale types not listed fall to default and keep options as the untransformed
            // request.
            switch (logo.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone_2().a(l.c_4, new c.b.a.n.p.c.i_2());
                    break;
                case CENTER_INSIDE:
                    options = request.clone_2().a(l.b, new c.b.a.n.p.c.j_2());
                    options.z = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone_2().a(l.a, new c.b.a.n.p.c.q());
                    options.z = true;
                    break;
                case FIT_XY:
                    options = request.clone_2().a(l.b, new c.b.a.n.p.c.j_2());
                    options.z = true;
                    break;
                default:
                    break;
            }
        }
        Class transcodeClass = request.D;
        e_2 target;
        // A Bitmap transcode class gets one target type. Any other class must be a Drawable
        // subtype, or an IllegalArgumentException is thrown.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new c.b.a.r.h.b_2(logo);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c.b.a.r.h.d_2(logo);
        }
        request.a(target, null, options, c.b.a.t.e_2.a);
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }


    /**
     * Holds the label and logo views of one row. A click anywhere on the row goes to the adapter's
     * listener.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView label;
        public ImageView logo;

        public PromoViewHolder(View itemView) {
            super(itemView);
            // The listener is set on the whole row, so taps on the label or the logo both count.
            itemView.setOnClickListener(this);

            label = (TextView) itemView.findViewById(R.id.promo_label);
            logo = (ImageView) itemView.findViewById(R.id.promo_logo);
        }

        @Override
        public void onClick(View view) {
            // The click is forwarded to the context that was cast to the listener in the
            // constructor.
            listener.onItemClick(c(), items.get(c()));
        }
    }

    public interface OnPromoClickListener {
        void onItemClick(int position, CrossAppsModel item);
    }
}
