/*
 * Starts an embedded FTP server with one user whose home directory is the given folder, for the
 * FTP tests. The caller has to stop the returned server, because port 21 is fixed and a second
 * server could not bind it.
 */
package com.zentanix.iec.utils;

import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/** Serveur FTP Apache FtpServer sur 127.0.0.1:21 (FTPUtils se connecte toujours au port 21). */
final class ServeurFtpLocal {

	static final String HOTE = "127.0.0.1";

	private ServeurFtpLocal() {
	}

	static FtpServer demarrer(Path racine, String utilisateur, String motDePasse) throws Exception {
		PropertiesUserManagerFactory umf = new PropertiesUserManagerFactory();
		// Clear-text encryptor, so the password is compared exactly as given.
		umf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager um = umf.createUserManager();
		BaseUser user = new BaseUser();
		user.setName(utilisateur);
		user.setPassword(motDePasse);
		user.setHomeDirectory(racine.toString());
		// WritePermission allows uploads, deletes and folder creation under the home directory.
		user.setAuthorities(List.of(new WritePermission()));
		um.save(user);

		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress(HOTE);
		lf.setPort(21);
		FtpServerFactory sf = new FtpServerFactory();
		sf.setUserManager(um);
		sf.addListener("default", lf.createListener());
		FtpServer serveur = sf.createServer();
		// start binds the port immediately, and the server keeps running until stop.
		serveur.start();
		return serveur;
	}
}
