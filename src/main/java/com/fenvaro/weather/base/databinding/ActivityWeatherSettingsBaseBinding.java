/*
 * Gives calling code typed references to the views of the activity_weather_settings_base layout,
 * whose root is a LinearLayout, together with a nested binding for an included layout found under
 * title_view. The inflate overloads build the tree and pass it to bind. bind looks up the ids one
 * by one in a fixed order and either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find. No field is null in a returned
 * binding, and none can be reassigned, because the constructor is private and every field is
 * final. Callers read the public fields directly once the binding exists.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

import weather.forecast.alerts.widget.pro.R;

public final class ActivityWeatherSettingsBaseBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts its argument to LinearLayout in its final return
     * statement, so a different top-level class fails there with ClassCastException only after all
     * child lookups have passed.
     */
    private final LinearLayout rootView;

    /**
     * The constructor parameters, the constructor assignments, bind's lookups and the argument
     * list of bind's final constructor call all follow the order of these declarations. A new
     * field has to be inserted at the same position in all of them.
     */
    public final LinearLayout aboutPrivacyView;

    public final LinearLayout aboutRateView;

    public final AppCompatTextView aboutTitle;

    public final LinearLayout aboutUpdateView;

    public final AppCompatTextView displayDatasourceContent;

    public final LinearLayout displayDatasourceView;

    public final AppCompatTextView displayDateFormatContent;

    public final LinearLayout displayDateFormatView;

    public final AppCompatTextView displayFontSizeContent;

    public final LinearLayout displayFontSizeView;

    public final LinearLayout displayFontStyleView;

    public final AppCompatTextView displayRadarContent;

    /**
     * Declared as plain View, so bind applies no cast to what it finds under
     * display_radar_new_point; any view class placed there is accepted.
     */
    public final View displayRadarNewPoint;

    public final LinearLayout displayRadarView;

    public final AppCompatTextView displayShadowAlphaContent;

    public final LinearLayout displayShadowAlphaView;

    public final AppCompatTextView displayThemeContent;

    public final LinearLayout displayThemeView;

    /**
     * Cast to SwitchCompat in bind. A view under this id that is neither SwitchCompat nor a
     * subclass of it throws ClassCastException, not the missing-view NullPointerException.
     */
    public final SwitchCompat displayTimeFormatContent;

    public final LinearLayout displayTimeFormatView;

    public final AppCompatTextView displayTitle;

    public final LinearLayout feedbackView;

    public final LinearLayout hotView;

    /**
     * Same cast rule as displayTimeFormatContent: the view found must be a SwitchCompat.
     */
    public final SwitchCompat notificationAudioSw;

    public final LinearLayout notificationAudioView;

    public final AppCompatTextView notificationReadyContent;

    public final LinearLayout notificationReadyView;

    public final AppCompatTextView notificationStyleContent;

    public final LinearLayout notificationStyleView;

    public final LinearLayout notificationView;

    /**
     * Same cast rule as the other SwitchCompat fields.
     */
    public final SwitchCompat notificationViewSw;

    public final AppCompatTextView notifyTitle;

    public final AppCompatTextView pushAlertContent;

    public final LinearLayout pushAlertView;

    public final AppCompatTextView pushDailyContent;

    public final LinearLayout pushDailyView;

    public final LinearLayout pushSummaryView;

    public final AppCompatTextView pushTempContent;

    public final LinearLayout pushTempView;

    public final AppCompatTextView pushTitle;

    public final LinearLayout settingContentView;

    /**
     * Cast to NestedScrollLayout, a widget class from this program's own view package. A view of
     * another class under setting_scroll throws ClassCastException in bind.
     */
    public final NestedScrollLayout settingScroll;

    /**
     * Holds a binding object rather than a View. bind finds the view under title_view and wraps it
     * with LayoutPagerTitleBaseBinding.bind, so its children are reached through this object.
     */
    public final LayoutPagerTitleBaseBinding titleView;

    public final AppCompatTextView unitPrecipitationContent;

    public final LinearLayout unitPrecipitationView;

    public final AppCompatTextView unitPressureContent;

    public final LinearLayout unitPressureView;

    public final AppCompatTextView unitTempContent;

    public final LinearLayout unitTempView;

    public final AppCompatTextView unitTitle;

    public final AppCompatTextView unitVisibilityContent;

    public final LinearLayout unitVisibilityView;

    public final AppCompatTextView unitWindContent;

    public final LinearLayout unitWindView;

    public final LinearLayout viewSettingAbout;

    public final LinearLayout viewSettingDisplay;

    public final LinearLayout viewSettingNotify;

    public final LinearLayout viewSettingPush;

    public final LinearLayout viewSettingUnit;

    public final LinearLayout widgetsView;

    /**
     * Plain View like displayRadarNewPoint, and the last id bind checks. Any earlier missing id is
     * reported before this one is ever looked up.
     */
    public final View widgetsViewNewPoint;

    /**
     * Sixty-two positional arguments, many of the same type. Swapping two LinearLayout or
     * AppCompatTextView arguments would compile and silently bind the wrong view, so order must
     * match the declarations exactly.
     */
    private ActivityWeatherSettingsBaseBinding(LinearLayout rootView, LinearLayout aboutPrivacyView, LinearLayout aboutRateView, AppCompatTextView aboutTitle, LinearLayout aboutUpdateView, AppCompatTextView displayDatasourceContent, LinearLayout displayDatasourceView, AppCompatTextView displayDateFormatContent, LinearLayout displayDateFormatView, AppCompatTextView displayFontSizeContent, LinearLayout displayFontSizeView, LinearLayout displayFontStyleView, AppCompatTextView displayRadarContent, View displayRadarNewPoint, LinearLayout displayRadarView, AppCompatTextView displayShadowAlphaContent, LinearLayout displayShadowAlphaView, AppCompatTextView displayThemeContent, LinearLayout displayThemeView, SwitchCompat displayTimeFormatContent, LinearLayout displayTimeFormatView, AppCompatTextView displayTitle, LinearLayout feedbackView, LinearLayout hotView, SwitchCompat notificationAudioSw, LinearLayout notificationAudioView, AppCompatTextView notificationReadyContent, LinearLayout notificationReadyView, AppCompatTextView notificationStyleContent, LinearLayout notificationStyleView, LinearLayout notificationView, SwitchCompat notificationViewSw, AppCompatTextView notifyTitle, AppCompatTextView pushAlertContent, LinearLayout pushAlertView, AppCompatTextView pushDailyContent, LinearLayout pushDailyView, LinearLayout pushSummaryView, AppCompatTextView pushTempContent, LinearLayout pushTempView, AppCompatTextView pushTitle, LinearLayout settingContentView, NestedScrollLayout settingScroll, LayoutPagerTitleBaseBinding titleView, AppCompatTextView unitPrecipitationContent, LinearLayout unitPrecipitationView, AppCompatTextView unitPressureContent, LinearLayout unitPressureView, AppCompatTextView unitTempContent, LinearLayout unitTempView, AppCompatTextView unitTitle, AppCompatTextView unitVisibilityContent, LinearLayout unitVisibilityView, AppCompatTextView unitWindContent, LinearLayout unitWindView, LinearLayout viewSettingAbout, LinearLayout viewSettingDisplay, LinearLayout viewSettingNotify, LinearLayout viewSettingPush, LinearLayout viewSettingUnit, LinearLayout widgetsView, View widgetsViewNewPoint) {
        // Each assignment stores the reference it was given. The binding then keeps those views
        // reachable for as long as the binding itself is referenced.
        this.rootView = rootView;
        this.aboutPrivacyView = aboutPrivacyView;
        this.aboutRateView = aboutRateView;
        this.aboutTitle = aboutTitle;
        this.aboutUpdateView = aboutUpdateView;
        this.displayDatasourceContent = displayDatasourceContent;
        this.displayDatasourceView = displayDatasourceView;
        this.displayDateFormatContent = displayDateFormatContent;
        this.displayDateFormatView = displayDateFormatView;
        this.displayFontSizeContent = displayFontSizeContent;
        this.displayFontSizeView = displayFontSizeView;
        this.displayFontStyleView = displayFontStyleView;
        this.displayRadarContent = displayRadarContent;
        this.displayRadarNewPoint = displayRadarNewPoint;
        this.displayRadarView = displayRadarView;
        this.displayShadowAlphaContent = displayShadowAlphaContent;
        this.displayShadowAlphaView = displayShadowAlphaView;
        this.displayThemeContent = displayThemeContent;
        this.displayThemeView = displayThemeView;
        this.displayTimeFormatContent = displayTimeFormatContent;
        this.displayTimeFormatView = displayTimeFormatView;
        this.displayTitle = displayTitle;
        this.feedbackView = feedbackView;
        this.hotView = hotView;
        this.notificationAudioSw = notificationAudioSw;
        this.notificationAudioView = notificationAudioView;
        this.notificationReadyContent = notificationReadyContent;
        this.notificationReadyView = notificationReadyView;
        this.notificationStyleContent = notificationStyleContent;
        this.notificationStyleView = notificationStyleView;
        this.notificationView = notificationView;
        this.notificationViewSw = notificationViewSw;
        this.notifyTitle = notifyTitle;
        this.pushAlertContent = pushAlertContent;
        this.pushAlertView = pushAlertView;
        this.pushDailyContent = pushDailyContent;
        this.pushDailyView = pushDailyView;
        this.pushSummaryView = pushSummaryView;
        this.pushTempContent = pushTempContent;
        this.pushTempView = pushTempView;
        this.pushTitle = pushTitle;
        this.settingContentView = settingContentView;
        this.settingScroll = settingScroll;
        this.titleView = titleView;
        this.unitPrecipitationContent = unitPrecipitationContent;
        this.unitPrecipitationView = unitPrecipitationView;
        this.unitPressureContent = unitPressureContent;
        this.unitPressureView = unitPressureView;
        this.unitTempContent = unitTempContent;
        this.unitTempView = unitTempView;
        this.unitTitle = unitTitle;
        this.unitVisibilityContent = unitVisibilityContent;
        this.unitVisibilityView = unitVisibilityView;
        this.unitWindContent = unitWindContent;
        this.unitWindView = unitWindView;
        this.viewSettingAbout = viewSettingAbout;
        this.viewSettingDisplay = viewSettingDisplay;
        this.viewSettingNotify = viewSettingNotify;
        this.viewSettingPush = viewSettingPush;
        this.viewSettingUnit = viewSettingUnit;
        this.widgetsView = widgetsView;
        this.widgetsViewNewPoint = widgetsViewNewPoint;
    }

    /**
     * Return type is narrowed to LinearLayout, so callers get the root without casting from View.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent: the root gets no parent layout parameters and stays unattached until the
     * caller adds getRoot() somewhere.
     */
    public static ActivityWeatherSettingsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent, when given, only supplies layout
        // parameters. Attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_weather_settings_base, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The tree is attached before bind, so if bind throws, the partly checked view tree stays
        // attached to the parent.
        return bind(root);
    }

    /**
     * Each lookup returns null when the id is not found among rootView's descendants, which
     * triggers a break to the error path. A non-null result is cast to the declared field type, so
     * a wrong class fails with ClassCastException instead.
     */
    public static ActivityWeatherSettingsBaseBinding bind(View rootView) {
        // Holds whichever id is being looked up. It is set before each lookup so that the error
        // path can name the one that failed.
        int id;
        // Breaking out of this labeled block skips the final return and falls through to the
        // exception below. Because lookups stop at the first null, at most one id is ever
        // reported.
        missingId: {
            // Worked case: if about_privacy_view and about_rate_view exist but about_title does
            // not, the third lookup breaks with id equal to R.id.about_title, and the message
            // names that entry even if later ids are missing too.
            id = R.id.about_privacy_view;
            LinearLayout aboutPrivacyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacyView == null) {
                break missingId;
            }

            id = R.id.about_rate_view;
            LinearLayout aboutRateView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutRateView == null) {
                break missingId;
            }

            id = R.id.about_title;
            AppCompatTextView aboutTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (aboutTitle == null) {
                break missingId;
            }

            id = R.id.about_update_view;
            LinearLayout aboutUpdateView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutUpdateView == null) {
                break missingId;
            }

            id = R.id.display_datasource_content;
            AppCompatTextView displayDatasourceContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayDatasourceContent == null) {
                break missingId;
            }

            id = R.id.display_datasource_view;
            LinearLayout displayDatasourceView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayDatasourceView == null) {
                break missingId;
            }

            id = R.id.display_date_format_content;
            AppCompatTextView displayDateFormatContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayDateFormatContent == null) {
                break missingId;
            }

            id = R.id.display_date_format_view;
            LinearLayout displayDateFormatView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayDateFormatView == null) {
                break missingId;
            }

            id = R.id.display_font_size_content;
            AppCompatTextView displayFontSizeContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayFontSizeContent == null) {
                break missingId;
            }

            id = R.id.display_font_size_view;
            LinearLayout displayFontSizeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayFontSizeView == null) {
                break missingId;
            }

            id = R.id.display_font_style_view;
            LinearLayout displayFontStyleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayFontStyleView == null) {
                break missingId;
            }

            id = R.id.display_radar_content;
            AppCompatTextView displayRadarContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayRadarContent == null) {
                break missingId;
            }

            id = R.id.display_radar_new_point;
            // No cast is applied here, so any view class under display_radar_new_point satisfies
            // this lookup.
            View displayRadarNewPoint = ViewBindings.findChildViewById(rootView, id);
            if (displayRadarNewPoint == null) {
                break missingId;
            }

            id = R.id.display_radar_view;
            LinearLayout displayRadarView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayRadarView == null) {
                break missingId;
            }

            id = R.id.display_shadow_alpha_content;
            AppCompatTextView displayShadowAlphaContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayShadowAlphaContent == null) {
                break missingId;
            }

            id = R.id.display_shadow_alpha_view;
            LinearLayout displayShadowAlphaView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayShadowAlphaView == null) {
                break missingId;
            }

            id = R.id.display_theme_content;
            AppCompatTextView displayThemeContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayThemeContent == null) {
                break missingId;
            }

            id = R.id.display_theme_view;
            LinearLayout displayThemeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayThemeView == null) {
                break missingId;
            }

            id = R.id.display_time_format_content;
            // The first cast to SwitchCompat; a view of another class under this id stops bind
            // with ClassCastException.
            SwitchCompat displayTimeFormatContent = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (displayTimeFormatContent == null) {
                break missingId;
            }

            id = R.id.display_time_format_view;
            LinearLayout displayTimeFormatView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (displayTimeFormatView == null) {
                break missingId;
            }

            id = R.id.display_title;
            AppCompatTextView displayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (displayTitle == null) {
                break missingId;
            }

            id = R.id.feedback_view;
            LinearLayout feedbackView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackView == null) {
                break missingId;
            }

            id = R.id.hot_view;
            LinearLayout hotView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotView == null) {
                break missingId;
            }

            id = R.id.notification_audio_sw;
            SwitchCompat notificationAudioSw = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioSw == null) {
                break missingId;
            }

            id = R.id.notification_audio_view;
            LinearLayout notificationAudioView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioView == null) {
                break missingId;
            }

            id = R.id.notification_ready_content;
            AppCompatTextView notificationReadyContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationReadyContent == null) {
                break missingId;
            }

            id = R.id.notification_ready_view;
            LinearLayout notificationReadyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationReadyView == null) {
                break missingId;
            }

            id = R.id.notification_style_content;
            AppCompatTextView notificationStyleContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationStyleContent == null) {
                break missingId;
            }

            id = R.id.notification_style_view;
            LinearLayout notificationStyleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationStyleView == null) {
                break missingId;
            }

            id = R.id.notification_view;
            LinearLayout notificationView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            // Looked up after notification_view, following field order. If only this switch is
            // absent, the error names notification_view_sw even though notification_view was
            // found.
            id = R.id.notification_view_sw;
            SwitchCompat notificationViewSw = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notificationViewSw == null) {
                break missingId;
            }

            id = R.id.notify_title;
            AppCompatTextView notifyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            id = R.id.push_alert_content;
            AppCompatTextView pushAlertContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pushAlertContent == null) {
                break missingId;
            }

            id = R.id.push_alert_view;
            LinearLayout pushAlertView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pushAlertView == null) {
                break missingId;
            }

            id = R.id.push_daily_content;
            AppCompatTextView pushDailyContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pushDailyContent == null) {
                break missingId;
            }

            id = R.id.push_daily_view;
            LinearLayout pushDailyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pushDailyView == null) {
                break missingId;
            }

            id = R.id.push_summary_view;
            LinearLayout pushSummaryView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pushSummaryView == null) {
                break missingId;
            }

            id = R.id.push_temp_content;
            AppCompatTextView pushTempContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pushTempContent == null) {
                break missingId;
            }

            id = R.id.push_temp_view;
            LinearLayout pushTempView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pushTempView == null) {
                break missingId;
            }

            id = R.id.push_title;
            AppCompatTextView pushTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (pushTitle == null) {
                break missingId;
            }

            id = R.id.setting_content_view;
            LinearLayout settingContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingContentView == null) {
                break missingId;
            }

            id = R.id.setting_scroll;
            // Cast to the program's own NestedScrollLayout class; a view of another class under
            // setting_scroll throws ClassCastException.
            NestedScrollLayout settingScroll = (NestedScrollLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingScroll == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Fetched as plain View, because what is stored is the nested binding built from it
            // rather than the view itself.
            View titleViewView = ViewBindings.findChildViewById(rootView, id);
            if (titleViewView == null) {
                break missingId;
            }
            // No null check follows this call, and any exception thrown by the nested bind
            // propagates out of this method unchanged, bypassing the missing-view message below.
            LayoutPagerTitleBaseBinding titleView = LayoutPagerTitleBaseBinding.bind(titleViewView);

            // id is reassigned here, so a failure from now on no longer reports title_view.
            id = R.id.unit_precipitation_content;
            AppCompatTextView unitPrecipitationContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitPrecipitationContent == null) {
                break missingId;
            }

            id = R.id.unit_precipitation_view;
            LinearLayout unitPrecipitationView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unitPrecipitationView == null) {
                break missingId;
            }

            id = R.id.unit_pressure_content;
            AppCompatTextView unitPressureContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitPressureContent == null) {
                break missingId;
            }

            id = R.id.unit_pressure_view;
            LinearLayout unitPressureView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unitPressureView == null) {
                break missingId;
            }

            id = R.id.unit_temp_content;
            AppCompatTextView unitTempContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitTempContent == null) {
                break missingId;
            }

            id = R.id.unit_temp_view;
            LinearLayout unitTempView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unitTempView == null) {
                break missingId;
            }

            id = R.id.unit_title;
            AppCompatTextView unitTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitTitle == null) {
                break missingId;
            }

            id = R.id.unit_visibility_content;
            AppCompatTextView unitVisibilityContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitVisibilityContent == null) {
                break missingId;
            }

            id = R.id.unit_visibility_view;
            LinearLayout unitVisibilityView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unitVisibilityView == null) {
                break missingId;
            }

            id = R.id.unit_wind_content;
            AppCompatTextView unitWindContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitWindContent == null) {
                break missingId;
            }

            id = R.id.unit_wind_view;
            LinearLayout unitWindView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (unitWindView == null) {
                break missingId;
            }

            id = R.id.view_setting_about;
            LinearLayout viewSettingAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSettingAbout == null) {
                break missingId;
            }

            id = R.id.view_setting_display;
            LinearLayout viewSettingDisplay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSettingDisplay == null) {
                break missingId;
            }

            id = R.id.view_setting_notify;
            LinearLayout viewSettingNotify = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSettingNotify == null) {
                break missingId;
            }

            id = R.id.view_setting_push;
            LinearLayout viewSettingPush = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSettingPush == null) {
                break missingId;
            }

            id = R.id.view_setting_unit;
            LinearLayout viewSettingUnit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewSettingUnit == null) {
                break missingId;
            }

            id = R.id.widgets_view;
            LinearLayout widgetsView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (widgetsView == null) {
                break missingId;
            }

            id = R.id.widgets_view_new_point;
            // Last lookup; plain View with no cast, accepting any view class under
            // widgets_view_new_point.
            View widgetsViewNewPoint = ViewBindings.findChildViewById(rootView, id);
            if (widgetsViewNewPoint == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The root cast happens only
            // here, after all children are confirmed.
            return new ActivityWeatherSettingsBaseBinding((LinearLayout) rootView, aboutPrivacyView, aboutRateView, aboutTitle, aboutUpdateView, displayDatasourceContent, displayDatasourceView, displayDateFormatContent, displayDateFormatView, displayFontSizeContent, displayFontSizeView, displayFontStyleView, displayRadarContent, displayRadarNewPoint, displayRadarView, displayShadowAlphaContent, displayShadowAlphaView, displayThemeContent, displayThemeView, displayTimeFormatContent, displayTimeFormatView, displayTitle, feedbackView, hotView, notificationAudioSw, notificationAudioView, notificationReadyContent, notificationReadyView, notificationStyleContent, notificationStyleView, notificationView, notificationViewSw, notifyTitle, pushAlertContent, pushAlertView, pushDailyContent, pushDailyView, pushSummaryView, pushTempContent, pushTempView, pushTitle, settingContentView, settingScroll, titleView, unitPrecipitationContent, unitPrecipitationView, unitPressureContent, unitPressureView, unitTempContent, unitTempView, unitTitle, unitVisibilityContent, unitVisibilityView, unitWindContent, unitWindView, viewSettingAbout, viewSettingDisplay, viewSettingNotify, viewSettingPush, viewSettingUnit, widgetsView, widgetsViewNewPoint);
        }
        // Converts the numeric id into its package:type/entry resource name for the message.
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that resource name, so callers that catch it can
        // read which view was missing from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
