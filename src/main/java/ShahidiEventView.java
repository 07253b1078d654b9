/*
 * Holds the draft post's state and draws it on a canvas. The setters, addTag and clearPost change
 * state without repainting, so callers run displayPost afterwards. displayPost wipes the canvas
 * and draws the image, location, description, tags and status label in a vertical stack. The order
 * matters: displayDescription reads the height of coordLabel and displayTags reads the height of
 * descriptionLabel, and both labels are built earlier in the same pass.
 */
import acm.graphics.GCanvas;
import acm.graphics.GImage;
import acm.graphics.GLabel;
import acm.graphics.GRect;

import java.awt.Color;
import java.util.ArrayList;

public class ShahidiEventView extends GCanvas {

	public static final String MESSAGE_FONT = "Dialog-18";
	public static final String POST_FONT = "Dialog-24";

	public static final double BOTTOM_MESSAGE_MARGIN = 20;
	public static final double LEFT_MARGIN = 20;
	public static final double TOP_MARGIN = 20;
	public static final double IMAGE_MARGIN = 50;
	public static final double POST_MARGIN = 30;

	public static final Color ERROR_COLOR = Color.RED;
	public static final Color MSG_COLOR = Color.BLACK;
	public static final Color TAG_COLOR = Color.BLUE;
	public static final Color SUCCESS_COLOR = Color.decode("#228B22");

	public static final double IMAGE_HEIGHT = 300;
	public static final double IMAGE_WIDTH = 400;

	// Instance Variables
	private GLabel coordLabel, descriptionLabel;
	/**
	 * Made once and reused, so the status text outlives removeAll in displayPost; updateInfoLabel
	 * only restyles it.
	 */
	private GLabel infoLabel = new GLabel("");

	private GImage image;
	private String description;
	private String coordinates;		// in format coordinate, coordinate
	private ArrayList<String> currentTags;

	public ShahidiEventView(){
		add(infoLabel);
		description = "";
		coordinates = "";
		currentTags = new ArrayList<String>();
	}

	public void setImage(GImage image){
		this.image = image;
	}
	public GImage getImage(){
		return image;
	}

	public boolean hasImage(){
		if (image != null){
			return true;
		} else{
			return false;
		}
	}

	public void setDescription(String description){
		this.description = description;
	}
	public String getDescription(){
		return description;
	}

	public void setCoordinates(String location){
		coordinates = location;
	}

	public String getCoordinates(){
		return coordinates;
	}

	public void addTag(String tag){
		currentTags.add(tag);
	}
	public ArrayList<String> getTags(){
		// Returns the live list, so changes made by callers alter the draft.
		return currentTags;
	}

	/**
	 * Leaves the status label untouched and does not repaint.
	 */
	public void clearPost(){
		image = null;
		description = "";
		coordinates = "";
		currentTags.clear();
	}

	public void displayPost(){
		// The display methods create new objects on each call, so without this the old ones would
		// pile up.
		removeAll();
		displayImage();
		displayLocation();
		displayDescription();
		displayTags();
		displayInfoLabel();
	}

	public void succInfoLabel(String text){
		updateInfoLabel(text, SUCCESS_COLOR);
	}
	public void msgInfoLabel(String text){
		updateInfoLabel(text, MSG_COLOR);
	}
	public void errorInfoLabel(String text){
		updateInfoLabel(text, ERROR_COLOR);
	}

	private void updateInfoLabel(String text, Color color){
		infoLabel.setText(text);
		infoLabel.setFont(MESSAGE_FONT);
		infoLabel.setColor(color);
	}

	public void displayInfoLabel(){
		// Centred horizontally with its baseline 20 above the bottom; a 600-wide canvas and a
		// 200-wide label give x = 200.
		double x = (this.getWidth() - infoLabel.getWidth())/2;
		double y = this.getHeight() - BOTTOM_MESSAGE_MARGIN;
		add(infoLabel, (int) x, (int) y);
	}

	public void displayImage(){
		if (image == null){
			GRect emptyImage = new GRect(IMAGE_WIDTH, IMAGE_HEIGHT);
			add(emptyImage, LEFT_MARGIN, TOP_MARGIN);
			GLabel noImage = new GLabel("No Image");
			noImage.setFont(MESSAGE_FONT);
			noImage.setColor(MSG_COLOR);
			// Centres the text in the 400x300 box: x = 20 + 200 - width/2, baseline y = 20 + 150 +
			// ascent/2.
			add(noImage, LEFT_MARGIN + IMAGE_WIDTH/2 - noImage.getWidth()/2,
					TOP_MARGIN + IMAGE_HEIGHT/2 + noImage.getAscent()/2);

		} else{
			double oWidth = image.getWidth();
			double oHeight = image.getHeight();
			// Scale factors come from the current size, so any image is stretched to exactly
			// 400x300 whatever its aspect ratio; 800x600 scales by 0.5 and 0.5, and later redraws
			// scale by 1.
			image.scale(IMAGE_WIDTH/oWidth, IMAGE_HEIGHT/oHeight);
			add(image, LEFT_MARGIN, TOP_MARGIN);
		}
	}

	public void displayLocation(){
		String coordString = (!coordinates.equals(""))? coordinates : "No Coordinates Given";
		coordLabel = new GLabel("Posting from: " +  coordString);
		coordLabel.setFont(POST_FONT);
		// Baseline at y = 20 + 300 + 50 = 370, under the image area.
		add(coordLabel, LEFT_MARGIN, TOP_MARGIN + IMAGE_HEIGHT + IMAGE_MARGIN);
	}

	public void displayDescription(){
		descriptionLabel = new GLabel(description);
		descriptionLabel.setFont(POST_FONT);
		// Uses coordLabel from the displayLocation call earlier in the same displayPost pass.
		add(descriptionLabel, LEFT_MARGIN, TOP_MARGIN + IMAGE_HEIGHT + IMAGE_MARGIN + coordLabel.getHeight() + POST_MARGIN);
	}

	public void displayTags(){
		String tagString = "";
		// Each pass adds a label holding all tags so far at the same spot, so the last label drawn
		// shows the full "#a #b " list on top.
		for (String tag: currentTags){
			tagString = tagString + "#" + tag + " ";
			GLabel tagLabel = new GLabel(tagString);
			tagLabel.setFont(POST_FONT);
			tagLabel.setColor(TAG_COLOR);
			add(tagLabel, LEFT_MARGIN, TOP_MARGIN + IMAGE_HEIGHT + IMAGE_MARGIN + coordLabel.getHeight() + POST_MARGIN + descriptionLabel.getHeight() + POST_MARGIN);
		}
	}
	
}
