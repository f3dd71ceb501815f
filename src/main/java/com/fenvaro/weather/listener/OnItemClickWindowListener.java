/*
 * Reports the clicked position in a ListPopupWindow and passes the popup along with it.
 */
package com.fenvaro.weather.listener;

import androidx.appcompat.widget.ListPopupWindow;

public interface OnItemClickWindowListener {
    void OnItemClick(ListPopupWindow popupWindow, int pos);
}
