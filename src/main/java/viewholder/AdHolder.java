/*
 * Binds the main screen's ad card. For users who are neither Pro nor VIP, it picks one of three
 * paths from the adapter and this holder's position. With no adapter it loads a banner. When the
 * adapter marks the section visible it loads a native ad. Otherwise it changes the card background
 * and shows the banner unit of the first ad source directly. The card styling at the end runs for
 * every user, and computeMargins gives the card's margin values separately.
 */
package viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

import adsource.AdSource;
import adunit.AdUnit;
import adunit.BannerAdUnit;
import app.holder.AdCardHolder;
import app.holder.DividerItemHolder;
import app.holder.SpacerItemHolder;
import display.DimenUtils;
import app.weather.recycler.MainWeatherAdapter;
import app.support.SettingsStore;

import java.util.ListIterator;

import weather.forecast.alerts.widget.pro.R;

public final class AdHolder extends AdCardHolder<BaseLayoutMainHolderAdBinding> {
    public AdHolder(@NonNull View itemView, MainWeatherAdapter mainWeatherAdapter, int position) {
        super(itemView, mainWeatherAdapter, position);
    }

    public AdHolder(@NonNull View itemView, MainWeatherAdapter mainWeatherAdapter) {
        super(itemView, mainWeatherAdapter);
    }

    @Override
    public final void bindContent() {
        CardView cardView = binding.holderAd;
        applyCardStyle(cardView);
        if (!SettingsStore.isWeatherPro() && !SettingsStore.isVip()) {
            boolean sectionAdVisibility;
            if (adapter != null) {
                // Reads the per-position flag from the adapter's sectionVisibility array, so
                // position must be within that array's bounds.
                sectionAdVisibility = ((MainWeatherAdapter) adapter).sectionVisibility[position];
                if (!sectionAdVisibility) {
                    cardView.setBackgroundResource(R.drawable.background_rect_round_item_w21);
                }
            } else {
                sectionAdVisibility = false;
            }
            if (!sectionAdVisibility) {
                // This is reached only when the flag above is false, so this re-read gives false
                // with an adapter and true without one; true here therefore means there is no
                // adapter.
                sectionAdVisibility = adapter != null ? ((MainWeatherAdapter) adapter).sectionVisibility[position] : true;
                if (sectionAdVisibility) {
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                            .loadBanner(itemView.getContext(), binding.itemAdLayout, "", 0, false, new SpacerItemHolder());
                } else {
                    // Hands the first ad source to its banner unit, if it has one
                    AdsHelper helper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
                    Context context = itemView.getContext();
                    if (!helper.adSources.isEmpty()) {
                        context.getResources().getDimensionPixelOffset(R.dimen.promotion_ads_banner_close_padding);
                        ListIterator iterator = helper.adSources.listIterator();
                        // adState is reset only when at least one ad source exists; with an empty
                        // list nothing happens on this path.
                        helper.adState.reset();
                        if (iterator.hasNext()) {
                            iterator.nextIndex();
                            AdSource adSource = (AdSource) iterator.next();
                            AdUnit adUnit = adSource.getAdUnit();
                            BannerAdUnit bannerAdUnit;
                            // Only the first source is examined: if its unit is not a
                            // BannerAdUnit, nothing is shown and no later source is tried.
                            if (adUnit instanceof BannerAdUnit) {
                                bannerAdUnit = (BannerAdUnit) adUnit;
                            } else {
                                bannerAdUnit = null;
                            }
                            if (bannerAdUnit != null) {
                                adSource.initialize();
                                bannerAdUnit.show();
                            }
                        }
                    }
                }
            } else {
                AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                        .loadNative(itemView.getContext(), binding.itemAdLayout, 0, false, new DividerItemHolder());
            }
        }
        // These steps run for Pro and VIP users too; since setRadius overwrites the earlier value,
        // the card ends flat with a 10dp corner radius.
        cardView.setCardElevation(0.0f);
        cardView.setRadius(0.0f);
        cardView.setRadius(DimenUtils.dpToPx(10.0f));
    }

    /**
     * Returns four pixel values with the last always 0; only the Pro check zeroes the others, so a
     * VIP user who is not Pro keeps the 10dp margins.
     */
    public final int[] computeMargins() {
        int margin = (int) DimenUtils.dpToPx(10.0f);
        if (SettingsStore.isWeatherPro()) {
            margin = 0;
        }
        return new int[]{margin, margin, margin, 0};
    }
}
