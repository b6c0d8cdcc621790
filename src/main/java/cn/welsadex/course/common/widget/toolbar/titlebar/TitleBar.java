/*
 * A horizontal title bar that inflates the titlebar layout into itself from every constructor and
 * holds a back button, a title TextView and a RelativeLayout container. Callers set the title text
 * and back-click listener through the setters. addContentView pins each extra view to the
 * container's right edge and vertical centre, and getParentView exposes the container for direct
 * use.
 */
package cn.welsadex.course.common.widget.toolbar.titlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welsadex.course.R;

public class TitleBar extends LinearLayout {

    private View backButton;
    private TextView titleView;
    private RelativeLayout contentContainer;
    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates with this view as the root, so the layout's children attach directly to the bar
     * before the ids are looked up.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.titlebar, this);
        backButton = findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_view);
        contentContainer = (RelativeLayout) findViewById(R.id.content_container);
    }

    public void addContentView(View contentView) {
        RelativeLayout.LayoutParams layoutParams;
        final ViewGroup.LayoutParams originalParams = contentView.getLayoutParams();
        // Reuses existing RelativeLayout params so their size and margins are kept. Any other
        // params type is replaced with wrap_content params, which drops its margins.
        if (originalParams instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams)originalParams;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Every added view gets the same right-edge rule, so several added views sit at the same
        // spot unless the caller adds other rules.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentView.setLayoutParams(layoutParams);

        contentContainer.addView(contentView);
    }

    public ViewGroup getParentView() {
        return contentContainer;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
