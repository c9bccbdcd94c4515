/*
 * Supplies a RecyclerView with clock-hand previews and highlights the chosen one. The constructor
 * reads the one-based "hands" value from the "previewHands" preferences into the zero-based
 * selected, then loadSelection rereads the same value into savedIndex and the checked flags.
 * bindItem shows the selector view only on the row equal to selected and hands the row's drawable
 * to the shared ImageLoader. setSelected moves that highlight by notifying only the old and new
 * rows.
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

public class HandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public int count = 0;
    public boolean[] checked;

    public int savedIndex = 0;
    public int selected = 0;

    public ImageLoaderConfiguration loaderConfig;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    public static final int ITEM_TYPE = 1234;

    public HandsAdapter(Context context) {
        this.context = context;

        // Parsed before loadSelection, which sizes checked from count; a non-numeric resource
        // throws NumberFormatException.
        count = Integer.parseInt(context.getString(R.string.clock_num));

        String previewHands = context.getSharedPreferences("previewHands", Context.MODE_PRIVATE).getString("hands", "1");
        selected = Integer.parseInt(previewHands);
        // The default "1" gives selected 0, the first row.
        selected--;

        loadSelection();

        loaderConfig = new ImageLoaderConfiguration.Builder(context).build();

        // With both caches off, the loader decodes the drawable again on every bind.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        ImageLoader.getInstance().init(loaderConfig);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means every holder is a HandsViewHolder, which the cast in bindItem
        // depends on.
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new HandsViewHolder(v);
    }

    class HandsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectorView;

        public HandsViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.ViewHolder holder) {
        HandsViewHolder viewHolder = (HandsViewHolder) holder;

        // Both branches set visibility, so a recycled holder never keeps the highlight of the row
        // it showed before.
        if (position == selected) {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorView.setVisibility(View.GONE);
        }

        imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("hands_" + (position + 1) + "_custom", "drawable", context.getPackageName()), viewHolder.imageView, displayOptions);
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

    public void setSelected(int s) {
        // The old row is notified before selected changes so it rebinds without the selector;
        // moving from 2 to 5 rebinds rows 2 and 5 only.
        notifyItemChanged(selected);
        selected = s;
        notifyItemChanged(selected);

    }



    public void loadSelection() {

        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewHands = context.getSharedPreferences("previewHands", Context.MODE_PRIVATE).getString("hands", "1");
        // The saved value must lie in 1..count, otherwise the store into checked throws
        // ArrayIndexOutOfBoundsException.
        savedIndex = Integer.parseInt(previewHands);
        savedIndex--;
        checked[savedIndex] = true;
        notifyDataSetChanged();
    }

}
