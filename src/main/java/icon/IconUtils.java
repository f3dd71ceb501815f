package icon;

import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import weather.forecast.alerts.widget.pro.R;

/**
 * The weather icons and backgrounds of the app's weather codes (1 sunny, 2 clear night, 3 partly
 * cloudy, 4 partly cloudy night, 5 overcast, 6 rain, 7 thundery rain, 8 snow, 9 thundery snow,
 * 10 hail, 11 fog, 12 hot, 13 cold, 14 wind; anything else is unknown). An icon is a Lottie
 * animation in assets; widgets and notifications use the drawable of the same name.
 */
public final class IconUtils {
    private static final String[] NAMES = {"00_unknown", "01_sunny_day", "02_sunny_night",
            "03_partly_cloudy_day", "04_partly_cloudy_night", "05_overcast", "06_rainy",
            "07_thundery_rainy", "08_snowy", "09_thundery_snowy", "10_haily", "11_foggy", "12_hot",
            "13_cold", "14_windy"};
    private static final int[] ICONS = {R.drawable.ic_weather_code_00_unknown,
            R.drawable.ic_weather_code_01_sunny_day, R.drawable.ic_weather_code_02_sunny_night,
            R.drawable.ic_weather_code_03_partly_cloudy_day, R.drawable.ic_weather_code_04_partly_cloudy_night,
            R.drawable.ic_weather_code_05_overcast, R.drawable.ic_weather_code_06_rainy,
            R.drawable.ic_weather_code_07_thundery_rainy, R.drawable.ic_weather_code_08_snowy,
            R.drawable.ic_weather_code_09_thundery_snowy, R.drawable.ic_weather_code_10_haily,
            R.drawable.ic_weather_code_11_foggy, R.drawable.ic_weather_code_12_hot,
            R.drawable.ic_weather_code_13_cold, R.drawable.ic_weather_code_14_windy};

    private static int index(int weatherCode) {
        return weatherCode >= 1 && weatherCode < NAMES.length ? weatherCode : 0;
    }

    /** The Lottie asset of the code, e.g. 6 gives "ic_weather_code_06_rainy.json". */
    public static String getIconName(int weatherCode) {
        int i = index(weatherCode);
        // There is no unknown animation: an unknown code shows the overcast one.
        return "ic_weather_code_" + NAMES[i == 0 ? 5 : i] + ".json";
    }

    /** The drawable of the code. */
    public static int iconResId(int weatherCode) {
        return ICONS[index(weatherCode)];
    }

    /** The icon in the form the data-source screens take: a drawable resource id. */
    public static Object getIcon(int weatherCode) {
        return iconResId(weatherCode);
    }

    /** The window background of the code. */
    public static int backgroundResId(int weatherCode) {
        switch (index(weatherCode)) {
            case 2:
            case 4:
                return R.drawable.bg_sunny_night;
            case 5:
                return R.drawable.bg_overcast;
            case 6:
            case 7:
            case 10:
                return R.drawable.bg_rain;
            case 8:
            case 9:
            case 13:
                return R.drawable.bg_snow;
            case 11:
                return R.drawable.bg_hazy;
            default:
                return R.drawable.bg_day_sunny;
        }
    }

    /** The background of a theme (a weather code) that the user picked. */
    public static int getIconRes(int theme) {
        return backgroundResId(theme);
    }

    /** The background used when the picked theme's cannot be shown. */
    public static int getFallbackIconRes(int theme) {
        return R.drawable.bg_day_sunny;
    }

    /** Shows the Lottie asset in the view: played in an animation view, else as a still. */
    public static void loadIcon(ImageView view, String assetName) {
        if (view instanceof LottieAnimationView) {
            LottieAnimationView animationView = (LottieAnimationView) view;
            animationView.setAnimation(assetName);
            animationView.playAnimation();
            return;
        }
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(view.getContext(), assetName);
        if (result.getValue() != null) {
            LottieDrawable drawable = new LottieDrawable();
            drawable.setComposition(result.getValue());
            view.setImageDrawable(drawable);
        }
    }

    /** Shows the first asset, or the second when the first cannot be read. */
    public static void loadIconPair(ImageView view, String first, String second) {
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(view.getContext(), first);
        loadIcon(view, result.getValue() != null ? first : second);
    }
}
