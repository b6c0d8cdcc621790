/*
 * Switches the app's root server when a host is picked in the debug list, then shows AppConfig's
 * resulting root host as the list summary.
 */
package cn.welsadex.course.control.settings.debug;

import android.preference.Preference;

import cn.welsadex.course.control.course.endpoint.AppConfig;

class ServerSelectListener implements Preference.OnPreferenceChangeListener {
	final DebugSettingFragment fragment;

	ServerSelectListener(DebugSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String serverName = (String) newValue;
		AppConfig.getInstance().setRootUrl(fragment.getActivity(), serverName);
		// 更新概要信息
		fragment.serverPreference.setSummary(AppConfig.getInstance().getRootHost());
		// Returning true lets the list store the chosen value.
		return true;
	}
}
