package com.zentanix.iec.utils;

import com.zentanix.iec.utils.annotation.info.FieldDescriptorInfo;
import com.zentanix.iec.utils.annotation.utils.AnnotationUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Writes annotated records as fixed-format text, one formatted record per source object.
 */
public class FlatTextFileUtils {
	
	/**
	 * Write file...
	 * 
	 * @param logger a {@link Logger}
	 * @param pathname the {@link String} reprenening the full path of file including file name.
	 * @param addNewLinePerRecord If <code>true</code> adding a new line at the end of each record else writing all element on the same line.
	 * @param fieldDescriptorInfos A {@link Map} containing {@link FieldDescriptorInfo}'s representation of each field
	 * @param sources an {@link Object} or a set of {@link Object}'s.
	 * @return <code>true</code> si de bon augure.
	 */
	public static boolean writeFile(Logger logger, String pathname, boolean addNewLinePerRecord,
			Map<Integer,FieldDescriptorInfo> fieldDescriptorInfos, Object...sources){
		try 
		{
			File file = new File(pathname);
			// The ternary never takes its else branch because new File never yields null; the
			// absolute path is used only in log messages.
			String path = file!=null? file.getAbsolutePath() : pathname; 
			if (file.exists()) 
			{
				// An existing file is removed first so the writer starts from an empty file; if
				// deletion fails the method returns false before writing anything.
				if (!file.delete()) 
				{
					logger.error("Couldn't delete existing file " + path + " : exiting!");
					return false;
				}
			} else 
			{
				File parent = file.getParentFile();
				if(parent!=null)
					parent.mkdirs();
				// The file is created only on the branch where it did not exist; on the other
				// branch the FileWriter below creates it afresh.
				file.createNewFile();
			}
			 
			// the writers are closed on the error path too, releasing the file
			try (FileWriter fw = new FileWriter(file); BufferedWriter bw = new BufferedWriter(fw)) {
				// With no sources the file is still created and left empty, and the method returns
				// true.
				if(sources!=null&&sources.length>0)			
					for(Object source : sources) {
						// Any reflection error raised while formatting one record ends the whole write
						// and returns false; records already flushed stay in the file.
						bw.write(AnnotationUtils.getFormattedFields(fieldDescriptorInfos, source));
						if(addNewLinePerRecord)
							bw.write("\n");
						bw.flush();
					}
				bw.flush();
				fw.flush();
				// The size is read after both writers are flushed, so it reflects all written bytes.
				logger.info("File "+path+" was just created (size : " + file.length() + " bytes)");
				return true;
			}
		} catch (IllegalArgumentException | IllegalAccessException | InstantiationException | IOException e) {
			logger.error("Error while trying to write file " + pathname, e);
			return false;
		}
	}
}
