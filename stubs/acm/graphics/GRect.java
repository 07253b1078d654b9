/* Stand-in for the acm graphics library's GRect: an outlined box. */
package acm.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class GRect extends GObject {
	private final double width, height;

	public GRect(double width, double height) {
		this.width = width;
		this.height = height;
	}

	@Override
	void paint(Graphics2D g) {
		g.setColor(Color.BLACK);
		g.draw(new Rectangle2D.Double(x, y, width, height));
	}
}
