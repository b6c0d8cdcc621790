/*
 * When run, moves the owning dialog's edit-text cursor to the end of its current text.
 */
package cn.welsadex.course.control.my.discuss;

class CursorToEndTask implements Runnable {

	final EditDiscussDialog owner;

	CursorToEndTask(EditDiscussDialog editdiscussdialog) {
        this.owner = editdiscussdialog;
	}

	@Override
	public void run() {
        owner.editText.setSelection(owner.editText.getText().length());
	}
}
