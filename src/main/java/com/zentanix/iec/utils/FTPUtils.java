package com.zentanix.iec.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;

/**
 * Each method opens its own connection, logs in, does its work and always disconnects in finally,
 * so no session is shared between calls.
 */
public class FTPUtils {

	/**
	 * Enters the remote directory, or throws so that the caller takes its failure path instead of
	 * working in the login directory.
	 */
	private static void changeWorkingDirectory(FTPClient ftp, String ftpTargetDirectory) throws IOException {
		if( !ftp.changeWorkingDirectory(ftpTargetDirectory) ) {
			throw new IOException("Couldn't change to remote directory " + ftpTargetDirectory);
		}
	}

	/**
	 * upload a file from the local file system to an FTP server using the following parameters
	 *
	 * @param log
	 * @param ftpServer
	 * @param ftpUser
	 * @param ftpPassword
	 * @param ftpTargetDirectory
	 * @param file
	 * @return
	 */
	public static boolean uploadFile(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, File file) {
		boolean result = true;
		FTPClient ftp = new FTPClient();
		try {
			// The login result is not checked directly; success is judged from the reply code read
			// after login.
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
				result = false;
			} else {
				// select work directory or create it if it doesn't exist
				if( !ftp.changeWorkingDirectory(ftpTargetDirectory) ) {
					ftp.makeDirectory(ftpTargetDirectory);
					// a directory that can be neither entered nor made fails the upload
					changeWorkingDirectory(ftp, ftpTargetDirectory);
				}
				// create inputstream
				try (FileInputStream fis = new FileInputStream(file)) {
					// delete the file on the remote directory if it exists
					ftp.deleteFile(file.getName());
					// Binary mode sends bytes unchanged, with no line ending conversion.
					ftp.setFileType(FTP.BINARY_FILE_TYPE);
					// upload the file
					if( !ftp.storeFile(file.getName(), fis) ) {
						log.error("Error while remotely storing file" + file.getCanonicalPath());
						result = false;
					} else {
						log.info("Success on remotely storing file " + file.getCanonicalPath());
					}
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			log.error("Error : ", e);
			result = false;
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

	/**
	 * upload a list of files from the local file system to an FTP server using the following parameters
	 *
	 * @param log
	 * @param ftpServer
	 * @param ftpUser
	 * @param ftpPassword
	 * @param ftpTargetDirectory
	 * @param fileList
	 * @return
	 */
	public static boolean uploadFiles(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, List<File> fileList) {
		boolean result = true;
		// A null or empty list returns false without connecting.
		if( (fileList == null) || fileList.isEmpty()){
			return false;
		}
		FTPClient ftp = new FTPClient();
		try{
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
				result = false;
			}
			else {
				// select work directory or create it if it doesn't exist
				if(!ftp.changeWorkingDirectory(ftpTargetDirectory)) {
					ftp.makeDirectory(ftpTargetDirectory);
					// a directory that can be neither entered nor made fails the upload
					changeWorkingDirectory(ftp, ftpTargetDirectory);
				}
				// uploading files
				for (File file : fileList) {
					// Null entries are skipped; one failed store marks the result false but the
					// loop goes on with the other files.
					if (file != null) {
						// delete eventual file with same name on the remote server
						ftp.deleteFile(file.getName());
						// create inputstream
						try (FileInputStream fis = new FileInputStream(file)) {
							ftp.setFileType(FTP.BINARY_FILE_TYPE);

							// upload the file
							if(!ftp.storeFile(file.getName(), fis)) {
								log.error("Error while remotely storing file " + file.getCanonicalPath());
								result = false;
							} else {
								log.info("Success on remotely storing file " + file.getCanonicalPath());
							}
						}
					}
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			log.error("Error : ", e);
			result = false;
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

	/**
	 * list files located on in a current remote directory using the authentication parameters and the FTP directory provided
	 * @param ftpServer
	 * @param ftpUser
	 * @param ftpPassword
	 * @param ftpTargetDirectory
	 * @return
	 */
	public static FTPFile[] listFiles(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory) {
		// Null is returned on refused connection or on error, so callers must test for null before
		// use.
		FTPFile[] result = null;
		FTPClient ftp = new FTPClient();
		try{
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
			}
			else {
				// select work directory; one that can't be entered fails the call, never falling back
				// to the login directory
				changeWorkingDirectory(ftp, ftpTargetDirectory);
				result = ftp.listFiles();
				// show the name of listed files in log
				for( FTPFile file : result){
					log.info("File " + file.getName());
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			result = null;
			log.error("Error : ", e);
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

	/**
	 * delete file on the remote FTP server with the provided parameters
	 * @param ftpServer
	 * @param ftpUser
	 * @param ftpPassword
	 * @param ftpTargetDirectory
	 * @param file
	 * @return
	 */
	public static boolean deleteFile(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, File file){
		boolean result = true;
		FTPClient ftp = new FTPClient();
		try{
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
				result = false;
			}
			else {
				// select work directory; one that can't be entered fails the call, never falling back
				// to the login directory
				changeWorkingDirectory(ftp, ftpTargetDirectory);
				// Only the file name is used, so the remote file is looked up in the target
				// directory whatever the local path.
				if(!ftp.deleteFile(file.getName())){
					log.error("Error while remotely deleting file " + file.getName());
					result = false;
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			result = false;
			log.error("Error : ", e);
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

	/**
	 * delete file on the remote FTP server. Accepts the full path to file as a String in the params
	 * @param log
	 * @param ftpServer
	 * @param ftpUser
	 * @param ftpPassword
	 * @param ftpTargetDirectory
	 * @param filename
	 * @return
	 */
	public static boolean deleteFile(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, String filename){
		// The string is wrapped in a File just to take its last path element as the remote name.
		return deleteFile(log, ftpServer, ftpUser, ftpPassword, ftpTargetDirectory, new File(filename));
	}

	/**
	 * This function allows you to remove files from the local filesystem
	 * @param pathname the complete pathname
	 * @return true if the operation was successful
	 */
	public static boolean deleteLocalFile(Logger log, String pathname) {
		boolean result = true;
		File file = null;
		try {
			file = new File(pathname);
			if(file.exists()) {
				log.info("Found file " + pathname + " (size : " + file.length() + ")");
				if(file.delete()) {
					log.info("Deleted local file with success : " + file.getAbsolutePath());
				} else {
					log.error("Couldn't delete local file : " + file.getAbsolutePath());
					file.deleteOnExit();
					result = false;
				}
			} else {
				log.error("File doesn't exist : " + file.getAbsolutePath());
				result = false;
			}
		} catch(Exception e) {
			log.error("Error while trying to delete local file : " + pathname, e);
			result = false;
		}
		return result;
	}

	/**
	 * The remote name is the local file's name, and the local file is created or truncated before
	 * the transfer, so a failed retrieve leaves an empty or partial file.
	 */
	public static boolean downloadFile(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, File file) {
		boolean result = true;
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
				result = false;
			} else {
				// select work directory; one that can't be entered fails the call, never falling back
				// to the login directory
				changeWorkingDirectory(ftp, ftpTargetDirectory);
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				try (FileOutputStream fos = new FileOutputStream(file)) {
					if( !ftp.retrieveFile(file.getName(), fos) ) {
						log.error("Error while remotely retrieving file" + file.getCanonicalPath());
						result = false;
					} else {
						log.info("Success on remotely retrieving file " + file.getCanonicalPath());
					}
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			log.error("Error : ", e);
			result = false;
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

	/**
	 * An IOException on one file stops the whole loop; a failed retrieve only sets false and goes
	 * on.
	 */
	public static boolean downloadFiles(Logger log, String ftpServer, String ftpUser, String ftpPassword, String ftpTargetDirectory, List<File> fileList) {
		boolean result = true;
		if( (fileList == null) || fileList.isEmpty()){
			return false;
		}
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(ftpServer);
			ftp.login(ftpUser, ftpPassword);
			log.info("Connected to " + ftpServer + ".");
			log.info("Server replied : " + ftp.getReplyString());
			// After connection attempt, you should check the reply code to verify success.
			int reply = ftp.getReplyCode();
			if(!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				log.error("FTP server refused connection.");
				result = false;
			} else {
				// select work directory; one that can't be entered fails the call, never falling back
				// to the login directory
				changeWorkingDirectory(ftp, ftpTargetDirectory);
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				for (File file : fileList) {
					try (FileOutputStream fos = new FileOutputStream(file)) {
						if( !ftp.retrieveFile(file.getName(), fos) ) {
							log.error("Error while remotely retrieving file " + file.getCanonicalPath());
							result = false;
						} else {
							log.info("Success on remotely retrieving file " + file.getCanonicalPath());
						}
					}
				}
				// logout session
				ftp.logout();
			}
		} catch (IOException e) {
			log.error("Error : ", e);
			result = false;
		} finally {
			if (ftp.isConnected()) {
				try {
					ftp.disconnect();
				} catch (IOException ioe) {
					log.error("Error : ", ioe);
				}
			}
		}
		return result;
	}

}
