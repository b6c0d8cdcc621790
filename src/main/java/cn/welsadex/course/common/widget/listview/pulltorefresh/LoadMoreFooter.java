/*
 * Switches a footer between three load-more states by setting a hint text and showing or hiding a
 * progress view, and records the state in viewState so a list can read it back through
 * getViewState before it starts a load. Each show method sets viewState first and then updates the
 * views. show and hide change contentView alone and leave viewState as it was.
 */
package cn.welsadex.course.common.widget.listview.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * List footer with three states: a "load more" hint, loading, and failed. A new footer shows
 * loading. Hidden, it keeps its row but takes no height.
 */
public class LoadMoreFooter extends LinearLayout {
    /**
     * These are the values getViewState returns; XListView starts a load on scroll only while it
     * reads STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;

    private View contentView;
    private View progressView;
    private TextView hintView;
    private int viewState;

    public LoadMoreFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.load_more_footer, this);
        contentView = findViewById(R.id.load_more_content);
        progressView = findViewById(R.id.load_more_progress);
        hintView = (TextView) findViewById(R.id.load_more_hint);
        showLoading();
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Package-private: XListView calls it after a load ends and when load-more is switched on.
     */
    void showNormal() {
        viewState = STATE_NORMAL;
        progressView.setVisibility(View.GONE);
        hintView.setText(R.string.load_more_footer_hint);
    }

    public void showLoading() {
        viewState = STATE_LOADING;
        progressView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.load_more_footer_loading);
    }

    public void showLoadFailed() {
        viewState = STATE_FAILED;
        progressView.setVisibility(View.GONE);
        hintView.setText(R.string.load_more_footer_failed);
    }

    void show() {
        contentView.setVisibility(View.VISIBLE);
    }

    void hide() {
        contentView.setVisibility(View.GONE);
    }
}
