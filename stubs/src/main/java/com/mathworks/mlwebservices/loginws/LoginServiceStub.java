// Stand-in for the generated client of the sign-in web service: sends nothing, answers with empty results.
package com.mathworks.mlwebservices.loginws;

import java.util.ResourceBundle;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContextFactory;

public class LoginServiceStub extends Stub implements LoginService {

    public LoginServiceStub() throws AxisFault {
        _serviceClient = new ServiceClient(ConfigurationContextFactory.createEmptyConfigurationContext(), null);
        _serviceClient.getOptions().setTo(new EndpointReference(ResourceBundle.getBundle(
                "com.mathworks.mlwebservices.resources.RES_mlwebservices_notranslation").getString("loginws")));
    }

    @Override
    public LoginReturn getLoginToken(String password, String callerInfo, String etag, String ssoId) {
        return new LoginReturn();
    }

    /**
     * Answers with the address the options point at.
     */
    @Override
    public String ping() {
        return _serviceClient.getOptions().getTo().getAddress();
    }
}
