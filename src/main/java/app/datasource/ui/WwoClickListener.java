/*
 * Handles clicks on the Wwo row of SimpleDetailFragment, with a kind order unlike the other row
 * listeners. Kind 0 stores source 2 on the host and checks its radio, and kind 1 re-clicks
 * wwoLayout. Any other kind re-clicks wwoLayout unless host.isFailedWWO is set, in which case
 * wwoCard goes to retryFailedSources.
 */
package app.datasource.ui;

import android.view.View;

public final class WwoClickListener implements View.OnClickListener {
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
                WwoClickListener oLTextViewAd2 = this;
                SimpleDetailFragment oLTextViewAd3 = oLTextViewAd2.holder;
                // newDataSource is written before checkSourceRadio(2) runs.
                oLTextViewAd3.host.newDataSource = 2;
                oLTextViewAd3.checkSourceRadio(2);
                return;
            case 1:
                WwoClickListener oLTextViewAd4 = this;
                oLTextViewAd4.holder.binding.wwoLayout.callOnClick();
                return;
            default:
                WwoClickListener oLTextViewAd = this;
                SimpleDetailFragment oLTextViewAd5 = oLTextViewAd.holder;
                // A failed load skips the re-click and hands wwoCard to retryFailedSources.
                if (!oLTextViewAd5.host.isFailedWWO) {
                    oLTextViewAd5.binding.wwoLayout.callOnClick();
                } else {
                    oLTextViewAd5.retryFailedSources(oLTextViewAd5.binding.wwoCard);
                }
                return;
        }
    }

    public WwoClickListener(SimpleDetailFragment holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
