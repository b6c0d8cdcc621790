/*
 * Wraps a real PagerAdapter and reports a fixed large page count, mapping each page position back
 * onto the real pages with a modulo so the pages repeat in a cycle. Lifecycle calls are forwarded
 * to the real adapter, position-taking ones with the mapped position. notifyDataSetChanged also
 * tells the listener.
 */
package cn.welsadex.course.common.widget.viewpager.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter
{
    private PagerAdapter realAdapter;
    private DataChangeListener listener;

    public InfinitePagerAdapter()
    {

    }

    public InfinitePagerAdapter(PagerAdapter realAdapter, DataChangeListener listener)
    {
        this.realAdapter = realAdapter;
        this.listener = listener;
    }

    public int getRealCount()
    {
        return realAdapter.getCount();
    }

    /**
     * Example: with 5 real pages, position 12 maps to 2; with none, every position maps to 0
     * instead of dividing by zero.
     */
    public int getRealPosition(int position)
    {
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    public PagerAdapter getRealAdapter()
    {
        return this.realAdapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        int realPosition = position;
        if (getRealCount() > 0)
        {
            realPosition = position % getRealCount();
        }
        else
        {
            realPosition = 0;
        }

        realAdapter.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container)
    {
        realAdapter.finishUpdate(container);
    }

    @Override
    public int getCount()
    {
        // With 5 real pages, each one repeats 20000 times across the 100000 positions; an empty
        // real adapter gives no pages at all.
        return getRealCount() == 0 ? 0 : 100000;
    }

    /**
     * Always returns POSITION_NONE, so every page is recreated after
     * notifyDataSetChanged().
     *
     * @return {@link PagerAdapter#POSITION_NONE}
     */
    @Override
    public int getItemPosition(Object object)
    {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Returns null when the real adapter has no pages.
        Object result = null;
        if (getRealCount() > 0)
        {
            int realPosition = position % getRealCount();
            result = realAdapter.instantiateItem(container, realPosition);
        }
        return result;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return realAdapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();

        // Called after super, so the pager has been told of the change before the listener runs.
        listener.onDataChanged();
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader)
    {
        realAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState()
    {
        return realAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container)
    {
        realAdapter.startUpdate(container);
    }


}
