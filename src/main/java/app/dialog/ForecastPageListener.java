/*
 * On page selection, stores the CurrentWeather at that position in the owning WindFromDialog's
 * hourlyData. It then shows that entry's wind data in the dialog's mainWindForceText and
 * windDirectionView.
 */
package app.dialog;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.support.TemperatureFormatter;
import weathermodel.CurrentWeather;
import model.ForecastValue;

public final class ForecastPageListener extends ViewPager2.OnPageChangeCallback {
    public final List items;
    public final WindFromDialog owner;

    public ForecastPageListener(WindFromDialog owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int position) {
        // An out-of-range position leaves hourlyData as it was. The views are then redrawn from
        // whichever entry was stored before, or skipped if none was.
        if (this.items.size() > position && position >= 0) {
            owner.hourlyData = (CurrentWeather) this.items.get(position);
        }

        CurrentWeather details = owner.hourlyData;
        if (details != null) {
            ForecastValue windDirection = details.getValue(15);
            ForecastValue windSpeed = owner.hourlyData.getValue(14);
            ForecastValue windForceVal = owner.hourlyData.getValue(13);
            // Direction is read from key 15, then from key 16, and is otherwise an empty string.
            String cartinalName = windDirection != null ? windDirection.value : "";
            // 上面没有获取到当前风向，取下面
            if (windDirection == null) {
                ForecastValue windDirectionText = owner.hourlyData.getValue(16);
                cartinalName = windDirectionText != null ? windDirectionText.value : "";
            }
            // The display changes only when keys 13 and 14 both exist. Key 13 is parsed with
            // parseDouble and key 14 with parseFloat, and either throws on non-numeric text.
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
