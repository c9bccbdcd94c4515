/*
 * Receives a loaded native ad from the AdLoader built in AdHelper.loadNativeAd and shows it in the
 * given TemplateView, using a style built from the background field.
 */
package app.clock.wallpaper.handlers;

import android.graphics.drawable.ColorDrawable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public final class NativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The constructor does not set this field, so it must be assigned before the ad arrives for
     * its color to be used.
     */
    public ColorDrawable background;
    public final TemplateView templateView;

    public NativeAdLoader(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeTemplateStyle styles = (new NativeTemplateStyle.Builder()).withMainBackgroundColor(background).build();
        // The styles are set before the ad, so the ad is drawn with them.
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
