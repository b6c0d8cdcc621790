package cn.welsadex.course.common.widget.gridview;

/**
 * What one position of a {@link GridViewWithHeaderAndFooter} holds: a cell of a header row or an
 * item of the adapter. index is the header's number or the adapter position, column the cell's
 * column in its row.
 */
public class GridItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public int type;
    public int index;
    public int column;
}
