/*
 * Carries one send request, bound to the XML root element "demande" through field access. Most of
 * its state is derived from fields: the action string is tested against three ConstantMwIec lists,
 * and the last character of cleCompose marks loading or delivery. The mission date is compared
 * with the current date through Utils. An optional parent request supplies the parent id and, for
 * suppressions, the grouping key.
 */
package com.zentanix.iec.pojo;

import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.Utils;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.StringUtils;

@XmlRootElement(name = "demande")
@XmlAccessorType(XmlAccessType.FIELD)
public class DemandeEnvoi {
	/**
	 * Strings default to "" and numeric ids to -1, so an unset field reads as empty or -1. It only
	 * becomes null if a setter stores null.
	 */
	private long id = -1;
	private String societe = "";
	private String agence = "";
    private String service = "";
    private String cleCompose = "";
    private String infos = "";
    private String action = "";
    private int tmsId = -1;
    private String tms = "";
    /**
     * Numéro du véhicule (tracteur), colonne REF_VEHICULE
     */
    private int venum = -1;
    private int idTrailer = -1;
    private String matriculeConducteur = "";
    
    private String auteur = "";
    
    private Date dateMission;
    
    // clé composée du regroupement
    private String cleComposeRegroupement = "";
    
    private String donneurOrdre = "";
    private int statutTraitement;
    private Date dateTraitement;
    private Date dateCreation;
    
    /**
     * Excluded from XML binding. Under FIELD access every other instance field is bound,
     * demandeParente included.
     */
    @XmlTransient
    private Long idTrip; 
    
    // propre à la fonctionnalité IEC DEMAT
    private String idDemat = "";
    
    /**
     * Null for a standalone request. When set, getIdParent and, for suppressions,
     * getCleComposeRegroupement read from it.
     */
    private DemandeEnvoi demandeParente = null;

    public boolean isPerimee() {
    	// La demande est-elle périmée (mission antérieure à la veille)
    	Date dateReference = Utils.addDateNbJour(Utils.getDateMinuit(new Date()), -1);
    	Date dateMissionSansHeure = Utils.getDateMinuit(getDateMission());
    	// A null normalized mission date counts as expired. Because before is strict, a date equal
    	// to the reference is not expired.
    	return dateMissionSansHeure == null || dateMissionSansHeure.before(dateReference);
    }
    
    public boolean isPerimeetoJ() {
    	// La demande est-elle périmée (mission antérieure au jour même)
    	Date dateReference = Utils.addDateNbJour(Utils.getDateMinuit(new Date()), 0);
    	Date dateMissionSansHeure = Utils.getDateMinuit(getDateMission());
    	return dateMissionSansHeure == null || dateMissionSansHeure.before(dateReference);
    }
    
    public boolean isRegroupement() {
    	return StringUtils.isNotBlank(getCleComposeRegroupement());
    }
    
    public boolean isPremierSegmentRegroupement() {
    	// True only for the request whose cleCompose equals the grouping key. Because equals is
    	// called on the non-blank key, a null cleCompose yields false rather than throwing.
    	return isRegroupement() &&
    			getCleComposeRegroupement().equals(getCleCompose());
    }
    
    public boolean isCreation() {
    	// The null check keeps contains from ever receiving null. An action absent from the list
    	// gives false.
    	return action != null && ConstantMwIec.LIST_ACTIONS_CREATION.contains(action);
    }
      
    public boolean isModification() {
    	return action != null && ConstantMwIec.LIST_ACTIONS_MODIFICATION.contains(action);
    }

    public boolean isSuppression() {
    	return action != null && ConstantMwIec.LIST_ACTIONS_SUPPRESSION.contains(action);
    }
        
    public long getIdParent() {
    	// Looks up one level only. With parent id 42 and own id 57 it returns 42; with no parent
    	// it returns 57.
    	if (demandeParente != null) {
    		return demandeParente.getId();
    	} else {
    		return id;
    	}
    }
    
    public boolean isLoading() {
        // Reads the last character of cleCompose: "ABC1" is loading and "ABC2" is delivery. An
        // empty key throws StringIndexOutOfBoundsException, and a null key throws
        // NullPointerException.
        return "1".equals(this.cleCompose.substring(this.cleCompose.length() - 1));
    }
    
    public boolean isDelivery() {
        return "2".equals(this.cleCompose.substring(this.cleCompose.length() - 1));
    }
    
    public int getTmsId() {
        return tmsId;
    }
    
    public void setTmsId(int tmsId) {
        this.tmsId = tmsId;
    }
    
    public String getTms() {
        return tms;
    }
    
    public void setTms(String tms) {
        this.tms = tms;
    }
    
    public String getAction() {
        return action;
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
    public String getAgence() {
        return agence;
    }
    
    public void setAgence(String agence) {
        this.agence = agence;
    }
    
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public String getSociete() {
        return societe;
    }
    
    public void setSociete(String societe) {
        this.societe = societe;
    }
    
    public void setVenum(int venum) {
        this.venum = venum;
    }

    public int getVenum() {
        return venum;
    }
    
    public int getIdTrailer() {
        return idTrailer;
    }

    public void setIdTrailer(int idTrailer) {
        this.idTrailer = idTrailer;
    }
    
    public void setService(String service) {
        this.service = service;
    }
    
    public String getService() {
        return service;
    }

    public void setAuteur(String auteur) {
        this.auteur = auteur;
    }

    public String getAuteur() {
        return auteur;
    }
    
    public String getMatriculeConducteur() {
        return matriculeConducteur;
    }

    public void setMatriculeConducteur(String matriculeConducteur) {
        this.matriculeConducteur = matriculeConducteur;
    }
    
    public String getCleCompose() {
        return cleCompose;
    }

    public void setCleCompose(String cleCompose) {
        this.cleCompose = cleCompose;
    }
    
    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        // Null is ignored and the previous value is kept, initially "".
        if (infos != null) {
            this.infos = infos;
        }
    }
    
    public Date getDateMission() {
        return dateMission;
    }

    public void setDateMission(Date dateMission) {
        this.dateMission = dateMission;
    }
    
   public String getCleComposeRegroupement() {
	   // On Garde l'aspect hiérarchique mais si la clé de regroupement n'existe pas et que l'on est en suppression, on peut la trouver sur le parent
	   if (StringUtils.isBlank(cleComposeRegroupement) && isSuppression() && demandeParente != null) {
		   return demandeParente.getCleComposeRegroupement();
	   } else {
		   return cleComposeRegroupement;
	   }
    }

    public void setCleComposeRegroupement(String cleComposeRegroupement) {
        this.cleComposeRegroupement = cleComposeRegroupement;
    }

    public String getDonneurOrdre() {
        return donneurOrdre;
    }

    public void setDonneurOrdre(String donneurOrdre) {
        this.donneurOrdre = donneurOrdre;
    }

    public int getStatutTraitement() {
        return statutTraitement;
    }

    public void setStatutTraitement(int statutTraitement) {
        this.statutTraitement = statutTraitement;
    }
    
    public Date getDateTraitement() {
        return dateTraitement;
    }

    public void setDateTraitement(Date dateTraitement) {
        this.dateTraitement = dateTraitement;
    }

    public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public DemandeEnvoi getDemandeParente() {
		return demandeParente;
	}

	public void setDemandeParente(DemandeEnvoi demandeParente) {
		this.demandeParente = demandeParente;
	}

	public Long getIdTrip() {
		return idTrip;
	}

	public void setIdTrip(Long idTrip) {
		this.idTrip = idTrip;
	}

	public String getIdDemat() {
		return idDemat;
	}

	public void setIdDemat(String idDemat) {
		this.idDemat = idDemat;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int. Id 5 gives 31*1+5 = 36; the default -1 folds to 0 and
		// gives 31.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a DemandeEnvoi
		// with the same id.
		if (getClass() != obj.getClass())
			return false;
		DemandeEnvoi other = (DemandeEnvoi) obj;
		// Only id is compared, matching hashCode. Two requests with the same id, the default -1
		// included, are equal whatever their other fields.
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints getIdParent rather than the parent object, so the output does not recurse.
		// cleComposeRegroupement is the raw field without the parent fallback, and idTrip is not
		// listed.
		return "DemandeEnvoi [ id=" + id
				+ ", idParent=" + getIdParent()
				+ ", societe=" + societe
				+ ", agence=" + agence
				+ ", service=" + service
				+ ", cleCompose=" + cleCompose
				+ ", infos=" + infos
				+ ", action=" + action
				+ ", tmsId=" + tmsId
				+ ", tms=" + tms
				+ ", venum=" + venum
				+ ", idTrailer=" + idTrailer
				+ ", matriculeConducteur=" + matriculeConducteur
				+ ", auteur=" + auteur
				+ ", dateMission=" + dateMission
				+ ", cleComposeRegroupement=" + cleComposeRegroupement
				+ ", donneurOrdre=" + donneurOrdre
				+ ", statutTraitement=" + statutTraitement
				+ ", dateTraitement=" + dateTraitement
				+ ", dateCreation=" + dateCreation
				+ ", idDemat=" + idDemat
				+ "]";
	}
    
}
