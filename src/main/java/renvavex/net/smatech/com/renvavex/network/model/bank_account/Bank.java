/*
 * Gson model of one bank entry. It carries the account number, holder name, the bank_ipan value,
 * bank name, id and image, and each of the two names also has an _ar counterpart. Any key missing
 * from the JSON leaves its field null.
 */
package renvavex.net.smatech.com.renvavex.network.model.bank_account;

import com.google.gson.annotations.SerializedName;

public class Bank {

    /**
     * Every field is a String, including the account number, so leading zeros and long digit runs
     * come through parsing unchanged.
     */
    @SerializedName("bank_account")
    private String mBankAccount;
    @SerializedName("bank_account_name")
    private String mBankAccountName;
    /**
     * Each _ar field is read from the key of the field before it with an _ar suffix, and it is
     * filled independently of that field.
     */
    @SerializedName("bank_account_name_ar")
    private String mBankAccountNameAr;
    @SerializedName("bank_ipan")
    private String mBankIpan;
    @SerializedName("bank_name")
    private String mBankName;
    @SerializedName("bank_name_ar")
    private String mBankNameAr;
    /**
     * The id is a String, matching the String bank_id parameter of BankService.addDeposite.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("image")
    private String mImage;

    public String getBankAccount() {
        return mBankAccount;
    }

    public void setBankAccount(String bankAccount) {
        mBankAccount = bankAccount;
    }

    public String getBankAccountName() {
        return mBankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        mBankAccountName = bankAccountName;
    }

    public String getBankAccountNameAr() {
        return mBankAccountNameAr;
    }

    public void setBankAccountNameAr(String bankAccountNameAr) {
        mBankAccountNameAr = bankAccountNameAr;
    }

    public String getBankIpan() {
        return mBankIpan;
    }

    public void setBankIpan(String bankIpan) {
        mBankIpan = bankIpan;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public String getBankNameAr() {
        return mBankNameAr;
    }

    public void setBankNameAr(String bankNameAr) {
        mBankNameAr = bankNameAr;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

}
