// Stand-in for the generated client of the activation web service: result type, empty.
package com.mathworks.internal.mwaws.client.v5;

public class MWAActivationPropertiesResponse {
}
