package com.zentanix.iec.utils.ws;

import java.io.IOException;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enhanced implementation of a ProxySelector class that bypasses the proxy for
 * hosts held in a non-proxy hosts cache and delegates all other lookups to a
 * parent ProxySelector.
 */
public class MwIecProxySelector extends ProxySelector {

    /** Default Logger */
    protected static final Logger log = LoggerFactory.getLogger(MwIecProxySelector.class);

    /** Standard System Property Keys */
    public static final String HTTP_PROXY_HOST = "http.proxyHost";

    /** Standard System Property Keys */
    public static final String HTTP_PROXY_PORT = "http.proxyPort";

    /** Standard System Property Keys */
    public static final String HTTP_PROXY_USER = "http.proxyUser";

    /** Standard System Property Keys */
    public static final String HTTP_PROXY_PASSWORD = "http.proxyPassword";

    /** Standard System Property Keys */
    public static final String HTTP_NON_PROXY_HOSTS = "http.nonProxyHosts";

    /** Standard System Property Keys */
    public static final String HTTPS_PROXY_HOST = "https.proxyHost";

    /** Standard System Property Keys */
    public static final String HTTPS_PROXY_PORT = "https.proxyPort";

    /** Standard System Property Keys */
    public static final String HTTPS_PROXY_USER = "https.proxyUser";

    /** Standard System Property Keys */
    public static final String HTTPS_PROXY_PASSWORD = "https.proxyPassword";

    /** Has the proxy settings been changed? */
    private boolean dirty = false;

    /** XPO proxy host */
    private String xpoHttpProxyHost;

    /** XPO proxy port */
    private String xpoHttpProxyPort;

    /** XPO proxy user */
    private String xpoHttpProxyUser;

    /** XPO proxy password */
    private String xpoHttpProxyPassword;

    /** Parent Proxy Selector */
    private ProxySelector parentProxySelector;

    /** MWIEC NonProxy Hosts Cache */
    private MwIecNonProxyHostsCache mwIecNonProxyHostsCache;

    /** Existing Parent HTTP non proxy hosts */
    private String parentHttpNonProxyHosts;

    final class PasswordAuthenticator extends Authenticator {

        private final String user;
        private final String password;

        public PasswordAuthenticator(String user, String password) {
            this.user = user;
            this.password = password;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
            log.trace("Calling MwIecProxySelector.PasswordAuthenticator.getPasswordAuthentication()");
            // Only the proxy gets the proxy credentials; other servers' challenges get none.
            if (getRequestorType() != RequestorType.PROXY) {
                return null;
            }
            // Throws NullPointerException when password is null; setProxy passes the current proxy
            // password whenever a proxy user is set.
            return new PasswordAuthentication(user, password.toCharArray());
        }
    }

    /** Constructor */
    public MwIecProxySelector() {
        // The parent is the JVM default at construction time; building this after another
        // MwIecProxySelector is installed makes that one the parent.
        this.parentProxySelector = ProxySelector.getDefault();
        this.mwIecNonProxyHostsCache = new MwIecNonProxyHostsCache();
        log.trace("Calling MwIecProxySelector()");
    }

    /**
     * Constructor
     *
     * @param nonProxyHosts
     */
    public MwIecProxySelector(String nonProxyHosts) {
        this.parentProxySelector = ProxySelector.getDefault();
        this.mwIecNonProxyHostsCache = new MwIecNonProxyHostsCache();
        this.mwIecNonProxyHostsCache.addToCache(nonProxyHosts);
        log.trace("Calling MwIecProxySelector(nonProxyHosts = \'{}\')", nonProxyHosts);
    }

    /**
     * Constructor
     *
     * @param proxySelector
     */
    public MwIecProxySelector(ProxySelector proxySelector) {
        // The parent is used for every non-bypassed lookup and every failed connection, so it must
        // not be null.
        this.parentProxySelector = proxySelector;
        this.mwIecNonProxyHostsCache = new MwIecNonProxyHostsCache();
        log.trace("Calling MwIecProxySelector(proxySelector = \'{}\')", proxySelector);
    }

    /**
     * Constructor
     *
     * @param proxySelector
     * @param includeLocalhostBypass
     */
    public MwIecProxySelector(ProxySelector proxySelector, boolean includeLocalhostBypass) {
        this.parentProxySelector = proxySelector;
        // The flag decides whether the cache also treats localhost as a non-proxy host.
        this.mwIecNonProxyHostsCache = new MwIecNonProxyHostsCache(includeLocalhostBypass);
        log.trace("Calling MwIecProxySelector(proxySelector = \'{}\', includeLocalhostBypass = {})",
                proxySelector, includeLocalhostBypass);
    }

    /**
     * Constructor
     *
     * @param nonProxyHosts
     * @param includeLocalhostBypass
     */
    public MwIecProxySelector(String nonProxyHosts, boolean includeLocalhostBypass) {
        this.parentProxySelector = ProxySelector.getDefault();
        this.mwIecNonProxyHostsCache = new MwIecNonProxyHostsCache(includeLocalhostBypass);
        this.mwIecNonProxyHostsCache.addToCache(nonProxyHosts);
        log.trace("Calling MwIecProxySelector(nonProxyHosts = \'{}\', includeLocalhostBypass = {})",
                nonProxyHosts, includeLocalhostBypass);
    }

    /** @return the parent ProxySelector */
    public ProxySelector getParentProxySelector() {
        return parentProxySelector;
    }

    @Override
    public List<Proxy> select(URI uri) {

        // Settings changed through the setters only take effect on the next select call: the proxy
        // system properties and the default Authenticator are rewritten, and this selector is made
        // the JVM default again.
        if (dirty) {
            setProxy();
            // The flag is cleared before activateProxySelector so one change is applied once, not
            // on every later lookup.
            dirty = false;
            activateProxySelector();
        }

        List<Proxy> proxyList = new ArrayList<>();

        // A cache hit always gives exactly one entry, NO_PROXY; on a miss the result is whatever
        // the parent returns for the same URI.
        if (mwIecNonProxyHostsCache.isURIOrURLNonProxyHost(uri.toString())) {
            proxyList.add(Proxy.NO_PROXY);
        } else {
            // The parent's list is copied into a new list, so callers that change the returned
            // list leave the parent's result alone.
            proxyList.addAll(parentProxySelector.select(uri));
        }

        log.trace("Calling MwIecProxySelector.select(uri = \'{}\') = {}", uri, proxyList);
        return proxyList;

    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        log.trace("Calling MwIecProxySelector.connectFailed(uri = \'{}\', sa = \'{}\', ioe = \'{}\')",
                new Object[]{uri, sa, ioe});
        // Failures are only passed to the parent; this selector keeps no state about failed
        // proxies.
        parentProxySelector.connectFailed(uri, sa, ioe);
    }

    /** @return the MWIEC NonProxy Hosts Cache instance */
    public MwIecNonProxyHostsCache getMwIecNonProxyHostsCache() {
        return this.mwIecNonProxyHostsCache;
    }

    public void activateProxySelector() {
        // The current value is saved only when this selector is not yet the default, so activating
        // again (as select does after a setter) keeps the earlier value for deactivation to restore.
        if (!isProxySelectorActive()) {
            parentHttpNonProxyHosts = System.getProperty(HTTP_NON_PROXY_HOSTS);
        }
        // Setting the system property as well lets code that reads http.nonProxyHosts directly see
        // the same bypass list this selector uses.
        System.setProperty(HTTP_NON_PROXY_HOSTS, getMwIecNonProxyHostsCache().getCompiledNonProxyHosts());
        // The selector installs itself as default, but parentProxySelector is whatever default
        // existed when it was built, so lookups are not routed back to this instance.
        ProxySelector.setDefault(this);
        log.trace("Calling MwIecProxySelector.activateProxySelector() : parentHttpNonProxyHosts = \'{}\', " +
                        "System.property(\'{}\') = \'{}\'",
                new Object[]{parentHttpNonProxyHosts, HTTP_NON_PROXY_HOSTS,
                        getMwIecNonProxyHostsCache().getCompiledNonProxyHosts()});
    }

    public void deactivateProxySelector() {
        // A blank saved value is treated like a missing one and the property is cleared rather
        // than set to whitespace.
        if (StringUtils.isNotBlank(parentHttpNonProxyHosts)) {
            System.setProperty(HTTP_NON_PROXY_HOSTS, parentHttpNonProxyHosts);
        } else {
            System.clearProperty(HTTP_NON_PROXY_HOSTS);
        }
        // Deactivation restores the parent even when another selector was made default after this
        // one.
        ProxySelector.setDefault(parentProxySelector);
        log.trace("Calling MwIecProxySelector.deactivateProxySelector() : ProxySelector.default = \'{}\', " +
                        "System.property(\'{}\') = \'{}\'",
                new Object[]{parentProxySelector, HTTP_NON_PROXY_HOSTS, System.getProperty(HTTP_NON_PROXY_HOSTS)});
    }

    /** @param active  true to activate, or false to deactivate the ProxySelector */
    public void setProxySelectorActive(boolean active) {
        if (active) {
            activateProxySelector();
        } else {
            deactivateProxySelector();
        }
    }

    /** @param nonProxyHosts adds the delimited hosts to the non-proxy cache */
    public void setAddNonProxyHostsToCache(String nonProxyHosts) {
        log.trace("Calling MwIecProxySelector.setAddNonProxyHostsToCache(nonProxyHosts = \'{}\')", nonProxyHosts);
        // Unlike the setXpo methods, this does not mark the selector dirty, so the system property
        // only changes on the next activation.
        getMwIecNonProxyHostsCache().addToCache(nonProxyHosts);
    }

    /** @param nonProxyHosts removes the delimited hosts from the non-proxy cache */
    public void setRemoveNonProxyHostsToCache(String nonProxyHosts) {
        log.trace("Calling MwIecProxySelector.setRemoveNonProxyHostsToCache(nonProxyHosts = \'{}\')", nonProxyHosts);
        getMwIecNonProxyHostsCache().removeFromCache(nonProxyHosts);
    }

    /** @param bypassLocalhost by-pass Localhost in attempt to utilize proxy */
    public void setBypassLocalhost(boolean bypassLocalhost) {
        log.trace("Calling MwIecProxySelector.setBypassLocalhost(bypassLocalhost = \'{}\')", bypassLocalhost);
        getMwIecNonProxyHostsCache().setBypassLocalhost(bypassLocalhost);
    }

    /** @return whether this ProxySelector is presently active */
    public boolean isProxySelectorActive() {
        // Only identity with the current JVM default counts; an equal but separate selector is not
        // treated as active.
        return ProxySelector.getDefault() == this;
    }

    /** @return xpoHttpProxyHost */
    public String getXpoHttpProxyHost() {
        return xpoHttpProxyHost;
    }

    /** @param xpoHttpProxyHost the xpoHttpProxyHost to set */
    public void setXpoHttpProxyHost(String xpoHttpProxyHost) {
        this.xpoHttpProxyHost = xpoHttpProxyHost;
        this.dirty = true;
        log.trace("Calling MwIecProxySelector.setXpoHttpProxyHost(xpoHttpProxyHost = \'{}\') [dirty={}]",
                xpoHttpProxyHost, this.dirty);
    }

    /** @return xpoHttpProxyPort */
    public String getXpoHttpProxyPort() {
        return xpoHttpProxyPort;
    }

    /** @param xpoHttpProxyPort the xpoHttpProxyPort to set */
    public void setXpoHttpProxyPort(String xpoHttpProxyPort) {
        this.xpoHttpProxyPort = xpoHttpProxyPort;
        this.dirty = true;
        log.trace("Calling MwIecProxySelector.setXpoHttpProxyPort(xpoHttpProxyHost = \'{}\') [dirty={}]",
                xpoHttpProxyPort, this.dirty);
    }

    /** @return xpoHttpProxyUser */
    public String getXpoHttpProxyUser() {
        return xpoHttpProxyUser;
    }

    /** @param xpoHttpProxyUser the xpoHttpProxyUser to set */
    public void setXpoHttpProxyUser(String xpoHttpProxyUser) {
        this.xpoHttpProxyUser = xpoHttpProxyUser;
        this.dirty = true;
        log.trace("Calling MwIecProxySelector.setXpoHttpProxyUser(xpoHttpProxyUser = \'{}\') [dirty={}]",
                xpoHttpProxyUser, this.dirty);
    }

    /** @return the xpoHttpProxyPassword */
    public String getXpoHttpProxyPassword() {
        return xpoHttpProxyPassword;
    }

    /** @param xpoHttpProxyPassword the xpoHttpProxyPassword to set */
    public void setXpoHttpProxyPassword(String xpoHttpProxyPassword) {
        this.xpoHttpProxyPassword = xpoHttpProxyPassword;
        this.dirty = true;
        log.trace("Calling MwIecProxySelector.setXpoHttpProxyPassword(xpoHttpProxyPassword = \'****\') [dirty={}]",
                this.dirty);
    }

    /** @param xpoNonProxyHosts the HTTP non-proxy hosts string to add to this ProxySelector */
    public void setXpoHttpNonProxyHosts(String xpoNonProxyHosts) {
        // Hosts are added, never replaced, so repeated calls add up; setRemoveNonProxyHostsToCache
        // takes entries out again.
        setAddNonProxyHostsToCache(xpoNonProxyHosts);
        // Marking dirty makes the next select call reactivate, which rewrites http.nonProxyHosts
        // with the new compiled list.
        this.dirty = true;
        log.trace("Calling MwIecProxySelector.setXpoHttpNonProxyHosts(xpoNonProxyHosts = \'{}\') [dirty={}]",
                xpoNonProxyHosts, this.dirty);
    }

    /** Set the proxy system properties and the default proxy Authenticator */
    private final void setProxy() {
        // System.setProperty throws NullPointerException on a null value, so fields left unset,
        // such as the user and password of a proxy without authentication, are skipped.
        if (xpoHttpProxyHost != null) System.setProperty(HTTPS_PROXY_HOST, xpoHttpProxyHost);
        if (xpoHttpProxyPort != null) System.setProperty(HTTPS_PROXY_PORT, xpoHttpProxyPort);
        if (xpoHttpProxyUser != null) System.setProperty(HTTPS_PROXY_USER, xpoHttpProxyUser);
        if (xpoHttpProxyPassword != null) System.setProperty(HTTPS_PROXY_PASSWORD, xpoHttpProxyPassword);

        if (xpoHttpProxyHost != null) System.setProperty(HTTP_PROXY_HOST, xpoHttpProxyHost);
        if (xpoHttpProxyPort != null) System.setProperty(HTTP_PROXY_PORT, xpoHttpProxyPort);
        if (xpoHttpProxyUser != null) System.setProperty(HTTP_PROXY_USER, xpoHttpProxyUser);
        if (xpoHttpProxyPassword != null) System.setProperty(HTTP_PROXY_PASSWORD, xpoHttpProxyPassword);

        // The Authenticator is JVM wide; it is installed only when a proxy user is set, and answers
        // only the proxy's authentication challenges.
        if (xpoHttpProxyUser != null) {
            PasswordAuthenticator xpoAuth = new PasswordAuthenticator(xpoHttpProxyUser, xpoHttpProxyPassword);
            Authenticator.setDefault(xpoAuth);
        }

        log.trace("Calling MwIecProxySelector.setProxy()");

    }

}
