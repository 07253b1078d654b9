/*
 * Each test builds the client's interface, then changes it the way a user would: it sets a text
 * field's text and fires its action, or it clicks a button. It then checks the result by reading
 * private fields through reflection. It compares the view's drawn label texts, in drawing order,
 * and the status label's text and colour. JUnit makes a new test instance per method, so every
 * test starts from a new client and a new view. Pictures are PNG files written into the JUnit
 * temporary folder.
 */
import acm.graphics.GImage;
import acm.graphics.GLabel;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/* Drives ShahidiClient headless: text put in a field, then the action that Enter fires. */
public class ShahidiClientTest {
	/**
	 * Taken from the view's own constants, so the tests follow those colours if they change.
	 */
	private static final Color GREEN = ShahidiEventView.SUCCESS_COLOR, RED = ShahidiEventView.ERROR_COLOR;
	/**
	 * An empty draft draws three labels in this order, the last with empty text.
	 */
	private static final List<String> EMPTY_DRAFT = List.of("No Image", "Posting from: No Coordinates Given", "");

	@TempDir
	Path folder;
	private ShahidiClient client = new ShahidiClient();
	private ShahidiEventView view;

	@BeforeEach
	void init() throws Exception {
		client.init();
		// Read only after init, so the test holds the view that init leaves in the client.
		view = (ShahidiEventView) get(client, "currentEventView");
	}

	@Test
	void opensWithAnEmptyDraft() throws Exception {
		assertEquals(new Color(250, 250, 250), view.getBackground());
		assertEquals(EMPTY_DRAFT, drawnTexts());
	}

	@Test
	void describesTheEvent() throws Exception {
		enter("descriptionField", "Bridge flooded");
		assertTrue(drawnTexts().contains("Bridge flooded"));
		assertStatus(GREEN, "Updated the post's description.");
	}

	@Test
	void acceptsOnlyCoordinatesWithCommaAndSpace() throws Exception {
		enter("locationField", "37.42, -122.08");
		assertTrue(drawnTexts().contains("Posting from: 37.42, -122.08"));
		assertStatus(GREEN, "Updated the post's location.");
		// A missing space after the comma and plain words are both rejected, and the last valid
		// coordinates stay in place.
		for (String wrong : new String[] { "37.42,-122.08", "here" }) {
			enter("locationField", wrong);
			assertEquals("37.42, -122.08", view.getCoordinates());
			assertStatus(RED, "Invalid coordinate input!");
		}
	}

	@Test
	void tagsTheEvent() throws Exception {
		enter("tagField", "flood");
		enter("tagField", "rescue");
		// All tags share one label, each written as "#" plus the tag plus a space, in the order
		// entered.
		assertTrue(drawnTexts().contains("#flood #rescue "));
		assertStatus(GREEN, "Added #rescue to the post.");
	}

	@Test
	void addsAPictureStretchedToTheBox() throws Exception {
		// An 800x450 picture is drawn 400x300, so it is stretched to fill the box. Keeping its
		// proportions would give 400x225.
		String picture = picture(800, 450);
		enter("imageField", picture);
		// The picture is expected to be the first object drawn.
		GImage drawn = (GImage) ((List<?>) get(view, "objects")).get(0);
		assertEquals(400, drawn.getWidth());
		assertEquals(300, drawn.getHeight());
		assertStatus(GREEN, "Added " + picture + " to the post.");
	}

	@Test
	void refusesWhatIsNoImage() throws Exception {
		String text = Files.writeString(folder.resolve("notes.png"), "no picture").toString();
		// Three cases: an empty path, a file that does not exist, and a text file named like a
		// PNG.
		for (String wrong : new String[] { "", folder.resolve("missing.png").toString(), text }) {
			enter("imageField", wrong);
			assertFalse(view.hasImage());
			assertStatus(RED, "Please input a valid image file!");
		}
	}

	@Test
	void newEventEmptiesTheDraftOnly() throws Exception {
		enter("descriptionField", "Bridge flooded");
		enter("locationField", "37.42, -122.08");
		enter("tagField", "flood");
		enter("imageField", picture(8, 6));
		click("clearButton");
		assertEquals(EMPTY_DRAFT, drawnTexts());
		// Clearing empties the drawn draft but leaves the text in the input fields.
		assertEquals("Bridge flooded", ((JTextField) get(client, "descriptionField")).getText());
		assertStatus(GREEN, "Drafting a new post...");
	}

	/* One test, since the server, once started, stays up on the client's fixed port. */
	@Test
	void postsTheEventToTheServer() throws Exception {
		click("postButton");
		// With no server listening, the status shows the IOException's message in red.
		assertStatus(RED, "Connection refused");

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Autoflush makes the server's println reach the buffer before the check below.
		System.setOut(new PrintStream(printed, true));
		// The server runs on its own thread on the fixed port 8080, so main returns at once.
		EventServer.main(new String[0]);
		enter("descriptionField", "Bridge flooded");
		enter("locationField", "37.42, -122.08");
		enter("tagField", "flood");
		enter("tagField", "rescue");
		enter("imageField", picture(8, 6));
		click("postButton");
		assertStatus(GREEN, "Uploaded Post 1!");
		System.setOut(out);
		// The server prints the tags parameter exactly as received, so the client sends the tags
		// as text in list form.
		assertTrue(printed.toString().contains("Event 1: \"Bridge flooded\" at 37.42, -122.08, tags [flood, rescue], image 8x6"));
		// Posting again without clearing sends the same draft, which is stored as event 2.
		click("postButton");
		assertStatus(GREEN, "Uploaded Post 2!");
		click("clearButton");
		click("postButton");
		// Clearing drops the coordinates, so the server replies with an error text, which the
		// client shows in red.
		assertStatus(RED, "Error: an event needs coordinates.");
	}

	private void enter(String field, String text) throws Exception {
		JTextField textField = (JTextField) get(client, field);
		textField.setText(text);
		// Runs the field's action listeners at once, as pressing Enter would.
		textField.postActionEvent();
	}

	private void click(String button) throws Exception {
		((JButton) get(client, button)).doClick();
	}

	private String picture(int width, int height) throws Exception {
		// Every call writes the same path, so a new picture replaces the one before.
		File file = folder.resolve("picture.png").toFile();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	/* The texts of the drawn labels but the status message, in drawing order. */
	private List<String> drawnTexts() throws Exception {
		List<String> texts = new ArrayList<>();
		Object status = get(view, "infoLabel");
		for (Object drawn : (List<?>) get(view, "objects")) {
			// The status label is skipped by identity, not by its text.
			if (drawn instanceof GLabel && drawn != status) {
				texts.add((String) get(drawn, "text"));
			}
		}
		return texts;
	}

	private void assertStatus(Color color, String text) throws Exception {
		// Reads the label's fields directly, because the label offers no getters for text or
		// colour.
		assertEquals(text, get(get(view, "infoLabel"), "text"));
		assertEquals(color, get(get(view, "infoLabel"), "color"));
	}

	/* Reads a private field of the object's class or of a superclass. */
	private static Object get(Object owner, String name) throws Exception {
		// The loop has no end test: a name that no class in the chain declares ends in a
		// NullPointerException once the loop passes Object.
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
	}
}
