/*
 * Lists tick-mark styles in a RecyclerView and highlights the chosen one. The constructor turns
 * the one-based "ticks" value from the "previewTicks" preferences into the zero-based selected,
 * then the private loadSelection reads the same value into savedIndex and the checked flags.
 * bindItem shows the selector only on the row equal to selected and passes the row's drawable to
 * the shared ImageLoader. setSelected shifts the highlight by notifying just the previous and new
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

public class TicksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public int count = 0;
    public boolean[] checked;

    public int savedIndex = 0;
    public int selected = 0;

    public ImageLoaderConfiguration loaderConfig;
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;

    public static final int ITEM_TYPE = 1234;

    public TicksAdapter(Context context) {
        this.context = context;

        // Must be parsed before loadSelection, which sizes checked from count; non-numeric text
        // throws NumberFormatException.
        count = Integer.parseInt(context.getString(R.string.clock_num));

        String previewTicks = context.getSharedPreferences("previewTicks", Context.MODE_PRIVATE).getString("ticks", "1");
        selected = Integer.parseInt(previewTicks);
        // Stored values are one-based, so the default "1" selects row 0.
        selected--;

        loadSelection();

        loaderConfig = new ImageLoaderConfiguration.Builder(context).build();

        // Memory and disk caching are both off, so each bind loads the drawable afresh.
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
        // With one view type, onCreateViewHolder always produces a TicksViewHolder, which
        // bindItem's cast requires.
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new TicksViewHolder(v);
    }

    class TicksViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectorView;

        public TicksViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.ViewHolder holder) {
        TicksViewHolder viewHolder = (TicksViewHolder) holder;

        // Visibility is set in both branches so a recycled holder loses any highlight from its
        // previous row.
        if (position == selected) {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorView.setVisibility(View.GONE);
        }

        imageLoader.displayImage("drawable://" + context.getResources().getIdentifier("ticks_c" + (position + 1), "drawable", context.getPackageName()), viewHolder.imageView, displayOptions);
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
        // Notifying before reassigning lets the old row rebind unhighlighted; going from 1 to 4
        // redraws rows 1 and 4 only.
        notifyItemChanged(selected);
        selected = s;
        notifyItemChanged(selected);

    }



    private void loadSelection() {

        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewTicks = context.getSharedPreferences("previewTicks", Context.MODE_PRIVATE).getString("ticks", "1");
        // A saved value outside 1..count makes the store into checked throw
        // ArrayIndexOutOfBoundsException.
        savedIndex = Integer.parseInt(previewTicks);
        savedIndex--;
        checked[savedIndex] = true;
        notifyDataSetChanged();
    }
}
