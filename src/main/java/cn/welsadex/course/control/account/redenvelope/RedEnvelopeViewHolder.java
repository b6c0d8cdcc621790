/*
 * Caches a row's title, amount and date views so RedEnvelopeAdapter can refill a recycled row
 * without looking them up again.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.widget.TextView;

final class RedEnvelopeViewHolder {
    public TextView titleView;
    public TextView amountView;
    public TextView dateView;
    final RedEnvelopeAdapter adapter;

    RedEnvelopeViewHolder(RedEnvelopeAdapter adapter) {
        this.adapter = adapter;
    }
}
