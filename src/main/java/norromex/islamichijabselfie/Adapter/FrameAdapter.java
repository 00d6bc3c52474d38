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
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    public interface OnClickListener {
        void onClickFrame(int position);
    }

    private final Fragment fragment;
    private final Bitmap[] images;
    private final int itemLayout;
    private final boolean[] locked;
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
        locked[position] = false;
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(fragment.getLayoutInflater().inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageBitmap(images[position]);
        holder.lockMark.setVisibility(locked[position] ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (click != null) click.onClickFrame(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View lockMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemImage);
            lockMark = itemView.findViewById(R.id.lockMark);
        }
    }
}
