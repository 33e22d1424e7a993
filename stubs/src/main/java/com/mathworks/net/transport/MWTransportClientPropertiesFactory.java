// Stand-in for the maker's transport settings (net.transport): makes settings from the JVM's proxy.
package com.mathworks.net.transport;

public final class MWTransportClientPropertiesFactory {
    private MWTransportClientPropertiesFactory() {
    }

    /**
     * Starts from the JVM's proxy system properties of protocol, e.g. for "http" the properties
     * http.proxyHost, http.proxyPort, http.proxyUser and http.proxyPassword.
     */
    public static MWTransportClientProperties create(final String protocol) {
        return new MWTransportClientProperties(System.getProperty(protocol + ".proxyHost"),
                                               System.getProperty(protocol + ".proxyPort"),
                                               System.getProperty(protocol + ".proxyUser"),
                                               System.getProperty(protocol + ".proxyPassword"));
    }
}
