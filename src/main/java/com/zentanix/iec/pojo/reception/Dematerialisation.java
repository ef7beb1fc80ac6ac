/*
 * Carries two nullable Boolean rights, dematerialisation and cancellation, which are set and read
 * independently.
 */
package com.zentanix.iec.pojo.reception;

/**
 * Pojo de dématérialisation
 *
 */
public class Dematerialisation {

    /**
     * Droit de dématérialisation
     */
    private Boolean demat;
    /**
     * Droit d'annulation
     */
    private Boolean cancel;

    public Dematerialisation() {

    }

    /**
     * An unset right stays null, and unboxing it into a boolean throws NullPointerException.
     */
    public Boolean getDemat() {
        return demat;
    }

    public void setDemat(Boolean demat) {
        this.demat = demat;
    }

    public Boolean getCancel() {
        return cancel;
    }

    public void setCancel(Boolean cancel) {
        this.cancel = cancel;
    }
}
