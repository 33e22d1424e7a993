// Stand-in for the generated client of the activation web service (a licence server): refuses every call but ping.
package com.mathworks.internal.mwaws.client.v5;

import java.util.ResourceBundle;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContextFactory;

public class ActivationServiceStub extends Stub implements ActivationService {

    public ActivationServiceStub() throws AxisFault {
        _serviceClient = new ServiceClient(ConfigurationContextFactory.createEmptyConfigurationContext(), null);
        _serviceClient.getOptions().setTo(new EndpointReference(ResourceBundle.getBundle(
                "com.mathworks.mlwebservices.resources.RES_mlwebservices_notranslation").getString("mwaws")));
    }

    /**
     * The fault names the configured endpoint even though nothing was sent there. Every method
     * below except ping throws it at once, where a generated Axis2 client would send the request
     * and return the server's answer or its fault.
     */
    private AxisFault refused() {
        return new AxisFault("Refused by " + _serviceClient.getOptions().getTo().getAddress());
    }

    /**
     * Answers with the address the options point at, a space and the argument.
     */
    @Override
    public String ping(String str) {
        // The answer is built locally with no request, so a successful ping here does not mean the
        // service is reachable.
        return _serviceClient.getOptions().getTo().getAddress() + " " + str;
    }

    @Override
    public MWARefreshRightsResponse refreshRights(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws AxisFault {
        // All arguments, credentials included, are ignored. The fault comes before any of them is
        // looked at, so null or bad input gives the same refusal.
        throw refused();
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlementByActivationKey(String userName, String password, String activationKey, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAProfileResponse createProfileForOther(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWADeactivateResponse deactivate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAActivateResponse activateOther(String otherUserName, String firstName, String lastName, String email, int count, MWAMachineAttribute[] attributes, String activationKey, String userName, String password, String[] restrictions, String locale, String sso) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAActivateResponse activateAnon(String activationKey, MWAMachineAttribute[] attributes, String userName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAValidateResponse validate(String userName, String password, int count, MWAMachineAttribute[] attributes, String activationKey, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAAssociateResponse associateSelf(String userName, String password, String activationKey, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(String userName, ArrayOfString controllingProducts, String password, String activationKey, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAGetPeopleResponse getPeopleByEntitlementId(String userName, int entId, int numDays, int caller, String password, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWACreateProfileResponse createProfile(String userName, String password, String otherUserName, String firstName, String lastName, String email, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlementsByControllingProduct(String userName, ArrayOfString controllingProducts, String password, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWADeactivateResponse deactivateByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWACanActivateResponse canActivate(String userName, String password, String activationKey, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAGetEntitlementsResponse getEntitlements(String userName, String password, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWARefreshRightsResponse refreshRightsByEntitlementId(String userName, String password, int entID, MWAMachineAttribute[] attributes, String machineID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAValidateResponse validateByEntitlementId(String userName, String password, int lic_ent_id, MWAMachineAttribute[] machParameters, String host_ID, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAActivationPropertiesResponse getRequiredActivationProperties(String userName, int lic_ent_id, String password, String host_id, String locale) throws AxisFault {
        throw refused();
    }

    @Override
    public MWAActivateResponse activateSelf(String userName, String password, String keys, int lic_ent_id, MWAMachineAttribute[] macAttributes, String host_id, String otherUserName, String firstName, String lastName, String[] restrictions, String locale, String sso) throws AxisFault {
        throw refused();
    }
}
