/*
 * Animation listener that reacts only to the end of an animation, clearing it from the given
 * ExpandableTextView; the start and repeat callbacks do nothing.
 */
package cn.welsadex.course.common.widget.TextView;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
		final ExpandableTextView expandableView;

		AnimationEndListener(ExpandableTextView expandableView) {
			this.expandableView = expandableView;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			expandableView.clearAnimation();
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}
