/*
 * Tests that the web service proxies build their Axis2 clients from the launch arguments:
 * endpoint, timeout and HTTP proxy. launch runs a silent wizard with no pages, waits for it to
 * end, and returns the injector it used, from which each test takes a service proxy. A call on the
 * proxy builds its client, and settings reads the resulting options back. Only those settings are
 * checked, not the results of the calls.
 */
package com.mathworks.wizard;

import static com.mathworks.wizard.WizardTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.inject.Injector;
import com.google.inject.Provider;
import com.mathworks.internal.dws.client.v3.DownloadService;
import com.mathworks.internal.mwaws.client.v5.ActivationService;
import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.net.Authenticator;
import java.net.Authenticator.RequestorType;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties.ProxyProperties;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class WebServicesTest {
    @Rule
    public final Timeout timeout = Timeout.seconds(60);

    /** Runs the launcher with no pages and gives back its injector. */
    private static Injector launch(final String... args) throws Exception {
        final AtomicReference<Provider<Injector>> injector = new AtomicReference<>();
        // Waiting for the exit status ensures the injector is fully set up before it is used.
        start(b -> List.of(), args, binder -> injector.set(binder.getProvider(Injector.class))).exitHandler.waitFor();
        return injector.get().get();
    }

    /** Endpoint, timeout and HTTP proxy host, port, domain and user of the client the proxy built. */
    private static List<Object> settings(final WebServiceProxy<?> service) throws AxisFault {
        final Options options = service.getInner()._getServiceClient().getOptions();
        // The proxy settings sit in the options under the key PROXY; when none is set, only the
        // endpoint and timeout are returned.
        final ProxyProperties proxy = (ProxyProperties) options.getProperty("PROXY");
        // List.of rejects nulls, so Arrays.asList is used once a proxy is present, because its
        // domain may be null.
        return proxy == null ? List.of(options.getTo().getAddress(), options.getTimeOutInMilliSeconds())
                : Arrays.asList(options.getTo().getAddress(), options.getTimeOutInMilliSeconds(), proxy.getProxyHostName(),
                proxy.getProxyPort(), proxy.getDomain(), proxy.getUserName());
    }

    @Test
    public void loginClientTakesEndpointTimeoutAndProxyAndPingRebuildsIt() throws Exception {
        // A timeout that is not a number falls back to 20000 ms, and a proxy user written with a
        // backslash is split into domain DOMAIN and the user part.
        final Injector injector = launch("-mode", "silent", "-lws", "http://localhost:9/login", "-timeout", "not a number",
                "-proxyHost", "proxy.local", "-proxyPort", "3128", "-proxyUser", "DOMAIN\\jdoe");
        final LoginServiceProxy login = (LoginServiceProxy) injector.getInstance(LoginService.class);
        // The first service call builds the client, so its settings are read only after it.
        login.getLoginToken("secret", "caller", "etag", "sso");
        assertEquals(List.of("http://localhost:9/login", 20000L, "proxy.local", 3128, "DOMAIN", "jdoe"), settings(login));
        // Changing the shared transport properties takes effect at the next ping, which rebuilds
        // the client with proxy host other.local.
        injector.getInstance(MWTransportClientProperties.class).setProxyHost("other.local");
        login.ping();
        assertEquals("other.local", settings(login).get(2));
    }

    @Test
    public void activationClientTakesTheBundleEndpointAndTheTimeout() throws Exception {
        final ActivationServiceProxy activation = (ActivationServiceProxy) launch("-mode", "silent", "-timeout", "5000")
                .getInstance(ActivationService.class);
        activation.ping("hello");
        assertEquals(List.of("http://localhost:8080/mwaws", 5000L), settings(activation));
    }

    @Test
    public void downloadClientTakesItsEndpointAndAPlainProxyUserWhoAnswersOnlyTheProxy() throws Exception {
        final DownloadServiceProxy download = (DownloadServiceProxy) launch("-mode", "silent", "-dws", "http://localhost:9/dws",
                "-proxyHost", "proxy.local", "-proxyPort", "3128", "-proxyUser", "jdoe", "-proxyPassword", "secret")
                .getInstance(DownloadService.class);
        download.getAllUpdatedSoftware("license", "caller");
        // A user with no backslash has no domain, so the domain is null.
        assertEquals(Arrays.asList("http://localhost:9/dws", 20000L, "proxy.local", 3128, null, "jdoe"), settings(download));
        // The proxy credentials are registered with the default Authenticator: a PROXY request for
        // proxy.local:3128 gets the user back, while a SERVER request for another host gets null.
        assertEquals("jdoe", Authenticator.requestPasswordAuthentication("proxy.local", null, 3128, "http", "", "basic",
                null, RequestorType.PROXY).getUserName());
        assertNull(Authenticator.requestPasswordAuthentication("server.local", null, 80, "http", "", "basic",
                null, RequestorType.SERVER));
    }
}
