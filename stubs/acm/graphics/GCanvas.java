/*
 * Stand-in for the acm graphics library's GCanvas: a Swing component that keeps its objects in
 * order and paints them over its background colour.
 */
package acm.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class GCanvas extends JComponent {
	private final List<GObject> objects = new ArrayList<>();

	public void add(GObject object) {
		// An object stands in the canvas once; adding it again moves it to the top.
		objects.remove(object);
		objects.add(object);
		repaint();
	}

	public void add(GObject object, double x, double y) {
		object.x = x;
		object.y = y;
		add(object);
	}

	public void removeAll() {
		objects.clear();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		for (GObject object : objects) {
			object.paint(g2);
		}
	}
}
