/*
 * Keeps a forest of TreeNodes under a hidden root, flattens its open part into vRows on redraw,
 * and paints those rows into an off-screen buffer with connecting lines, optional +/- boxes,
 * icons, highlights and a tooltip for cut-off text. append, insert and remove change only the
 * nodes; redraw must run before the rows, row numbers, row height and scrollbar reflect them.
 * Mouse handlers map a y position to a row through iTop and iRowHeight, update selection,
 * expansion or mouse-over, and return false so the applet also sees the event. The colour and
 * style setters only store values for the next paint.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.Vector;

// the tree of one tab: its open rows, one under the other, with a scrollbar when they don't fit
public class TreeView extends Panel {
	TreeNode root = new TreeNode("");	//holds the top-level nodes, never shows
	Vector vRows = new Vector();	//the open rows, in order
	TreeNode selectedNode;
	TreeNode mouseOverNode;
	Color cBgHilite = Color.blue;
	Color cFgHilite = Color.white;
	Color cMOHilite = Color.red;
	Color cLine = Color.black;
	Color cFolderO = Color.black;
	Color cFolderC = Color.black;
	Color cLeaf = Color.black;
	Color cToolTipBack = new Color(255,255,231);
	Color cToolTipFore = Color.black;
	Color cMOFrame = Color.red;
	/**
	 * Read letter by letter through style(int); the default turns off only the +/- boxes.
	 */
	String sStyle = "AXAA";
	String sMouseOverStyle = "none";
	/**
	 * Spacing of the dots in connecting lines; 1 or less draws solid lines.
	 */
	int iLineStep = 2;
	boolean bToolTip = true;
	boolean bBorder = false;
	boolean bDblClick = false;
	Image imgBG;
	Image imgBuffer;
	Scrollbar sbV = new Scrollbar(Scrollbar.VERTICAL);
	int iTop = 0;	//first row that shows
	int iRowHeight = 18;
	int iMOX, iMOY;	//where the mouse-over row's text stands

	public TreeView() {
		setLayout(null);
		add(sbV);
		sbV.hide();
		// The root must count as open and sit at level -1 so that addRows lists its children and
		// gives them level 0.
		root.bExpanded = true;
		root.iLevel = -1;
	}

	public void append(TreeNode node, boolean expand) {
		insert(node, root, 0, expand);
	}

	// 0, the only position the applet passes, adds node as parent's last child
	public void insert(TreeNode node, TreeNode parent, int pos, boolean expand) {
		node.parent = parent;
		parent.vChildren.addElement(node);
		if (expand) parent.bExpanded = true;
	}

	public int getCount() {
		// count includes the root itself, hence the minus one; two top nodes with one child each
		// give 5 - 1 = 4.
		return count(root) - 1;
	}

	int count(TreeNode n) {
		int c = 1;
		for (int i = 0; i < n.vChildren.size(); i++) c += count((TreeNode) n.vChildren.elementAt(i));
		return c;
	}

	/**
	 * Depth-first in child order, each node before its children, so the first match in display
	 * order wins, even under a closed parent.
	 */
	TreeNode find(TreeNode n, String text) {
		for (int i = 0; i < n.vChildren.size(); i++) {
			TreeNode t = (TreeNode) n.vChildren.elementAt(i);
			if (t.sText.equals(text)) return t;
			t = find(t, text);
			if (t != null) return t;
		}
		return null;
	}

	public void setNode(String text) {
		selectedNode = find(root, text);
		repaint();
	}

	public TreeNode getSelectedNode() {
		return selectedNode;
	}

	public String getSelectedText() {
		if (selectedNode == null) return null;
		return selectedNode.sText;
	}

	public TreeNode getMouseOverNode() {
		return mouseOverNode;
	}

	// takes the first node with that text out, and its children with it
	public void remove(String text) {
		TreeNode n = find(root, text);
		if (n == null) return;
		n.parent.vChildren.removeElement(n);
		n.parent = null;
		// Nodes of the detached subtree no longer reach root through parent links, so a selection
		// or mouse-over inside it is dropped; vRows keeps the removed rows until the next redraw.
		if (!inTree(selectedNode)) selectedNode = null;
		if (!inTree(mouseOverNode)) mouseOverNode = null;
	}

	boolean inTree(TreeNode n) {
		while (n != null && n != root) n = n.parent;
		return n == root;
	}

	// lays the open rows out again and repaints
	public void redraw() {
		vRows.removeAllElements();
		addRows(root);
		// Rows are at least 16 pixels plus 2 of spacing; a font 15 pixels high gives 18.
		iRowHeight = Math.max(getFontMetrics(getFont()).getHeight(), 16) + 2;
		Dimension d = size();
		// Rows that fit between the 2-pixel margins, never fewer than one; a 350-pixel view with
		// 18-pixel rows fits 346 / 18 = 19.
		int iVisible = Math.max(1, (d.height - 4) / iRowHeight);
		if (vRows.size() > iVisible) {
			// Keeps the last page full: with 25 rows and 19 visible, iTop is held at 6 or below.
			iTop = Math.min(iTop, vRows.size() - iVisible);
			sbV.setValues(iTop, iVisible, 0, vRows.size());
			sbV.reshape(d.width - 16, 0, 16, d.height);
			sbV.show();
		} else {
			iTop = 0;
			sbV.hide();
		}
		repaint();
	}

	void addRows(TreeNode n) {
		for (int i = 0; i < n.vChildren.size(); i++) {
			TreeNode c = (TreeNode) n.vChildren.elementAt(i);
			c.iLevel = n.iLevel + 1;
			// A row's index in vRows, which rowY and rowAt rely on.
			c.iRow = vRows.size();
			vRows.addElement(c);
			if (c.bExpanded) addRows(c);
		}
	}

	TreeNode rowAt(int y) {
		// With iTop 0 and 18-pixel rows, y 40 gives (40 - 2) / 18 = row 2. The y < 2 test is
		// needed because integer division truncates toward zero, so y 1 would otherwise map to row
		// iTop.
		int r = iTop + (y - 2) / iRowHeight;
		if (y < 2 || r >= vRows.size()) return null;
		return (TreeNode) vRows.elementAt(r);
	}

	public boolean handleEvent(Event event) {
		if (event.target == sbV) {
			// Scrollbar events change only the first shown row; layout stays as it is.
			iTop = sbV.getValue();
			repaint();
			return true;
		}
		return super.handleEvent(event);
	}

	// events go on to the applet, which opens the links
	public boolean mouseDown(Event event, int x, int y) {
		TreeNode n = rowAt(y);
		if (event.target == this && n != null) {
			selectedNode = n;
			mouseOverNode = n;
			// Any click selects, but a folder opens or closes only on a double click when
			// bDblClick is set; leaves never toggle.
			if (n.vChildren.size() > 0 && (!bDblClick || event.clickCount == 2)) n.bExpanded = !n.bExpanded;
			redraw();
		}
		return false;
	}

	public boolean mouseMove(Event event, int x, int y) {
		if (event.target == this) setMouseOver(rowAt(y));
		return false;
	}

	public boolean mouseExit(Event event, int x, int y) {
		if (event.target == this) setMouseOver(null);
		return false;
	}

	void setMouseOver(TreeNode n) {
		// Moves within the same row cause no repaint.
		if (n == mouseOverNode) return;
		mouseOverNode = n;
		repaint();
	}

	public void update(Graphics g) {
		// Painting straight away skips the usual clearing, since paint covers the whole area from
		// the buffer anyway.
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = size();
		// The buffer is remade only when the size changes, and is never smaller than 1 by 1.
		if (imgBuffer == null || imgBuffer.getWidth(this) != d.width || imgBuffer.getHeight(this) != d.height) {
			imgBuffer = createImage(Math.max(d.width, 1), Math.max(d.height, 1));
		}
		Graphics gb = imgBuffer.getGraphics();
		gb.setColor(getBackground());
		gb.fillRect(0, 0, d.width, d.height);
		if (imgBG != null && imgBG.getWidth(this) > 0) {
			for (int x = 0; x < d.width; x += imgBG.getWidth(this))
				for (int y = 0; y < d.height; y += imgBG.getHeight(this)) gb.drawImage(imgBG, x, y, this);
		}
		gb.setFont(getFont());
		FontMetrics fm = gb.getFontMetrics();
		int iWidth = sbV.isVisible() ? d.width - 16 : d.width;
		// drawRow sets iMOY only for a mouse-over row that passes its visibility test, so the
		// tooltip below appears only for a row on screen.
		iMOY = -1;
		for (int r = 0; r < vRows.size(); r++) drawRow(gb, fm, (TreeNode) vRows.elementAt(r), d.height);
		//the mouse-over row's whole text, where the row is cut off at the right edge
		if (bToolTip && iMOY >= 0 && iMOX + fm.stringWidth(mouseOverNode.sText) + 2 > iWidth) {
			// Right-aligned against the scrollbar or the edge: with a 234-pixel width and text 100
			// wide, the box is 104 wide at x 129, never left of 0.
			int tw = fm.stringWidth(mouseOverNode.sText) + 4;
			int x = Math.max(0, iWidth - tw - 1);
			gb.setColor(cToolTipBack);
			gb.fillRect(x, iMOY, tw, iRowHeight - 1);
			gb.setColor(cToolTipFore);
			gb.drawRect(x, iMOY, tw, iRowHeight - 1);
			gb.drawString(mouseOverNode.sText, x + 2, textY(fm, iMOY));
		}
		if (bBorder) {
			gb.setColor(getForeground());
			gb.drawRect(0, 0, d.width - 1, d.height - 1);
		}
		g.drawImage(imgBuffer, 0, 0, this);
		gb.dispose();
	}

	int rowY(TreeNode n) {
		return 2 + (n.iRow - iTop) * iRowHeight;
	}

	int textY(FontMetrics fm, int y) {
		return y + (iRowHeight + fm.getAscent() - fm.getDescent()) / 2;
	}

	// style letters: 0 connecting lines, 1 +/- boxes, 2 icons, 3 lines joining the top-level rows
	boolean style(int i) {
		// Any letter but X or x turns the feature on, and so does a missing letter.
		return sStyle.length() <= i || Character.toUpperCase(sStyle.charAt(i)) != 'X';
	}

	void drawRow(Graphics g, FontMetrics fm, TreeNode n, int iHeight) {
		int y = rowY(n);
		int iMid = y + iRowHeight / 2;
		int x = 10 + n.iLevel * 16;	//left of the box or the icon
		boolean bTop = n.parent == root;
		int iIx = n.parent.vChildren.indexOf(n);
		// Lines are drawn before the visibility test below because the line up to an earlier row
		// can cross the visible area even when this row is off screen.
		if (bTop ? style(3) : style(0)) {
			int px = bTop ? 4 : x - 10;
			g.setColor(cLine);
			if (iIx > 0 || !bTop) {
				// The upright line reaches up to the previous sibling's middle, or to the parent's
				// for a first child; top-level rows join only their previous sibling, at x 4.
				TreeNode prev = iIx > 0 ? (TreeNode) n.parent.vChildren.elementAt(iIx - 1) : n.parent;
				dotLine(g, px, rowY(prev) + iRowHeight / 2, px, iMid);
			}
			// The level line ends at the box's right side when boxes are on, otherwise where the
			// icon starts.
			dotLine(g, px, iMid, x + (style(1) ? 10 : 0), iMid);
		}
		// Rows entirely above or below the view get only their lines.
		if (y + iRowHeight < 0 || y > iHeight) return;
		boolean bFolder = n.vChildren.size() > 0;
		if (style(1)) {
			if (bFolder) {
				g.setColor(getBackground());
				g.fillRect(x, iMid - 4, 8, 8);
				g.setColor(cLine);
				g.drawRect(x, iMid - 4, 8, 8);
				g.drawLine(x + 2, iMid, x + 6, iMid);
				if (!n.bExpanded) g.drawLine(x + 4, iMid - 2, x + 4, iMid + 2);
			}
			// The text and icon move right by the box width even for leaves, so siblings line up.
			x += 12;
		}
		if (style(2)) {
			// The open image is used only for an open node that has children.
			Image img = n.bExpanded && bFolder ? n.imgExpanded : n.imgCollapsed;
			// An image not yet loaded has no positive width, so the drawn icon stands in until it
			// arrives.
			if (img != null && img.getWidth(this) > 0) {
				g.drawImage(img, x, iMid - img.getHeight(this) / 2, this);
				x += img.getWidth(this) + 4;
			} else {
				drawIcon(g, bFolder, n.bExpanded, x, iMid);
				x += 16;
			}
		}
		int tw = fm.stringWidth(n.sText);
		if (n == selectedNode) {
			g.setColor(cBgHilite);
			g.fillRect(x - 1, y, tw + 3, iRowHeight - 1);
		}
		// Selection colour wins over mouse-over colour, which wins over the foreground.
		g.setColor(n == selectedNode ? cFgHilite : n == mouseOverNode ? cMOHilite : getForeground());
		g.drawString(n.sText, x + 1, textY(fm, y));
		if (n == mouseOverNode) {
			// Where the row was drawn, used by paint to place the tooltip.
			iMOX = x;
			iMOY = y;
			if (!sMouseOverStyle.equalsIgnoreCase("none")) {
				g.setColor(cMOFrame);
				g.drawRect(x - 1, y, tw + 3, iRowHeight - 1);
			}
		}
	}

	// the icons of nodes that have no image
	void drawIcon(Graphics g, boolean bFolder, boolean bOpen, int x, int iMid) {
		if (!bFolder) {
			g.setColor(cLeaf);
			g.drawRect(x + 2, iMid - 6, 8, 11);
			g.drawLine(x + 4, iMid - 2, x + 8, iMid - 2);
			g.drawLine(x + 4, iMid + 1, x + 8, iMid + 1);
		} else if (bOpen) {
			g.setColor(cFolderO);
			g.fillRect(x, iMid - 6, 5, 2);
			g.drawRect(x, iMid - 4, 11, 8);
			int[] xs = {x, x + 3, x + 14, x + 11};
			int[] ys = {iMid + 4, iMid - 1, iMid - 1, iMid + 4};
			g.fillPolygon(xs, ys, 4);
		} else {
			g.setColor(cFolderC);
			g.fillRect(x, iMid - 6, 5, 2);
			g.fillRect(x, iMid - 4, 12, 9);
		}
	}

	// a level or upright line, one dot every iLineStep pixels
	void dotLine(Graphics g, int x1, int y1, int x2, int y2) {
		// Steps of 1 or less would either draw every pixel or never advance, so a plain line is
		// drawn.
		if (iLineStep <= 1) {
			g.drawLine(x1, y1, x2, y2);
			return;
		}
		// Draws single pixels every iLineStep along x and y; for a level or upright line one of
		// the loops runs once.
		for (int x = x1; x <= x2; x += iLineStep)
			for (int y = y1; y <= y2; y += iLineStep) g.drawLine(x, y, x, y);
	}

	public void setBgHilite(Color c) { cBgHilite = c; }
	public void setFgHilite(Color c) { cFgHilite = c; }
	public void setMOHilite(Color c) { cMOHilite = c; }
	public void setLineColor(Color c) { cLine = c; }
	public void setFolderOColor(Color c) { cFolderO = c; }
	public void setFolderCColor(Color c) { cFolderC = c; }
	public void setLeafColor(Color c) { cLeaf = c; }
	public void setToolTipBackColor(Color c) { cToolTipBack = c; }
	public void setToolTipForeColor(Color c) { cToolTipFore = c; }
	public void setMouseOverFrameColor(Color c) { cMOFrame = c; }
	public void setStyle(String s) { sStyle = s; }
	public void setMouseOverStyle(String s) { sMouseOverStyle = s; }
	public void setLineStep(int i) { iLineStep = i; }
	/**
	 * Only "yes", in any case and with surrounding spaces, turns it on; a null argument throws.
	 */
	public void setToolTip(String s) { bToolTip = s.trim().equalsIgnoreCase("yes"); }
	public void setBorder(String s) { bBorder = s.trim().equalsIgnoreCase("yes"); }
	public void setDblClick(String s) { bDblClick = s.trim().equalsIgnoreCase("yes"); }
	public void setBGImage(Image img) { imgBG = img; }
}
