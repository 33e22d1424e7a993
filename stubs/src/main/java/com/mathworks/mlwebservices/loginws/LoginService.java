// Stand-in for the generated client of the sign-in web service: the service's calls.
package com.mathworks.mlwebservices.loginws;

import java.rmi.RemoteException;

public interface LoginService {

    LoginReturn getLoginToken(String password, String callerInfo, String etag, String ssoId) throws RemoteException;

    String ping() throws RemoteException;
}
