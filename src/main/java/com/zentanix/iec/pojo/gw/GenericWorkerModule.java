/*
 * Holds one generic worker module's name, thread count and DMQ message count as a mutable bean
 * that is read and written through paired getters and setters.
 */
package com.zentanix.iec.pojo.gw;

import com.zentanix.iec.pojo.ObjectPojo;

/**
 * Pojo d'un module du generic worker
 *
 */
public class GenericWorkerModule extends ObjectPojo {

    /**
     * Nom module
     */
    private String nom;
    /**
     * Nombre de threads
     */
    private int nombreThreads;
    /**
     * Nombre de messages DMQ
     */
    private int nombreMessagesInDMQ;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * Both counts are primitive ints, so an unset value reads as 0, never null.
     */
    public int getNombreThreads() {
        return nombreThreads;
    }

    public void setNombreThreads(int nombreThreads) {
        this.nombreThreads = nombreThreads;
    }

    public int getNombreMessagesInDMQ() {
        return nombreMessagesInDMQ;
    }

    public void setNombreMessagesInDMQ(int nombreMessagesInDMQ) {
        this.nombreMessagesInDMQ = nombreMessagesInDMQ;
    }

}
