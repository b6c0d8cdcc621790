/*
 * Runs after layout and stores how much of the view's height lies outside its text view, for
 * ExpandAnimation.
 */
package cn.welsadex.course.common.widget.TextView;

class HeightOffsetUpdater implements Runnable {
		final ExpandableTextView expandableView;

		HeightOffsetUpdater(ExpandableTextView expandableView) {
			this.expandableView = expandableView;
		}

		@Override
		public void run() {
			expandableView.heightOffset = expandableView.getHeight() - expandableView.textView.getHeight();
		}
	}
