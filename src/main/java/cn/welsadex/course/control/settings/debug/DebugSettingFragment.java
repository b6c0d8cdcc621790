/*
 * Builds the debug preference screen from R.xml.preferences_debug and ties two entries to live
 * state. A server list applies its choice through ServerSelectListener, and a hide-course checkbox
 * is handled by HideCourseListener. serverPreference is package-visible so that
 * ServerSelectListener can refresh its summary.
 */
package cn.welsadex.course.control.settings.debug;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.preference.PreferenceFragmentBase;
import cn.welsadex.course.control.course.endpoint.AppConfig;

public class DebugSettingFragment extends PreferenceFragmentBase {
	private static final String TAG = DebugSettingFragment.class.getSimpleName();
	ListPreference serverPreference;
	CheckBoxPreference hideCoursePreference;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		loadPreferencesFromResource(R.xml.preferences_debug);

		// select server
		{
			serverPreference = (ListPreference) getPreferenceByKey("xml_settings_select_server");
			// Labels and values come from the same array, so the selected value is the host string
			// itself, which ServerSelectListener hands to AppConfig.setRootUrl.
			serverPreference.setEntries(AppConfig.knownHosts);
			serverPreference.setEntryValues(AppConfig.knownHosts);
			serverPreference.setValue(AppConfig.getInstance().getRootHost());
			serverPreference.setSummary(AppConfig.getInstance().getRootHost());
			serverPreference.setOnPreferenceChangeListener(new ServerSelectListener(this));
		}

		// hide course
		hideCoursePreference = (CheckBoxPreference) getPreferenceByKey("xml_settings_hide_course");
		{
			hideCoursePreference.setChecked(CourseVisibility.getInstance().isHidden());
			hideCoursePreference.setOnPreferenceChangeListener(new HideCourseListener(this));
		}
	}
}
