/*
 * Exposes the download web service by forwarding each call, with its arguments unchanged, to an
 * Axis2 DownloadServiceStub owned by WebServiceProxy. The base class creates that stub through
 * createStubInstance on first use, aims it at the address under the DWS property key or else the
 * bundled "dws" default, and applies timeout and proxy settings. Only ping forces a new stub; the
 * other calls share the cached one.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.mathworks.internal.dws.client.v3.BitVer;
import com.mathworks.internal.dws.client.v3.DownloadService;
import com.mathworks.internal.dws.client.v3.DownloadServiceStub;
import com.mathworks.internal.dws.client.v3.GetAllUpdatedSoftwareReturn;
import com.mathworks.internal.dws.client.v3.GetSoftwareProductInfoByLicenseAndArchitecturesReturn;
import com.mathworks.internal.dws.client.v3.GetUpdatedSoftwareWithinPasscodeAndArchReturn;
import com.mathworks.internal.dws.client.v3.GetUpdatedSoftwareWithinReleaseAndArchReturn;
import com.mathworks.internal.dws.client.v3.GetUpdatedSoftwareWithinReleaseReturn;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.AxisFault;

public final class DownloadServiceProxy extends WebServiceProxy<DownloadServiceStub> implements DownloadService {
    
    @Inject
    DownloadServiceProxy(final MWTransportClientProperties properties, final Properties registryProperties) {
        super(properties, registryProperties);
    }
    
    @Override
    protected DownloadServiceStub createStubInstance() throws AxisFault {
        return new DownloadServiceStub();
    }

    @Override
    protected String getPropertyKey() {
        // If the registry properties hold no value for this key, the endpoint falls back to the
        // resource entry named below.
        return PropertyKey.DWS.get();
    }

    @Override
    protected String getDefaultEndpointKey() {
        return "dws";
    }

    @Override
    public GetUpdatedSoftwareWithinReleaseAndArchReturn getUpdatedSoftwareWithinReleaseAndArch(String licenseNum, final BitVer[] bitVers, final String release, final String etag, final String callerInfo) throws RemoteException {
        // A failure to create the stub on first use surfaces here as AxisFault, which is a
        // RemoteException.
        return getInner().getUpdatedSoftwareWithinReleaseAndArch(licenseNum, bitVers, release, etag, callerInfo);
    }

    @Override
    public GetUpdatedSoftwareWithinPasscodeAndArchReturn getUpdatedSoftwareWithinPasscodeAndArch(final BitVer[] bitVers, final String passcode, final String etag, final String callerInfo) throws RemoteException {
        return getInner().getUpdatedSoftwareWithinPasscodeAndArch(bitVers, passcode, etag, callerInfo);
    }

    @Override
    public GetSoftwareProductInfoByLicenseAndArchitecturesReturn getSoftwareProductInfoByLicenseAndArchitectures(String installLevel, String licenseNum, final String passcode, final String[] computerType, final String etag, final String callerInfo) throws RemoteException {
        // Passes a passcode as well as a license number; neither is checked here for null.
        return getInner().getSoftwareProductInfoByLicenseAndArchitectures(installLevel, licenseNum, passcode, computerType, etag, callerInfo);
    }

    @Override
    public String ping(String ping) throws RemoteException {
        // Rebuilding the stub means a ping reflects the current registry and proxy settings, and
        // the new stub then serves all later calls.
        return getNewInner().ping(ping);
    }

    @Override
    public GetUpdatedSoftwareWithinReleaseReturn getUpdatedSoftwareWithinRelease(final BitVer[] bitVers, final String release, final String callerInfo) throws RemoteException {
        return getInner().getUpdatedSoftwareWithinRelease(bitVers, release, callerInfo);
    }

    @Override
    public GetAllUpdatedSoftwareReturn getAllUpdatedSoftware(final String licenseNum, final String callerInfo) throws RemoteException {
        return getInner().getAllUpdatedSoftware(licenseNum, callerInfo);
    }
}
