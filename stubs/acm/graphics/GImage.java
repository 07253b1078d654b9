/* Stand-in for the acm graphics library's GImage: a PNG, JPEG or GIF file, drawn at its size. */
package acm.graphics;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class GImage extends GObject {
	private final BufferedImage image;
	private double width, height;

	/* Throws when the file is missing or holds no image. */
	public GImage(String fileName) throws IOException {
		image = ImageIO.read(new File(fileName));
		if (image == null) {
			throw new IOException(fileName + " is no image");
		}
		width = image.getWidth();
		height = image.getHeight();
	}

	/* The pixels as read, whatever the drawn size. */
	public BufferedImage getImage() {
		return image;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public void scale(double sx, double sy) {
		width *= sx;
		height *= sy;
	}

	@Override
	void paint(Graphics2D g) {
		g.drawImage(image, (int) x, (int) y, (int) width, (int) height, null);
	}
}
