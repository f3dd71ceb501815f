/*
 * Placeholder card holder whose bindContent does nothing, so the item shows only its layout.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.weather.app06.base.databinding.LayoutMainHolderEmptyBinding;

public final class EmptyHolder extends BaseHolder<LayoutMainHolderEmptyBinding> {

    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bindContent() {

    }
}
