/*
 * Guice wiring for the web service clients. Each service interface is bound to its proxy as a
 * singleton, so all injections share one proxy and its cached stub. The module also provides one
 * shared transport properties object, built from the platform defaults with proxy settings
 * overridden from the registry properties, which both the proxies and a JVM-wide proxy
 * authenticator read.
 */
package com.mathworks.wizard;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.Singleton;
import com.mathworks.internal.dws.client.v3.DownloadService;
import com.mathworks.internal.mwaws.client.v5.ActivationService;
import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Properties;

final class WebServicesModule extends AbstractModule {
	
    @Override
    protected void configure() {
    	bind(LoginService.class).to(LoginServiceProxy.class).in(Scopes.SINGLETON);
    	bind(ActivationService.class).to(ActivationServiceProxy.class).in(Scopes.SINGLETON);
    	bind(DownloadService.class).to(DownloadServiceProxy.class).in(Scopes.SINGLETON);
       
        // Routes commons logging to SimpleLog and turns off the Axis2 HTTP transport and
        // HttpClient loggers; these are JVM-wide system properties set when the module is
        // configured.
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.axis2.transport.http", "off");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.httpclient", "off");
    }

    @Provides
    @Singleton
    static MWTransportClientProperties provideTCP(final Properties props)
    {
        // Create initial TCP using framework.
        
        MWTransportClientProperties tcp = MWTransportClientPropertiesFactory.create("http");
        // Each setter keeps the factory value when the registry has no entry for that key; for
        // example, with no PROXY_PORT property the port stays as created.
        tcp.setProxyHost(props.getProperty(PropertyKey.PROXY_HOST.get(), tcp.getProxyHost()));
        tcp.setProxyPort(props.getProperty(PropertyKey.PROXY_PORT.get(), tcp.getProxyPort()));
        tcp.setProxyUser(props.getProperty(PropertyKey.PROXY_USER.get(), tcp.getProxyUser()));
        tcp.setProxyPassword(props.getProperty(PropertyKey.PROXY_PASSWORD.get(), tcp.getProxyPassword()));
        
        // Installs a JVM-wide authenticator. It reads tcp on every request, so it answers a proxy's
        // challenge with the current proxy user and password, and any other challenge, or one
        // while no password is set, with none.
        Authenticator.setDefault
            (new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() 
                    {
                        if (getRequestorType() != RequestorType.PROXY || tcp.getProxyPassword() == null) {
                            return null;
                        }
                        char[] pword = tcp.getProxyPassword().toCharArray(); 
                        return new PasswordAuthentication(tcp.getProxyUser(), pword);
                    }
                });

        // Being a singleton, this is the same instance passed to every proxy and read by the
        // authenticator.
        return tcp;
    }
}
