// Stand-in for the generated client of the download web service: sends nothing, answers with empty results.
package com.mathworks.internal.dws.client.v3;

import java.util.ResourceBundle;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContextFactory;

public class DownloadServiceStub extends Stub implements DownloadService {

    public DownloadServiceStub() throws AxisFault {
        _serviceClient = new ServiceClient(ConfigurationContextFactory.createEmptyConfigurationContext(), null);
        _serviceClient.getOptions().setTo(new EndpointReference(ResourceBundle.getBundle(
                "com.mathworks.mlwebservices.resources.RES_mlwebservices_notranslation").getString("dws")));
    }

    @Override
    public GetUpdatedSoftwareWithinReleaseAndArchReturn getUpdatedSoftwareWithinReleaseAndArch(String licenseNum, BitVer[] bitVers, String release, String etag, String callerInfo) {
        // Arguments are ignored and nothing is sent, so this never throws RemoteException, unlike
        // a generated Axis2 client. The other result methods below do the same.
        return new GetUpdatedSoftwareWithinReleaseAndArchReturn();
    }

    @Override
    public GetUpdatedSoftwareWithinPasscodeAndArchReturn getUpdatedSoftwareWithinPasscodeAndArch(BitVer[] bitVers, String passcode, String etag, String callerInfo) {
        return new GetUpdatedSoftwareWithinPasscodeAndArchReturn();
    }

    @Override
    public GetSoftwareProductInfoByLicenseAndArchitecturesReturn getSoftwareProductInfoByLicenseAndArchitectures(String installLevel, String licenseNum, String passcode, String[] computerType, String etag, String callerInfo) {
        return new GetSoftwareProductInfoByLicenseAndArchitecturesReturn();
    }

    /**
     * Answers with the address the options point at, a space and the argument.
     */
    @Override
    public String ping(String ping) {
        // The answer is built locally and no request reaches the service, so a reply here says
        // nothing about whether the service can be reached.
        return _serviceClient.getOptions().getTo().getAddress() + " " + ping;
    }

    @Override
    public GetUpdatedSoftwareWithinReleaseReturn getUpdatedSoftwareWithinRelease(BitVer[] bitVers, String release, String callerInfo) {
        return new GetUpdatedSoftwareWithinReleaseReturn();
    }

    @Override
    public GetAllUpdatedSoftwareReturn getAllUpdatedSoftware(String licenseNum, String callerInfo) {
        return new GetAllUpdatedSoftwareReturn();
    }
}
