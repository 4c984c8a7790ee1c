/*
 * Shows news items as word-wrapped text in a fixed-size off-screen buffer and, with fading on, a
 * daemon thread reveals them one at a time by blending the newest item's colour from background to
 * foreground. setImageBuffer should come first, since buildTextLinks starts the first item at
 * iOffset, and run loops only while buildTextLinks has produced items. iShown and iFade are shared
 * between that thread and paint; the mouse handlers look only at items already shown and pass link
 * text and presses to the applet.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

// the News tab: its items fade in one after another, a press on one opens its link
public class eNaviNews extends Canvas implements Runnable {
	JAVATabTreeF applet;
	Thread thNews;
	Color cMO = Color.red;
	boolean bFade = true;
	int iFadeSpeed = 8;
	int iLinkDelay = 6;
	int iSpacing = 26;
	int iBufWidth, iBufHeight, iOffset;
	Image imgBG;
	Image imgBuffer;
	String[][] aLines = new String[0][];	//the wrapped lines of each item
	String[] aLink;
	String[] aTarget;
	int[] aY;	//top of each item
	int iItems = 0;
	int iLineHeight, iAscent;
	int iShown = -1;	//last item that shows
	int iFade = 255;	//how far item iShown has come from the background colour, 0 to 255
	int iMO = -1;	//item under the mouse

	public eNaviNews(JAVATabTreeF applet) {
		this.applet = applet;
	}

	public void setMO(Color c) { cMO = c; }
	public void setFade(boolean b) { bFade = b; }
	public void setBGImage(Image img) { imgBG = img; }
	public void setFadeSpeed(int i) { iFadeSpeed = i; }
	public void setLinkDelay(int i) { iLinkDelay = i; }
	public void setSpacing(int i) { iSpacing = i; }

	public void setImageBuffer(int width, int height, int offset) {
		iBufWidth = width;
		iBufHeight = height;
		iOffset = offset;
		// Dropping the buffer makes paint create one at the new size.
		imgBuffer = null;
	}

	// items 0 to last, each wrapped to width in the canvas's own font (g is not needed for that)
	public void buildTextLinks(String[] texts, String[] links, String[] targets, Graphics g, int last, int width) {
		FontMetrics fm = getFontMetrics(getFont());
		// Arrays are sized for every input, but blank inputs are skipped, so only the first iItems
		// entries are filled and later items move up.
		aLines = new String[last + 1][];
		aLink = new String[last + 1];
		aTarget = new String[last + 1];
		aY = new int[last + 1];
		iItems = 0;
		int y = iOffset;
		for (int k = 0; k <= last; k++) {
			if (texts[k] == null || texts[k].trim().equals("")) continue;
			Vector v = new Vector();
			String sLine = "";
			StringTokenizer st = new StringTokenizer(texts[k]);
			while (st.hasMoreTokens()) {
				String sWord = st.nextToken();
				// A line breaks only when it already holds a word, so a single word wider than the
				// width stays on a line of its own.
				if (!sLine.equals("") && fm.stringWidth(sLine + " " + sWord) > width) {
					v.addElement(sLine);
					sLine = sWord;
				} else {
					sLine = sLine.equals("") ? sWord : sLine + " " + sWord;
				}
			}
			v.addElement(sLine);
			aLines[iItems] = new String[v.size()];
			v.copyInto(aLines[iItems]);
			aLink[iItems] = links[k];
			aTarget[iItems] = targets[k];
			aY[iItems] = y;
			// The next item starts below this one's lines plus the spacing: two lines at height 15
			// with spacing 26 move y by 56.
			y += v.size() * fm.getHeight() + iSpacing;
			iItems++;
		}
		iLineHeight = fm.getHeight();
		iAscent = fm.getAscent();
		// Without fading every item shows at once and run does nothing.
		if (!bFade) iShown = iItems - 1;
		repaint();
	}

	public void start() {
		thNews = new Thread(this);
		// As a daemon, the thread does not keep the JVM alive.
		thNews.setDaemon(true);
		thNews.start();
	}

	// with fading, one item after another comes in, and after the last the panel clears and begins again
	public void run() {
		try {
			while (bFade && iItems > 0) {
				for (int k = 0; k < iItems; k++) {
					iShown = k;
					// With speed 8 the steps are 0, 8, ... 248, then 255 ends the loop: 32
					// repaints 50 ms apart. Speeds below 1 count as 1, so the loop always ends.
					for (iFade = 0; iFade < 255; iFade = Math.min(255, iFade + Math.max(1, iFadeSpeed))) {
						repaint();
						Thread.sleep(50);
					}
					repaint();
					// Holds the fully shown item for iLinkDelay seconds, 6000 ms by default,
					// before the next one starts.
					Thread.sleep(iLinkDelay * 1000L);
				}
				// After the last item all items hide for half a second and the cycle starts again.
				iShown = -1;
				repaint();
				Thread.sleep(500);
			}
		} catch (InterruptedException e) { }
	}

	int itemAt(int y) {
		// Only items up to iShown can be hit, so items not yet faded in ignore the mouse.
		for (int k = 0; k <= iShown && k < iItems; k++) {
			if (y >= aY[k] && y < aY[k] + aLines[k].length * iLineHeight) return k;
		}
		return -1;
	}

	boolean hasLink(int k) {
		return k >= 0 && aLink[k] != null && !aLink[k].trim().equals("");
	}

	public boolean mouseMove(Event event, int x, int y) {
		int k = itemAt(y);
		// Items with no link, or a blank one, never take the mouse-over colour.
		if (!hasLink(k)) k = -1;
		if (k != iMO) {
			iMO = k;
			if (k >= 0) applet.showStatus(aLink[k]);
			repaint();
		}
		// Returning true keeps these events from going on to the containers above.
		return true;
	}

	public boolean mouseExit(Event event, int x, int y) {
		iMO = -1;
		repaint();
		return true;
	}

	public boolean mouseDown(Event event, int x, int y) {
		int k = itemAt(y);
		if (hasLink(k)) applet.executeLink(aLink[k].trim(), aTarget[k].trim());
		return true;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (imgBuffer == null) imgBuffer = createImage(Math.max(iBufWidth, 1), Math.max(iBufHeight, 1));
		Graphics gb = imgBuffer.getGraphics();
		Color b = getBackground();
		Color f = getForeground();
		gb.setColor(b);
		gb.fillRect(0, 0, iBufWidth, iBufHeight);
		if (imgBG != null) gb.drawImage(imgBG, 0, 0, this);
		gb.setFont(getFont());
		for (int k = 0; k <= iShown && k < iItems; k++) {
			if (k == iMO) {
				gb.setColor(cMO);
			} else if (k == iShown) {
				// Linear blend per channel: on a white background with black text, iFade 128 gives
				// 255 - 255 * 128 / 255 = 127.
				gb.setColor(new Color(b.getRed() + (f.getRed() - b.getRed()) * iFade / 255,
					b.getGreen() + (f.getGreen() - b.getGreen()) * iFade / 255,
					b.getBlue() + (f.getBlue() - b.getBlue()) * iFade / 255));
			} else {
				gb.setColor(f);
			}
			for (int l = 0; l < aLines[k].length; l++) {
				// Each line's baseline is the item's top plus the ascent, one line height further
				// down per line.
				gb.drawString(aLines[k][l], iOffset, aY[k] + iAscent + l * iLineHeight);
			}
		}
		g.drawImage(imgBuffer, 0, 0, this);
		gb.dispose();
	}
}
