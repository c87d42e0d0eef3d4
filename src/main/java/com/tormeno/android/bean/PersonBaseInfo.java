/*
 * Holds one set of payer and receiver bank details, contact telephones, a token and review
 * progress and status text as a plain Serializable bean. Most fields are public, so callers can
 * read or write them directly or through the matching getter and setter with the same effect. Only
 * token, checkProgress and checkStatus are private and reachable through their accessors alone. No
 * method validates or converts anything: every value is a String that starts as null and keeps
 * whatever was last assigned.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class PersonBaseInfo implements Serializable {

    /**
     * Fixed stream version id; changing it makes objects written with the old value fail to read
     * back with an InvalidClassException.
     */
    private static final long serialVersionUID = 4913114694293086585L;

    /**
     * Public fields skip the setters entirely, so any rule later added to a setter would not apply
     * to direct field writes.
     */
    public String payUserBankFullName;
    public String spendUserBankAcccount;
    public String spendUserBankFullName;
    public String unitPayTelephone;

    public String payDepartment;
    public String payUserBank;
    public String payTelephone;
    public String spendUserBank;
    public String payName;

    public String payUserBankAccount;
    public String legalTelephone;
    /**
     * Private, unlike the bank and telephone fields above, so getToken and setToken are the only
     * way in from outside the class.
     */
    private String token;
    private String checkProgress;
    private String checkStatus;

    public String getCheckProgress() {
        return checkProgress;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getLegalTelephone() {
        return legalTelephone;
    }

    public String getPayDepartment() {
        return payDepartment;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTelephone() {
        return payTelephone;
    }

    public String getPayUserBank() {
        return payUserBank;
    }

    public String getPayUserBankAccount() {
        return payUserBankAccount;
    }

    public String getPayUserBankFullName() {
        return payUserBankFullName;
    }

    public String getSpendUserBank() {
        return spendUserBank;
    }

    public String getSpendUserBankAcccount() {
        return spendUserBankAcccount;
    }

    public String getSpendUserBankFullName() {
        return spendUserBankFullName;
    }

    public String getToken() {
        return token;
    }

    public String getUnitPayTelephone() {
        return unitPayTelephone;
    }

    /**
     * Stores the text as given; null and empty strings are accepted unchanged, so readers must
     * handle both.
     */
    public void setCheckProgress(String checkProgress) {
        this.checkProgress = checkProgress;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setLegalTelephone(String legalTelephone) {
        this.legalTelephone = legalTelephone;
    }

    public void setPayDepartment(String payDepartment) {
        this.payDepartment = payDepartment;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayTelephone(String payTelephone) {
        this.payTelephone = payTelephone;
    }

    public void setPayUserBank(String payUserBank) {
        this.payUserBank = payUserBank;
    }

    public void setPayUserBankAccount(String payUserBankAccount) {
        this.payUserBankAccount = payUserBankAccount;
    }

    public void setPayUserBankFullName(String payUserBankFullName) {
        this.payUserBankFullName = payUserBankFullName;
    }

    public void setSpendUserBank(String spendUserBank) {
        this.spendUserBank = spendUserBank;
    }

    public void setSpendUserBankAcccount(String spendUserBankAcccount) {
        this.spendUserBankAcccount = spendUserBankAcccount;
    }

    public void setSpendUserBankFullName(String spendUserBankFullName) {
        this.spendUserBankFullName = spendUserBankFullName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnitPayTelephone(String unitPayTelephone) {
        this.unitPayTelephone = unitPayTelephone;
    }

}
