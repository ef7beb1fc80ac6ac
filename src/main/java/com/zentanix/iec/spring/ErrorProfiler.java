/*
 * Spring aspect that runs when a method of a @Service or @Repository bean throws a
 * TechnicalException or BusinessException. It looks up the email settings stored for the throwing
 * class and method name. It then sends one mail for each setting whose exception text appears in
 * the cause's message. The advice only observes the throw, and the original exception keeps
 * propagating to the caller.
 */
package com.zentanix.iec.spring;

import com.zentanix.iec.business.IEmailService;
import com.zentanix.iec.pojo.Email;
import com.zentanix.iec.utils.exceptions.BusinessException;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class ErrorProfiler {

    @Autowired
    @Qualifier("emailServiceImpl")
    private IEmailService emailService;

    @Pointcut("within(@org.springframework.stereotype.Service *)")
    public void serviceMonitor() {
    }

    @Pointcut("within(@org.springframework.stereotype.Repository *)")
    public void repositoryMonitor() {
    }

    @Pointcut("execution(* *(..))")
    public void methodMonitor() {
    }

    @AfterThrowing(pointcut = "(serviceMonitor() || repositoryMonitor())  && methodMonitor()", throwing = "e")
    public void traitementException(final JoinPoint joinPoint, final Throwable e) throws TechnicalException {

        // Any other Throwable, including unchecked exceptions, is ignored here.
        if (e != null && (e instanceof TechnicalException || e instanceof BusinessException)) {
            String method = joinPoint.getSignature().getName();
            // The lookup key is the fully qualified class name of the target plus the bare method
            // name, so overloaded methods share the same settings.
            final String className = joinPoint.getTarget().getClass().getName();
            // recuperer les parametres de l'envoi de l'email
            final List<Email> lstEmails = emailService.getEmailFromClasseAndMethode(className, method, Boolean.TRUE);
            if (lstEmails != null) {
                for (final Email email : lstEmails) {
                    // The match is a substring test on the cause's message, not on the exception's
                    // own message. For example, a setting of "timeout" matches a cause message of
                    // "read timeout after 30s". An exception with no cause, or with a cause whose
                    // message is null, sends nothing.
                    if (email.getException() != null && e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().contains(
                        email.getException())) {
                        // envoi d'un email
                        emailService
                            .sendEmail(email.getDestinataire(), email.getFrom(), email.getSujet(), e.getCause().getMessage());
                    }
                }
            }
        }
    }
}
