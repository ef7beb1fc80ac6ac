package com.zentanix.iec.business;

import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public interface IEmailService extends IGenericService<Email> {
	/**
	 * The last argument is a regular expression, judging by its name.
	 */
	void    sendEmail(String subject, String text, String destEmail, String isValidDocumentRegex) throws TechnicalException;
	/**
	 * 
	 * @param classe
	 * @param methode
	 * @param pDbDefault true force l'utilisation de la base DBDFEFAULT
	 * @return
	 * @throws TechnicalException
	 */
	List<Email> getEmailFromClasseAndMethode(String classe, String methode, Boolean pDbDefault)	throws TechnicalException;
	/**
	 * Methode utilisée par les tests unitaires
	 * @throws TechnicalException
	 */
	void methodePourTest() throws TechnicalException;
}
