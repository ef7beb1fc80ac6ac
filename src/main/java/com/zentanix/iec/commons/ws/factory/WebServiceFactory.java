/*
 * Spring singleton registry of configured SOAP services. At startup it reads every service name
 * listed under the services key and groups each name's properties into a family. It then registers
 * an ExposedWebService built from the interface and service classes named in that family, and
 * callers fetch entries by name. Registration happens once, and services whose classes cannot be
 * loaded are logged and left out.
 */
package com.zentanix.iec.commons.ws.factory;

import com.zentanix.iec.utils.validation.Validate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class WebServiceFactory {

    protected static final Logger log = LoggerFactory.getLogger(WebServiceFactory.class);

    public static final String SPECIFIC_PROP_INTERFACE = "ws-interface";
    public static final String SPECIFIC_PROP_SERVICE = "ws-service";
    public static final String SPECIFIC_PROP_URL = "url";
    public static final String SPECIFIC_PROP_PATH = "path";
    public static final String SPECIFIC_PROP_USERNAME = "username";
    public static final String SPECIFIC_PROP_PASSWORD = "password";
    /**
     * Family keys, read from each service's properties after the service-name prefix has been
     * stripped.
     */
    public static final String SPECIFIC_PROP_FORCE_INSTANCE = "force-instance";

    /**
     * Matched as a substring, so any key containing it, for example this text plus a suffix,
     * contributes its value as a service name.
     */
    private static final String SERVICES = "mwiec.ws-factory.services";

    @Autowired
    private WebServiceFactoryProperties properties;

    /**
     * Insertion-ordered and keyed by service name; a repeated name overwrites the earlier entry.
     */
    private Map<String, ExposedWebService<?, ?>> wsServiceRepository = new LinkedHashMap<String, ExposedWebService<?, ?>>();

    private boolean initialized = false;

    /**
     * Collects the values, not the keys, of the matching entries, in the iteration order of the
     * Properties table. An absent or empty properties object gives an empty array.
     */
    private String[] getServiceNames() {
        List<String> serviceNames = new ArrayList<String>();

        if ((Validate.isNotNull(properties)) && (Validate.isNotEmpty(properties.getProperties()))) {
            for (Object key : properties.getProperties().keySet()) {
                String keyStr = String.valueOf(key);
                if (keyStr.contains(SERVICES)) {
                    serviceNames.add(properties.getProperties().getProperty(keyStr));
                }
            }
        }

        String[] arr = new String[serviceNames.size()];
        arr = serviceNames.toArray(arr);
        serviceNames.clear();

        return arr;
    }

    @PostConstruct
    public void init() {

        if (initialized) {
            return;
        }

        // Runs only when families have not been grouped yet; grouping first means each initService
        // call then finds its family already cached.
        if ((properties != null) && (properties.hasProperties()) && (!properties.hasFamilies())) {
            // update families by properties
            String[] services = getServiceNames();
            properties.groupFamilies(services);

            if (Validate.isNotEmpty(services)) {
                for (String service : services) {
                    initService(service);
                }

                // Set only when at least one service name exists, so an empty list leaves init
                // able to run again.
                initialized = true;
            }
        }
    }

    /**
     * The interface class name is required. An empty service class name makes Class.forName throw,
     * and either lookup failure is logged with the interface name and the service is skipped.
     */
    private void initService(String service) {

        Properties serviceProps = properties.getProperties(service);

        // rechercher la valeur pour stocker dans l'objet
        String wsInterfaceClass = serviceProps.getProperty(SPECIFIC_PROP_INTERFACE, "");
        String wsServiceClass = serviceProps.getProperty(SPECIFIC_PROP_SERVICE, "");

        if (Validate.isNotEmpty(wsInterfaceClass)) {
            try {
                // try to load classes
                Class<?> theInterfaceClass = Class.forName(wsInterfaceClass);
                Class<?> theServiceClass = Class.forName(wsServiceClass);

                // creating refs
                if ((theInterfaceClass != null) && (theServiceClass != null)) {
                    ExposedWebService<?, ?> exposedWebService = new ExposedWebService<>(service, properties, theInterfaceClass,
                            theServiceClass);

                    wsServiceRepository.put(service, exposedWebService);

                }
            } catch (ClassNotFoundException e) {
                log.error("Couldn't load class " + wsInterfaceClass, e);
            }
        }

    }

    public WebServiceFactoryProperties getProperties() {
        return properties;
    }

    public void setProperties(WebServiceFactoryProperties properties) {
        this.properties = properties;
    }

    public ExposedWebService<?, ?> getExposedWebservice(String serviceName) {
        return wsServiceRepository.get(serviceName);
    }

    /**
     * Returns the live key view of the repository, in registration order.
     */
    public Collection<String> getServices() {
        return wsServiceRepository.keySet();
    }

}
