/*
 * Shows watch background previews in a RecyclerView and highlights the one saved under "BG" in the
 * "previewBG" preferences. The constructor parses clockCount from the clock_num resource and
 * converts the one-based saved value into the zero-based selected, then loadSelection validates
 * that same value against clockCount. bindItem shows the selector only on the selected row and
 * loads the row's drawable through the shared ImageLoader. setSelected moves the highlight by
 * notifying just the old and new rows.
 */
package app.clock.preview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kitty.apps.kitty.clock.live.wallpaper.R;

public class WatchBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Row count; a non-numeric clock_num resource makes the constructor throw
     * NumberFormatException.
     */
    public int clockCount = 0;

    /**
     * Zero-based row carrying the selector; bindItem compares each position with it.
     */
    public int selected = 0;

    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    public static final int ITEM_TYPE = 1234;

    public WatchBgAdapter(Context context) {
        this.context = context;

        clockCount = Integer.parseInt(context.getString(R.string.clock_num));
        // The default "1" selects position 0 when nothing has been saved yet.
        String previewBG = context.getSharedPreferences("previewBG", Context.MODE_PRIVATE).getString("BG", "1");
        selected = Integer.parseInt(previewBG);
        selected--;

        // Called after clockCount is set, since its array is sized from clockCount.
        loadSelection();

        ImageLoaderConfiguration loaderConfig = new ImageLoaderConfiguration.Builder(context).build();

        // Neither memory nor disk caching is used, so every bind decodes the drawable again.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        // The loader is a process-wide singleton, the same one the other preview adapters
        // initialise and use.
        ImageLoader.getInstance().init(loaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new WatchBgViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation left on the item view when it leaves the window, so a recycled view
        // starts without one.
        holder.itemView.clearAnimation();
    }

    private void bindItem(int position, RecyclerView.ViewHolder holder) {
        WatchBgViewHolder viewHolder = (WatchBgViewHolder) holder;

        // Both branches set visibility, so a reused holder never shows the highlight of an earlier
        // row.
        if (position == selected) {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorView.setVisibility(View.GONE);
        }

        imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("watch_bg_" + (position + 1), "drawable", context.getPackageName()), viewHolder.imageView, displayOptions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("TAG", "NO NAT");
        bindItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return clockCount;
    }

    public void setSelected(int s) {
        // The old row is notified before selected changes so it redraws unhighlighted; a move from
        // 0 to 3 rebinds rows 0 and 3 only.
        notifyItemChanged(selected);
        selected = s;
        notifyItemChanged(selected);

    }

    private void loadSelection() {
        boolean[] checked = new boolean[clockCount];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewBG = context.getSharedPreferences("previewBG", Context.MODE_PRIVATE).getString("BG", "1");
        int checkIndex = Integer.parseInt(previewBG);
        // The saved value must be in 1..clockCount, otherwise this store throws
        // ArrayIndexOutOfBoundsException.
        checked[checkIndex - 1] = true;
        notifyDataSetChanged();
    }

    private class WatchBgViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectorView;

        public WatchBgViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }
}
