/*
 * Clears recent search suggestions when the clear-history dialog is confirmed, then shows a
 * success toast.
 */
package cn.welsadex.course.control.settings;

import android.content.DialogInterface;
import android.provider.SearchRecentSuggestions;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.BaseDialogListener;
import cn.welsadex.course.utils.ToastUtil;

class ClearHistoryDialogCallback extends BaseDialogListener {
    final ClearHistoryClickListener parentListener;

    ClearHistoryDialogCallback(ClearHistoryClickListener parent) {
        parentListener = parent;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        // The authority string must match the suggestions provider's authority for clearHistory to
        // reach its data; mode 1 is SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES.
        SearchRecentSuggestions suggestions =
                new SearchRecentSuggestions(parentListener.activity,
                        "cn.welsadex.course.tv.SearchOnlineCourseHistoryProvider", 1);
        suggestions.clearHistory();
        ToastUtil.showToast(parentListener.activity,
                R.string.hint_clear_history_success);
    }
}
