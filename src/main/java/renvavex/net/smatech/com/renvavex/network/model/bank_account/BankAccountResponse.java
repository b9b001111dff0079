/*
 * Gson wrapper for the bank_list reply: the list of banks, a count and a status flag.
 */
package renvavex.net.smatech.com.renvavex.network.model.bank_account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankAccountResponse {

    @SerializedName("banks")
    private List<Bank> mBanks;
    /**
     * count is read separately from banks and is not compared with the list size. Boxed types let
     * either field stay null when its key is absent.
     */
    @SerializedName("count")
    private Long mCount;
    @SerializedName("status")
    private Boolean mStatus;

    public List<Bank> getBanks() {
        return mBanks;
    }

    public void setBanks(List<Bank> banks) {
        mBanks = banks;
    }

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
