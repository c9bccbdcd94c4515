/*
 * Offers widget-layout previews in a RecyclerView and highlights the chosen one. The constructor
 * converts the one-based "widgets" value in the "previewWidgets" preferences into the zero-based
 * selected, then loadSelection reads the same value into savedIndex and the checked flags.
 * bindItem shows the selector only on the row equal to selected and has the shared ImageLoader
 * load that row's drawable. setSelected moves the highlight by notifying only the previous and new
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

public class WidgetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public int count = 0;
    public boolean[] checked;

    public int savedIndex = 0;
    public int selected = 0;

    public ImageLoaderConfiguration loaderConfig;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    public static final int ITEM_TYPE = 1234;

    public WidgetsAdapter(Context context) {
        this.context = context;

        // Needed before loadSelection, which sizes checked from count; a non-numeric resource
        // throws NumberFormatException.
        count = Integer.parseInt(context.getString(R.string.clock_num));

        String previewWidgets = context.getSharedPreferences("previewWidgets", Context.MODE_PRIVATE).getString("widgets", "1");
        selected = Integer.parseInt(previewWidgets);
        // The default "1" maps to row 0.
        selected--;

        loadSelection();

        loaderConfig = new ImageLoaderConfiguration.Builder(context).build();

        // With caching off in memory and on disk, each bind loads the drawable again.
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
        // One view type only, so every holder is a WidgetsViewHolder and the cast in bindItem
        // holds.
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new WidgetsViewHolder(v);
    }

    class WidgetsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectorView;

        public WidgetsViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.ViewHolder holder) {
        WidgetsViewHolder viewHolder = (WidgetsViewHolder) holder;

        // Visibility is set in both branches so a recycled holder never carries over another row's
        // highlight.
        if (position == selected) {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorView.setVisibility(View.GONE);
        }

        imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("widgets_" + (position + 1) + "_custom", "drawable", context.getPackageName()), viewHolder.imageView, displayOptions);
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
        // Notifying before the reassignment redraws the old row without the selector; moving from
        // 3 to 0 rebinds rows 3 and 0 only.
        notifyItemChanged(selected);
        selected = s;
        notifyItemChanged(selected);

    }



    public void loadSelection() {

        // A fresh array replaces any earlier flags each time this runs.
        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewWidgets = context.getSharedPreferences("previewWidgets", Context.MODE_PRIVATE).getString("widgets", "1");
        // The saved value must lie in 1..count, otherwise the store into checked throws
        // ArrayIndexOutOfBoundsException.
        savedIndex = Integer.parseInt(previewWidgets);
        savedIndex--;
        checked[savedIndex] = true;
        notifyDataSetChanged();
    }
}
