/*
 * Holds the injected flat properties and carves them into cached families, one per pattern. Each
 * family keeps the keys that match the pattern, with the matched text stripped. Its values have
 * their {{name}} placeholders replaced by the values of those names in the flat properties. Typed
 * getters read one key from a family and parse it, returning null instead of throwing. Families
 * are filled lazily on first request, or in advance through groupFamilies, and stay cached until
 * resetFamilies.
 */
package com.zentanix.iec.commons.ws.factory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public final class WebServiceFactoryProperties {

    /** contains a property name in a pattern {{varname}}; an empty {{}} is not a variable */
    private static final Pattern PROP_NAME = Pattern.compile("(\\{\\{)([a-zA-Z\\-\\.0-9_]+)(\\}\\})");

    /** the main resource properties */
    @Resource(name = "webServiceFactoryProps")
    private Properties properties;

    /** a collection of properties by families */
    private Map<String, Properties> families = new LinkedHashMap<String, Properties>();

    public Properties getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "WebServiceFactoryProperties [" + properties + "] [ families = " + families + " ]";
    }

    /**
     * Empties every cached Properties object before dropping the map, so a family a caller already
     * holds becomes empty too; the next getProperties call recomputes it.
     */
    public void resetFamilies() {
        if ((families != null) && (!families.isEmpty())) {
            for (Map.Entry<String, Properties> entry : families.entrySet()) {
                entry.getValue().clear();
            }

            families.clear();
        }
    }

    public boolean hasFamilies() {
        return (families != null) && (!families.isEmpty());
    }

    public boolean hasProperties() {
        return (properties != null) && (!properties.isEmpty());
    }

    /**
     * Warms the cache: each pattern's family is computed and stored, and the returned objects are
     * discarded.
     */
    public void groupFamilies(String... patterns) {

        if ((patterns == null) || (patterns.length <= 0)) {
            return;
        }

        for (String pattern : patterns) {
            getProperties(pattern);
        }
    }

    /**
     * The placeholder is put into the regex unescaped, while quoteReplacement makes $ and
     * backslashes in the replacement literal. Every occurrence is replaced, e.g.
     * replace("{{a}}-{{a}}", "a", "x") gives x-x. Blank inputs or a null replacement return the
     * value unchanged.
     */
    public static String replace(String valueWithPlaceholder, String placeholder, String replaceWith) {
        if ((StringUtils.isNotBlank(valueWithPlaceholder)) && (StringUtils.isNotBlank(placeholder)) && (replaceWith != null)) {
            return valueWithPlaceholder.replaceAll("\\{\\{" + placeholder + "\\}\\}", Matcher.quoteReplacement(replaceWith));
        }
        return valueWithPlaceholder;
    }

    /**
     * Works in two passes: the first finds the variable names, the second substitutes their values
     * into the original string. Names are looked up in the flat properties by their full key, and
     * a name with no non-blank value keeps its {{name}} text.
     */
    private String resolveValue(String value) {
        Matcher m = null;
        List<String> variables = new ArrayList<String>();
        String replaced = value;
        boolean notFound = false;

        // find all variables and mark them out
        while (!notFound) {
            if (StringUtils.isNotBlank(replaced)) {
                m = PROP_NAME.matcher(replaced);
            }

            // All occurrences of each found name are masked with a marker so the next find moves
            // on to a different name. For example, "{{h}}:{{p}}" becomes "#####:{{p}}" and then
            // "#####:#####", recording h and then p. A blank value never creates a matcher and
            // ends the loop at once.
            if ((m != null) && (m.find())) {
                String varName = m.group(2);
                if (StringUtils.isNotBlank(varName)) {
                    replaced = replace(replaced, varName, "#####");
                    variables.add(varName);
                }
                continue;
            }

            notFound = true;
        }

        // go back and replace and complete variables by their values
        if (!variables.isEmpty()) {
            // Restarting from the original value discards the markers; with h=srv and p unset,
            // "{{h}}:{{p}}" resolves to "srv:{{p}}".
            replaced = value;
            for (String variableName : variables) {
                String propValue = properties.getProperty(variableName);
                if (StringUtils.isNotBlank(propValue)) {
                    replaced = replace(replaced, variableName, propValue);
                }
            }
        }

        return replaced;
    }

    /**
     * The pattern is used as a regular expression, both to select keys with find and to strip
     * every match from them; with pattern sap.cust. and key sap.cust.url=x, the family gets url=x.
     * Returns null for an empty pattern or when the flat properties are missing or empty.
     * Otherwise it returns the same cached Properties object each time.
     */
    public Properties getProperties(String pattern) {
        Properties props = null;

        if ((families != null) && (properties != null) && (StringUtils.isNotEmpty(pattern))) {
            props = families.get(pattern);

            if ((props == null) && (!properties.isEmpty())) {
                // compute
                props = new Properties();

                // search engine
                Pattern search = Pattern.compile(pattern);
                for (Map.Entry<Object, Object> entry : properties.entrySet()) {

                    // loads
                    String key = entry.getKey().toString();
                    String value = entry.getValue().toString();

                    // search pattern ?
                    Matcher m = search.matcher(key);
                    if (m.find()) {
                        key = key.replaceAll(pattern, "");
                        value = resolveValue(value);

                        // then save
                        props.put(key, value);
                    }

                }

                // Cached even when empty, so a pattern with no matching keys is not searched
                // again.
                families.put(pattern, props);
            }
        }

        return props;
    }

    /**
     * Returns null when the family is missing or empty, the key is absent or blank, or parsing
     * fails, for example on "12a" or a value beyond the int range. The other numeric getters
     * follow the same rules with their own parser.
     */
    public Integer getPropertyAsInteger(String pattern, String propName) {
        Integer result = null;

        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            String value = props.getProperty(propName);

            if (StringUtils.isNotBlank(value)) {
                try {
                    result = Integer.parseInt(value);
                } catch (Exception e) {
                    result = null;
                }
            }
        }

        return result;
    }

    public Long getPropertyAsLong(String pattern, String propName) {
        Long result = null;

        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            String value = props.getProperty(propName);

            if (StringUtils.isNotBlank(value)) {
                try {
                    result = Long.parseLong(value);
                } catch (Exception e) {
                    result = null;
                }
            }
        }

        return result;
    }

    public Float getPropertyAsFloat(String pattern, String propName) {
        Float result = null;

        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            String value = props.getProperty(propName);

            if (StringUtils.isNotBlank(value)) {
                try {
                    result = Float.parseFloat(value);
                } catch (Exception e) {
                    result = null;
                }
            }
        }

        return result;
    }

    public Double getPropertyAsDouble(String pattern, String propName) {
        Double result = null;

        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            String value = props.getProperty(propName);

            if (StringUtils.isNotBlank(value)) {
                try {
                    result = Double.parseDouble(value);
                } catch (Exception e) {
                    result = null;
                }
            }
        }

        return result;
    }

    public BigDecimal getPropertyAsBigDecimal(String pattern, String propName) {
        BigDecimal result = null;

        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            String value = props.getProperty(propName);

            if (StringUtils.isNotBlank(value)) {
                try {
                    result = new BigDecimal(value);
                } catch (Exception e) {
                    result = null;
                }
            }
        }

        return result;
    }

    /**
     * Unlike the numeric getters, this returns the raw value, which may be blank. It returns null
     * only when the family or key is missing or the family is empty.
     */
    public String getPropertyAsString(String pattern, String propName) {
        // found properties
        Properties props = getProperties(pattern);

        // check and cast
        if ((props != null) && (!props.isEmpty())) {
            return props.getProperty(propName);
        }

        return null;
    }

    /**
     * Returns the live cache map itself.
     */
    protected Map<String, Properties> getFamilies() {
        return families;
    }

}
