// Stand-in for the generated client of the download web service: the service's calls.
package com.mathworks.internal.dws.client.v3;

import java.rmi.RemoteException;

public interface DownloadService {

    GetUpdatedSoftwareWithinReleaseAndArchReturn getUpdatedSoftwareWithinReleaseAndArch(String licenseNum, BitVer[] bitVers, String release, String etag, String callerInfo) throws RemoteException;

    GetUpdatedSoftwareWithinPasscodeAndArchReturn getUpdatedSoftwareWithinPasscodeAndArch(BitVer[] bitVers, String passcode, String etag, String callerInfo) throws RemoteException;

    GetSoftwareProductInfoByLicenseAndArchitecturesReturn getSoftwareProductInfoByLicenseAndArchitectures(String installLevel, String licenseNum, String passcode, String[] computerType, String etag, String callerInfo) throws RemoteException;

    String ping(String ping) throws RemoteException;

    GetUpdatedSoftwareWithinReleaseReturn getUpdatedSoftwareWithinRelease(BitVer[] bitVers, String release, String callerInfo) throws RemoteException;

    GetAllUpdatedSoftwareReturn getAllUpdatedSoftware(String licenseNum, String callerInfo) throws RemoteException;
}
