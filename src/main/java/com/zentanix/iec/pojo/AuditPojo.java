package com.zentanix.iec.pojo;

import com.zentanix.iec.utils.validation.Validate;

import java.util.Date;

/**
 * Champs d'audit communs (colonnes CRUSR, CRDTE, UPUSR, UPDTE, UPPGM) : utilisateur et date de
 * création, utilisateur et date de modification, programme de mise à jour. Tous null par défaut.
 */
public class AuditPojo {

	private String creationUser;
	
	/**
	 * Mutable Date held by reference, so a change made through either holder shows in both.
	 */
	private Date creationDate;
	
	private String updateUser;
	
	private Date updateDate;
	
	private String updateProgram;

	/**
	 * Fields stay null until set, and TranscoOperation inherits them.
	 */
	public AuditPojo() {
		super();
	}

	/**
	 * Constructeur de copie ; une source null laisse les champs d'audit vides. Les dates sont
	 * partagées avec la source, pas dupliquées.
	 */
	public AuditPojo(AuditPojo auditPojo) {
		super();
		if (Validate.isNotNull(auditPojo)) {
			// Copies go through the setters, so a subclass that overrides a setter sees each
			// copied value.
			this.setCreationUser(auditPojo.getCreationUser());
			this.setCreationDate(auditPojo.getCreationDate());
			this.setUpdateUser(auditPojo.getUpdateUser());
			this.setUpdateDate(auditPojo.getUpdateDate());
			this.setUpdateProgram(auditPojo.getUpdateProgram());
		}
	}

	public String getCreationUser() {
		return creationUser;
	}

	public void setCreationUser(String creationUser) {
		this.creationUser = creationUser;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateProgram() {
		return updateProgram;
	}

	public void setUpdateProgram(String updateProgram) {
		this.updateProgram = updateProgram;
	}

}
