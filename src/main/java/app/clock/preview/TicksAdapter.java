package app.clock.preview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.b.f_2;
import c.c.a.b.h;

import kitty.apps.kitty.clock.live.wallpaper.R;

/**
 * Tick mark previews. The stored choice is 1-based under previewTicks/"ticks"; for example, "2"
 * selects position 1.
 */
public class TicksAdapter extends RecyclerView.a_2<RecyclerView.y>{

    public Context context;
    public int count = 0;
    public boolean[] checked;

    public int savedIndex = 0;
    public int selected = 0;

    public h loaderConfig;
    public f_2 imageLoader;
    public c.c.a.b.d_2 displayOptions;

    public static final int ITEM_TYPE = 1234;

    public TicksAdapter(Context context) {
        this.context = context;

        // clock_num sets the number of tick previews too. parseInt throws if the string is not an
        // integer.
        count = Integer.parseInt(context.getString(R.string.clock_num));

        String previewBG = context.getSharedPreferences("previewTicks", 0).getString("ticks", "1");
        selected = Integer.parseInt(previewBG);
        selected--;

        // Throws if the stored value is 0 or larger than count.
        loadSelection();

        loaderConfig = new h.a_2(context).a();

        c.c.a.b.d_2 option = new c.c.a.b.d_2.a_2()
                .a(false)
                .c(false)
                .d(true)
                .a();
        displayOptions = option;

        f_2.g().a(loaderConfig);
        imageLoader = f_2.g();
    }

    @Override
    public int b(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.y b(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.predefined_item, parent, false);
        return new TicksViewHolder(v);
    }

    class TicksViewHolder extends RecyclerView.y {
        public ImageView imageView;
        public ImageView selectorView;

        public TicksViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.y holder) {
        TicksViewHolder viewHolder = (TicksViewHolder) holder;

        // Visibility is set in both branches because a reused holder keeps the previous position's
        // state.
        if (position == selected) {
            viewHolder.selectorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectorView.setVisibility(View.GONE);
        }

        // Note there is no underscore before the number: position 0 resolves "ticks_c1", and
        // position 9 resolves "ticks_c10".
        imageLoader.a("drawable://" + context.getResources().getIdentifier("ticks_c" + (position + 1), "drawable", context.getPackageName()), viewHolder.imageView, displayOptions);
    }

    @Override
    public void b(RecyclerView.y holder, int position) {
        Log.e("TAG", "NO NAT");
        bindItem(position, holder);
    }

    @Override
    public int a() {
        return count;
    }

    public void setSelected(int s) {
        // The old index is passed before the assignment and the new one after it. checked and
        // savedIndex are not updated here.
        c(selected);
        selected = s;
        c(selected);

    }



    /**
     * Sets savedIndex to the same 0-based value that the constructor gave selected.
     */
    private void loadSelection() {

        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        String previewBG = context.getSharedPreferences("previewTicks", 0).getString("ticks", "1");
        savedIndex = Integer.parseInt(previewBG);
        savedIndex--;
        checked[savedIndex] = true;
        d();
    }
}
