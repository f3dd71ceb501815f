package aqi.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.WindFromDialog;
import app.weather.adapter.NewsAdapter;
import app.weather.adapter.SearchLocationAdapter;
import app.weather.recycler.DailyForecastAdapter;
import app.weather.recycler.LocationManageAdapter;
import aqiutil.Palette;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import model.DailyForecast;
import models.AqiItem;
import news.NewsItem;
import weatherdata.CityItem;

import java.lang.ref.WeakReference;

/**
 * Click listener for list rows that carry their holder and the row's data; actionId picks the
 * body and the types both are cast to.
 */
public final class DualDataClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object holder;
    public final Object data;

    public DualDataClickListener(Object holder, Object data, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // A pollutant row opens the tip for its pollutant and reading.
                AqiDetailHolder detailHolder = (AqiDetailHolder) holder;
                AqiItem aqiItem = (AqiItem) data;
                Palette.showTipDialog(new WeakReference(detailHolder.getContext()), aqiItem.type, aqiItem.value);
                break;
            case 3:
                // A day of the wind card opens the wind dialog on that day.
                DailyForecastAdapter.DailyViewHolder dailyHolder = (DailyForecastAdapter.DailyViewHolder) holder;
                DailyForecast forecast = (DailyForecast) data;
                WindFromDialog.showWindDialog(new WeakReference<>(dailyHolder.itemView.getContext()), forecast.id, true);
                break;
            case 4:
                // A managed city row selects that city through the manage screen's callback; the
                // row position is the repository index.
                LocationManageAdapter.LocationViewHolder locationHolder = (LocationManageAdapter.LocationViewHolder) holder;
                LocationManageAdapter manageAdapter = (LocationManageAdapter) locationHolder.getBindingAdapter();
                if (manageAdapter != null && manageAdapter.callback != null) {
                    manageAdapter.callback.onSingleItemClick(view, locationHolder.getBindingAdapterPosition());
                }
                break;
            case 5:
                // A search result is added through the search screen that owns the adapter.
                SearchLocationAdapter.LocationViewHolder searchHolder = (SearchLocationAdapter.LocationViewHolder) holder;
                SearchLocationAdapter searchAdapter = (SearchLocationAdapter) searchHolder.getBindingAdapter();
                ActivityCitiesSearchBase searchActivity = (ActivityCitiesSearchBase) ((CallbackDispatcher) searchAdapter.callback).target;
                searchActivity.addCity((CityItem) data);
                break;
            // Every other id is a news row, which opens its article.
            default:
                NewsAdapter.NewsViewHolder newsHolder = (NewsAdapter.NewsViewHolder) holder;
                NewsItem item = (NewsItem) data;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newsHolder.itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
