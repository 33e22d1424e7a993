// Stand-in for the generated client of the activation web service (a licence server): the service's calls.
package com.mathworks.internal.mwaws.client.v5;

import java.rmi.RemoteException;

public interface ActivationService {

    MWARefreshRightsResponse refreshRights(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException;

    MWAGetEntitlementsResponse getEntitlementByActivationKey(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException;

    MWAProfileResponse createProfileForOther(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws RemoteException;

    MWADeactivateResponse deactivate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException;

    MWAActivateResponse activateOther(String otherUserName, String firstName, String lastName, String email, int count, MWAMachineAttribute[] attributes, String activationKey, String userName, String password, String[] restrictions, String locale, String sso) throws RemoteException;

    MWAActivateResponse activateAnon(String activationKey, MWAMachineAttribute[] attributes, String userName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws RemoteException;

    MWAValidateResponse validate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException;

    MWAAssociateResponse associateSelf(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException;

    String ping(String str) throws RemoteException;

    MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(String userName, ArrayOfString controllingProducts, String password, String activationKey, String machineID, String locale) throws RemoteException;

    MWAGetPeopleResponse getPeopleByEntitlementId(String userName, int entId, int numDays, int caller, String password, String locale) throws RemoteException;

    MWACreateProfileResponse createProfile(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws RemoteException;

    MWAGetEntitlementsResponse getEntitlementsByControllingProduct(String userName, ArrayOfString controllingProducts, String password, String machineID, String locale) throws RemoteException;

    MWADeactivateResponse deactivateByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws RemoteException;

    MWACanActivateResponse canActivate(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException;

    MWAGetEntitlementsResponse getEntitlements(String userName, String password, String machineID, String locale) throws RemoteException;

    MWARefreshRightsResponse refreshRightsByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws RemoteException;

    MWAValidateResponse validateByEntitlementId(String userName, String password, int lic_ent_id, MWAMachineAttribute[] machParameters, String host_ID, String locale) throws RemoteException;

    MWAActivationPropertiesResponse getRequiredActivationProperties(String userName, int lic_ent_id, String password, String host_id, String locale) throws RemoteException;

    MWAActivateResponse activateSelf(String userName, String password, String keys, int lic_ent_id, MWAMachineAttribute[] macAttributes, String host_id, String otherUserName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws RemoteException;
}
