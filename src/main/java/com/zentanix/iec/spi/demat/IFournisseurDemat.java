package com.zentanix.iec.spi.demat;

import com.zentanix.iec.exception.demat.DematException;
import com.zentanix.iec.pojo.FournisseurDemat;
import com.zentanix.iec.pojo.Order;
import com.zentanix.iec.pojo.emission.OrdreTransport;

/**
 * Contract for a transport document provider. The String returned by createDocument is the
 * reference later passed to cancelDocument and getDocument.
 */
public interface IFournisseurDemat {

    /** Nom du fournisseur. */
    public String getName();

    public Integer getFournisseurId();

    /** Creation d'un document de transport.
     */
    public String createDocument(OrdreTransport donnees, FournisseurDemat fournisseur) throws DematException;

    /** Mise a jour d'un document de transport.
     */
    public boolean updateDocument(String donnees, OrdreTransport data, FournisseurDemat fournisseur) throws DematException;

    /** Annulation d'un document de transport.
     */
    public boolean cancelDocument(String refDocument) throws DematException;

    /** Recuperer un document de transport.
     */
    public String getDocument(String refDocument) throws DematException;

    /**
     * Creation d'un msg xml SubsequentCarrier
     * vers IEC pour forcer le demarrage de la mission
     *
     * @return true si ok
     */
    public boolean createSubsequentCarrier(OrdreTransport pOEmission, Order order) throws DematException;

}
