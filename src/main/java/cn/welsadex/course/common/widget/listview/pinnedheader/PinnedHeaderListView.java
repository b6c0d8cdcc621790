package cn.welsadex.course.common.widget.listview.pinnedheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a PinnedHeaderAdapter: while the top row belongs to a section, that section's
 * header is drawn over the top of the list, and the next section's header pushes it up as it
 * arrives. The list's own header views scroll as usual.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollListener scrollListener;
    private View pinnedHeader;
    private int pinnedSection = -1;
    private int pinnedOffset;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * The caller's listener gets every scroll event after the pinned header has been placed.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updatePinnedHeader(firstVisibleItem);
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    private void updatePinnedHeader(int firstVisibleItem) {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        int position = firstVisibleItem - getHeaderViewsCount();
        if (!(listAdapter instanceof PinnedHeaderAdapter) || position < 0 || position >= listAdapter.getCount()
                || getChildCount() == 0) {
            pinnedSection = -1;
            invalidate();
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) listAdapter;
        int section = adapter.getSectionForPosition(position);
        if (section != pinnedSection || pinnedHeader == null) {
            pinnedHeader = adapter.getHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = pinnedHeader.getMeasuredHeight();
        pinnedHeader.layout(0, 0, width, height);

        // The row below the top one is the next section's header: it pushes the pinned one up.
        pinnedOffset = 0;
        View next = getChildAt(1);
        if (next != null && position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1)
                && next.getTop() < height) {
            pinnedOffset = next.getTop() - height;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedSection != -1 && pinnedHeader != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), pinnedOffset);
            pinnedHeader.draw(canvas);
            canvas.restore();
        }
    }
}
