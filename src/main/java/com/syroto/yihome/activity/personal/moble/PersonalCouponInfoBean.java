/*
 * Plain data holder for a coupon list: BaseInfo's fields plus a list of rows, each row a flat set
 * of coupon values. All members are getters and setters with no checks or conversions. Every row
 * value is kept as a String exactly as it was set.
 */
package com.syroto.yihome.activity.personal.moble;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

public class PersonalCouponInfoBean extends BaseInfo{

    /**
     * Stays null until setRows is called; getRows returns this list itself, so a caller's changes
     * to it are seen here.
     */
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    /**
     * One coupon entry. Amounts, dates, expiry and flags are all Strings, so a caller must convert
     * them before doing arithmetic or comparisons.
     */
    public static class RowsEntity {
        /**
         * Field names mix initial capitals and lower case; the accessors are camel case either
         * way, so getSerialNo reads SerialNo and getTel reads tel.
         */
        private String SerialNo;
        private String PassWD;
        private String SendPhone;
        private String OperationMethod;
        private String CouponTerminal;
        private String PayAmt;
        private String PayDate;
        private String Amt;
        private String DiscountName;
        private String tel;
        private String UseRule;
        private String createTime;
        /**
         * state and statename are stored separately, and neither one is derived from the other
         * here.
         */
        private String state;
        private String discountId;
        private String FlagShow;
        private String ProductLimit;
        private String FlagPay;
        private String addr;
        private String Expiry;
        private String statename;
        private String UsePrinciple;

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getDiscountName() {
            return DiscountName;
        }

        public void setDiscountName(String discountName) {
            // No "this." is needed because Java is case-sensitive: the parameter discountName and
            // the field DiscountName are different names.
            DiscountName = discountName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getExpiry() {
            return Expiry;
        }

        public void setExpiry(String expiry) {
            Expiry = expiry;
        }

        public String getUsePrinciple() {
            return UsePrinciple;
        }

        public void setUsePrinciple(String usePrinciple) {
            UsePrinciple = usePrinciple;
        }

        public String getProductLimit() {
            return ProductLimit;
        }

        public void setProductLimit(String productLimit) {
            ProductLimit = productLimit;
        }

        public String getUseRule() {
            return UseRule;
        }

        public void setUseRule(String useRule) {
            UseRule = useRule;
        }

        public String getCouponTerminal() {
            return CouponTerminal;
        }

        public void setCouponTerminal(String couponTerminal) {
            CouponTerminal = couponTerminal;
        }

        public String getOperationMethod() {
            return OperationMethod;
        }

        public void setOperationMethod(String operationMethod) {
            OperationMethod = operationMethod;
        }

        public String getSerialNo() {
            return SerialNo;
        }

        public void setSerialNo(String serialNo) {
            SerialNo = serialNo;
        }

        public String getPassWD() {
            return PassWD;
        }

        public void setPassWD(String passWD) {
            PassWD = passWD;
        }

        public String getFlagShow() {
            return FlagShow;
        }

        public void setFlagShow(String flagShow) {
            FlagShow = flagShow;
        }

        public String getSendPhone() {
            return SendPhone;
        }

        public void setSendPhone(String sendPhone) {
            SendPhone = sendPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmt() {
            return Amt;
        }

        public void setAmt(String amt) {
            Amt = amt;
        }

        public String getPayAmt() {
            return PayAmt;
        }

        public void setPayAmt(String payAmt) {
            PayAmt = payAmt;
        }

        public String getFlagPay() {
            return FlagPay;
        }

        public void setFlagPay(String flagPay) {
            FlagPay = flagPay;
        }

        public String getPayDate() {
            return PayDate;
        }

        public void setPayDate(String payDate) {
            PayDate = payDate;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
