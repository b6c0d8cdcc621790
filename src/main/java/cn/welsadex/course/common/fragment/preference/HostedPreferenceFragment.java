package cn.welsadex.course.common.fragment.preference;

import android.preference.PreferenceFragment;

/**
 * The platform PreferenceFragment that holds the preferences of a PreferenceFragmentBase.
 */
public class HostedPreferenceFragment extends PreferenceFragment {
}
