/*
 * Opens the evaluate dialog from the list header's evaluate icon, with the fragment's listener so
 * that a successful submit is inserted into that list.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

class OnEvaluateEmptyClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    OnEvaluateEmptyClickListener(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EvaluateDialog dialog = new EvaluateDialog(this.fragment.getActivity(), this.fragment.course.getTitle());
        dialog.setListener(this.fragment.dialogListener);
        dialog.show();
    }
}
