/*
 * Extends the shared Order with what a transport order adds: three key fields, its list of
 * operations, codes for the loading and unloading operation types, and a carrier typed as
 * Conducteur. The two-argument constructor combines an existing Order, copied through the parent
 * constructor, with the transport-specific keys and operations of another OrdreTransport.
 */
package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.utils.validation.Validate;

import java.util.List;

public class OrdreTransport extends Order {

    private String cleOrdreTransport;

    private String cleOrdreTransport2;

    private String cleExterneOrdreTransport;

    /**
     * Holds whatever list the caller gives, by reference; it is null until set.
     */
    private List<Operation> lstOperations;

    private String codeOperationLoad;

    private String codeOperationUnload;

    /**
     * The carrier is stored as a Conducteur, the same type an Operation uses for its driver.
     */
    private Conducteur carrier;

    public String getCleOrdreTransport() {
        return cleOrdreTransport;
    }

    public void setCleOrdreTransport(String cleOrdreTransport) {
        this.cleOrdreTransport = cleOrdreTransport;
    }

    public String getCleOrdreTransport2() {
        return cleOrdreTransport2;
    }

    public String getCodeOperationLoad() {
        return codeOperationLoad;
    }

    public void setCodeOperationLoad(String codeOperationLoad) {
        this.codeOperationLoad = codeOperationLoad;
    }

    public String getCodeOperationUnload() {
        return codeOperationUnload;
    }

    public void setCodeOperationUnload(String codeOperationUnload) {
        this.codeOperationUnload = codeOperationUnload;
    }

    public Conducteur getCarrier() {
        return carrier;
    }

    public void setCarrier(Conducteur carrier) {
        this.carrier = carrier;
    }

    public void setCleOrdreTransport2(String cleOrdreTransport2) {
        this.cleOrdreTransport2 = cleOrdreTransport2;
    }

    public String getCleExterneOrdreTransport() {
        return cleExterneOrdreTransport;
    }

    public void setCleExterneOrdreTransport(String cleExterneOrdreTransport) {
        this.cleExterneOrdreTransport = cleExterneOrdreTransport;
    }

    public List<Operation> getLstOperations() {
        return lstOperations;
    }

    public void setLstOperations(List<Operation> lstOperations) {
        this.lstOperations = lstOperations;
    }

    public OrdreTransport() {
        super();
    }

    /**
     * The parent part comes from order, and the three keys and the operation list come from
     * ordreTransport. The list is shared, not copied, so changes to it show in both objects. The
     * operation codes and the carrier are not copied and stay null.
     */
    public OrdreTransport(OrdreTransport ordreTransport, Order order){
        super(order);
        // When ordreTransport is null, only the Order part is filled in.
        if (Validate.isNotNull(ordreTransport)){
            this.setCleOrdreTransport(ordreTransport.getCleOrdreTransport());
            this.setCleOrdreTransport2(ordreTransport.getCleOrdreTransport2());
            this.setCleExterneOrdreTransport(ordreTransport.getCleExterneOrdreTransport());
            this.setLstOperations(ordreTransport.getLstOperations());
        }
    }
}
