package com.zentanix.iec.pojo.emission;

import com.zentanix.iec.utils.Utils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB reads and writes the fields directly, so the cleaning done in the setters does not apply to
 * unmarshalled data.
 */
@XmlRootElement(name = "Conducteur")
@XmlAccessorType(XmlAccessType.FIELD)
public class Conducteur {
	
	/**
	 * Defaults to TypeConducteur.CONDUCTEUR, but setType accepts null and then overwrites that
	 * default.
	 */
	private TypeConducteur type = TypeConducteur.CONDUCTEUR;
	private String matriculeTms = "";
	private String matriculeSAP = "";
	private String numeroChrono = "";
	private String nomConducteur = "";
	private String prenomConducteur = "";
	/**
	 * Unlike the string fields, infoAffrete and email start null rather than empty.
	 */
	private InfoSocAge infoAffrete = null;
	private String email = null;
	
	/**
	 * @return the type
	 */
	public TypeConducteur getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType( TypeConducteur type) {
		this.type = type;
	}
	/**
	 * @return the matriculeTms
	 */
	public String getMatriculeTms() {
		return matriculeTms;
	}
	/**
	 * @param matriculeTms the matriculeTms to set
	 */
	public void setMatriculeTms( String matriculeTms) {
		this.matriculeTms = Utils.cleanValue(matriculeTms);
	}
	/**
	 * @return the matriculeSAP
	 */
	public String getMatriculeSAP() {
		return matriculeSAP;
	}
	/**
	 * @param matriculeSAP the matriculeSAP to set
	 */
	public void setMatriculeSAP( String matriculeSAP) {
		this.matriculeSAP = Utils.cleanValue(matriculeSAP);
	}
	/**
	 * @return the numeroChrono
	 */
	public String getNumeroChrono() {
		return numeroChrono;
	}
	/**
	 * @param numeroChrono the numeroChrono to set
	 */
	public void setNumeroChrono( String numeroChrono) {
		this.numeroChrono = Utils.cleanValue(numeroChrono);
	}
	/**
	 * @return the nomConducteur
	 */
	public String getNomConducteur() {
		return nomConducteur;
	}
	/**
	 * @param nomConducteur the nomConducteur to set
	 */
	public void setNomConducteur( String nomConducteur) {
		this.nomConducteur = Utils.cleanValue(nomConducteur);
	}
	/**
	 * @return the prenomConducteur
	 */
	public String getPrenomConducteur() {
		return prenomConducteur;
	}
	/**
	 * @param prenomConducteur the prenomConducteur to set
	 */
	public void setPrenomConducteur( String prenomConducteur) {
		this.prenomConducteur = Utils.cleanValue(prenomConducteur);
	}
	/**
	 * @return the infoAffrete
	 */
	public InfoSocAge getInfoAffrete() {
		return infoAffrete;
	}
	/**
	 * @param infoAffrete the infoAffrete to set
	 */
	public void setInfoAffrete(InfoSocAge infoAffrete) {
		this.infoAffrete = infoAffrete;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail( String email) {
		// Email is stored without going through Utils.cleanValue, unlike the other text setters
		// here.
		this.email = email;
	}

}
