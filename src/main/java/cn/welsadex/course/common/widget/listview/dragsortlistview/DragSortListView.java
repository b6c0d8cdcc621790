package cn.welsadex.course.common.widget.listview.dragsortlistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.welsadex.course.utils.Logger;

/**
 * ListView whose items are reordered by dragging: a long press picks a row up, an image of it
 * follows the finger, and the drop reports the item's old and new index to the drop listener,
 * which moves the item in its adapter. Near the top or bottom edge the list scrolls along.
 */
public class DragSortListView extends ListView {
    private static final String TAG = DragSortListView.class.getSimpleName();

    private ItemDropListener dropListener;
    private int dragFrom = INVALID_POSITION;
    private int dragTo;
    private int touchY;
    private int touchOffset;
    private Bitmap dragImage;
    private final Paint dragPaint = new Paint();

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(180);
        setOnItemLongClickListener(new DragStartListener(this));
    }

    public void setDropListener(ItemDropListener listener) {
        this.dropListener = listener;
    }

    /**
     * Starts dragging the row at the list position; headers and footers are not dragged.
     */
    boolean startDrag(View row, int position) {
        int item = position - getHeaderViewsCount();
        if (item < 0 || item >= getItemCount()) return false;
        dragFrom = item;
        dragTo = item;
        touchOffset = touchY - row.getTop();
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(dragImage));
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchY = (int) ev.getY();
        if (dragFrom == INVALID_POSITION) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo = itemAt(touchY);
                int edge = getHeight() / 8;
                if (touchY < edge) smoothScrollBy(-edge / 2, 50);
                else if (touchY > getHeight() - edge) smoothScrollBy(edge / 2, 50);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                dragTo = itemAt(touchY);
                drop();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    private void drop() {
        int from = dragFrom;
        int to = dragTo;
        endDrag();
        Logger.debug(TAG, "drop " + from + " -> " + to);
        if (dropListener != null) dropListener.onDrop(from, to);
    }

    private void endDrag() {
        dragFrom = INVALID_POSITION;
        dragImage = null;
        invalidate();
    }

    private int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    /**
     * The item under y: above the first row it is the first visible one, below the last row the
     * last visible one; on a divider the last target stays. Kept within the items.
     */
    private int itemAt(int y) {
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            if (getChildCount() == 0) return dragTo;
            if (y < getChildAt(0).getTop()) position = getFirstVisiblePosition();
            else if (y >= getChildAt(getChildCount() - 1).getBottom()) position = getLastVisiblePosition();
            else return dragTo;
        }
        return Math.max(0, Math.min(position - getHeaderViewsCount(), getItemCount() - 1));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) canvas.drawBitmap(dragImage, 0, touchY - touchOffset, dragPaint);
    }
}
