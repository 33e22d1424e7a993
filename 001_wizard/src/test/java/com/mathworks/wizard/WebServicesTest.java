package com.mathworks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.mathworks.internal.dws.client.v3.DownloadService;
import com.mathworks.internal.mwaws.client.v5.ActivationService;
import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties.ProxyProperties;
import org.junit.Test;

public class WebServicesTest {

    private static Injector injector(final String... keysAndValues) {
        final Properties properties = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Guice.createInjector(new WebServicesModule(), new AbstractModule() {
            @Override
            protected void configure() {
                bind(Properties.class).toInstance(properties);
            }
        });
    }

    @Test
    public void loginPingReachesTheEndpointFromTheBundleOrTheProperty() throws Exception {
        assertEquals("http://localhost:8080/loginws", injector().getInstance(LoginService.class).ping());
        final LoginService login = injector("lws", "http://localhost:9/login").getInstance(LoginService.class);
        assertEquals("http://localhost:9/login", login.ping());
        assertNotNull(login.getLoginToken("secret", "caller", "etag", "sso"));
    }

    @Test
    public void activationCallsAreRefusedButPingAnswers() throws Exception {
        final ActivationService activation = injector("aws", "http://localhost:9/act").getInstance(ActivationService.class);
        assertEquals("http://localhost:9/act hello", activation.ping("hello"));
        try {
            activation.getEntitlements("user", "password", "machine", "en");
            fail("the licence server stand-in refuses every call");
        } catch (RemoteException expected) {
        }
    }

    @Test
    public void downloadCallsAnswerThroughTheConfiguredClient() throws Exception {
        final DownloadService download = injector().getInstance(DownloadService.class);
        assertNotNull(download.getAllUpdatedSoftware("license", "caller"));
        assertEquals("http://localhost:8080/dws x", download.ping("x"));
    }

    @Test
    public void pingRebuildsTheClientWithTimeoutAndProxySettings() throws Exception {
        final Injector injector = injector("timeout", "not a number");
        final LoginServiceProxy login = (LoginServiceProxy) injector.getInstance(LoginService.class);
        assertEquals(20000L, login.getInner()._getServiceClient().getOptions().getTimeOutInMilliSeconds());

        final MWTransportClientProperties tcp = injector.getInstance(MWTransportClientProperties.class);
        tcp.setProxyHost("proxy.local");
        tcp.setProxyPort("3128");
        tcp.setProxyUser("DOMAIN\\jdoe");
        tcp.setProxyPassword("pw");
        login.ping();
        final Options options = login.getInner()._getServiceClient().getOptions();
        final ProxyProperties proxy = (ProxyProperties) options.getProperty("PROXY");
        assertEquals("proxy.local", proxy.getProxyHostName());
        assertEquals(3128, proxy.getProxyPort());
        assertEquals("DOMAIN", proxy.getDomain());
        assertEquals("jdoe", proxy.getUserName());

        final LoginServiceProxy timed = (LoginServiceProxy) injector("timeout", "5000").getInstance(LoginService.class);
        assertEquals(5000L, timed.getInner()._getServiceClient().getOptions().getTimeOutInMilliSeconds());
    }
}
