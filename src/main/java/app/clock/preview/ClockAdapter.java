package app.clock.preview;

import android.content.Context;
import android.graphics.BitmapFactory;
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
 * Clock face previews. The marker shown here comes from checked[position], not from comparing
 * against selected.
 */
public class ClockAdapter extends RecyclerView.a_2<RecyclerView.y> {

    public Context context;
    public int count;
    public boolean[] checked;

    public h loaderConfig;
    public f_2 imageLoader;
    public c.c.a.b.d_2 displayOptions;

    public int selected = 0;

    public static final int ITEM_TYPE = 1234;

    public ClockAdapter(Context context) {
        count = 0;
        this.context = context;
        // Must be set before loadSelection, which sizes checked by count. A non-integer string
        // makes parseInt throw.
        count = Integer.parseInt(context.getString(R.string.clock_num));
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
        return new ClockViewHolder(v);
    }

    class ClockViewHolder extends RecyclerView.y {
        public ImageView imageView;
        public ImageView selectorView;

        public ClockViewHolder(View itemView) {
            super(itemView);

            imageView =  (ImageView)itemView.findViewById(R.id.imgListItemPredefined);
            selectorView = (ImageView)itemView.findViewById(R.id.imgListItemPredefinedSelector);
        }
    }

    private void bindItem(int position, RecyclerView.y holder) {

        ClockViewHolder viewHolder = (ClockViewHolder) holder;

        // Setting null in the else branch clears a marker that a reused holder may still show.
        if (checked[position]) {
            viewHolder.selectorView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.select_small));
        } else {
            viewHolder.selectorView.setImageBitmap(null);
        }

        // Position 2 resolves "clock_3_circle". Bitmaps are decoded on the calling thread at every
        // bind; imageLoader is not used here.
        int id = context.getResources().getIdentifier("clock_" + (position + 1) + "_circle", "drawable", context.getPackageName());
        viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), id));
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

    public void loadSelection() {

        checked = new boolean[count];

        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }

        // A stored "1" gives selected 0. Values outside 1..count throw on the next array write.
        String previewStyle = context.getSharedPreferences("predefinedClock", 0).getString("pClock", "1");
        selected = Integer.parseInt(previewStyle);
        selected--;
        checked[selected] = true;
        d();
    }

    /**
     * s must lie in 0..count-1. A new index clears every flag, so exactly one flag stays true, and
     * then d() is called. Passing the current index only re-sets its flag and does not call d().
     */
    public void setSelected(int s) {

        if (selected != s) {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
            checked[s] = true;
            selected = s;
            d();
        } else if (!checked[s]) {
            checked[s] = true;
        }
    }
}
