package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

class OrderErrorCallback implements w {

	final UnionPayHandler2 owner;

	OrderErrorCallback(UnionPayHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void a(ac e) {
		int errCode = 100000;
		errCode = errCode + PayBase.getErrorCode(e);
		owner.notifyError(0, errCode,
				e.getMessage());
	}

}
