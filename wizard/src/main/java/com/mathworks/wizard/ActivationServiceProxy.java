/*
 * Exposes the activation web service interface by forwarding every call, with its arguments
 * unchanged, to an Axis2 ActivationServiceStub held by the WebServiceProxy base class. The base
 * class builds that stub lazily through createStubInstance. It points the stub at the address
 * stored under the AWS property key or, if that is absent, at the bundled default for the "mwaws"
 * entry, and applies timeout and proxy settings. All service calls except ping reuse the cached
 * stub; ping always builds and configures a new stub, which then replaces the cached one for later
 * calls. Failures building the stub surface as AxisFault, a RemoteException, alongside the
 * service's own remote errors.
 */
package com.mathworks.wizard;

import com.google.inject.Inject;
import com.mathworks.internal.mwaws.client.v5.ActivationService;
import com.mathworks.internal.mwaws.client.v5.ActivationServiceStub;
import com.mathworks.internal.mwaws.client.v5.ArrayOfString;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAActivationPropertiesResponse;
import com.mathworks.internal.mwaws.client.v5.MWAAssociateResponse;
import com.mathworks.internal.mwaws.client.v5.MWACanActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWACreateProfileResponse;
import com.mathworks.internal.mwaws.client.v5.MWADeactivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAGetEntitlementsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWAProfileResponse;
import com.mathworks.internal.mwaws.client.v5.MWARefreshRightsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAValidateResponse;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.AxisFault;

final class ActivationServiceProxy extends WebServiceProxy<ActivationServiceStub> implements ActivationService {
    
    /**
     * Both arguments go straight to the base class: the transport properties supply proxy host,
     * port and credentials, and the registry properties supply endpoint and timeout overrides.
     */
    @Inject
    ActivationServiceProxy(final MWTransportClientProperties properties, final Properties registryProperties) {
        super(properties, registryProperties);
    }
    
    /**
     * Called by the base class each time it needs a fresh stub; the stub is configured only after
     * this returns.
     */
    @Override
    protected ActivationServiceStub createStubInstance() throws AxisFault {
        return new ActivationServiceStub();
    }

    /**
     * Names the property whose value, when present in the registry properties, overrides the
     * default endpoint address.
     */
    @Override
    protected String getPropertyKey() {
        return PropertyKey.AWS.get();
    }

    /**
     * Key looked up in the base class's resource bundle to find the endpoint used when no override
     * is set.
     */
    @Override
    protected String getDefaultEndpointKey() {
        return "mwaws";
    }

    /**
     * Uses the cached stub, creating it on first use; a failure to create it is thrown from here
     * as AxisFault.
     */
    @Override
    public MWARefreshRightsResponse refreshRights(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException {
        return getInner().refreshRights(userName, password, count, attributes, activationKey, locale);
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlementByActivationKey(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException {
        return getInner().getEntitlementByActivationKey(userName, password, activationKey, machineID, locale);
    }
    
    /**
     * Same parameters as createProfile but a different operation, returning MWAProfileResponse
     * rather than MWACreateProfileResponse.
     */
    @Override
    public MWAProfileResponse createProfileForOther(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws RemoteException {
    	return getInner().createProfileForOther(userName, password, otherUserName, firstName, lastName, email, locale);
    }

    /**
     * Takes the same argument list as refreshRights and validate: credentials, a count, machine
     * attributes, the key and a locale.
     */
    @Override
    public MWADeactivateResponse deactivate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException {
        return getInner().deactivate(userName, password, count, attributes, activationKey, locale);
    }
    
    /**
     * The caller's own user name and password come after the activation key here, not first as in
     * most calls; all twelve are passed in this order.
     */
    @Override
    public MWAActivateResponse activateOther(String otherUserName, String firstName, String lastName, String email, int count, MWAMachineAttribute[] attributes, String activationKey, String userName, String password, String[] restrictions, String locale, String sso) throws RemoteException {
    	return getInner().activateOther(otherUserName, firstName, lastName, email, count, attributes, activationKey, userName, password, restrictions, locale, sso);            
    }

    /**
     * The only activation call with no password argument; the activation key comes first.
     */
    @Override
    public MWAActivateResponse activateAnon(String activationKey, MWAMachineAttribute[] attributes, String userName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws RemoteException {
        return getInner().activateAnon(activationKey, attributes, userName, firstName, lastName, restrictions, locale, sso);
    }
    
    @Override
    public MWAValidateResponse validate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws RemoteException {
        return getInner().validate(userName, password, count, attributes, activationKey, locale);
    }        

    @Override
    public MWAAssociateResponse associateSelf(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException {
        return getInner().associateSelf(userName, password, activationKey, machineID, locale);
    }

    /**
     * Unlike the other calls, this builds and configures a brand new stub each time, so a ping
     * checks the current endpoint, timeout and proxy settings; that new stub also becomes the
     * cached one.
     */
    @Override
    public String ping(String str) throws RemoteException {
        return getNewInner().ping(str);
    }

    /**
     * The password comes after the controlling product list, not straight after the user name.
     */
    @Override
    public MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(String userName, ArrayOfString controllingProducts, String password, String activationKey, String machineID, String locale) throws RemoteException {
        return getInner().getEntitlementByControllingProductAndActivationKey(userName, controllingProducts, password, activationKey, machineID, locale);
    }

    /**
     * Three int arguments sit between the user name and the password and are passed as given, with
     * no range check here.
     */
    @Override
    public MWAGetPeopleResponse getPeopleByEntitlementId(String userName, int entId, int numDays, int caller, String password, String locale) throws RemoteException {
        return getInner().getPeopleByEntitlementId(userName, entId, numDays, caller, password, locale);
    }

    @Override
    public MWACreateProfileResponse createProfile(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws RemoteException {
        return getInner().createProfile(userName, password, otherUserName, firstName, lastName, email, locale);
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlementsByControllingProduct(String userName, ArrayOfString controllingProducts, String password, String machineID, String locale) throws RemoteException {
        return getInner().getEntitlementsByControllingProduct(userName, controllingProducts, password, machineID, locale);
    }

    /**
     * Like the other ByEntitlementId calls, takes an entitlement ID and a machine ID where
     * deactivate takes a count and an activation key.
     */
    @Override
    public MWADeactivateResponse deactivateByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws RemoteException {
        return getInner().deactivateByEntitlementId(userName, password, entID, attributes, machineID, locale);
    }

    @Override
    public MWACanActivateResponse canActivate(String userName, String password, String activationKey, String machineID, String locale) throws RemoteException {
        return getInner().canActivate(userName, password, activationKey, machineID, locale);
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlements(String userName, String password, String machineID, String locale) throws RemoteException {
        return getInner().getEntitlements(userName, password, machineID, locale);
    }

    @Override
    public MWARefreshRightsResponse refreshRightsByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws RemoteException {
        return getInner().refreshRightsByEntitlementId(userName, password, entID, attributes, machineID, locale);
    }

    @Override
    public MWAValidateResponse validateByEntitlementId(String userName, String password, int lic_ent_id, MWAMachineAttribute[] machParameters, String host_ID, String locale) throws RemoteException {
        return getInner().validateByEntitlementId(userName, password, lic_ent_id, machParameters, host_ID, locale);
    }

    /**
     * The entitlement ID sits between the user name and the password.
     */
    @Override
    public MWAActivationPropertiesResponse getRequiredActivationProperties(String userName, int lic_ent_id, String password, String host_id, String locale) throws RemoteException {
        return getInner().getRequiredActivationProperties(userName, lic_ent_id, password, host_id, locale);
    }

    /**
     * Takes both the caller's credentials and another user's name fields, plus both keys and
     * lic_ent_id; neither is checked here.
     */
    @Override
    public MWAActivateResponse activateSelf(String userName, String password, String keys, int lic_ent_id, MWAMachineAttribute[] macAttributes, String host_id, String otherUserName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws RemoteException {
        return getInner().activateSelf(userName, password, keys, lic_ent_id, macAttributes, host_id, otherUserName, firstName, lastName, restrictions, locale, sso);
    }
}
