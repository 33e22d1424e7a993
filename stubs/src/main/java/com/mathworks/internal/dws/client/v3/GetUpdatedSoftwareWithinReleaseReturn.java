// Stand-in for the generated client of the download web service: result type, empty.
package com.mathworks.internal.dws.client.v3;

public class GetUpdatedSoftwareWithinReleaseReturn {
}
