/*
 * Handles clicks on the Ow row of SimpleDetailFragment, with a kind order unlike the other row
 * listeners. Kind 0 stores source 4 on the host and checks its radio, and kind 1 re-clicks
 * owLayout. Any other kind re-clicks owLayout unless host.isFailedOW is set, in which case owCard
 * goes to retryFailedSources.
 */
package app.datasource.ui;

import android.view.View;

public final class OwClickListener implements View.OnClickListener {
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
                OwClickListener oLTextViewAd2 = this;
                SimpleDetailFragment oLTextViewAd3 = oLTextViewAd2.holder;
                // newDataSource is written before checkSourceRadio(4) runs.
                oLTextViewAd3.host.newDataSource = 4;
                oLTextViewAd3.checkSourceRadio(4);
                return;
            case 1:
                OwClickListener oLTextViewAd4 = this;
                oLTextViewAd4.holder.binding.owLayout.callOnClick();
                return;
            default:
                OwClickListener oLTextViewAd = this;
                SimpleDetailFragment oLTextViewAd5 = oLTextViewAd.holder;
                // A failed load skips the re-click and hands owCard to retryFailedSources.
                if (!oLTextViewAd5.host.isFailedOW) {
                    oLTextViewAd5.binding.owLayout.callOnClick();
                } else {
                    oLTextViewAd5.retryFailedSources(oLTextViewAd5.binding.owCard);
                }
                return;
        }
    }

    public OwClickListener(SimpleDetailFragment holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
