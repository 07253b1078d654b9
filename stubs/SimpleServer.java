/* Stand-in for the client-server library's SimpleServer: only its image encoding, used by the client. */
import acm.graphics.GImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.imageio.ImageIO;

public class SimpleServer {
	/* The image's pixels as PNG bytes in Base64, so that it travels as a text parameter. */
	public static String imageToString(GImage image) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image.getImage(), "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}
}
