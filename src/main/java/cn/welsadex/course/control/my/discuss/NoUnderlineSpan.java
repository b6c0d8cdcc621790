/*
 * Clickable span that ignores clicks and keeps the base class's link drawing, turning only the
 * underline off.
 */
package cn.welsadex.course.control.my.discuss;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 去下划线样式
 */
final class NoUnderlineSpan extends ClickableSpan {

	@Override
	public void onClick(View widget) {
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}

}
