/*
 * Shows a bottom-anchored dialog that lists the twelve zodiac signs in a four-column grid and,
 * once dismissed, makes the host screen's change button clickable again. onCreate picks the dialog
 * theme. onCreateView sets up the window, builds the twelve entries, hands them to a
 * ConstellationAdapter and wires the close button. onDismiss reads the host activity through
 * dismissListener, which must be a ConstellationActivityHolder whenever it is non-null, and then
 * clears that field.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.weather.adapter.ConstellationAdapter;
import app.weather.listeners.ConstellationActivityHolder;

import aqi.ui.MultiActionClickListener;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.alerts.widget.pro.R;

public class ConstellationDialogFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public LayoutConstellationTypeBinding binding;
    /**
     * When non-null this must be a ConstellationActivityHolder, because onDismiss casts it to one.
     * When null, dismissing leaves the host button as it is.
     */
    public ConstellationDismissListener dismissListener;

    public ConstellationDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being cancelable lets the back key close the dialog, and that path also runs onDismiss.
        setCancelable(true);

        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Constellation_DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When there is no dialog the window setup is skipped and only the content view is built.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // With these flags the window lays out as if full screen while its insets stay
                // stable, so the content can draw under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // Plays the translation animation whenever the window enters or leaves.
                window.setWindowAnimations(R.style.AppTheme_Translation_Anim);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                // ====== 中文注释：
                // 这里把 Dialog 宽度改为整个屏幕宽度
                // ======
                int displayWidth = getResources().getDisplayMetrics().widthPixels;
                // The width in pixels comes from the display metrics, so a 1080-pixel-wide display
                // gives a 1080-pixel dialog whatever width the theme sets.
                wlp.width = displayWidth;
                // Changes made to the attributes apply only once they are set back on the window.
                window.setAttributes(wlp);
            }
            getDialog().setCanceledOnTouchOutside(true);
        }

        // The view is not attached here because DialogFragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.layout_constellation_type, container, false);
        binding = LayoutConstellationTypeBinding.bind(root);

        // ====== 中文注释：
        // 加载12星座数据，并在 RecyclerView 中展示
        // ======
        List<ConstellationDivine> list = new ArrayList<>();
        // Each entry holds an icon, a localized name, a "month.day-month.day" date range and a
        // position from 0 to 11 in zodiac order starting at Aries. Capricornus's range crosses the
        // end of the year.
        list.add(new ConstellationDivine(R.mipmap.ic_sign_01_aries,
                getString(R.string.co_horoscope_sign_Aries), "3.21-4.19",0));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_02_taurus,
                getString(R.string.co_horoscope_sign_Taurus), "4.20-5.20",1));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_03_gemini,
                getString(R.string.co_horoscope_sign_Gemini), "5.21-6.21",2));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_04_cancer,
                getString(R.string.co_horoscope_sign_Cancer), "6.22-7.22",3));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_05_leo,
                getString(R.string.co_horoscope_sign_Leo), "7.23-8.22",4));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_06_virgo,
                getString(R.string.co_horoscope_sign_Virgo), "8.23-9.22",5));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_07_libra,
                getString(R.string.co_horoscope_sign_Libra), "9.23-10.23",6));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_08_scorpio,
                getString(R.string.co_horoscope_sign_Scorpio), "10.24-11.22",7));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_09_sagittarius,
                getString(R.string.co_horoscope_sign_Sagittarius), "11.23-12.21",8));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_10_capricornus,
                getString(R.string.co_horoscope_sign_Capricornus), "12.22-1.19",9));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_11_aquarius,
                getString(R.string.co_horoscope_sign_Aquarius), "1.20-2.18",10));
        list.add(new ConstellationDivine(R.mipmap.ic_sign_12_pisces,
                getString(R.string.co_horoscope_sign_Pisces), "2.19-3.20",11));

        // ====== 中文注释：
        // 设置 GridLayout，每行4列
        // ======
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        // Four columns for twelve entries give three rows.
        binding.constellationRv.setLayoutManager(layoutManager);

        ConstellationAdapter adapter = new ConstellationAdapter(new CallbackDispatcher(this, 20));
        binding.constellationRv.setAdapter(adapter);
        // The items are cleared before the add, so the adapter ends up holding exactly these
        // twelve entries.
        adapter.items.clear();
        adapter.items.addAll(list);
        // The count is read after the add, so the insert notice covers every entry from position
        // 0.
        adapter.notifyItemRangeInserted(0, adapter.getItemCount());

        // ====== 中文注释：
        // 设置关闭按钮的点击事件
        // ======
        binding.itemChangeConstellationCloseBtn.setOnClickListener(new MultiActionClickListener(this, 18));
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dialog is dismissed first, and the host button is restored only after that.
        super.onDismiss(dialog);
        // ====== 中文注释：
        // 恢复宿主页面切换按钮的可点击状态
        // ======
        if (dismissListener != null) {
            // The holder's activity must use ActivityConstellationBaseBinding as its viewBinding,
            // or the next cast throws ClassCastException.
            BaseActivity activity = ((ConstellationActivityHolder) dismissListener).activity;
            ((ActivityConstellationBaseBinding) activity.viewBinding).itemChangeBtn.setClickable(true);
        }
        // Clearing the field drops the holder reference, so a later dismiss skips the restore
        // step.
        dismissListener = null;
    }

    public interface ConstellationDismissListener {
    }
}
