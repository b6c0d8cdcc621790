/*
 * Background job that queries a balance through TransferPayment with the given token and reads the
 * integer "account" field from the JSON reply. The job waits for a network connection before it
 * runs. CallbackJob delivers the outcome through its handler by calling onResult or onError, and
 * both pass it on to the optional AccountIdCallback.
 */
package cn.welsadex.course.control.event2;

import cn.welsadex.payment.PayException;
import cn.welsadex.payment.TransferPayment;

import com.path.android.jobqueue.Params;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountIdJob extends CallbackJob {
    private int accountId;
    private String token;
    private TransferPayment apiClient;
    private AccountIdCallback callback;

    public AccountIdJob(TransferPayment apiClient, String token) {
        super(new Params(500).requireNetwork());
        this.apiClient = apiClient;
        this.token = token;
    }

    public void setCallback(AccountIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void executeTask() throws PayException, InterruptedException,
            ExecutionException, JSONException {
        JSONObject json = apiClient.queryBalance(token);
        // getInt throws JSONException when the field is missing or cannot be read as a number, and
        // CallbackJob routes that exception to onError.
        accountId = json.getInt("account");
    }

    @Override
    public void onResult() {
        if (callback != null) {
            callback.onAccountId(accountId);
        }
    }
}
