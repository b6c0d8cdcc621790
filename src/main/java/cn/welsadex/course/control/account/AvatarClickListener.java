package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    AvatarClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked image comes back to onActivityResult, which hands it to CropActivity.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
