/*
 * Adds to OrderBase the data used to place an order on the server: a token, the balance and
 * red-envelope amounts, and account and client IP fields.
 */
package cn.welsadex.order;

public class OrderRequest extends OrderBase {

    protected String token;

    /**
     * Zero means the amount is not used. AlipayPayment leaves the parameter out when it is 0, and
     * TransferPayment takes the red-envelope path only when this is 0 and redEnvelopeAmount is
     * not.
     */
    protected int balanceAmount;

    protected int redEnvelopeAmount;

    protected String accountId;

    /**
     * Written only through setClientIp; this class has no getter for it.
     */
    protected String clientIp;

    public void setBalanceAmount(int amount) {
        this.balanceAmount = amount;
    }

    public void setRedEnvelopeAmount(int amount) {
        this.redEnvelopeAmount = amount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getBalanceAmount() {
        return this.balanceAmount;
    }

    public int getRedEnvelopeAmount() {
        return this.redEnvelopeAmount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
