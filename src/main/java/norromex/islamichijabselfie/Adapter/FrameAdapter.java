/*
 * Binds an array of bitmaps to list rows, shows a lock mark on each row whose flag in the locked
 * array is true, and passes taps on to one listener as adapter positions. The caller owns both
 * arrays, and they are indexed by the same position. Because onBindViewHolder reads
 * locked[position] for every image, locked must be at least as long as images. Unlock clears one
 * flag and rebinds only that row.
 */
package norromex.islamichijabselfie.Adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import norromex.islamichijabselfie.R;

/**
 * A row of images, each marked while it is locked; a tap reports the item's position.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onClickFrame(int position);
    }

    private final Fragment fragment;
    private final Bitmap[] images;
    private final int itemLayout;
    private final boolean[] locked;
    /**
     * Set after construction; taps that arrive before setClick, or after it is given null, are
     * dropped.
     */
    private OnClickListener click;

    public FrameAdapter(Fragment fragment, Bitmap[] images, int itemLayout, boolean unused, boolean[] locked) {
        this.fragment = fragment;
        this.images = images;
        this.itemLayout = itemLayout;
        this.locked = locked;
    }

    public void setClick(OnClickListener click) {
        this.click = click;
    }

    public void Unlock(int position) {
        // Writes through to the caller's array, so the caller sees the cleared flag too; a
        // position out of range throws before the row is rebound.
        locked[position] = false;
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(fragment.getLayoutInflater().inflate(itemLayout, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.itemImage)).setImageBitmap(images[position]);
        holder.itemView.findViewById(R.id.lockMark).setVisibility(locked[position] ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (click != null) click.onClickFrame(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
