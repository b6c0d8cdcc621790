package cn.welsadex.course.common.widget.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * getView is final, so every item is wrapped in a CoverFlowItemView. Subclasses supply the content
 * through getCoverFlowItem2.
 */
abstract public class CoverFlowAdapter extends BaseAdapter {

    /**
     * @return The view to display as part of the CoverFlow.
     */
    public abstract View getCoverFlowItem2(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The parent must be a FancyCoverFlow.
        final FancyCoverFlow coverFlow = (FancyCoverFlow) parent;
        final CoverFlowItemView coverFlowItemView;
        final View contentView;

        /*
         * Reuse CoverFlowItemViews, but not their children (the wrapped view from the adapter).
         */
        if (convertView != null) {
            // The recycled wrapper's old child is handed back as convertView and then detached, so
            // the subclass's view can be added again.
            coverFlowItemView = (CoverFlowItemView) convertView;
            contentView = coverFlowItemView.getChildAt(0);
            coverFlowItemView.removeAllViews();
        } else {
            coverFlowItemView = new CoverFlowItemView(parent.getContext());
            contentView = null;
        }

        // Get the CoverFlow item view and check if it is null
        final View coverFlowItem = this.getCoverFlowItem2(position, contentView, parent);
        // Subclasses must never return null.
        if (coverFlowItem == null) {
            throw new NullPointerException("getCoverFlowItem() was expected to return a view, but null was returned.");
        }

        // Apply reflection settings to the internal view
        final boolean reflectionEnabled = coverFlow.isReflectionEnabled();
        // Recycled wrappers keep their earlier settings, so the settings are copied every time.
        // The gap and ratio are copied only when reflection is enabled.
        coverFlowItemView.setReflectionEnabled(reflectionEnabled);
        if (reflectionEnabled) {
            coverFlowItemView.setReflectionGap(coverFlow.getReflectionGap());
            coverFlowItemView.setReflectionRatio(coverFlow.getReflectionRatio());
        }

        // Add the wrapped view to the CoverFlowItemView
        coverFlowItemView.addView(coverFlowItem);
        // The wrapper takes the content's layout params, so the gallery sizes it by what the
        // content asks for.
        coverFlowItemView.setLayoutParams(coverFlowItem.getLayoutParams());


        return coverFlowItemView;
    }
}
