/*
 * Handles clicks on the Wb row of SimpleDetailFragment, with a kind order unlike the other row
 * listeners. Kind 0 stores source 3 on the host and checks its radio, and kind 1 re-clicks
 * wbLayout. Any other kind re-clicks wbLayout unless host.isFailedWB is set, in which case wbCard
 * goes to retryFailedSources.
 */
package app.datasource.ui;

import android.view.View;

public final class WbClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1 takes the failure-aware default
     * branch.
     */
    public final int kind;
    public final SimpleDetailFragment holder;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WbClickListener oLTextViewAd = this;
                SimpleDetailFragment oLTextViewAd2 = oLTextViewAd.holder;
                // newDataSource is written before checkSourceRadio(3) runs.
                oLTextViewAd2.host.newDataSource = 3;
                oLTextViewAd2.checkSourceRadio(3);
                return;
            case 1:
                WbClickListener oLTextViewAd3 = this;
                oLTextViewAd3.holder.binding.wbLayout.callOnClick();
                return;
            default:
                WbClickListener oLTextViewAd4 = this;
                SimpleDetailFragment oLTextViewAd5 = oLTextViewAd4.holder;
                // A failed load skips the re-click and hands wbCard to retryFailedSources.
                if (!oLTextViewAd5.host.isFailedWB) {
                    oLTextViewAd5.binding.wbLayout.callOnClick();
                } else {
                    oLTextViewAd5.retryFailedSources(oLTextViewAd5.binding.wbCard);
                }
                return;
        }
    }

    public WbClickListener(SimpleDetailFragment holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
