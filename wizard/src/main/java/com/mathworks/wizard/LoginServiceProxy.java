/*
 * Exposes the login web service by forwarding calls to an Axis2 LoginServiceStub managed by
 * WebServiceProxy, whose address comes from the LWS property key or else the bundled "loginws"
 * default. getLoginToken reuses the cached stub.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.mathworks.mlwebservices.loginws.LoginReturn;
import com.mathworks.mlwebservices.loginws.LoginService;
import com.mathworks.mlwebservices.loginws.LoginServiceStub;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.AxisFault;

final class LoginServiceProxy extends WebServiceProxy<LoginServiceStub> implements LoginService {
    
    @Inject
    LoginServiceProxy(final MWTransportClientProperties properties, final Properties registryProperties) {
        super(properties, registryProperties);
    }  

    @Override
    public LoginReturn getLoginToken(final String password, final String callerInfo, final String etag, final String ssoId) throws RemoteException {
        return getInner().getLoginToken(password, callerInfo, etag, ssoId);
    }

    @Override
    public String ping() throws RemoteException {
        // Always builds and configures a new stub, which then also replaces the cached one used by
        // getLoginToken.
        return getNewInner().ping();
    }
    
    @Override
    protected LoginServiceStub createStubInstance() throws AxisFault {
        return new LoginServiceStub();
    }
    
    @Override
    protected String getPropertyKey() {
        return PropertyKey.LWS.get();
    }
    
    @Override
    protected String getDefaultEndpointKey() {
        return "loginws";
    }
}
