/*
 * Handles a pick in the online-definition list by storing its level as the online definition and
 * refreshing the shown label.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class SecondOptionSelectListener implements MaterialDialog.ListCallback {
                final SettingsActivity activity;
                final String[] options;

                SecondOptionSelectListener(SettingsActivity cb, String[] items) {
                    activity = cb;
                    options = items;
                }

                @Override
                public void onSelection(MaterialDialog dialog, View view, int position, CharSequence newOption) {
                    // position indexes the options array this listener was built with. The text is
                    // read back through currentLabel from the saved level; an unmatched label is
                    // saved as 0, for which currentLabel returns null.
                    String selected = options[position];
                    AppSettings.setOnlineDefinition(activity, ChoiceLabels.indexOfLabel(activity, selected));
                    activity.onlineDefinitionText.setText(ChoiceLabels.currentLabel(activity));
                }
            }
