package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public interface IEmailService extends IGenericService<Email> {
	void    sendEmail(String to, String from, String sujet, String message) throws TechnicalException;
	/**
	 * 
	 * @param classe
	 * @param methode
	 * @param pActive filtre sur la colonne ACTIVE
	 * @return
	 * @throws TechnicalException
	 */
	List<Email> getEmailFromClasseAndMethode(String classe, String methode, Boolean pActive)	throws TechnicalException;
	/**
	 * Methode utilisée par les tests unitaires
	 * @throws TechnicalException
	 */
	void methodePourTest() throws TechnicalException;
}
