/*
 * Spring application event that carries a DemandeEnvoi, the mapped EvenementIEC and the related
 * Operation, along with the source object. The constructor sets only the source, so the three
 * payload fields stay null until their setters are called.
 */
package com.zentanix.iec.spring.event;

import com.zentanix.iec.pojo.DemandeEnvoi;
import com.zentanix.iec.pojo.emission.Operation;
import com.zentanix.iec.pojo.reception.EvenementIEC;

import org.springframework.context.ApplicationEvent;

public class EventIecEvent extends ApplicationEvent {

	private static final long	serialVersionUID	= -7067316143202170405L;
    private DemandeEnvoi demande;

    private EvenementIEC evenementIec;

    private Operation operation;

	/**
	 * Constructeur de la classe.
	 */
	public EventIecEvent(final Object source) {
		// ApplicationEvent extends EventObject, which rejects a null source with an
		// IllegalArgumentException.
		super(source);
	}

    public DemandeEnvoi getDemande() {
        return demande;
    }

    public void setDemande(DemandeEnvoi demande) {
        this.demande = demande;
    }

    public EvenementIEC getEvenementIec() {
        return evenementIec;
    }

    public void setEvenementIec(EvenementIEC evenementIec) {
        this.evenementIec = evenementIec;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
}
