// Stand-in for the generated client of the sign-in web service: result of getLoginToken, empty.
package com.mathworks.mlwebservices.loginws;

public class LoginReturn {
}
