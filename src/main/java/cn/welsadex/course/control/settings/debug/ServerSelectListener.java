package cn.welsadex.course.control.settings.debug;

import android.preference.Preference;

import cn.welsadex.course.control.api.config.AppConfig;

class ServerSelectListener implements Preference.OnPreferenceChangeListener {
	final DebugSettingFragment fragment;

	ServerSelectListener(DebugSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String serverName = (String) newValue;
		AppConfig.getInstance().setServerName(fragment.getActivity(), serverName);
		// 更新概要信息
		fragment.serverPreference.setSummary(AppConfig.getInstance().getServerName());
		return true;
	}
}
