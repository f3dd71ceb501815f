/*
 * Shows the radar map's layers as a list in a centered dialog and, when a row is tapped, switches
 * the web page to that layer. The caller fills layerItems, selectedLayerType and viewRef before
 * the dialog's view is created. onCreateView copies layerItems into the adapter, marks the row
 * whose overlayId matches selectedLayerType and scrolls to it. A tap runs the shared item
 * listener, which writes the choice to the map view, clicks the matching link inside the page,
 * persists the type and closes the dialog.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerBinding;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetLayerDialogBinding;
import fenvaro.lib.weather.ui_helper.utils.BaseListAdapter;
import fenvaro.lib.weather.ui_helper.utils.BindingViewHolder;

import java.util.ArrayList;

import config.AppConfig;
import weather.forecast.alerts.widget.pro.R;

public class LayerDialogFragment extends DialogFragment {
    public BaseViewWindyRadarMapWidgetLayerDialogBinding binding;
    public _WindyRadarMapWebView.ViewRef viewRef;
    public String selectedLayerType;
    public final ArrayList<_WindyRadarMapWebView.LayerItem> layerItems=new ArrayList<>();
    /**
     * itemClickListener is declared below this field, but it is only read when a holder is
     * created, which happens after the fragment has been constructed.
     */
    public final BaseListAdapter adapter = new BaseListAdapter(){

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewWindyRadarMapWidgetLayerBinding binding=(BaseViewWindyRadarMapWidgetLayerBinding) ((BindingViewHolder)holder).binding;
            _WindyRadarMapWebView.LayerItem layerItem =(_WindyRadarMapWebView.LayerItem) getItem(position);
            ((BindingViewHolder)holder).data = layerItem;
            binding.baseRadarMapTvLayer.setText(layerItem.title);
            // Only the row whose overlayId equals selectedLayerType shows the check image. The
            // other rows use GONE, so they keep no space for it.
            binding.baseRadarMapIvSelect.setVisibility(
                    layerItem.overlayId.equals(selectedLayerType) ? View.VISIBLE : View.GONE);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself.
            BaseViewWindyRadarMapWidgetLayerBinding binding=BaseViewWindyRadarMapWidgetLayerBinding.inflate(LayoutInflater.from(getContext()),parent,false);
            BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
            holder.binding = binding;
            holder.setOnItemClickListener(itemClickListener);
            return holder;
        }
    };
    public final BindingViewHolder.OnItemClickListener itemClickListener = new BindingViewHolder.OnItemClickListener() {
        @Override
        public final void onItemClick(BindingViewHolder holder) {
            // While AppConfig reports clicks blocked, the tap is ignored and nothing changes.
            if(AppConfig.isClickBlocked()){return;}
            _WindyRadarMapWebView.ViewRef ref = viewRef;
            _WindyRadarMapWebView.LayerItem layerItem = (_WindyRadarMapWebView.LayerItem) holder.data;
            _WindyRadarMapWebView view = ref.view;
            // The view's layerType is updated directly here. The page itself changes only through
            // the script below.
            view.layerType = layerItem.overlayId;
            // The script clicks the link at layerItem.index in the page's layer menu. That index
            // is the loop position that submitLayers reported, so it points at the same link as
            // long as the menu order is unchanged.
            view.loadJavaScript("javascript:(function() {" +
                    "var layers = document.getElementsByClassName('menu with-left-yellow')[0].getElementsByTagName('a');" +
                    "layers["+ layerItem.index +"].click();" +
                    "})();");
            // Persisting the type means the next refreshRadarUrl builds its URL with this layer.
            _WindyRadarMapWebView.saveLayerType(layerItem.overlayId);
            dismiss();
        }
    };

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is 80% of the screen width, so a 1080 px screen gives 864 px. Its height
        // follows the content.
        int width= (int) (getResources().getDisplayMetrics().widthPixels*0.8f);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If any input is missing, the dialog is dismissed and no content view is returned.
        boolean error=false;
        if(layerItems.isEmpty()){
            error=true;
        }
        if(TextUtils.isEmpty(selectedLayerType)){
            error=true;
        }
        if(viewRef==null){
            error=true;
        }
        if(error){
            dismiss();
            return null;
        }
        binding=BaseViewWindyRadarMapWidgetLayerDialogBinding.inflate(inflater,container,false);
        binding.baseRadarMapRvLayers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.baseRadarMapRvLayers.setAdapter(adapter);
        // Clearing first keeps rows from doubling when the view is recreated for the same
        // fragment.
        adapter.items.clear();
        if(!layerItems.isEmpty()){
            adapter.items.addAll(layerItems);
        }
        adapter.notifyDataSetChanged();
        // The list scrolls to the first row with the selected type.
        for(int i=0; i<layerItems.size(); i++){
            if(layerItems.get(i).overlayId.equals(selectedLayerType)){
                // The positions match because the adapter holds layerItems in the same order.
                binding.baseRadarMapRvLayers.scrollToPosition(i);
                break;
            }
        }
        // Taps on the root outside the list dismiss the dialog too.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
