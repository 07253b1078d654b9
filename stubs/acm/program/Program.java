/*
 * Stand-in for the acm graphics library's Program: a small window on Swing, holding only what
 * ShahidiClient calls. Controls go in a row along the top (NORTH) or in a column on the left
 * (WEST); the rest of the window is the centre.
 */
package acm.program;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Program implements ActionListener {
	public static final String NORTH = BorderLayout.NORTH;
	public static final String WEST = BorderLayout.WEST;

	private final JPanel window = new JPanel(new BorderLayout());
	private final JPanel north = new JPanel();
	private final JPanel west = new JPanel(new GridLayout(0, 1));
	private final JPanel centre = new JPanel();

	public Program() {
		// The column keeps its rows at their own height instead of spreading them down the window.
		JPanel column = new JPanel(new BorderLayout());
		column.add(west, BorderLayout.NORTH);
		window.add(column, WEST);
		window.add(north, NORTH);
		window.add(centre, BorderLayout.CENTER);
	}

	/* Opens the window on the Swing thread; without it the program opens none. */
	public void start(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(getClass().getSimpleName());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(window);
			init();
			frame.pack();
			frame.setVisible(true);
		});
	}

	public void init() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	public void setLayout(LayoutManager layout) {
		centre.setLayout(layout);
	}

	public void add(Component component) {
		centre.add(component);
	}

	public void add(Component component, String region) {
		(region.equals(NORTH) ? north : west).add(component);
	}

	public void addActionListeners() {
		for (Container side : new Container[] { north, west }) {
			for (Component component : side.getComponents()) {
				if (component instanceof JButton) {
					((JButton) component).addActionListener(this);
				}
			}
		}
	}

	public void setSize(int width, int height) {
		window.setPreferredSize(new Dimension(width, height));
	}
}
