/*
 * List adapter for the theme popup menu that reads every row straight from the fragment's shared
 * menuItems list, so it shows whatever ThemeAdapter.showMenu last filled in.
 */
package theme.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import weather.forecast.alerts.widget.pro.R;

public final class MenuAdapter extends BaseAdapter {
    public final ThemeFragment fragment;

    public MenuAdapter(ThemeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final int getCount() {
        return fragment.menuItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.menuItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the action id, which MenuItemClickListener switches on to pick download,
        // cancel, apply or delete.
        return fragment.menuItems.get(position).actionId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new row is inflated only when convertView is
        // missing; attachToRoot is false because the list attaches it.
        if(convertView==null) {
            convertView= LayoutInflater.from(fragment.getContext())
                    .inflate(R.layout.wrv_fragment_widget_theme_menu_item,parent,false);
        }
        AppCompatTextView textView=convertView.findViewById(R.id.wrv_fragment_theme_menu_item_tv_text);
        textView.setText(fragment.menuItems.get(position).titleRes);
        return convertView;
    }
}
