/*
 * Translates between the service's own types and the generated SAP customer-data types. One
 * direction wraps an order donor's code into a selection range table for the request. The other
 * turns the response's client rows into a list of Client objects, copying the name, phone, VAT and
 * shipping address fields.
 */
package com.zentanix.iec.commons.mapping.ws.sap;

import com.zentanix.iec.commons.ws.sap.customerdata.ObjectFactory;
import com.zentanix.iec.commons.ws.sap.customerdata.RANGEKUNNRTAB;
import com.zentanix.iec.commons.ws.sap.customerdata.RANGEKUNNRWA;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENT;
import com.zentanix.iec.commons.ws.sap.customerdata.Z03SDSFDCINTERFACECLIENTT;
import com.zentanix.iec.pojo.ws.sap.Client;
import com.zentanix.iec.pojo.ws.sap.OrderDonor;
import com.zentanix.iec.utils.validation.Validate;

import java.util.ArrayList;
import java.util.List;

public class SapCustomerMapper {

    private static final ObjectFactory ObjectFactory = new ObjectFactory();

    /**
     * Builds a range table with one row that selects the donor code by equality (SIGN I, OPTION
     * EQ, HIGH unset). A null donor yields an empty table rather than null.
     */
    public static RANGEKUNNRTAB convertToType(OrderDonor orderDonor) {
        RANGEKUNNRTAB result = ObjectFactory.createRANGEKUNNRTAB();

        if (Validate.isNotNull(orderDonor)) {
            RANGEKUNNRWA item = ObjectFactory.createRANGEKUNNRWA();
            result.getItem().add(item);

            item.setSIGN(SapCustomerConstants.SIGN_I);
            item.setOPTION(SapCustomerConstants.OPTION_EQ);

            item.setLOW(orderDonor.getOrderDonorCode());
            item.setHIGH(null);
        }

        return result;
    }

    /**
     * Never returns null: a null response or an empty item list gives an empty list, and each
     * converted item keeps its position.
     */
    public static List<Client> convertToType(Z03SDSFDCINTERFACECLIENTT response) {
        List<Client> list = new ArrayList<Client>();

        if (Validate.isNotNull(response)) {
            List<Z03SDSFDCINTERFACECLIENT> itemList = response.getItem();

            if (Validate.isNotEmpty(itemList)) {
                for (Z03SDSFDCINTERFACECLIENT item : itemList) {
                    list.add(convertToType(item));
                }
            }
        }

        return list;
    }

    /**
     * Returns null for a null row, and that null is still added to the caller's list.
     */
    private static Client convertToType(Z03SDSFDCINTERFACECLIENT item) {
        if (Validate.isNotNull(item)) {
            Client client = new Client();

            client.setName(item.getNAME());
            client.setStreet1(item.getSHIPPINGSTREET());
            client.setStreet2(item.getSHIPPINGSTREET2());
            client.setStreet3(item.getSHIPPINGSTREET3());
            client.setStreet4(item.getSHIPPINGSTREET4());
            client.setPostalCode(item.getSHIPPINGPOSTALCODE());
            client.setCity(item.getSHIPPINGCITY());

            client.setPhone(item.getPHONE());
            client.setCountry(item.getSHIPPINGCOUNTRY());
            client.setVAT(item.getVAT());

            return client;
        }

        return null;
    }

}
