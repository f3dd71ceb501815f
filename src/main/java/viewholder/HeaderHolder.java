/*
 * Binds the header card of the main list. bindContent sets up layout animation, a horizontal
 * hourly list backed by a new HourlyChart, and nine click listeners. When the user is neither
 * Weather Pro nor VIP, it also passes layoutBanner to the ad helper. updateAqi then fills the
 * air-quality block from the model's city record.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderHeaderBinding;

import aqiutil.Palette;
import weatherdata.AirQualityRecord;
import app.support.SettingsStore;
import app.weather.recycler.HourlyChart;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public final class HeaderHolder extends BaseHolder<LayoutMainHolderHeaderBinding> {
  /**
   * Created in bindContent, so it is null before the first bind and replaced by a new HourlyChart
   * on every later bind.
   */
  public HourlyChart hourlyAdapter;
  public String primaryText;
  public String secondaryText;

  @Override
  public final void bindContent() {
    // Both containers must already have a LayoutTransition or these calls throw; disabling
    // parent-hierarchy animation stops their changes from also animating every ancestor.
    binding.holderHeader.getLayoutTransition().setAnimateParentHierarchy(false);
    binding.layoutBanner.getLayoutTransition().setAnimateParentHierarchy(false);

    LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    binding.headerHourly.listRv.setLayoutManager(manager);
    // Prefetch and the view cache both use 30, so up to 30 hourly cells are prepared ahead and
    // kept off screen while scrolling sideways.
    manager.setItemPrefetchEnabled(true);
    manager.setInitialPrefetchItemCount(30);
    binding.headerHourly.listRv.setItemViewCacheSize(30);
    hourlyAdapter = new HourlyChart(itemView.getContext());
    binding.headerHourly.listRv.setAdapter(hourlyAdapter);

    // Each listener is built from this holder and an index, and every listener class appears here
    // with indexes 0, 1 and 2.
    binding.headerCurrent.headerClickView.setOnClickListener(new DailyClickListener(this, 0));
    binding.headerCurrent.windTv.setOnClickListener(new CardClickListener(this, 0));
    binding.headerDaily.tomorrowClickView.setOnClickListener(new HeaderClickListener(this, 0));
    binding.headerDaily.afterClickView.setOnClickListener(new DailyClickListener(this, 1));
    binding.headerHourly.hourlyMoreBtn.setOnClickListener(new CardClickListener(this, 1));
    binding.headerAqi.headlineTv.setOnClickListener(new HeaderClickListener(this, 1));
    binding.headerAqi.aqiView.setOnClickListener(new DailyClickListener(this, 2));
    binding.alarmView.setOnClickListener(new CardClickListener(this, 2));
    binding.alarmCloseBtn.setOnClickListener(new HeaderClickListener(this, 2));

    if (!SettingsStore.isWeatherPro() && !SettingsStore.isVip()) {
      AdsHelper.u(AbstractApplication.getApplication()).c(itemView.getContext(), binding.layoutBanner, "", 0, new BannerAdListener());
    }
  }

  public final void updateAqi(boolean showHeadline) {
    // getCityRecord() is used without a null check, so the model and its city record must be set
    // before this runs.
    AirQualityRecord airQuality = model.getCityRecord().getAirQuality();
    if (airQuality == null) {
      binding.headerAqi.aqiView.setVisibility(View.GONE);
      binding.headerAqi.aqiIcon.setVisibility(View.GONE);
      return;
    }
    // The cast drops any fractional part, e.g. 57.9 becomes 57, and that whole number drives the
    // text and both palette lookups.
    int aqi = (int) airQuality.aqi;
    if (showHeadline) {
      // Builds e.g. "AQI  57  " followed by the label string from Palette.getTextRes(57, 0).
      String desc = "AQI" + "  ";
      desc += aqi + "  ";
      desc += itemView.getResources().getString(Palette.getTextRes(aqi, 0));
      binding.headerAqi.headlineTv.setText(desc);
      binding.headerAqi.headlineTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      binding.headerAqi.aqiView.setVisibility(View.GONE);
      binding.headerAqi.headlineTv.setVisibility(View.VISIBLE);
      binding.headerAqi.aqiIcon.setVisibility(View.VISIBLE);
      return;
    }
    // Value mode shows the number and tints its image with the palette color, leaving headlineTv
    // and aqiIcon visibility as they were.
    binding.headerAqi.holderAqiValueTv.setText(String.valueOf(aqi));
    binding.headerAqi.aqiView.setVisibility(View.VISIBLE);
    binding.headerAqi.holderAqiValueIv.setColorFilter(itemView.getContext().getResources().getColor(Palette.getColorRes(aqi, 0)));
  }

  public HeaderHolder(View view) {
    super(view);
  }
}
