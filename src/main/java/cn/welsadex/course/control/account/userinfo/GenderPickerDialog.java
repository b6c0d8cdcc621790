/*
 * Lets the user pick one of two values, 0 or 1, from a dialog with two tappable option rows and
 * matching toggles. The value preset through setSelectedValue only sets the toggles when onCreate
 * runs. Tapping a row dismisses the dialog and reports that row's value to the listener through
 * the two click listeners.
 */
package cn.welsadex.course.control.account.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import cn.welsadex.course.R;

public class GenderPickerDialog extends Dialog {

    private static final String TAG = GenderPickerDialog.class.getSimpleName();

    private View zeroOptionView;
    private View oneOptionView;

    private ToggleButton zeroToggle;
    private ToggleButton oneToggle;

    GenderSelectListener listener;

    /**
     * -1 means no preset, so both toggles start unchecked.
     */
    private int selectedValue = -1;

    public GenderPickerDialog(Context context) {
        super(context, R.style.Dialog_customStyle);
    }

    /**
     * Checks the toggle that matches the value and clears the other; any value other than 0 or 1
     * clears both.
     */
    private void updateToggles(int value) {
        if (value == 1) {
            oneToggle.setChecked(true);
            zeroToggle.setChecked(false);
        }
        else if (value == 0) {
            oneToggle.setChecked(false);
            zeroToggle.setChecked(true);
        } else {
            oneToggle.setChecked(false);
            zeroToggle.setChecked(false);
        }
    }

    /**
     * Only onCreate reads this value, so it affects the toggles only if it is set before the
     * dialog is first created.
     */
    public void setSelectedValue(int value) {
        selectedValue = value;
    }

    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gender_picker);

        oneOptionView = findViewById(R.id.gender_option1);
        zeroOptionView = findViewById(R.id.gender_option0);

        oneToggle = (ToggleButton) findViewById(R.id.gender_toggle1);
        zeroToggle = (ToggleButton) findViewById(R.id.gender_toggle0);


        oneOptionView.setOnClickListener(new GenderOneClickListener(this));
        zeroOptionView.setOnClickListener(new GenderZeroClickListener(this));

        updateToggles(selectedValue);
    }
}
