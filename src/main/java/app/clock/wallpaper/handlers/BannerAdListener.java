/*
 * Listener for the Google banner that AdHelper.showAdaptiveBanner adds. When loading fails, it
 * adds a StartApp banner to the same layout; the other callbacks do nothing beyond the base class.
 */
package app.clock.wallpaper.handlers;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final Context context;
    public final RelativeLayout layout;

    public BannerAdListener(Context context, RelativeLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The StartApp banner is added next to the AdView that failed, which stays in the layout.
        AdHelper.showStartAppBanner(context, layout);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
    }
}
