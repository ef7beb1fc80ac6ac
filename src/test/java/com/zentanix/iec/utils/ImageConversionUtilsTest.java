/*
 * Checks that ImageConversionUtils turns a PNG into a one-page A4 PDF, scaling down an image
 * larger than the usable area and leaving a small one at its pixel size. Test images are drawn in
 * memory and written to the temp folder. lirePdf reads the result back with iText, taking the page
 * count, the size of page 1 and the drawn image size from the image's transformation matrix.
 */
package com.zentanix.iec.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ImageConversionUtilsTest {

	private static final Logger LOG = LoggerFactory.getLogger(ImageConversionUtilsTest.class);

	@TempDir
	Path dossier;

	@BeforeAll
	static void sansEcran() {
		// Headless mode lets AWT draw without a display.
		System.setProperty("java.awt.headless", "true");
	}

	private String image(String nom, int largeur, int hauteur) throws Exception {
		BufferedImage img = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, largeur / 2, hauteur / 2);
		g.dispose();
		Path p = dossier.resolve(nom);
		ImageIO.write(img, "png", p.toFile());
		return p.toString();
	}

	/** Lit le PDF : nombre de pages, format de la page 1, largeur et hauteur affichées de l'image. */
	private static float[] lirePdf(String pdf, Rectangle[] format) throws Exception {
		PdfReader reader = new PdfReader(pdf);
		try {
			// Slot 0 holds the page count; slots 1 and 2 are filled in by the listener.
			float[] dims = {reader.getNumberOfPages(), 0, 0};
			format[0] = reader.getPageSize(1);
			new PdfReaderContentParser(reader).processContent(1, new RenderListener() {
				public void renderImage(ImageRenderInfo info) {
					Matrix ctm = info.getImageCTM();
					// I11 and I22 are the horizontal and vertical scale of the image matrix; with
					// no rotation or skew they equal the drawn width and height in points.
					dims[1] = ctm.get(Matrix.I11);
					dims[2] = ctm.get(Matrix.I22);
				}
				public void beginTextBlock() { }
				public void renderText(TextRenderInfo info) { }
				public void endTextBlock() { }
			});
			return dims;
		} finally {
			// Closed in finally so a parsing failure does not leave the file open.
			reader.close();
		}
	}

	@Test
	void grandeImageReduiteDansUnePageA4() throws Exception {
		// The output folder "sortie" does not exist yet.
		String pdf = dossier.resolve("sortie/scan.pdf").toString();
		assertTrue(ImageConversionUtils.convertToPDF(LOG, image("scan.png", 2000, 3000), pdf));

		Rectangle[] format = new Rectangle[1];
		float[] dims = lirePdf(pdf, format);
		assertEquals(1f, dims[0]);
		assertEquals(PageSize.A4.getWidth(), format[0].getWidth());
		assertEquals(PageSize.A4.getHeight(), format[0].getHeight());
		// cadre utile 523 x 770 (marges de 36) : la hauteur limite, rapport 2/3 conservé
		assertEquals(770f, dims[2], 0.01f);
		assertEquals(770f * 2000 / 3000, dims[1], 0.01f);
	}

	@Test
	void petiteImageGardeSaTailleEtSourceAbsenteEchoue() throws Exception {
		String pdf = dossier.resolve("petit.pdf").toString();
		// An existing file at the output path is overwritten.
		Files.writeString(Path.of(pdf), "ancien");
		assertTrue(ImageConversionUtils.convertToPDF(LOG, image("logo.png", 120, 80), pdf));
		Rectangle[] format = new Rectangle[1];
		float[] dims = lirePdf(pdf, format);
		// 120 x 80 fits inside the usable area, so one pixel is drawn as one point.
		assertEquals(120f, dims[1], 0.01f);
		assertEquals(80f, dims[2], 0.01f);

		// A missing source makes the conversion return false.
		assertFalse(ImageConversionUtils.convertToPDF(LOG, dossier.resolve("absent.png").toString(),
				dossier.resolve("absent.pdf").toString()));
	}
}
