package fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the horoscope screen, supplied by the screen's subclass (initData6).
 */
public class HoroscopeFragment extends Fragment {
}
