/*
 * Wraps one configured SOAP endpoint: it holds the interface and service classes plus the name of
 * the service's property family. It builds a JAX-WS port on demand by instantiating the service
 * class, asking it for the interface port and pointing that port at the configured url. The port
 * is cached and returned to later callers unless the family's force-instance flag is true, in
 * which case every call builds a fresh port.
 */
package com.zentanix.iec.commons.ws.factory;

import com.zentanix.iec.utils.validation.Validate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExposedWebService<WSInterfaceClass, WSServiceClass> {

    protected static final Logger log = LoggerFactory.getLogger(ExposedWebService.class);

    private WebServiceFactoryProperties properties;

    private WSInterfaceClass wsInterfaceClass;
    private WSServiceClass wsServiceClass;

    private String serviceName;

    /**
     * Last port built; it is shared by all callers of getInstance and replaced whenever a new port
     * is created.
     */
    private Object portInstance = null;

    public ExposedWebService(String serviceName, WebServiceFactoryProperties properties, WSInterfaceClass wsInterfaceClass,
            WSServiceClass wsServiceClass) {
        this.serviceName = serviceName;
        this.properties = properties;
        this.wsInterfaceClass = wsInterfaceClass;
        this.wsServiceClass = wsServiceClass;
        this.portInstance = null;
    }

    public WSServiceClass getServiceClass() {
        return wsServiceClass;
    }

    public WSInterfaceClass getInterfaceClass() {
        return wsInterfaceClass;
    }

    /**
     * Read on every getInstance call. A missing or blank value means false, parseBoolean treats
     * anything but true (in any case) as false, and any exception while reading is logged and also
     * gives false.
     */
    private boolean forceNewInstance() {
        try {
            String strProp = getProperties().getProperties(serviceName)
                    .getProperty(WebServiceFactory.SPECIFIC_PROP_FORCE_INSTANCE);

            if (Validate.isEmpty(strProp)) {
                return false;
            }

            return Boolean.parseBoolean(strProp);
        } catch (Exception e) {
            log.warn("Error while parsing property " + serviceName + WebServiceFactory.SPECIFIC_PROP_FORCE_INSTANCE, e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getInstance() {
        // load parameters
        boolean forceInstance = forceNewInstance();

        // return existing instance ?
        if ((portInstance != null) && (!forceInstance)) {
            return (T) portInstance;
        }

        // try to create new instance
        if ((wsInterfaceClass instanceof Class) && (wsServiceClass instanceof Class)) {
            // Only Class arguments can be instantiated; any other generic arguments fall through
            // to the null return.
            Class<?> serviceClass = (Class<?>) wsServiceClass;
            Class<?> interfaceClass = (Class<?>) wsInterfaceClass;

            try {
                // The service class needs a public no-argument constructor. The endpoint address
                // comes from the family's url key, which overrides the address the generated
                // service would otherwise use.
                Constructor<?> constructor = serviceClass.getConstructor();

                // find url
                String url = getProperties().getProperties(serviceName).getProperty(WebServiceFactory.SPECIFIC_PROP_URL);

                // create instance
                Service service = (Service) constructor.newInstance();
                T port = (T) service.getPort(interfaceClass);
                BindingProvider bp = (BindingProvider) port;

                // set properties
                bp.getRequestContext().put("javax.xml.ws.service.endpoint.address", url);

                // cache port up (default behaviour)
                portInstance = port;
                return port;

            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException e) {
                // Only reflection failures are caught here, after which the caller receives null;
                // exceptions thrown by getPort or by the casts propagate.
                log.error("Error while instantianting constructor for class " + wsInterfaceClass, e);
            }
        }

        // impossible to create instance
        return null;
    }

    public WebServiceFactoryProperties getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Example output: ExposedWebService<class A,class B>@ followed by the hash code in
        // hexadecimal.
        sb.append(this.getClass().getSimpleName()).append("<").append(wsInterfaceClass).append(",").append(wsServiceClass).append(">@")
                .append(String.format("%x", hashCode()));
        return sb.toString();
    }

}
