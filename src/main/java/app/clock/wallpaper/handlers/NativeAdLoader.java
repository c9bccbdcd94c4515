package app.clock.wallpaper.handlers;

import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import c.a.a.a.b.b_2;

/**
 * background is read each time an ad arrives, so set it before loading; it stays null otherwise.
 */
public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public ColorDrawable background;
    public final TemplateView templateView;

    public NativeAdLoader(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        b_2 styles = (new b_2.a_2()).b(background).a();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
