/*
 * Caches view lookups under a root view by id, so each id that is found is searched in the layout
 * once and later calls return the stored view.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.util.SparseArray;
import android.view.View;

public class FragmentViewHolder {
    private View rootView;
    private SparseArray<View> viewList = new SparseArray<>();
    public FragmentViewHolder(View itemView) {
        rootView = itemView;
    }

    public <T extends View> T findViewById(int id){
        View view = viewList.get(id);
        // A missing id stores null, which get returns again, so such ids are searched on every
        // call.
        if(view == null){
            view = rootView.findViewById(id);
            viewList.put(id,view);
        }
        // Unchecked cast: the type the caller expects must match the view, or a ClassCastException
        // follows at the call site.
        return (T) view;
    }

    public View getRootView(){
        return rootView;
    }
}
