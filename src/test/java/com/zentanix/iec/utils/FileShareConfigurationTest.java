/*
 * Checks that FileShareConfiguration supplies a VFS manager and per-instance file system options
 * carrying the given credentials, by reading a file through the local FTP server and from disk.
 * The first constructor argument is passed as null or "DOM", and only the user and password are
 * checked against the server.
 */
package com.zentanix.iec.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.ftpserver.FtpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileShareConfigurationTest {

	@TempDir
	Path racine;

	private FtpServer serveur;

	@BeforeEach
	void demarrer() throws Exception {
		Files.createDirectories(racine.resolve("partage"));
		Files.writeString(racine.resolve("partage/commande.txt"), "CMD-11;42");
		// The server's root is the temp folder, so the FTP path /partage/commande.txt is the file
		// written above.
		serveur = ServeurFtpLocal.demarrer(racine, "partage11", "mdp11");
	}

	@AfterEach
	void arreter() {
		serveur.stop();
	}

	private static String lire(FileObject fichier) throws Exception {
		// The content bytes are decoded as UTF-8, matching Files.writeString.
		return new String(fichier.getContent().getByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void litUnFichierPartageAvecLesIdentifiantsDesOptions() throws Exception {
		FileShareConfiguration conf = new FileShareConfiguration(null, "partage11", "mdp11");
		try (FileObject fichier = conf.getManager().resolveFile(
				"ftp://" + ServeurFtpLocal.HOTE + "/partage/commande.txt", conf.getOptions())) {
			assertTrue(fichier.exists());
			assertEquals("CMD-11;42", lire(fichier));
			// Closing the file system releases the FTP connection held by the shared manager
			// before the server stops.
			conf.getManager().closeFileSystem(fichier.getFileSystem());
		}
		// chemin local : mêmes gestionnaire et options
		try (FileObject local = conf.getManager().resolveFile(
				racine.resolve("partage/commande.txt").toUri().toString(), conf.getOptions())) {
			// The file URI goes through the same manager and options.
			assertEquals("CMD-11;42", lire(local));
		}
	}

	@Test
	void mauvaisIdentifiantsEchouentEtLeGestionnaireEstPartage() throws Exception {
		FileShareConfiguration faux = new FileShareConfiguration(null, "partage11", "faux");
		// A wrong password makes resolveFile throw FileSystemException.
		assertThrows(FileSystemException.class, () -> faux.getManager().resolveFile(
				"ftp://" + ServeurFtpLocal.HOTE + "/partage/commande.txt", faux.getOptions()));
		FileShareConfiguration autre = new FileShareConfiguration("DOM", "u", "p");
		// The manager is one object shared by all instances, while each instance has its own
		// options.
		assertSame(faux.getManager(), autre.getManager());
		assertFalse(faux.getOptions() == autre.getOptions());
	}
}
