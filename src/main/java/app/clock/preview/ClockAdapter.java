/*
 * Feeds a RecyclerView with clock-face previews, as many as the clock_num string resource gives,
 * and marks the one saved under "pClock" in the "predefinedClock" preferences. The constructor
 * parses the count, then calls loadSelection, which builds the checked flags and turns the stored
 * one-based value into the zero-based selected. bindItem reads those flags to draw or clear each
 * row's selector bitmap. setSelected moves the single true flag and forces a full rebind. Each
 * row's picture is found by name from its position.
 */
package app.clock.preview;

import android.content.Context;
import android.graphics.BitmapFactory;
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

public class ClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Row count, parsed from a string resource; a non-numeric value makes the constructor throw
     * NumberFormatException.
     */
    public int count;
    /**
     * One flag per row; after loadSelection exactly one entry, at index selected, is true, and
     * bindItem draws the selector only where a flag is set.
     */
    public boolean[] checked;

    public ImageLoaderConfiguration loaderConfig;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    /**
     * Zero-based index of the marked row, while the stored preference is one-based.
     */
    public int selected = 0;

    public static final int ITEM_TYPE = 1234;

    public ClockAdapter(Context context) {
        count = 0;
        this.context = context;
        // count has to be set before loadSelection runs, because that method sizes checked from
        // count.
        count = Integer.parseInt(context.getString(R.string.clock_num));
        loadSelection();

        loaderConfig = new ImageLoaderConfiguration.Builder(context).build();

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        // getInstance returns a process-wide singleton, so this init targets the same loader the
        // other preview adapters use.
        ImageLoader.getInstance().init(loaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so every holder comes from onCreateViewHolder as a
        // ClockViewHolder and the cast in bindItem holds.
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new ClockViewHolder(v);
    }

    class ClockViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectorView;

        public ClockViewHolder(View itemView) {
            super(itemView);

            imageView =  (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.ViewHolder holder) {

        ClockViewHolder viewHolder = (ClockViewHolder) holder;

        // The selector bitmap is decoded from resources on each bind, and cleared with null
        // otherwise so a recycled holder drops the mark it showed for another row.
        if (checked[position]) {
            viewHolder.selectorView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_small));
        } else {
            viewHolder.selectorView.setImageBitmap(null);
        }

        // position is zero-based while drawable names start at 1: position 0 resolves
        // clock_1_circle, position 4 resolves clock_5_circle.
        int id = context.getResources().getIdentifier("clock_" + (position + 1) + "_circle", "drawable", context.getPackageName());
        viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), id));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("TAG", "NO NAT");
        bindItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void loadSelection() {

        // A fresh array replaces any earlier one, so calling this again also discards flags set
        // through setSelected.
        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewStyle = context.getSharedPreferences("predefinedClock", Context.MODE_PRIVATE).getString("pClock", "1");
        // The default "1" becomes index 0 after the decrement. A stored value outside 1..count
        // makes the store into checked throw ArrayIndexOutOfBoundsException.
        selected = Integer.parseInt(previewStyle);
        selected--;
        checked[selected] = true;
        // Rebinds every row so the selector follows the reloaded flag.
        notifyDataSetChanged();
    }

    /**
     * s must lie in 0..count-1. A new index clears every flag, so exactly one flag stays true, and
     * then notifyDataSetChanged() is called. Passing the current index only re-sets its flag and
     * does not call it.
     */
    public void setSelected(int s) {

        if (selected != s) {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
            checked[s] = true;
            selected = s;
            notifyDataSetChanged();
        } else if (!checked[s]) {
            checked[s] = true;
        }
    }
}
