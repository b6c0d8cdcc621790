/*
 * Applies a toggle of the hide-course checkbox: it stores the new flag in CourseVisibility, then
 * posts HideCourseChangedEvent so subscribers can refresh.
 */
package cn.welsadex.course.control.settings.debug;

import android.preference.Preference;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.HideCourseChangedEvent;

class HideCourseListener implements Preference.OnPreferenceChangeListener {
	final DebugSettingFragment fragment;
	
	HideCourseListener(DebugSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean isChecked = (Boolean) newValue;
		CourseVisibility.getInstance().setHidden(fragment.getActivity(), isChecked);
		EventBus.getDefault().post(new HideCourseChangedEvent());
		// Returning true lets the checkbox keep its new state.
		return true;
	}
}
