package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

class CommitErrorCallback implements w {

	final UnionPayHandler2 owner;

	CommitErrorCallback(UnionPayHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void a(ac e) {
		int errCode = 200000 + PayBase.getErrorCode(e);
		owner.notifyError(0, errCode,
				e.getMessage());
	}

}
