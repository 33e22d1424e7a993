/*
 * Base for the web service proxies. It holds one Axis2 stub per proxy, created lazily by the
 * subclass and then configured from the registry properties and the transport proxy settings.
 * getInner returns the cached stub, building it on first use; getNewInner always builds,
 * configures and caches a replacement. Subclasses supply only the stub factory, the property key
 * for an endpoint override and the resource key for the default endpoint.
 */
package com.mathworks.wizard;

import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.Stub;
import org.apache.axis2.transport.http.HttpTransportProperties;

abstract class WebServiceProxy<T extends Stub> {

    /**
     * Shared by all proxies; holds the default endpoint addresses looked up by
     * getDefaultEndpointKey.
     */
    private static final ResourceBundle resources =
            ResourceBundle.getBundle("com.mathworks.mlwebservices.resources.RES_mlwebservices_notranslation");
    
    private T inner;
    private final MWTransportClientProperties tcp;
    private final Properties props;
    
    
    WebServiceProxy
        (final MWTransportClientProperties tcp, final Properties props) {
        this.tcp = tcp;
        this.props = props;
    }
        
    protected T getInner() throws AxisFault {
        if (inner == null) {
            getNewInner();
        }
        return inner;
    }

    protected T getNewInner() throws AxisFault {
        // configure reads inner, so it must run after the field is assigned.
        inner = createStubInstance();
        configure();
        return inner;
    }
    
    protected abstract T createStubInstance() throws AxisFault;
    
    protected abstract String getPropertyKey();
    
    protected abstract String getDefaultEndpointKey();

    private void configure() {

        final Options options = inner._getServiceClient().getOptions();
        // Sets Axis2 options for chunking, accepting gzip and the HTTP/1.0 protocol version.
        options.setProperty("__CHUNKED__", true);
        options.setProperty("transport.http.acceptGzip", true);
        options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

        options.getTo().setAddress(
            props.getProperty(getPropertyKey(), 
                              resources.getString(getDefaultEndpointKey())));
        // A missing TIME_OUT property gives 20000 ms; a non-numeric one such as "abc" throws here
        // and also falls back to 20000 ms.
        try {
            options.setTimeOutInMilliSeconds(Long.parseLong(props.getProperty(PropertyKey.TIME_OUT.get(), 
                                                                              String.valueOf(20000))));
        } catch (NumberFormatException ex) {
            options.setTimeOutInMilliSeconds(20000L);
        }

        // Tell axis to set the proper proxy information
        final String proxyHost = tcp.getProxyHost();
        final String proxyPort = tcp.getProxyPort();
        String userName = tcp.getProxyUser();
        final String passWord = tcp.getProxyPassword();

        String domain = null;
        if (userName != null) {
            String userNameArray[] = userName.split("\\\\");

            if (userNameArray.length == 2) {
                domain = userNameArray[0];
                userName = userNameArray[1];            
            }
        }
        
        if (proxyHost != null && proxyPort != null) 
        {

            final HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
            proxyProperties.setProxyName(proxyHost);

            try
            {
                proxyProperties.setProxyPort(Integer.parseInt(proxyPort));
            }
            catch (NumberFormatException e)
            {
                // Error ignored
            }

            proxyProperties.setUserName(userName);
            proxyProperties.setPassWord(passWord);
            
            if (domain != null)
                proxyProperties.setDomain(domain);
            
            options.setProperty("PROXY", proxyProperties);
        }
    }
}
