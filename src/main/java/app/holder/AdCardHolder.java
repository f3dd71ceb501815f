package app.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

/**
 * An ad card: adLoaded is set once an ad was asked for; isJapan is set from the city shown, and
 * canShowAd tells whether this card may ask at all.
 */
public abstract class AdCardHolder<T extends BaseLayoutMainHolderAdBinding> extends MainHolderBase<T> {
    public boolean adLoaded;
    public boolean isJapan;
    public boolean canShowAd = true;

    public AdCardHolder(View view, RecyclerView.Adapter<?> adapter, int i) {
        super(view, adapter, i);
    }

    public AdCardHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    /** Asks for a banner in the card's ad layout, once. */
    public final void loadAd(ViewGroup card) {
        if (adLoaded) {
            return;
        }
        adLoaded = true;
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).loadBanner(card.getContext(), binding.itemAdLayout, "", 0, false, null);
    }
}
