/*
 * Declares the operations an administration provider offers: creating, modifying and deleting
 * drivers, resetting a driver password, reading a driver by id, and listing supported languages
 * and a driver's active missions. It also reports the provider's technical name and attributes.
 * Failures come back as checked administration exceptions, and the modify, delete and password
 * methods also return a boolean result.
 */
package com.zentanix.iec.spi.administration;

import com.zentanix.iec.exception.administration.DriverAlreadyExistException;
import com.zentanix.iec.exception.administration.DriverUnknownException;
import com.zentanix.iec.exception.administration.FunctionalException;
import com.zentanix.iec.exception.administration.HardwareUnknownException;
import com.zentanix.iec.exception.administration.MissionUnknownException;
import com.zentanix.iec.exception.administration.NotAllowedException;
import com.zentanix.iec.exception.administration.TechnicalException;
import com.zentanix.iec.pojo.administration.Driver;
import com.zentanix.iec.pojo.administration.Mission;

import java.util.List;
import java.util.Map;

public interface IFournisseurAdministration {

    /**
     * The flag here and the one in deleteDriver are boxed Boolean values, so null is a possible
     * argument as well as true and false.
     */
    String createDriver(Driver d, String password, Boolean driverAlreadyExist) throws TechnicalException, NotAllowedException, DriverAlreadyExistException, DriverUnknownException, FunctionalException, HardwareUnknownException;

    boolean modifyDriver(Driver d) throws TechnicalException, NotAllowedException, DriverUnknownException;

    boolean deleteDriver(Driver d, Boolean driverUnknown) throws TechnicalException, NotAllowedException, DriverUnknownException;

    boolean resetPassword(Driver d, String newPwd) throws TechnicalException, NotAllowedException;

    Driver getDriverInfo(String id) throws TechnicalException, NotAllowedException;

    /**
     * Implementations extending AbstractFournisseurAdministration inherit a version that returns
     * null, so callers can receive null instead of a list.
     */
    List<String> getSupportedLanguage() throws TechnicalException, NotAllowedException;

    Map<String, String> getTechnicalAttributes();

    String getTechnicalName();

    List<Mission> getActiveMissionForDriver(String driverId) throws MissionUnknownException, TechnicalException;
}
