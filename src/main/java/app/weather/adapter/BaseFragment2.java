/*
 * Empty abstract base that adds nothing to the AndroidX Fragment.
 */
package app.weather.adapter;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment2 extends Fragment {
}
