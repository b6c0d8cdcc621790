package cn.welsadex.course.common.fragment.preference;

import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Support fragment that shows android.preference preferences from an XML resource (call
 * loadPreferencesFromResource in onCreate). The preferences live in a platform PreferenceFragment
 * added without a container to the activity's platform FragmentManager; its list is shown as this
 * fragment's view, and it is removed with this fragment.
 */
public abstract class PreferenceFragmentBase extends Fragment {
    private static final String TAG_PREFERENCES = "preference_fragment_base";

    private HostedPreferenceFragment preferences;

    private HostedPreferenceFragment getPreferences() {
        if (preferences == null) {
            FragmentManager manager = getActivity().getFragmentManager();
            // One left over from a recreated activity would show nothing: it is replaced.
            android.app.Fragment stale = manager.findFragmentByTag(TAG_PREFERENCES);
            if (stale != null) {
                manager.beginTransaction().remove(stale).commit();
            }
            preferences = new HostedPreferenceFragment();
            manager.beginTransaction().add(preferences, TAG_PREFERENCES).commit();
            manager.executePendingTransactions();
        }
        return preferences;
    }

    protected void loadPreferencesFromResource(int preferencesResId) {
        getPreferences().addPreferencesFromResource(preferencesResId);
    }

    protected Preference getPreferenceByKey(String key) {
        return getPreferences().findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getPreferences().getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the whole activity goes, its platform fragments are already gone (not added).
        if (preferences != null && preferences.isAdded()) {
            getActivity().getFragmentManager().beginTransaction().remove(preferences).commitAllowingStateLoss();
        }
        preferences = null;
    }
}
