/*
 * Exercises FTPUtils against a local FTP server rooted in a temporary directory: upload, listing,
 * download, remote and local delete, and the values returned on failure. demarrer creates a server
 * root and a local working folder and starts the server for one user before each test. arreter
 * stops it so the fixed port 21 is free for the next test. Remote effects are checked directly in
 * the server's root folder on disk.
 */
package com.zentanix.iec.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.ftpserver.FtpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FTPUtilsTest {

	private static final Logger LOG = LoggerFactory.getLogger(FTPUtilsTest.class);
	/**
	 * The same host as the server, so client and server agree.
	 */
	private static final String HOTE = ServeurFtpLocal.HOTE;
	private static final String USER = "edi11";
	private static final String MDP = "secret11";

	/**
	 * JUnit creates and removes this folder for each test.
	 */
	@TempDir
	Path temp;

	private Path racine;
	private Path local;
	private FtpServer serveur;

	@BeforeEach
	void demarrer() throws Exception {
		racine = Files.createDirectories(temp.resolve("racine"));
		local = Files.createDirectories(temp.resolve("local"));
		serveur = ServeurFtpLocal.demarrer(racine, USER, MDP);
	}

	@AfterEach
	void arreter() {
		serveur.stop();
	}

	private File fichier(String nom, String contenu) throws Exception {
		// Files.writeString writes UTF-8, matching the reads below.
		return Files.writeString(local.resolve(nom), contenu).toFile();
	}

	@Test
	void deposeListeRecupereEtSupprimeEnModeActif() throws Exception {
		File a = fichier("a.txt", "contenu A");
		File b = fichier("b.bin", "contenu B");
		File c = fichier("c.txt", "contenu C");

		// dossier distant créé au premier dépôt
		assertTrue(FTPUtils.uploadFile(LOG, HOTE, USER, MDP, "depot", a));
		// A null entry in the list is skipped without failing the batch.
		assertTrue(FTPUtils.uploadFiles(LOG, HOTE, USER, MDP, "depot", Arrays.asList(b, null, c)));
		// Read from disk: the remote folder "depot" is racine/depot.
		assertEquals("contenu B", Files.readString(racine.resolve("depot/b.bin")));

		FTPFile[] liste = FTPUtils.listFiles(LOG, HOTE, USER, MDP, "depot");
		// Sorted because the listing order is not fixed.
		assertArrayEquals(new String[] {"a.txt", "b.bin", "c.txt"},
				Arrays.stream(liste).map(FTPFile::getName).sorted().toArray());

		// suppression locale puis récupération depuis le serveur
		assertTrue(FTPUtils.deleteLocalFile(LOG, a.getPath()));
		assertFalse(a.exists());
		// Downloads the file with the local file's name back into that same path.
		assertTrue(FTPUtils.downloadFile(LOG, HOTE, USER, MDP, "depot", a));
		assertEquals("contenu A", Files.readString(a.toPath(), StandardCharsets.UTF_8));
		Files.delete(b.toPath());
		Files.delete(c.toPath());
		assertTrue(FTPUtils.downloadFiles(LOG, HOTE, USER, MDP, "depot", List.of(b, c)));
		assertEquals("contenu C", Files.readString(c.toPath()));

		assertTrue(FTPUtils.deleteFile(LOG, HOTE, USER, MDP, "depot", a));
		// Only the file name of the path string is used: "/ailleurs/b.bin" deletes depot/b.bin,
		// leaving only c.txt.
		assertTrue(FTPUtils.deleteFile(LOG, HOTE, USER, MDP, "depot", "/ailleurs/b.bin"));
		assertArrayEquals(new String[] {"c.txt"},
				Arrays.stream(FTPUtils.listFiles(LOG, HOTE, USER, MDP, "depot")).map(FTPFile::getName).toArray());
	}

	@Test
	void mauvaisMotDePasseFichiersAbsentsEtListeVideRenvoientEchec() throws Exception {
		File a = fichier("a.txt", "A");
		// A failed login returns false and creates nothing on the server.
		assertFalse(FTPUtils.uploadFile(LOG, HOTE, USER, "faux", "depot", a));
		assertFalse(Files.exists(racine.resolve("depot")));
		// listFiles reports failure with null, not an empty array.
		assertNull(FTPUtils.listFiles(LOG, HOTE, USER, "faux", "depot"));
		assertFalse(FTPUtils.downloadFile(LOG, HOTE, USER, "faux", "depot", a));

		// An empty list counts as a failure.
		assertFalse(FTPUtils.uploadFiles(LOG, HOTE, USER, MDP, "depot", List.of()));
		assertFalse(FTPUtils.deleteFile(LOG, HOTE, USER, MDP, "depot", "absent.txt"));
		assertFalse(FTPUtils.downloadFile(LOG, HOTE, USER, MDP, "depot", local.resolve("absent.txt").toFile()));
		assertFalse(FTPUtils.deleteLocalFile(LOG, local.resolve("inexistant.txt").toString()));
	}

	@Test
	void dossierCibleAbsentLaisseLeDossierDeConnexionIntact() throws Exception {
		Files.writeString(racine.resolve("a.txt"), "A");
		// The target folder cannot be entered, so the call fails instead of deleting a.txt from
		// the login folder.
		assertFalse(FTPUtils.deleteFile(LOG, HOTE, USER, MDP, "absent", "a.txt"));
		assertTrue(Files.exists(racine.resolve("a.txt")));
	}
}
