// Stand-in for the maker's transport settings (net.transport): the proxy a client connects through.
package com.mathworks.net.transport;

/**
 * Proxy host, port, user and password, kept as the strings the user gave; null means unset.
 */
public final class MWTransportClientProperties {
    private String proxyHost;
    private String proxyPort;
    private String proxyUser;
    private String proxyPassword;

    MWTransportClientProperties(final String proxyHost, final String proxyPort,
                                final String proxyUser, final String proxyPassword) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(final String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(final String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(final String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(final String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
