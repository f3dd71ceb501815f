/*
 * Reacts to page selection in a ViewPager2 by taking the DailyForecast at that position and
 * showing its wind data in the owning WindFromDialog. A formatted force with its level text goes
 * to mainWindForceText, and direction, formatted force and speed go to windDirectionView.
 */
package app.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.support.TemperatureFormatter;
import model.DailyForecast;
import model.ForecastValue;

public final class DailyPageListener extends ViewPager2.OnPageChangeCallback {
    public final List items;
    public final WindFromDialog owner;

    public DailyPageListener(WindFromDialog owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int position) {
        // Positions outside the list are ignored. Each item is cast to DailyForecast, so any other
        // element type throws ClassCastException.
        if (this.items.size() > position && position >= 0) {
            DailyForecast forecast = (DailyForecast) this.items.get(position);
            ForecastValue windDirection = forecast.getValue(15);
            ForecastValue windSpeed = forecast.getValue(14);
            ForecastValue windForceVal = forecast.getValue(13);
            // Direction comes from key 15, falls back to key 16, and becomes an empty string when
            // both are null.
            String cartinalName = windDirection != null ? windDirection.value : "";
            // 上面没有获取到当前风向，取下面
            if (windDirection == null) {
                ForecastValue windDirectionText = forecast.getValue(16);
                cartinalName = windDirectionText != null ? windDirectionText.value : "";
            }
            // Both views keep their old content unless keys 13 and 14 are present. Non-numeric
            // values make parseDouble or parseFloat throw NumberFormatException.
            if (windForceVal != null && windSpeed != null) {
                //textview文案
                String textWindForce = TemperatureFormatter.formatWindSpeed(windForceVal.value) + " "
                        + TemperatureFormatter.getWindLevelText(owner.mainWindForceText.getContext(),
                        TemperatureFormatter.getWindLevel(Double.parseDouble(windForceVal.value)));
                owner.mainWindForceText.setText(textWindForce);
                String textWind = TemperatureFormatter.formatWindSpeed(windForceVal.value);
                float windSpeedFloat = Float.parseFloat(windSpeed.value);
                owner.windDirectionView.setWindInfo(cartinalName, textWind, windSpeedFloat);
            }
        }
    }
}
