package com.zentanix.iec.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.slf4j.Logger;

/**
 * Wraps a single image into a one-page A4 PDF.
 */
public class ImageConversionUtils {

	/**
	 * Converting the source document described by the given @param sourceImagePathname
	 * into PDF format and save the result in the output file described 
	 * by @param targetFilePathname
	 *
	 * @param logger a {@link Logger}
	 * @param sourceImagePathname the {@link String} specifying the source image file pathname
	 * @param targetFilePathname the {@link String} specifying the destination pathname where to save the result of the conversion
	 * @return <code>true</code> si ok
	 */
	public static boolean convertToPDF(Logger logger, String sourceImagePathname, String targetFilePathname) {
		logger.info("Start : conversion of " +sourceImagePathname + " to " + targetFilePathname);
		boolean result = true;
		try {
			File target = new File(targetFilePathname);
			File targetDir = target.getParentFile();
			//making sure that target directory exists
			if (targetDir != null && !targetDir.exists()) {
				if (!targetDir.mkdirs()) {
					logger.error("Exit : It was not possible to create target directory : " + targetDir.getCanonicalPath());
					return false;
				}
			}
			
			//making sure that target does not exist
			if(target.exists())
			{
				// A leftover target file that cannot be deleted stops the conversion with false,
				// so an older PDF is never mistaken for a fresh result.
				if(!target.delete())
				{
					logger.error("Exit : Target file exists and it was not possible to delete it : " + target.getCanonicalPath());
					return false;
				}
			}
			
			//doing conversion from image to PDF
			Document pdfDocument = new Document(PageSize.A4);
			// the stream is closed on the error path too, releasing the file
			try (FileOutputStream fos = new FileOutputStream(target)) {
				PdfWriter pdfWriter = PdfWriter.getInstance(pdfDocument, fos);
				pdfDocument.open();
				Image image = Image.getInstance(sourceImagePathname);
				scaleImageIfGreaterThan(image, pdfDocument);
				pdfDocument.newPage();
				pdfDocument.add(image);
				// The document is closed before the writer and the stream so iText can finish the PDF;
				// closing the stream first would leave a truncated file.
				pdfDocument.close();
				pdfWriter.flush();
				pdfWriter.close();
			}
			logger.info("End : conversion of " +sourceImagePathname + " to " + targetFilePathname);
		} catch (Exception e) {
			logger.error("Exit : ImageConversionUtils.convertToPDF() : Error while converting "+sourceImagePathname + " to "+ targetFilePathname, e);
			result = false;
		}
		return result;
	}

	/**
	 * Shrinks the image to the page area inside the margins, keeping its aspect ratio, only when
	 * it is larger; smaller images keep their own size.
	 */
	private static void scaleImageIfGreaterThan(Image image, Document pdfDocument) {
		if(image!=null&&pdfDocument!=null)
		{
			float leftX = pdfDocument.getPageSize().getLeft(pdfDocument.leftMargin());
			float rightX = pdfDocument.getPageSize().getRight(pdfDocument.rightMargin());
			float topY = pdfDocument.getPageSize().getTop(pdfDocument.topMargin());
			float bottomY = pdfDocument.getPageSize().getBottom(pdfDocument.bottomMargin());
			// The frame is the usable area: for example, a 595 by 842 A4 page with 36-point
			// margins on every side gives 523 by 770.
			Rectangle frame =new Rectangle(rightX-leftX, topY-bottomY); 
			if(image.getWidth()>frame.getWidth()||image.getHeight()>frame.getHeight()){
				image.scaleToFit(frame);
			}
		}
	}
}
