/*
 * Takes one page of balance records for BalanceActivity. It creates the shared list and adapter on
 * first use and appends each page. A full page of 20 turns load-more on. On an initial load, the
 * content appears only once the balance has also loaded. A failure shows the error view for an
 * initial load, or the list's load-more failure otherwise.
 */
package cn.welsadex.course.control.account.balance;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;

class RecordsCallback implements ResultCallback{
	final BalanceActivity activity;
	final Integer action;

	RecordsCallback(BalanceActivity activity, Integer action) {
		super();
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onFailure(Exception e, Object data) {
		this.activity.recordsLoaded = false;

		if (this.action == BalanceActivity.LOAD_INITIAL) {
			this.activity.showError();
		} else {
			this.activity.listView.showLoadMoreFailed();
		}
	}

	@Override
	public void onSuccess(Object result, Object extra) {
		onRecordsLoaded((List)result, extra);
	}
	public void onRecordsLoaded(List result, Object extra) {
		this.activity.recordsLoaded = true;

		if (this.activity.records == null) {
			this.activity.records = new ArrayList();
		}
		if (this.activity.adapter == null) {
			this.activity.adapter = new BalanceRecordAdapter(this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);
		}
		
		this.activity.records.addAll(result);
		this.activity.adapter.setRecords(this.activity.records);
		this.activity.adapter.notifyDataSetChanged();

		// A short page, for example 7 records, means there are no more pages, so load-more is
		// switched off.
		boolean full = result.size() == 20;
		this.activity.listView.setPullLoadEnable(full);

		if (this.action == BalanceActivity.LOAD_INITIAL && this.activity.balanceLoaded) {
			this.activity.showContent();
		}
	}
}
