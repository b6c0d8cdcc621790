package cn.welsadex.course.control.settings.debug;

import android.preference.Preference;

import b.a.b.c_2;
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
		c_2.a().c(new HideCourseChangedEvent());
		return true;
	}
}
