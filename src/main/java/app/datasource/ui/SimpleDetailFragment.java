/*
 * Shows one card for each of three weather sources, filled from the hosting activity's weather
 * data. onAttach casts the context to the datasource-detail activity and keeps it in host; the
 * other methods read host's weatherData, currentDataSource, failure flags, card colour and update
 * listener, or write those flags. onCreateView inflates the layout and puts placeholder
 * temperatures and loading text on all three cards. onViewCreated then calls renderWeather, which
 * overwrites each card whose source has data and clears that source's failure flag.
 * checkSourceRadio and retryFailedSources are called from outside; checkSourceRadio does nothing
 * until a binding exists.
 */
package app.datasource.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvaro.weather.base.databinding.FragmentDatasourceSimpleDetailBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import icon.IconUtils;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.WeatherBundle;
import weathermodel.CurrentWeather;
import model.ForecastValue;
import weathermodel.SourceWeather;

public class SimpleDetailFragment extends Fragment {

    /**
     * Inflated root, kept so renderWeather can rebuild the binding if it is null while a view
     * exists.
     */
    public View rootView;

    /**
     * State shared with the activity: renderWeather reads weatherData, currentDataSource and the
     * icon mapping from it and clears its isFailed flags.
     */
    public ActivitySwitchDatasourceDetailBase<?> host;

    /**
     * Null until onCreateView runs; checkSourceRadio and renderWeather test it before touching any
     * view.
     */
    public FragmentDatasourceSimpleDetailBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the activity is not an ActivitySwitchDatasourceDetailBase, this cast throws
        // ClassCastException, so the fragment can only live inside that activity.
        host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_datasource_simple_detail, container, false);
        binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);

        // Each label is the localized source prefix followed by a fixed source name.
        binding.worldWeatherOnline.setText(getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online");
        binding.weatherBit.setText(getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit");
        binding.openWeather.setText(getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather");


        int currentUnit = SettingsStore.getDefaultTemperatureUnit();
        // Unit 0 selects the Celsius sign and any other value selects Fahrenheit, so with unit 0
        // every card starts as "-- ℃" until renderWeather replaces it.
        String defaultTemperature = "-- " + (currentUnit == 0 ? "℃" : "℉");

        binding.wwoTempTv.setText(defaultTemperature);
        binding.wbTempTv.setText(defaultTemperature);
        binding.owTempTv.setText(defaultTemperature);
        String defaultDesc =  getString(R.string.loading);
        binding.wwoDescTv.setText(defaultDesc);
        binding.wbDescTv.setText(defaultDesc);
        binding.owDescTv.setText(defaultDesc);

        // Uses host, which onAttach has already set, because the fragment lifecycle runs onAttach
        // before onCreateView.
        binding.wwoCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(host.cardBackgroundColor);

        // The description views get listeners built with 2, while renderWeather later gives the
        // row layouts 0 and the radio buttons 1; each listener receives this fragment and that
        // number.
        binding.wwoDescTv.setOnClickListener(new WwoClickListener(this, 2));
        binding.wbDescTv.setOnClickListener(new WbClickListener(this, 2));
        binding.owDescTv.setOnClickListener(new OwClickListener(this, 2));


        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rendering first clears the failure flag of every source that now has data, so the check
        // below fires only for sources that still have none.
        renderWeather();
        // A failure heard before this page had a view is shown now.
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.updateListener.onUpdateFailed(WeatherBundle.SOURCES_FLAG, false);
        }
    }

    // 数据源：2 = World Weather Online，3 = Weather Bit，4 = Open Weather
    public final void checkSourceRadio(int source) {
        // Returns when no view has been created yet, so the host can call this before the page is
        // shown.
        if (binding == null) {
            return;
        }
        // For 2, 3 or 4 exactly one button ends up checked; any other value leaves the current
        // checks as they are.
        if (source == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (source == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (source == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    /**
     * Puts the loading text back on each failed card, then asks the host to fetch again, or clicks
     * the given layout when nothing has failed. Unlike checkSourceRadio, it expects binding to
     * exist.
     */
    public final void retryFailedSources(@NonNull ViewGroup weatherLayout) {
        if (host.isFailedWWO) {
            binding.wwoDescTv.setText(getString(R.string.loading));
        }

        if (host.isFailedWB) {
            binding.wbDescTv.setText(getString(R.string.loading));
        }

        if (host.isFailedOW) {
            binding.owDescTv.setText(getString(R.string.loading));
        }

        // The flags are read again here; the branches above only change text and leave the flags
        // as they were.
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.actionRequestData();
        } else {
            weatherLayout.callOnClick();
        }
    }

    public final void renderWeather() {
        // If a view exists but the binding was lost, the binding is rebuilt from rootView; before
        // onCreateView both are null and the method returns.
        if (binding == null && rootView != null) {
            binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);
        }

        if (binding == null) {
            return;
        }
        checkSourceRadio(host.currentDataSource);
        // Keys 2, 3 and 4 are looked up. An absent entry leaves that card's placeholders and that
        // source's failure flag unchanged.
        SparseArray<SourceWeather> sparseArray = host.weatherData.getSourceWeathers();
        SourceWeather sourceWeatherWwo = sparseArray.get(2);
        if (sourceWeatherWwo != null) {
            CurrentWeather currentWeather = sourceWeatherWwo.getCurrentWeather();
            // Clearing the flag here keeps onViewCreated and retryFailedSources from treating this
            // source as failed.
            host.isFailedWWO = false;

            binding.wwoTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
            binding.wwoDescTv.setText(currentWeather.description);
            binding.wwoDescTv.getPaint().setUnderlineText(false);

            binding.wwoFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
            binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
            binding.wwoFeellikeValue.setVisibility(View.VISIBLE);

            // 21：湿度
            ForecastValue forecastValue = currentWeather.getValue(21);
            if (forecastValue != null) {
                // For example, a value of 65.0 gives "65.0%", and removing ".0" shows "65%". The
                // title and value are hidden when the weather has no entry under 21.
                String wwoHumidity = forecastValue.value + "%";
                binding.wwoHumValue.setText(wwoHumidity.replace(".0", ""));

                binding.wwoHumTitle.setVisibility(View.VISIBLE);
                binding.wwoHumValue.setVisibility(View.VISIBLE);
            } else {
                binding.wwoHumTitle.setVisibility(View.GONE);
                binding.wwoHumValue.setVisibility(View.GONE);
            }

            // getWeatherIcon may return a String array, whose first two entries are loaded as a
            // pair, or a single String icon name; any other result is unboxed to an int drawable
            // resource.
            Object iconObject = host.getWeatherIcon(currentWeather.weatherCode);
            if (iconObject instanceof String[] iconParts) {
                IconUtils.loadIconPair(binding.wwoIcon, iconParts[0], iconParts[1]);
            } else if (iconObject instanceof String iconName) {
                IconUtils.loadIcon(binding.wwoIcon, iconName);
            } else {
                binding.wwoIcon.setImageResource((int) iconObject);
            }
        }

        // Same steps as the first card, for source 3 and its wb views.
        SourceWeather sourceWeatherBit = sparseArray.get(3);
        if (sourceWeatherBit != null) {
            CurrentWeather currentWeather = sourceWeatherBit.getCurrentWeather();
            host.isFailedWB = false;

            binding.wbTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
            binding.wbDescTv.setText(currentWeather.description);
            binding.wbDescTv.getPaint().setUnderlineText(false);
            binding.wbDescTv.getPaint().setUnderlineText(false);

            binding.wbFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
            binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
            binding.wbFeellikeValue.setVisibility(View.VISIBLE);

            ForecastValue forecastValue = currentWeather.getValue(21);
            if (forecastValue != null) {
                String wbHumidity = forecastValue.value + "%";
                binding.wbHumValue.setText(wbHumidity.replace(".0", ""));

                binding.wbHumTitle.setVisibility(View.VISIBLE);
                binding.wbHumValue.setVisibility(View.VISIBLE);
            } else {
                binding.wbHumTitle.setVisibility(View.GONE);
                binding.wbHumValue.setVisibility(View.GONE);
            }

            Object iconObject = host.getWeatherIcon(currentWeather.weatherCode);
            if (iconObject instanceof String[] iconParts) {
                IconUtils.loadIconPair(binding.wbIcon, iconParts[0], iconParts[1]);
            } else if (iconObject instanceof String iconName) {
                IconUtils.loadIcon(binding.wbIcon, iconName);
            } else {
                binding.wbIcon.setImageResource((int) iconObject);
            }
        }

        // Same steps again, for source 4 and its ow views.
        SourceWeather sourceWeatherOW = sparseArray.get(4);
        if (sourceWeatherOW != null) {
            CurrentWeather currentWeather = sourceWeatherOW.getCurrentWeather();
            host.isFailedOW = false;

            binding.owTempTv.setText(TemperatureFormatter.formatTemperature(currentWeather.temperature));
            binding.owDescTv.setText(currentWeather.description);
            binding.owDescTv.getPaint().setUnderlineText(false);
            binding.owDescTv.getPaint().setUnderlineText(false);

            binding.owFeellikeValue.setText(TemperatureFormatter.formatTemperature(currentWeather.feelsLike));
            binding.owFeellikeTitle.setVisibility(View.VISIBLE);
            binding.owFeellikeValue.setVisibility(View.VISIBLE);

            ForecastValue forecastValue = currentWeather.getValue(21);
            if (forecastValue != null) {
                String owHumidity = forecastValue.value + "%";
                binding.owHumValue.setText(owHumidity.replace(".0", ""));

                binding.owHumTitle.setVisibility(View.VISIBLE);
                binding.owHumValue.setVisibility(View.VISIBLE);
            } else {
                binding.owHumTitle.setVisibility(View.GONE);
                binding.owHumValue.setVisibility(View.GONE);
            }

            Object iconObject = host.getWeatherIcon(currentWeather.weatherCode);
            if (iconObject instanceof String[] iconParts) {
                IconUtils.loadIconPair(binding.owIcon, iconParts[0], iconParts[1]);
            } else if (iconObject instanceof String iconName) {
                IconUtils.loadIcon(binding.owIcon, iconName);
            } else {
                binding.owIcon.setImageResource((int) iconObject);
            }
        }

        // Listeners are set again on every render and replace earlier ones; the rows use 0 and the
        // radio buttons use 1.
        binding.wwoLayout.setOnClickListener(new WwoClickListener(this, 0));
        binding.wbLayout.setOnClickListener(new WbClickListener(this, 0));
        binding.owLayout.setOnClickListener(new OwClickListener(this, 0));


        binding.wwoRb.setOnClickListener(new WwoClickListener(this, 1));
        binding.wbRb.setOnClickListener(new WbClickListener(this, 1));
        binding.owRb.setOnClickListener(new OwClickListener(this, 1));
    }
}
