/*
 * Builds a window where the user drafts an event post field by field and uploads it to a local
 * server. The four text fields on the west and the two buttons on the north all report to
 * actionPerformed. Each branch reads one field or button and forwards the value to the
 * ShahidiEventView, which holds all draft state and shows a status message; the view is then
 * redrawn. Posting packs the draft into an "addEvent" Request, sends it through SimpleClient, and
 * shows the reply or the IOException message.
 */
import acm.graphics.GImage;
import acm.program.Program;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ShahidiClient extends Program {
	/* The dimensions of the application window and the width of the text fields */
	public static final int APPLICATION_HEIGHT = 600;
	public static final int APPLICATION_WIDTH = 750;
	public static final int TEXT_FIELD_SIZE = 15;
	/**
	 * Base address given to SimpleClient.makeRequest for each upload.
	 */
	private static final String HOST = "http://localhost:8080/";

	private JTextField imageField, descriptionField, locationField, tagField;
	private JButton clearButton, postButton;
	private ShahidiEventView currentEventView;

	public static void main(String[] args) {
		new ShahidiClient().start(args);
	}
	
	public void init() {
		setLayout(new BorderLayout());

		add(new JLabel("Image"), WEST);
		imageField = new JTextField("", TEXT_FIELD_SIZE);
		// Pressing Enter in a field fires actionPerformed with that field as the event source.
		imageField.addActionListener(this);
		add(imageField, WEST);

		add(new JLabel("Description"), WEST);
		descriptionField = new JTextField("", TEXT_FIELD_SIZE);
		descriptionField.addActionListener(this);
		add(descriptionField, WEST);

		add(new JLabel("Location"), WEST);
		locationField = new JTextField("", TEXT_FIELD_SIZE);
		locationField.addActionListener(this);
		add(locationField, WEST);

		add(new JLabel("Tag"), WEST);
		tagField = new JTextField("", TEXT_FIELD_SIZE);
		tagField.addActionListener(this);
		add(tagField, WEST);

		clearButton = new JButton("New Event");
		add(clearButton, NORTH);

		postButton = new JButton("Post Event");
		add(postButton, NORTH);

		currentEventView = new ShahidiEventView();
		currentEventView.setBackground(new Color(250, 250, 250));
		add(currentEventView);

		// Registers this program as listener for the buttons added above, so clearButton and
		// postButton reach actionPerformed.
		addActionListeners();
		setSize(APPLICATION_WIDTH, APPLICATION_HEIGHT);
		// Draws the empty draft once, so the "No Image" placeholder shows before any event
		// arrives.
		currentEventView.displayPost();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == clearButton) {
			newPost();
		} else if (e.getSource() == descriptionField || e.getActionCommand() == "Description") {
			addDescription();
		} else if (e.getSource() == locationField || e.getActionCommand() == "Location") {
			addLocation();
		} else if (e.getSource() == tagField || e.getActionCommand() == "Tag") {
			addTag();
		} else if (e.getSource() == imageField || e.getActionCommand() == "Image") {
			addImage();
		} else if (e.getSource() == postButton) {
			sendPost();
		}

		// Runs after whichever branch was taken, so each change and status message appears at
		// once.
		currentEventView.displayPost();
	}

	private void newPost() {
		currentEventView.clearPost();
		currentEventView.succInfoLabel("Drafting a new post...");
	}

	private void sendPost() {
		Request upload = new Request("addEvent");

		upload.addParam("description", currentEventView.getDescription());
		upload.addParam("coordinates", currentEventView.getCoordinates());

		// Tags are sent only when at least one exists, as the list's toString form, e.g. "[music,
		// park]".
		ArrayList<String> tags = currentEventView.getTags();
		if (tags.size() > 0) {
			upload.addParam("tags", tags.toString());
		}
		if (currentEventView.hasImage()) {
			// The image is encoded with SimpleServer.imageToString so it can travel as a request
			// parameter.
			upload.addParam("image", SimpleServer.imageToString(currentEventView.getImage()));
		}

		String result;
		try {
			result = SimpleClient.makeRequest(HOST, upload);
			// A reply starting with "Error:" is shown as it is, in the error colour; any other
			// reply is placed inside the success message.
			if (result.startsWith("Error:")) {
				currentEventView.errorInfoLabel(result);
			} else {
				currentEventView.succInfoLabel("Uploaded Post " + result + "!");
			}
		} catch (IOException e1) {
			currentEventView.errorInfoLabel(e1.getMessage());
		}

	}

	private void addDescription() {
		String description = descriptionField.getText();
		currentEventView.setDescription(description);
		currentEventView.succInfoLabel("Updated the post's description.");
	}

	private void addTag() {
		String tag = tagField.getText();
		currentEventView.addTag(tag);
		currentEventView.succInfoLabel("Added #" + tag + " to the post.");
	}

	private void addImage() {
		String imageFile = imageField.getText();
		try {
			// An empty name is rejected here; a non-empty name that GImage cannot load throws and
			// reaches the catch, which shows the same message.
			if (imageFile.length() > 0) {
				GImage image = new GImage(imageFile);
				currentEventView.setImage(image);
				currentEventView.succInfoLabel("Added " + imageFile + " to the post.");
			} else {
				currentEventView.errorInfoLabel("Please input a valid image file!");
			}
		} catch(Exception e1){
			currentEventView.errorInfoLabel("Please input a valid image file!");
		}
	}

	private void addLocation () {
		String coords = locationField.getText();
		// Two signed decimal numbers separated by a comma and exactly one whitespace character;
		// "-33.9, 18.4" matches, while "-33.9,18.4" and "33., 18" do not.
		String regexPattern = "^(\\-?\\d+(\\.\\d+)?),\\s(\\-?\\d+(\\.\\d+)?)$";
		if (coords.matches(regexPattern)) {
			currentEventView.setCoordinates(coords);
			currentEventView.succInfoLabel("Updated the post's location.");
		} else {
			currentEventView.errorInfoLabel("Invalid coordinate input!");
		}
		
	}
}
