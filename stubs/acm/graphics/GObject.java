/* Stand-in for the acm graphics library: the common base of what a GCanvas draws. */
package acm.graphics;

import java.awt.Graphics2D;

public abstract class GObject {
	double x, y;

	abstract void paint(Graphics2D g);
}
