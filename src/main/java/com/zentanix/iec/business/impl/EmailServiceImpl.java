/*
 * Sends plain-text mail over SMTP and looks up Email records by class and method through the
 * injected DAO. Server host and port come from the injected properties bean on each send. Failures
 * from either path reach callers as TechnicalException.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.dao.sql.IEmailDaoSql;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.MwIecProperties;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

@Service
@Scope(value = "singleton")
public class EmailServiceImpl extends GenericServiceImpl<Email> implements IEmailService {

	@Autowired
	private MwIecProperties mwIecProperties;

	/**
	 * Instantiates a new email service.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	@Autowired
	public EmailServiceImpl(@Qualifier("emailDaoSqlImpl") IGenericDao<Email> genericDao) {
		super(genericDao);
	}

	@Override
	public void sendEmail(final String to, final String from, final String sujet, final String message)
			throws TechnicalException {

		try {
			// A new sender is built on each call, so host and port are read from the properties at
			// each send rather than fixed at startup.
			JavaMailSenderImpl sender = new org.springframework.mail.javamail.JavaMailSenderImpl();
			sender.setHost(mwIecProperties.getMailSmtpServeur());
			sender.setPort(mwIecProperties.getMailSmtpPort());

			MimeMessage mimeMessage = sender.createMimeMessage();
			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage);
			helper.setFrom(new InternetAddress(from));
			// Recipients are separated by semicolons: "a@x;b@y" becomes two addresses.
			// String.split drops trailing empty pieces, so "a@x;" gives one address. A null "to"
			// fails here and is wrapped below.
			String[] tos = to.split(";");
			InternetAddress[] adressTos = new InternetAddress[tos.length];
			for (int i = 0; i < tos.length; i++) {
				adressTos[i] = new InternetAddress(tos[i]);
			}
			helper.setTo(adressTos);
			helper.setSubject(sujet);
			helper.setText(message);

			sender.send(mimeMessage);
		} catch (Exception exception) {
			// Every failure in the block is wrapped in TechnicalException, whether it is an
			// address parse error, a message build error or an SMTP send error.
			throw new TechnicalException(exception);
		}

	}

	@Override
	public List<Email> getEmailFromClasseAndMethode(final String classe, final String methode, final Boolean active)
			throws TechnicalException {
		// The cast requires the injected DAO to implement IEmailDaoSql. A TechnicalException from
		// the DAO passes through unchanged, and any other exception, including a
		// ClassCastException, is wrapped with a message.
		try {
			return ((IEmailDaoSql) genericDao).selectEmailFromClasseAndMethode(classe, methode, active);
		} catch (TechnicalException technicalException) {
			// On souleve l'exception existante
			throw technicalException;
		} catch (Exception exception) {
			// On declenche une exception logique(de type TechnicalExecption)
			throw new TechnicalException("Erreur sélection email error", exception);
		}
	}

	@Override
	public void methodePourTest() throws TechnicalException {
		// Always throws, with a nested cause carrying an authentication message.
		throw new TechnicalException("Erreur Send mail", new Exception("Authentication required"));
	}

}
