package com.zentanix.iec.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Classe statique permettant de recuperer l'applicationContext partout dans l'application. <b>POINT D'ATTENTION
 * TOUTEFOIS</b> : la methode <i>getApplicationContext</i> de l'implementation <i>GenericXmlApplicationContext</i>
 * semble un peu bancale (elle retourne le parent, pas le context meme s'il a ete clone).
 */
@Component(value = "ApplicationContextHolderIec")
public class ApplicationContextHolder implements ApplicationContextAware {

    /**
     * Static so getContext works from code that is not a bean. It stays null until Spring injects
     * the context, so callers that run earlier get null.
     */
    private static ApplicationContext context = null;

    /** {@inheritDoc} */
    public void setApplicationContext(final ApplicationContext applicationContext) {
        // Spring calls this once the bean is built; a later context instance replaces the earlier
        // one for all callers.
        ApplicationContextHolder.context = applicationContext;
    }

    /**
     * Fournit l'application context.
     *
     * @return le context
     */
    public static ApplicationContext getContext() {
        return ApplicationContextHolder.context;
    }
}
