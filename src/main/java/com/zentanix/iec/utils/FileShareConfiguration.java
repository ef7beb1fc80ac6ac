/*
 * Builds Commons VFS file system options that carry a fixed domain, user name and password, and
 * returns them together with the shared VFS manager. Callers pass both when they resolve files on
 * an authenticated share.
 */
package com.zentanix.iec.utils;

import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.VFS;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;

public class FileShareConfiguration {

	private StaticUserAuthenticator auth;
	private FileSystemManager manager;
	private FileSystemOptions options;

	public FileShareConfiguration(String domain, String username,
			String password) throws FileSystemException {

		auth = new StaticUserAuthenticator(domain, username, password);
		options = new FileSystemOptions();
		DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(
				options, auth);

		// VFS.getManager returns one process-wide manager, so every instance shares it and only
		// the options differ.
		manager = VFS.getManager();
	}

	public FileSystemOptions getOptions() {
		return options;
	}

	public FileSystemManager getManager() {
		return manager;
	}
}
