/* Stand-in for the acm graphics library's GLabel: a text drawn with its baseline at its y. */
package acm.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

public class GLabel extends GObject {
	// Measures without a screen, so sizes are known headless too.
	private static final FontRenderContext MEASURE = new FontRenderContext(null, true, true);

	private String text;
	private Font font = Font.decode("Dialog-12");
	private Color color = Color.BLACK;

	public GLabel(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/* Takes a name such as "Dialog-18": family, then size. */
	public void setFont(String name) {
		font = Font.decode(name);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public double getWidth() {
		return font.getStringBounds(text, MEASURE).getWidth();
	}

	public double getHeight() {
		return font.getLineMetrics(text, MEASURE).getHeight();
	}

	public double getAscent() {
		return font.getLineMetrics(text, MEASURE).getAscent();
	}

	@Override
	void paint(Graphics2D g) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, (float) x, (float) y);
	}
}
