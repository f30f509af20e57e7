/*
 * A plain value holder for one account's id, names, mobile number and balance, each read and
 * written through a matching getter and setter pair with no checks.
 */
package com.mivonor.mobrech;

public class ChildBean {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs, and the balance stays text rather than a number.
     */
    private String UserId = "";
    private String UserName = "";
    private String FirstName = "";
    private String LastName = "";
    private String MobileNo = "";
    private String Balance = "";

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }
}
