/*
 * Fetches SAP customer data for an order donor. The mapper builds the request range, the port held
 * by the factory's exposed service performs the call, and the mapper turns the reply into Client
 * objects. The exposed service is looked up once after injection and reused for every call.
 */
package com.zentanix.iec.commons.service.sap;

import com.zentanix.iec.commons.mapping.ws.sap.SapCustomerMapper;
import com.zentanix.iec.commons.ws.factory.ExposedWebService;
import com.zentanix.iec.commons.ws.factory.WebServiceFactory;
import com.zentanix.iec.commons.ws.sap.customerdata.RANGEKUNNRTAB;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENTT;
import com.zentanix.iec.commons.ws.sap.customerdata.ZWEBSERVICECUSTOMERGETSAP4;
import com.zentanix.iec.pojo.ws.sap.Client;
import com.zentanix.iec.pojo.ws.sap.OrderDonor;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class SapCustomerService {

    /**
     * Serves both as the factory registry key and as the property prefix for this service's
     * family, so the configured services list must contain exactly this string. The trailing dot
     * leaves stripped family keys such as url.
     */
    private static final String SAP_CUSTOMER_SERVICE_NAME = "mwiec.ws-factory.sap.customerservice.";

    @Autowired
    private WebServiceFactory wsFactory;

    private ExposedWebService<?, ?> exposedService;

    @PostConstruct
    public void init() {
        exposedService = wsFactory.getExposedWebservice(SAP_CUSTOMER_SERVICE_NAME);
    }

    public List<Client> getCustomerData(OrderDonor orderDonor) {
        // Request
        RANGEKUNNRTAB callRequest = SapCustomerMapper.convertToType(orderDonor);

        // Call
        ZWEBSERVICECUSTOMERGETSAP4 intf = exposedService.getInstance();
        // The assignment assumes the configured interface class is this SAP port type; a mismatch
        // throws ClassCastException here.
        Z03SDSFDCINTERFACECLIENTT callResult = intf.z03SDCUSTOMERMASTERDATA(null, callRequest);

        // return
        return SapCustomerMapper.convertToType(callResult);
    }

}
