package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Holds SMTP server settings plus optional proxy settings. Equality and hash read the proxy fields
 * only when a proxy is required, so stale proxy values on a proxy-less config are ignored.
 */
public class MailServerConfigInfo implements Serializable {
    private String _smtpServerAddr;

    private int _smtpServerPort;

    private String _fromUser;

    private String _user;

    private String _userName;

    private String _password;

    private boolean _proxyRequired;

    private String _proxyType;

    private String _proxyServerAddr;

    private int _proxyPort;

    private String _proxyUserName;

    private String _proxyPassword;

    /**
     * @return Returns the _smtpServerAddr.
     */
    public String getSmtpServerAddr() {
        return _smtpServerAddr;
    }

    /**
     * @param addr_
     *            The _smtpServerAddr to set.
     */
    public void setSmtpServerAddr(String addr_) {
        _smtpServerAddr = addr_;
    }

    public String getProxyUserName() {
        return _proxyUserName;
    }

    /**
     * @return Returns the _smtpServerPort.
     */
    public int getSmtpServerPort() {
        return _smtpServerPort;
    }

    /**
     * @return Returns the _user.
     */
    public String getUser() {
        return _user;
    }

    /**
     * @return Returns the _userName.
     */
    public String getUserName() {
        return _userName;
    }

    /**
     * @param name_
     *            The _userName to set.
     */
    public void setUserName(String name_) {
        _userName = name_;
    }

    /**
     * @param user_
     *            The _user to set.
     */
    public void setUser(String user_) {
        _user = user_;
    }

    /**
     * @param port_
     *            The _smtpServerPort to set.
     */
    public void setSmtpServerPort(int port_) {
        _smtpServerPort = port_;
    }

    /**
     * @param name_
     *            The _proxyUserName to set.
     */
    public void setProxyUserName(String name_) {
        _proxyUserName = name_;
    }

    /**
     * @return Returns the _proxyType.
     */
    public String getProxyType() {
        return _proxyType;
    }

    /**
     * @return Returns the _proxyServerAddr.
     */
    public String getProxyServerAddr() {
        return _proxyServerAddr;
    }

    /**
     * @return Returns the _proxyRequired.
     */
    public boolean isProxyRequired() {
        return _proxyRequired;
    }

    /**
     * @return Returns the _proxyPort.
     */
    public int getProxyPort() {
        return _proxyPort;
    }

    /**
     * @return Returns the _proxyPassword.
     */
    public String getProxyPassword() {
        return _proxyPassword;
    }

    /**
     * @return Returns the _password.
     */
    public String getPassword() {
        return _password;
    }

    /**
     * @param password_
     *            The _password to set.
     */
    public void setPassword(String password_) {
        _password = password_;
    }

    /**
     * @param password_
     *            The _proxyPassword to set.
     */
    public void setProxyPassword(String password_) {
        _proxyPassword = password_;
    }

    /**
     * @param port_
     *            The _proxyPort to set.
     */
    public void setProxyPort(int port_) {
        _proxyPort = port_;
    }

    /**
     * @param required_
     *            The _proxyRequired to set.
     */
    public void setProxyRequired(boolean required_) {
        _proxyRequired = required_;
    }

    /**
     * @param addr_
     *            The _proxyServerAddr to set.
     */
    public void setProxyServerAddr(String addr_) {
        _proxyServerAddr = addr_;
    }

    /**
     * @param type_
     *            The _proxyType to set.
     */
    public void setProxyType(String type_) {
        _proxyType = type_;
    }

    /**
     * @return Returns the _fromUser.
     */
    public String getFromUser() {
        return _fromUser;
    }

    /**
     * @param user_
     *            The _fromUser to set.
     */
    public void setFromUser(String user_) {
        _fromUser = user_;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; subclass instances pass
        // this check.
        if (!(obj instanceof MailServerConfigInfo)) {
            return false;
        }
        MailServerConfigInfo that = (MailServerConfigInfo) obj;
        EqualsBuilder equalsTool = new EqualsBuilder();
        // The proxyRequired flag is compared before the branch below. If the two flags differ the
        // result is already false, so branching on this side's flag alone is enough.
        equalsTool.append(getFromUser(), that.getFromUser()).append(
                getPassword(), that.getPassword()).append(getSmtpServerAddr(),
                that.getSmtpServerAddr()).append(getSmtpServerPort(),
                that.getSmtpServerPort()).append(getUser(), that.getUser())
                .append(getUserName(), that.getUserName()).append(
                        isProxyRequired(), that.isProxyRequired());
        // Proxy fields count only when a proxy is required. Two configs with proxyRequired false
        // that differ only in proxy address, port or credentials compare equal.
        if (isProxyRequired()) {
            equalsTool.append(getProxyPassword(), that.getProxyPassword())
                    .append(getProxyPort(), that.getProxyPort()).append(
                            getProxyServerAddr(), that.getProxyServerAddr())
                    .append(getProxyType(), that.getProxyType()).append(
                            this.getProxyUserName(), that.getProxyUserName());
        }
        return equalsTool.isEquals();
    }

    public int hashCode() {
        HashCodeBuilder hashTool = new HashCodeBuilder();
        hashTool.append(getFromUser()).append(getPassword()).append(
                getSmtpServerAddr()).append(getSmtpServerPort()).append(
                getUser()).append(getUserName()).append(isProxyRequired());
        // This must mirror the field set in equals. Objects that are equal because their unused
        // proxy fields are skipped must get the same hash. Any field added to equals has to be
        // added here under the same condition.
        if (isProxyRequired()) {
            hashTool.append(getProxyPassword()).append(getProxyPort())
                    .append(getProxyServerAddr()).append(getProxyType())
                    .append(getProxyUserName());
        }
        return hashTool.toHashCode();
    }
}
