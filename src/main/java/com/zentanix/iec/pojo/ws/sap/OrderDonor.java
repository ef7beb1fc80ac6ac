/*
 * Holds one order donor code as a get/set string property on top of the ObjectPojo base type.
 */
package com.zentanix.iec.pojo.ws.sap;

import com.zentanix.iec.pojo.ObjectPojo;

public class OrderDonor extends ObjectPojo {

    private String orderDonorCode;

    public String getOrderDonorCode() {
        return orderDonorCode;
    }

    public void setOrderDonorCode(String orderDonorCode) {
        this.orderDonorCode = orderDonorCode;
    }
}
