/*
 * Lays out one child panel per tab beneath a strip of tabs as wide as their labels, shows only the
 * current child, and paints the strip with its outline and labels. Setters that change which panel
 * shows or where the strip sits call placePanels, which reshapes every child to the area beside
 * the strip and repaints; colour and image setters only store or repaint. tabBounds is the one
 * source of tab geometry for getTabAt, paint and callers, so tab positions follow the current font
 * and the labels array. A press selects a tab but returns false, so the container above sees it
 * too.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

// a strip of tabs, one for each panel added, and the current panel beside it
public class TabPanel extends Panel {
	static final int TABHEIGHT = 22;
	/**
	 * Labels by tab index; the array may be shorter than the child count, and missing or null
	 * labels paint as empty strings.
	 */
	String[] aLabels = new String[0];
	/**
	 * Not checked against the child count: an index with no child leaves every panel hidden.
	 */
	int iCurrent = 0;
	int iMO = -1;	//label drawn in the mouse-over colour
	Color cLabel = Color.black;
	Color cMO = Color.blue;
	Image imgBG;
	boolean bBottom = false;
	/**
	 * When set, no child shows and the frame around the panel area is not drawn.
	 */
	boolean bTabsOnly = false;

	public int countTabs() {
		return getComponentCount();
	}

	public void setPanelLabels(String[] labels) {
		aLabels = labels;
		placePanels();
	}

	public void setCurrentPanelNdx(int i) {
		iCurrent = i;
		placePanels();
	}

	public int getCurrentPanelNdx() {
		return iCurrent;
	}

	public void setTabsOnBottom(boolean b) {
		bBottom = b;
		placePanels();
	}

	public void showTabsOnly(boolean b) {
		bTabsOnly = b;
		placePanels();
	}

	public void setLabelColor(Color c) {
		cLabel = c;
		repaint();
	}

	public void setMOColor(Color c) {
		// Unlike setMOLabelColor this does not repaint, so the colour appears at the next paint.
		cMO = c;
	}

	public void setBGImage(Image img) {
		imgBG = img;
		repaint();
	}

	// label i in colour c, the others in the label colour
	public void setMOLabelColor(Color c, int i) {
		cMO = c;
		iMO = i;
		repaint();
	}

	// the tab under the event, 999 over none
	public int getTabAt(Event event) {
		// The event's x and y are tested against each tab from left to right, so they must be in
		// this panel's coordinates.
		for (int i = 0; i < countTabs(); i++) {
			if (tabBounds(i).contains(event.x, event.y)) return i;
		}
		return 999;
	}

	String label(int i) {
		if (i < aLabels.length && aLabels[i] != null) return aLabels[i];
		return "";
	}

	Rectangle tabBounds(int i) {
		FontMetrics fm = getFontMetrics(getFont());
		int x = 2;
		// Each earlier tab adds its label width plus 16 pixels of padding; with label widths 20
		// and 25, tab 0 spans x 2 to 38 and tab 1 starts at 38 with width 41.
		for (int t = 0; t < i; t++) x += fm.stringWidth(label(t)) + 16;
		return new Rectangle(x, bBottom ? size().height - TABHEIGHT : 0, fm.stringWidth(label(i)) + 16, TABHEIGHT);
	}

	// the current panel fills the rest, the others hide
	void placePanels() {
		Dimension d = size();
		for (int i = 0; i < countTabs(); i++) {
			Component c = getComponent(i);
			// With tabs on top, children start just below the strip; with tabs on bottom they
			// start at y 2. Either way they are 26 pixels shorter than the panel, so a 350-pixel
			// panel gives 324.
			c.reshape(2, bBottom ? 2 : TABHEIGHT + 2, d.width - 4, d.height - TABHEIGHT - 4);
			c.show(i == iCurrent && !bTabsOnly);
		}
		repaint();
	}

	// events go on to the applet, which opens the tab's links
	public boolean mouseDown(Event event, int x, int y) {
		int i = getTabAt(event);
		// Only presses on the strip itself switch tabs, not presses that reach here from a child
		// panel.
		if (event.target == this && i != 999) setCurrentPanelNdx(i);
		return false;
	}

	public boolean mouseExit(Event event, int x, int y) {
		iMO = -1;
		repaint();
		return false;
	}

	public void paint(Graphics g) {
		Dimension d = size();
		// Tiling waits until the image width is known, because getWidth is not positive before
		// loading and a step of zero would never end the loop.
		if (imgBG != null && imgBG.getWidth(this) > 0) {
			for (int x = 0; x < d.width; x += imgBG.getWidth(this))
				for (int y = 0; y < d.height; y += imgBG.getHeight(this)) g.drawImage(imgBG, x, y, this);
		}
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		int yLine = bBottom ? d.height - TABHEIGHT : TABHEIGHT;	//where the strip meets the panel
		g.setColor(cLabel);
		// The outline of the panel area runs from the strip's edge to the far side, on whichever
		// side the strip is.
		if (!bTabsOnly) g.drawRect(0, bBottom ? 0 : yLine, d.width - 1, bBottom ? yLine : d.height - 1 - yLine);
		for (int i = 0; i < countTabs(); i++) {
			Rectangle r = tabBounds(i);
			// Tabs other than the current one stop 2 pixels short of the outer edge, so the
			// current tab stands taller than the rest.
			int iFar = (i == iCurrent) ? 0 : 2;
			int y1 = bBottom ? yLine : iFar;
			int y2 = bBottom ? d.height - 1 - iFar : yLine;
			g.setColor(cLabel);
			g.drawRect(r.x, y1, r.width, y2 - y1);
			// Drawing over the current tab's inner edge in the background colour opens that tab
			// onto its panel.
			if (i == iCurrent && !bTabsOnly) {
				g.setColor(getBackground());
				g.drawLine(r.x + 1, yLine, r.x + r.width - 1, yLine);
			}
			g.setColor(i == iMO ? cMO : cLabel);
			// The baseline is centred between y1 and y2, adjusted by ascent minus descent so the
			// glyphs sit in the middle.
			g.drawString(label(i), r.x + 8, (y1 + y2 + fm.getAscent() - fm.getDescent()) / 2);
		}
	}
}
